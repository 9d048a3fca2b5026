/*
 * Hosts the four bottom tabs as fragments and switches them by show and hide, so each tab keeps
 * its state. It also keeps two badges current: unread conversations counted from the application's
 * message map, and pending friend applications loaded through FriendPresenter. Chat changes arrive
 * as EventBus ChatEventMessage posts and through the local chat broadcast via ChatMessageListener.
 * Both lead to a badge recount and, where needed, ChatFragmentEventMessage posts. Receivers and
 * the EventBus subscription are set up in initEvents and removed in onDestroy.
 */
package com.garvalix.bbd.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.broadcast.ChatBroadcastReceiver;
import com.garvalix.bbd.broadcast.ChatMessageListener;
import com.garvalix.bbd.broadcast.ScreenReceiver;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.model.eventBus.ChatEventMessage;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.presenter.FriendPresenter;
import com.garvalix.bbd.ui.fragment.BookFragment;
import com.garvalix.bbd.ui.fragment.ChatFragment;
import com.garvalix.bbd.ui.fragment.HomFragment;
import com.garvalix.bbd.ui.fragment.MineFragment;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.views.TempMainActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.lf.tempcore.storage.UserSession;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：商城、消息、通讯录、我的 四个 tab
 */
public class MainActivity extends TempMainActivity implements ChatMessageListener {

    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.iv_mall)
    ImageView ivMall;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.iv_book)
    ImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tv_Mine;
    @BindView(R.id.tv_chat_bot)
    TextView tvChatBot;
    @BindView(R.id.tv_book_bot)
    TextView tvBookBot;

    /**
     * Index order is mall, chat, book, mine, matching the ids in OnViewClicked and the icon-text
     * pairs in showTab.
     */
    private Fragment[] fragments;
    /**
     * Also marks that initEvents ran: onDestroy unregisters everything only when this is set.
     */
    private ChatBroadcastReceiver chatReceiver;
    private ScreenReceiver screenReceiver;
    private FriendPresenter friendPresenter;

    @OnClick({R.id.ll_mall, R.id.ll_chat, R.id.ll_book, R.id.ll_mine})
    protected void OnViewClicked(View view) {
        // Each tab button maps to its index in fragments; other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_mall:
                showTab(0);
                break;
            case R.id.ll_chat:
                showTab(1);
                break;
            case R.id.ll_book:
                showTab(2);
                break;
            case R.id.ll_mine:
                showTab(3);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initPresenter() {
        // Only onFriendApplyList is overridden. A nonzero code or null data leaves the book badge
        // as it was.
        friendPresenter = new FriendPresenter(new FriendListView() {
            @Override
            public void onFriendApplyList(FriendApplyListBean data) {
                if (data.getCode() == 0 && data.getData() != null) {
                    // An empty list gives a count of 0 and hides the badge.
                    int count = data.getData().getList().size();
                    tvBookBot.setText(String.valueOf(count));
                    tvBookBot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // showTab adds fragments under the tags tab0 to tab3, and the lookup below relies on those
        // tags. Changing the tag scheme would stack duplicate fragments after recreation.
        fragments = new Fragment[]{new HomFragment(), new ChatFragment(), new BookFragment(), new MineFragment()};
        // 重建时沿用 FragmentManager 恢复的 tab
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // With the mall hidden, the chat tab (index 1) opens first, and fragment 0 is never added
        // because its button is gone.
        llMall.setVisibility(UserSession.getShowMall() ? View.VISIBLE : View.GONE);
        showTab(UserSession.getShowMall() ? 0 : 1);
    }

    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);
        chatReceiver = new ChatBroadcastReceiver();
        chatReceiver.setListener(this);
        // Local broadcasts with the action com.garvalix.bbd reach ChatBroadcastReceiver, which
        // holds this activity as its listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, new IntentFilter("com.garvalix.bbd"));
        screenReceiver = new ScreenReceiver();
        // Screen on and off are system broadcasts, so this receiver is registered on the context
        // rather than on LocalBroadcastManager.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from login: sync friends, groups and members once (reconnect checks the session)
        if (!ShuApplication.getInstance().connected) {
            ShuApplication.getInstance().reconnect();
        }
        // Both badges are recomputed on every resume, so changes made while another screen was in
        // front show up here.
        refreshChatBadge();
        refreshBookBadge();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that was never registered, so the three
        // registrations are undone only when initEvents has set chatReceiver.
        if (chatReceiver != null) {
            EventBus.getDefault().unregister(this);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChatFragment 以 1001 发起扫码，结果回到这里
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // The scanned text is only shown as a toast; nothing else is done with it.
            HmsScan scan = data.getParcelableExtra(ScanUtil.RESULT);
            if (scan != null) {
                showToast(scan.getOriginalValue());
            }
        }
    }

    /**
     * Adds the chosen fragment only once and hides the others instead of removing them, so their
     * views and state survive tab switches.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_main_content, fragments[i], "tab" + i);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Lets a tab switch after onSaveInstanceState go through instead of throwing, at the cost
        // of that change being lost if state is restored.
        transaction.commitAllowingStateLoss();
        // 图标与文字按 selected 变色
        View[] tabViews = {ivMall, tvMall, ivChat, tvChat, ivBook, tvBook, ivMine, tv_Mine};
        for (int i = 0; i < tabViews.length; i++) {
            // Views come in icon-text pairs, so i / 2 gives the tab: for index 2, entries 4 and 5
            // (ivBook, tvBook) are selected.
            tabViews[i].setSelected(i / 2 == index);
        }
    }

    /**
     * 未读会话数
     */
    private void refreshChatBadge() {
        int count = 0;
        // Counts conversations, not messages: each map entry is one window keyed by windowId, and
        // null entries are skipped.
        for (MessageBeanRealm message : ShuApplication.getInstance().getMessageMap().values()) {
            if (message != null && !message.getIsRead()) {
                count++;
            }
        }
        tvChatBot.setText(String.valueOf(count));
        tvChatBot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 待处理的好友申请数；未登录不请求
     */
    private void refreshBookBadge() {
        if (UserSession.getLoginType()) {
            // The badge is set later, in onFriendApplyList, when the reply arrives.
            friendPresenter.loadFriendApplyList();
        } else {
            tvBookBot.setVisibility(View.GONE);
        }
    }

    private void reloadChatList() {
        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
        message.setType(1);
        EventBus.getDefault().post(message);
        refreshChatBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEventMessage message) {
        switch (message.getType()) {
            case 1://聊天记录已清空
                // The map is cleared before reloadChatList, so the recount there starts from the
                // emptied map.
                ShuApplication.getInstance().getMessageMap().clear();
                ShuApplication.getInstance().loadTopMessageCount();
                reloadChatList();
                break;
            case 1000://会话已删除
                // Only the badge is recounted; no reload event is posted for a deleted
                // conversation.
                refreshChatBadge();
                break;
            case 1001://被踢下线
                reloadChatList();
                break;
        }
    }

    @Override
    public void onMessagesReceived(List<ChatBeanRealm> chatBeanList) {
        // LinkedHashSet posts one event per window in order of first arrival: messages for windows
        // A, B, A post two events, A then B.
        Set<String> windowIds = new LinkedHashSet<>();
        for (ChatBeanRealm chat : chatBeanList) {
            windowIds.add(chat.getWindowId());
        }
        for (String windowId : windowIds) {
            ChatFragmentEventMessage message = new ChatFragmentEventMessage();
            message.setType(4);
            message.setWindowId(windowId);
            EventBus.getDefault().post(message);
        }
        refreshChatBadge();
    }

    @Override
    public void onWindowDeleted(ChatBeanRealm chatBeanRealm) {
        // Removing the window first keeps it out of the badge recount done in reloadChatList.
        ShuApplication.getInstance().getMessageMap().remove(chatBeanRealm.getWindowId());
        reloadChatList();
    }

    @Override
    public void onMessageDeleted(ChatBeanRealm chatBeanRealm) {
    }

    @Override
    public void onMessageRead(ChatBeanRealm chatBeanRealm) {
    }

    @Override
    public void onNotifyMessage(ChatBeanRealm chatBeanRealm) {
    }

    @Override
    public void onSpecialMessage(ChatBeanRealm chatBeanRealm) {
    }

    @Override
    public void onClearAll() {
        // Unlike a type 1 ChatEventMessage, the message map is not cleared here, so the badge
        // counts whatever the map still holds.
        reloadChatList();
    }
}
