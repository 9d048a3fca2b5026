/*
 * Shows another user's profile. initData asks the presenter for the details of the "friendId"
 * extra, and onFriendInfo fills the avatar, nickname, id and remark views from the reply. A failed
 * call or a reply with a non-zero code shows a toast and leaves the views as the layout defines
 * them.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.presenter.FriendPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * Profile of the user of extra "friendId": avatar, nickname, id and remark.
 */
public class FriendInfoActivity extends TempMainActivity {

    /**
     * Read from the "friendId" extra and passed as is to the detail request; it is null if the
     * extra is missing.
     */
    private String friendId;
    private FriendPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_friend_info);
        friendId = getIntent().getStringExtra("friendId");
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {
        presenter = new FriendPresenter(new FriendListView() {
            @Override
            public void onFriendInfo(FriendInfoBean data) {
                // Returning early on a bad reply leaves the layout's default texts in place.
                if (data.getCode() != 0 || data.getData() == null) {
                    showToast(data.getMsg());
                    return;
                }
                FriendInfoBean.DataBean info = data.getData();
                // The avatar gets corners of 8 dp converted to pixels. Below, the remark view is
                // set to an empty string instead of being hidden when the remark is blank, and
                // otherwise to the remark with a label in front.
                ImageLoader.loadRounded(DensityUtil.dp2px(8), info.getAvatarUrl(), (ImageView) findViewById(R.id.iv_avatar));
                ((TextView) findViewById(R.id.tv_nickname)).setText(info.getNickName());
                ((TextView) findViewById(R.id.tv_user_id)).setText("ID：" + info.getUserId());
                ((TextView) findViewById(R.id.tv_remark)).setText(StringUtils.isBlank(info.getFriendRemark()) ? "" : "备注：" + info.getFriendRemark());
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // This screen makes its only request here; the views are filled when the reply comes back.
        presenter.loadFriendDetail(friendId);
    }
}
