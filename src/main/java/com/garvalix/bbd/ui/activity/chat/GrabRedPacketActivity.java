/*
 * Shows the details of a red packet that arrive whole in the intent, so this screen makes no
 * request of its own. initContentView reads the packet and the viewer's user id. initView then
 * fills the sender header and the wish, shows the viewer's own amount if the viewer has a grab,
 * writes the received-out-of-total summary and lists every grab. If the packet or its data is
 * missing, only the back button is set up.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one red packet (extra "content"): sender, wish, the amount the user of extra
 * "friendId" got, and who got how much.
 */
public class GrabRedPacketActivity extends TempMainActivity {

    /**
     * Deserialized from the "content" extra; it is null if the extra is absent.
     */
    private GrabRedPacketBean packet;
    /**
     * Compared with each grab's user id to find the amount the viewer received.
     */
    private String userId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_grab_red_packet);
        packet = (GrabRedPacketBean) getIntent().getSerializableExtra("content");
        userId = getIntent().getStringExtra("friendId");
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // With no packet data the rest of the screen keeps its layout defaults.
        if (packet == null || packet.getData() == null) {
            return;
        }
        GrabRedPacketBean.DataBean data = packet.getData();
        // A missing list is treated as empty, so the summary counts 0 received and the list shows
        // no rows.
        List<GrabRedPacketBean.DataBean.ListBean> grabs = data.getList() == null ? new ArrayList<>() : data.getList();
        ImageLoader.loadRounded(DensityUtil.dp2px(8), data.getAvatarUrl(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_sender)).setText(getString(R.string.s_de_hongbao, data.getNickName()));
        ((TextView) findViewById(R.id.tv_remark)).setText(data.getRemark());
        TextView tvAmount = findViewById(R.id.tv_amount);
        // Hidden until a grab of the viewer is found, so a viewer who got nothing sees no amount
        // line.
        tvAmount.setVisibility(View.GONE);
        // Every grab is checked, so if the viewer's id matched more than one entry the last one's
        // amount would be shown. The summary after the loop uses grabs.size() as the count
        // received and data.getSize() as the total count.
        for (GrabRedPacketBean.DataBean.ListBean grab : grabs) {
            if (StringUtils.isEqual(userId, grab.getUserId())) {
                tvAmount.setText(getString(R.string.symbol_rmd, grab.getAmount()));
                tvAmount.setVisibility(View.VISIBLE);
            }
        }
        ((TextView) findViewById(R.id.tv_summary)).setText(StringUtils.concat("已领取", grabs.size(), "/", data.getSize(),
                "个，共", data.getAmount(), "元"));
        TempRefreshRecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list is handed to the adapter at construction and is never replaced, so the rows are
        // fixed for the life of the screen.
        rvList.setAdapter(new CommonAdapter<GrabRedPacketBean.DataBean.ListBean>(this, R.layout.item_grab_red_packet, grabs) {
            @Override
            public void convert(CommonViewHolder holder, GrabRedPacketBean.DataBean.ListBean item) {
                ImageLoader.loadRounded(DensityUtil.dp2px(8), item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_nickname, item.getNickName());
                holder.setText(R.id.tv_time, item.getCreateTime());
                holder.setText(R.id.tv_amount, getString(R.string.symbol_rmd, item.getAmount()));
                // Each row shows the best marker according to that grab's own flag.
                holder.setVisible(R.id.tv_best, item.isBest());
            }
        });
    }
}
