/*
 * Shows search results inside one chat as swipeable tabs and opens the full-chat search screen.
 * initContentView reads the chat id and the group flag from the launching Intent. initView builds
 * the tab titles and fragments from those two values, and the search text forwards both to
 * SearchAllChatActivity. The activity stays registered with EventBus from initContentView until
 * onDestroy.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.ui.fragment.searchChat.GroupChatFragment;
import com.garvalix.bbd.ui.fragment.searchChat.GroupMemberFragment;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGroupChatActivity extends TempMainActivity {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;
    private String groupId;//群ID
    private boolean isGroup;//是否是群


    /**
     * The back button and the search text share this handler. The extras use the same keys,
     * group_id and is_group, that initContentView reads, so the next screen sees the same chat.
     */
    @OnClick({R.id.btn_back, R.id.tv_search})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, SearchAllChatActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("is_group", isGroup);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.act_searchgroup_chat);
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("group_id");
        // A missing is_group extra counts as false, which drops the member tab in initView.
        isGroup = getIntent().getBooleanExtra("is_group", false);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point point) {

    }

    @Override
    protected void initView() {
        // tabNames and fragments are matched by index, so each title must be added at the same
        // position as its fragment. With isGroup true the tabs are members, trades, cards;
        // otherwise they are trades, cards.
        List<String> tabNames = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();

        if (isGroup){
            tabNames.add("成员");
            fragments.add(GroupMemberFragment.newInstance(groupId));
        }

        tabNames.add("交易");
        tabNames.add("名片");

        GroupChatFragment orderFragment = GroupChatFragment.newInstance(1, 3, 6, groupId);
        GroupChatFragment cardFragment = GroupChatFragment.newInstance(3, 101, groupId);
        fragments.add(orderFragment);
        fragments.add(cardFragment);

        new TabPagerAdapter(getSupportFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList, tabNames);
        // A limit of 3 covers every tab this method can add, which is at most three.
        vpList.setOffscreenPageLimit(3);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }
}
