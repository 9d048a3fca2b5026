/*
 * Binds member rows exactly like the inactive-member adapter: avatar URL into iv_avatar and
 * nickname into tv_nick_name from a caller-chosen layout. Being a separate class, its binding can
 * change without affecting the other list.
 */
package com.garvalix.bbd.adapter.group;

import android.content.Context;
import android.widget.ImageView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.group.MemberBaseBean;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;

import java.util.List;

/**
 * 已退群成员
 */
public class MemberLeaveAdapter extends CommonAdapter<MemberBaseBean> {

    public MemberLeaveAdapter(Context context, int layoutId, List<MemberBaseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, MemberBaseBean item) {
        ImageLoader.load(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nick_name, item.getNickName());
    }
}
