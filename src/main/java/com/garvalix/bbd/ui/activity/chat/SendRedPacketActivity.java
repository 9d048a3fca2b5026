/*
 * Lets the user pick which kind of red packet to send in a group, with one tab per kind: lucky,
 * ordinary and exclusive. The Intent supplies the group id, an int content value and a
 * RedPacketSwitchBean. The bean's order list sets the tab order, and its flag can hide the lucky
 * tab. initView asks WalletPresenter for the balance, and the answer is posted as a sticky
 * SendRedPacketEventMessage on EventBus instead of being handed to the fragments directly.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.presenter.WalletPresenter;
import com.garvalix.bbd.view.WalletBalanceView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.chat.RedPacketSwitchBean;
import com.garvalix.bbd.model.eventBus.SendRedPacketEventMessage;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.ui.fragment.chat.ExclusiveRedPacketFragment;
import com.garvalix.bbd.ui.fragment.chat.LuckRedPickerFragment;
import com.garvalix.bbd.ui.fragment.chat.OrdinaryRedPacketFragment;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRedPacketActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;

    private String groupId;
    private WalletPresenter presenter;
    /**
     * Read from the content extra, 0 if absent, and passed unchanged to every fragment.
     */
    private int content;
    /**
     * Must be present in the Intent, because initView reads its order list and flags without a
     * null check.
     */
    private RedPacketSwitchBean chatBean;

    @OnClick(R.id.btn_back)
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing the sticky message stops a balance posted by this screen from being replayed to
        // subscribers that register after it closes.
        EventBus.getDefault().removeStickyEvent(SendRedPacketEventMessage.class);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendRedPacketEventMessage message) {

    }

    @Override
    protected void initView() {
        // The balance request starts before the fragments are built. Because onBalance posts a
        // sticky event, any subscriber that registers later still gets the latest value.
        presenter.loadBalance();
        List<String> tabNames = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();
        LuckRedPickerFragment pickerFragment = null;
        List<Integer> orders = chatBean.getOrders();
        // When isSwith is true, pickerFragment stays null and the lucky tab is never added, so the
        // null never reaches fragments.
        boolean isAll = chatBean.isSwith();
        String remark = chatBean.getRemark();
        if (!isAll) {
            pickerFragment = LuckRedPickerFragment.newInstance(groupId, content, isAll, remark);
        }
        OrdinaryRedPacketFragment ordinaryFragment = OrdinaryRedPacketFragment.newInstance(groupId, content);
        ExclusiveRedPacketFragment exclusiveFragment = ExclusiveRedPacketFragment.newInstance(groupId, content);

        // Each of the first three order entries picks one tab: 0 is lucky, 1 is ordinary, 2 is
        // exclusive, and any other value adds nothing. The list needs at least three entries. For
        // example, orders [2, 0, 1] with isSwith false gives exclusive, lucky, ordinary; with
        // isSwith true it gives exclusive, ordinary.
        switch (orders.get(0)) {
            case 0:
                if (!isAll) {
                    tabNames.add(getString(R.string.str_lucky_redpacket));
                    fragments.add(pickerFragment);
                }
                break;
            case 1:
                tabNames.add(getString(R.string.str_odinary_redpacket));
                fragments.add(ordinaryFragment);
                break;
            case 2:
                tabNames.add(getString(R.string.str_exclusive_redpacket));
                fragments.add(exclusiveFragment);
                break;
        }
        switch (orders.get(1)) {
            case 0:
                if (!isAll) {
                    tabNames.add(getString(R.string.str_lucky_redpacket));
                    fragments.add(pickerFragment);
                }
                break;
            case 1:
                tabNames.add(getString(R.string.str_odinary_redpacket));
                fragments.add(ordinaryFragment);
                break;
            case 2:
                tabNames.add(getString(R.string.str_exclusive_redpacket));
                fragments.add(exclusiveFragment);
                break;
        }
        switch (orders.get(2)) {
            case 0:
                if (!isAll) {
                    tabNames.add(getString(R.string.str_lucky_redpacket));
                    fragments.add(pickerFragment);
                }
                break;
            case 1:
                tabNames.add(getString(R.string.str_odinary_redpacket));
                fragments.add(ordinaryFragment);
                break;
            case 2:
                tabNames.add(getString(R.string.str_exclusive_redpacket));
                fragments.add(exclusiveFragment);
                break;
        }


        new TabPagerAdapter(getSupportFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList, tabNames);
        // With up to three tabs, a limit of 2 keeps even the tab two positions away from the
        // current one alive.
        vpList.setOffscreenPageLimit(2);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.str_send_redpacket));
    }

    @Override
    protected void initPresenter() {
        // Only onBalance and onError react; hideLoading and onRechargeResult do nothing on this
        // screen.
        WalletBalanceView userInfoView = new WalletBalanceView() {
            @Override
            public void hideLoading() {

            }

            @Override
            public void onRechargeResult(RechargeBean bean) {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onBalance(UserBalanceBean bean) {
                SendRedPacketEventMessage message = new SendRedPacketEventMessage();
                message.setType(1);
                if (bean.getCode() == 0) {
                    String balance = "0";
                    if (!StringUtils.isEmpty(bean.getData())) {
                        balance = bean.getData();
                    }
                    message.setBalance(balance);
                } else {
                    message.setBalance("0");
                    showToast(bean.getMsg());
                }
                EventBus.getDefault().postSticky(message);
            }

            @Override
            public void onError(ApiError apiError, String message) {
                showToast(message);
            }
        };
        presenter = new WalletPresenter(userInfoView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registration happens here, before the extras are read, and onDestroy undoes it along
        // with the sticky message.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_send_redpacket);
        groupId = getIntent().getStringExtra("group_id");
        content = getIntent().getIntExtra("content", 0);
        chatBean = (RedPacketSwitchBean) getIntent().getSerializableExtra("chat_bean");
    }

}
