/*
 * Shows the user's conversation list, filtered by the search box, and keeps it current. Rows are
 * read through ChatDaoUtil into messageList, which is handed to MessageListAdapter. Typing,
 * EventBus events, the "refresh_chat" LiveEventBus channel and row deletion all rewrite that list
 * and then notify the adapter. The add icon asks GroupApplyPresenter for group status, and its
 * callback opens a dropdown for adding friends, handling groups or scanning a QR code.
 * animateScale dims the activity window while that menu opens and brightens it when it closes, and
 * camera and storage permissions are checked before the scanner starts.
 */
package com.garvalix.bbd.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.recycler.chat.MessageListAdapter;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.listener.MessageItemListener;
import com.garvalix.bbd.model.eventBus.ChatEventMessage;
import com.garvalix.bbd.model.eventBus.ChatFragmentEventMessage;
import com.garvalix.bbd.model.group.AddGroupApplyBean;
import com.garvalix.bbd.model.group.GroupStatusApplyBean;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.presenter.GroupApplyPresenter;
import com.garvalix.bbd.view.GroupApplyCallback;
import com.garvalix.bbd.ui.activity.chat.AddFriendActivity;
import com.garvalix.bbd.ui.activity.chat.BuildGroupActivity;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.chat.SystemNoticeActivity;
import com.garvalix.bbd.utils.ScaleAnimator;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own popup dismiss listener, permission callback and search-box TextWatcher, so those
 * hooks are the methods below rather than separate objects.
 */
public class ChatFragment extends BaseFragment implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks, TextWatcher {

    /**
     * Add icon in the toolbar; clicks reach OnViewClicked through the generated binding.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;

    private MessageListAdapter chatAdapter;
    private GroupApplyPresenter groupApplyPresenter;
    private ScreenWidthDialog optionsDialog;
    private PopupWindow optionsPopup;
    @BindView(R.id.rv_chat_list) TempRefreshRecyclerView rvChatList;
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.llBack) LinearLayout llBack;
    @BindView(R.id.ll_right) LinearLayout ll_right;

    @BindView(R.id.etSearch) EditText etSearch;
    /**
     * Backing list for chatAdapter. It is created once and afterwards only cleared and refilled in
     * place, never reassigned, so the list passed to the adapter in setupChatAdapter is the one
     * every refresh changes.
     */
    private List<MessageBeanRealm> messageList;
    /**
     * Created in initView and released in onDestroy; the other refresh paths open a short-lived
     * ChatDaoUtil of their own and destroy it after the query.
     */
    private ChatDaoUtil chatDao;
    /**
     * Rebuilt on each row click before startActivity.
     */
    private Intent launchIntent;

    private ScaleAnimator scaleAnimator;
    /**
     * Last alpha pushed to the window by animateScale.
     */
    private float scale = 1.0f;
    /**
     * False means the next run dims the window and true means it brightens it; flipped at the end
     * of each run.
     */
    private boolean scaleReversed = false;

    /**
     * Starts one 500 ms pass of the animator between 0.7 and 1 and maps each reported value to
     * window alpha.
     */
    private void animateScale() {
        scaleAnimator.setup(0.7f, 1f, 500);
        scaleAnimator.setUpdateListener(new ScaleAnimator.ScaleUpdateListener() {
            @Override
            public void onUpdate(float scaleValue) {
                // every other run goes the opposite way, so the window dims and then brightens again
                if (scaleReversed) {
                    scale = scaleValue;
                }else {
                    // For a reported value of 0.8, this branch gives alpha 0.9 and the reversed
                    // branch gives 0.8. Across the range 0.7 to 1, this branch falls from 1.0 to
                    // 0.7, so a forward run ends dimmed.
                    scale = 1.7f - scaleValue;
                }
                setWindowAlpha(scale);
            }
        });
        scaleAnimator.setEndListener(new ScaleAnimator.ScaleEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The menu opening and its dismissal each start one run, so this toggle gives dim,
                // then restore.
                scaleReversed = !scaleReversed;
            }
        });
        scaleAnimator.start();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the DAO is released, so no further event reaches the list after
        // teardown.
        EventBus.getDefault().unregister(this);
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        // The dialog may already be gone from onDestroyView; dismissOptionsDialog does nothing
        // when the field is null.
        dismissOptionsDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissOptionsDialog();
    }

    /**
     * Puts the window back to full opacity.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    /**
     * Delivered on the main thread. Type 1 reloads the list, 500 marks a row read, 2 redraws one
     * row, 4 upserts one conversation and 3 updates a friend remark; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFragmentEventMessage message){
        switch (message.getType()){
            case 1:
                // Stops the pull-to-refresh indicator before reloading.
                rvChatList.setRefreshing(false);
                messageList.clear();
                // Re-runs the query with the current search text, so a reload keeps the active
                // filter.
                messageList.addAll(chatDao.queryMemberByAliasAndKeyword(UserSession.getAlias(), etSearch.getText().toString()));
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                break;
            case 500:
                // Posted by the row click listener just before the chat screen opens.
                markMessageRead(message.getWindowId(), message.getPosition());
                break;
            case 2:
                // The position must be a valid adapter index.
                chatAdapter.notifyItemChanged(message.getPosition());
                break;
            case 4:
                rvChatList.setRefreshing(false);
                // Upserts a single conversation taken from the app-wide message map, which is
                // keyed by window id. With no entry for that id, it falls back to a full reload.
                MessageBeanRealm messageBeanRealms = ShuApplication.getInstance().getMessageMap().get(message.getWindowId());
                if(messageBeanRealms==null) {
                    messageList.clear();
                    messageList.addAll(chatDao.queryMemberByAliasAndKeyword(UserSession.getAlias(), etSearch.getText().toString()));
                    chatAdapter.notifyDataSetChanged();
                }else {
                    MessageBeanRealm oldMessage = null;
                    // There is no break, so if several rows share the window id, the last match is
                    // the one kept.
                    for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                        if (StringUtils.isEqual(chatAdapter.getData().get(i).getWindowId(), message.getWindowId())) {
                             oldMessage = chatAdapter.getData().get(i);
                        }
                    }
                    // An empty list simply receives the row, whatever its pinned state.
                    if(chatAdapter.getItemCount()==0){
                        chatAdapter.addData(messageBeanRealms);
                    }else {
                        if(oldMessage==null){
                            if(messageBeanRealms.getIsTopping()==1){
                                messageList.add(0,messageBeanRealms);
                            }else {
                                // Unpinned rows are inserted at the index returned by
                                // getTopMessageCount. For example, a count of 2 places the row
                                // third.
                                messageList.add(ShuApplication.getInstance().getTopMessageCount(),messageBeanRealms);
                            }
                            chatAdapter.notifyDataSetChanged();
                        }else {
                            // The stale row is removed before the fresh one is inserted, and then
                            // the whole list is redrawn.
                            chatAdapter.remove(oldMessage);
                            if(messageBeanRealms.getIsTopping()==1){
                                messageList.add(0,messageBeanRealms);
                            }else {
                                messageList.add(ShuApplication.getInstance().getTopMessageCount(),messageBeanRealms);
                            }
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 3:
                // Updates every row with a matching window id, not only the first.
                for (int i = 0; i < messageList.size(); i++) {
                    if (StringUtils.isEqual(messageList.get(i).getWindowId(), message.getWindowId())) {
                        messageList.get(i).setFriendRemark(message.getFriendRemark());
                        chatAdapter.notifyItemChanged(i);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Re-queries on every change to the search text, using a throwaway ChatDaoUtil that is
     * destroyed afterwards. The null check creates the list if it does not exist yet.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(messageList==null){
            messageList = new ArrayList<>();
        }
        messageList.clear();
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        messageList.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserSession.getAlias(), etSearch.getText().toString()));
        // The adapter stays null until setupChatAdapter has run.
        if(chatAdapter!=null){
            chatAdapter.notifyDataSetChanged();
        }
        chatDaoUtil.destroyUtil();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnClick({R.id.iv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The answer arrives asynchronously in onGroupStatus, which opens the menu. The
                // presenter exists only after initEvents has run.
                groupApplyPresenter.checkGroupStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy(); a second initView without onDestroy() would register
        // twice.
        EventBus.getDefault().register(this);
        chatDao = new ChatDaoUtil();
        llBack.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.messages));
        iv_right.setImageResource(R.drawable.icon_chat_add);
        etSearch.addTextChangedListener(this);
        if(messageList==null){
            messageList = new ArrayList<>();
        }
        messageList.clear();
        messageList.addAll(chatDao.queryMemberByAliasAndKeyword(UserSession.getAlias(), etSearch.getText().toString()));
        // A span count of 1 with vertical orientation gives a single-column list.
        rvChatList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupChatAdapter();
    }

    @Override
    protected void initEvents() {
        // The observer is tied to the fragment's lifecycle, and only type 1 events are handled.
        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).observe(this, event -> {
            if(event.getType()==1){
                // Returns early if initView has not yet created the list.
                if(messageList ==null){
                    return;
                }
                rvChatList.setRefreshing(false);
                // Reloads the app-wide message cache before the database query refills the list.
                ShuApplication.getInstance().loadMessages();
                messageList.clear();
                ChatDaoUtil util=new ChatDaoUtil();
                messageList.addAll(util.queryMemberByAliasAndKeyword(UserSession.getAlias(), etSearch.getText().toString()));
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                util.destroyUtil();
            }
        });
        GroupApplyCallback callback = new GroupApplyCallback() {
            @Override
            public void showLoading() {
            }

            @Override
            public void onError(ApiError error, String errorStr) {

            }

            @Override
            public void onGroupStatus(GroupStatusApplyBean bean) {
                // Code 0 means success: the menu opens, with isData choosing how its group entry
                // behaves, and the first animateScale run dims the window.
                if(bean.getCode()==0){
                    showAddMenu(bean.isData());
                    animateScale();
                }else{
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onAddGroupApply(AddGroupApplyBean bean) {
                // On success the data string is shown; otherwise the server message is shown.
                if(bean.getCode()==0){
                    showToast(bean.getData());
                    return;
                }
                showToast(bean.getMsg());
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public LoadingView getLoadingView() {
                // No loading view is supplied to the presenter.
                return null;
            }
        };
        groupApplyPresenter = new GroupApplyPresenter(callback);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        scaleAnimator = new ScaleAnimator();
    }

    /**
     * The database and cache writes run on the shared thread pool, while the visible row is reset
     * at once on the calling thread. The position must index messageList.
     */
    private void markMessageRead(String windowId, int position) {
        ShuApplication.threadPool.execute(() -> {
            ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
            chatDaoUtil.updateMessageInfo(UserSession.getAlias(), windowId, false, true, 0);
            MessageBeanRealm message = ShuApplication.getInstance().getMessageMap().get(windowId);
            if(message!=null) {
                message.setIsSeeAt(true);
                message.setIsRead(true);
                message.setUnreadCount(0);
            }else {
                // With no cached entry, the conversation is loaded from the database after the
                // update above and stored in the map.
                ShuApplication.getInstance().getMessageMap().put(windowId,chatDaoUtil.queryOneMessageByAliasAndWindowId(UserSession.getAlias(),windowId));
            }
            chatDaoUtil.updateChatIsReadByWindowId(UserSession.getAlias(), windowId, false, true);
            chatDaoUtil.destroyUtil();
        });
        // Clears the unread state on screen without waiting for the background write.
        messageList.get(position).setUnreadCount(0);
        messageList.get(position).setIsSeeAt(true);
        messageList.get(position).setIsRead(true);
        chatAdapter.notifyItemChanged(position);
    }

    /**
     * Builds the adapter and its click handling only once; later calls just redraw the list.
     */
    private void setupChatAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new MessageListAdapter(getActivity(), R.layout.list_item_message, messageList);
            chatAdapter.setOnItemListener(new MessageItemListener() {
                @Override
                public void onMessageClick(MessageBeanRealm messageBean, int position) {
                    // Code 500 rows open the system notice screen with the ids of all code-500
                    // chats. Codes 503 and 13 show a toast and return, so those rows are neither
                    // opened nor marked read.
                    if (messageBean.getCode() == 500) {
                        launchIntent = new Intent(getActivity(), SystemNoticeActivity.class);
                        launchIntent.putExtra("friendId", messageBean.getPartnerId());
                        launchIntent.putExtra("window_id", messageBean.getWindowId());
                        launchIntent.putExtra("id", chatDao.queryChatIds(UserSession.getAlias(), 500, false));
                    } else if (messageBean.getCode() == 503) {
                        showToast(getString(R.string.unknown_error));
                        return;
                    } else if(messageBean.getCode()==13){
                        showToast(messageBean.getData());
                        return;
                    } else {
                        launchIntent = new Intent(getActivity(), ChatActivity.class);
                        launchIntent.putExtra("group_id", messageBean.getGroupId());
                        launchIntent.putExtra("count", chatDao.queryChatCountByWindowIdAndIsRead(UserSession.getAlias(),messageBean.getWindowId(),false));
                        launchIntent.putExtra("friendId", messageBean.getPartnerId());
                        launchIntent.putExtra("content", messageBean.getDraftContent());
                        // An empty group id means a private chat, so the peer's name and avatar
                        // are passed. Otherwise the group's are passed, with the avatar falling
                        // back to groupPic when groupAvatarUrl is empty.
                        if(StringUtils.isEmpty(messageBean.getGroupId())) {
                            launchIntent.putExtra("nickName", messageBean.getUserName());
                            launchIntent.putExtra("avatarUrl",messageBean.getAvatarUrl());
                        }else {
                            launchIntent.putExtra("nickName", messageBean.getGroupName());
                            launchIntent.putExtra("avatarUrl",
                                    StringUtils.isEmpty(messageBean.getGroupAvatarUrl())?messageBean.getGroupPic():messageBean.getGroupAvatarUrl());
                        }
                    }
                    // This type 500 event makes onEvent mark the window read before the chat
                    // opens.
                    ChatFragmentEventMessage eventMessage = new ChatFragmentEventMessage();
                    eventMessage.setType(500);
                    eventMessage.setWindowId(messageBean.getWindowId());
                    eventMessage.setPosition(position);
                    EventBus.getDefault().post(eventMessage);
                    startActivity(launchIntent);
                }

                @Override
                public void onMessageDelete(MessageBeanRealm messageBean,int position) {
                    // Nothing is deleted until the user confirms in the dialog.
                    showDeleteDialog(messageBean.getWindowId(), position);
                }
            });
            rvChatList.setAdapter(chatAdapter);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        chatDao.destroyUtil();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, null);
    }

    /**
     * Changes the alpha of the whole host activity window and adds FLAG_DIM_BEHIND. The fragment
     * must be attached, because getActivity() is used on every line.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = alpha;
        getActivity().getWindow().setAttributes(windowParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 1001 is shared by the permission request in the add menu and by the scan
        // itself.
        if (requestCode == 1001) {
            ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial sends the user to app settings; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms )) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, the permissions are checked again: the scan starts
        // if they were granted, and a toast is shown otherwise.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {

            if (EasyPermissions.hasPermissions(getContext(), AppConstants.cameraStoragePermissions)) {
                ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                showToast(getString(R.string.http_usually_00));
            }
        }
    }

    /**
     * Can be called repeatedly, because the field is cleared and later calls find it null.
     */
    private void dismissOptionsDialog() {
        if (optionsDialog != null) {
            if (optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
            optionsDialog = null;
        }
    }

    /**
     * Confirmation dialog for removing one conversation. windowId selects the database rows and
     * the cache entry, and position selects the adapter row.
     */
    private void showDeleteDialog(String windowId,int position) {
        optionsDialog = new ScreenWidthDialog(
                getActivity(),
                R.layout.dialog_options_delete_friend,
                new int[]{R.id.delete_menu_cancel, R.id.delete_menu_ok});
        optionsDialog.setListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.delete_menu_ok:
                    // This local DAO shadows the field and is destroyed in finally, whether the
                    // deletion succeeds or throws.
                    ChatDaoUtil chatDao=new ChatDaoUtil();
                    try {
                        chatDao.deleteChatByAliasAndWindowId(UserSession.getAlias(), windowId);
                        chatDao.deleteMessageByAliasAndWindowId(UserSession.getAlias(), windowId);
                        ShuApplication.getInstance().getMessageMap().remove(windowId);
                        // Rows leave both tables and the cache before the adapter row is removed.
                        // A ChatEventMessage of type 1000 then tells other subscribers which
                        // window was deleted.
                        chatAdapter.removeAt(position);
                        ChatEventMessage eventMessage = new ChatEventMessage();
                        eventMessage.setType(1000);
                        eventMessage.setWindowId(windowId);
                        EventBus.getDefault().post(eventMessage);
                        showToast(getResources().getString(R.string.delete_success));
                    }catch (Exception ex){
                        showToast(getResources().getString(R.string.delete_failed));
                    }finally {
                        chatDao.destroyUtil();
                    }
                    // The dialog closes on both outcomes.
                    dismissOptionsDialog();
                    break;
                case R.id.delete_menu_cancel:
                    dismissOptionsDialog();
                    break;
                default:
                    break;
            }
        });
        optionsDialog.show();
        // The tip text is filled in after show().
        TextView tipTV = optionsDialog.findViewById(R.id.dialog_tip);
        tipTV.setText(getResources().getString(R.string.delete_tip));
    }

    /**
     * Builds the dropdown under the right toolbar area. isGroup selects both the label and the
     * action of the group entry.
     */
    private void showAddMenu(boolean isGroup) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_chat_addmenu, null);
        optionsPopup = new PopupWindow(contentView,ll_right.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout addFriend;
        LinearLayout buildGroup;
        LinearLayout scanQRCode;
        TextView groupTxt = contentView.findViewById(R.id.group_txt);
        buildGroup = contentView.findViewById(R.id.ll_build_group);
        addFriend = contentView.findViewById(R.id.ll_add_friend);
        scanQRCode=contentView.findViewById(R.id.ll_scan_qr);

        // When true, the label comes from join_group_txt and the entry opens BuildGroupActivity.
        // When false, the label is build_group and the entry sends applyAddGroup.
        if(isGroup){
            groupTxt.setText(getString(R.string.join_group_txt));
        }else {
            groupTxt.setText(getString(R.string.build_group));
        }
        addFriend.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddFriendActivity.class));
            optionsPopup.dismiss();
        });

        buildGroup.setOnClickListener(v -> {
            if(isGroup) {
                startActivity(new Intent(getActivity(), BuildGroupActivity.class));
            }else {
                groupApplyPresenter.applyAddGroup();
            }
            optionsPopup.dismiss();
        });

        // Starts the scan directly if camera and storage permissions are held. Otherwise it
        // requests them with code 1001, and onPermissionsGranted starts the scan once they are
        // granted.
        scanQRCode.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(getActivity(), AppConstants.cameraStoragePermissions)) {
                ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.http_usually_720), 1001, AppConstants.cameraStoragePermissions);
            }
            optionsPopup.dismiss();
        });

        optionsPopup.setOutsideTouchable(false);
        // Replaces the width given to the constructor with 40% of the toolbar width: for example,
        // a 1080 px toolbar gives 0.4 × 1080 = 432 px.
        int width = StringUtils.toInt(0.4*toolbar.getWidth());
        optionsPopup.setWidth(width);
        optionsPopup.setFocusable(true);
        // Each menu action dismisses the popup. Since the opening run flipped scaleReversed, the
        // run started on dismissal brings the window back to full opacity.
        optionsPopup.setOnDismissListener(this::animateScale);
        optionsPopup.showAsDropDown(ll_right);

    }
}
