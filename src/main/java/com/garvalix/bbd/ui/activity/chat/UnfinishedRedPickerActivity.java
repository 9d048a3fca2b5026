/*
 * Shows a group's red packets that have not been fully claimed and lets the user grab them, either
 * one at a time from a dialog or in bulk by typing an amount. initContentView registers with
 * EventBus and reads the group id. initPresenter builds both presenters, and initData uses
 * listPresenter, so initPresenter must already have run. Taps on a row open a dialog whose buttons
 * call grabRedPacket, and the presenter answers through onPickerGrab or onPickerGrabDetail. The
 * one-key button checks a server switch, then asks for an amount and grabs the matching packets
 * one by one through onPickerList. pickMode, selectedBean, grabPosition and grabButton carry the
 * dialog's context from the tap to the callbacks.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.presenter.BannedMemberPresenter;
import com.garvalix.bbd.presenter.RedPacketPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.GradInfoBean;
import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.model.eventBus.ChangeNameEventMessage;
import com.garvalix.bbd.model.group.BanGradMembersListBean;
import com.garvalix.bbd.model.group.BannedListBean;
import com.garvalix.bbd.model.group.GroupScreenListBean;
import com.garvalix.bbd.model.wallet.OneKeyGradSwitchBean;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.view.GroupManageView;
import com.garvalix.bbd.view.RedPacketPickerView;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.SizedDialog;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: UnfinishedRedPickerActivity
 * @description 领取未领完的红包列表
 */
public class UnfinishedRedPickerActivity extends TempMainActivity {

    /**
     * Filled in by UnfinishedRedPickerActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.iv_one_key)
    ImageView ivOneKey;


    /**
     * Read from the "group_id" intent extra, then sent with the list request and every grab
     * request.
     */
    private String groupId;

    private BannedMemberPresenter listPresenter;
    private RedPacketPresenter redPacketPresenter;
    /**
     * Both dialogs are null whenever they are not shown, because the dismiss helpers clear them. A
     * new one is built each time it opens.
     */
    private SizedDialog redPacketDialog;
    private ScreenWidthDialog inputDialog;
    /**
     * Created once over unfinishedList. Later refreshes clear and refill that same list and only
     * notify, so they rely on the adapter reading the list it was given.
     */
    private CommonAdapter<UnfinishedRedPickerBean.DataBean.ListBean> adapter;
    private List<UnfinishedRedPickerBean.DataBean.ListBean> unfinishedList;

    // 1 抢  2  拆  3 直接拆
    private int pickMode;
    /**
     * Loaded on the first grab tap and reused for later dialogs. onPickerGrabDetail stops it only
     * if it has started.
     */
    private Animation grabAnimation;
    /**
     * Points at the grab image of the most recently built packet dialog, so the animation calls
     * act on that dialog.
     */
    private ImageView grabButton;
    /**
     * Set by showGrabDialog. Its serial number is what openRedPacket receives in modes 1 and 2.
     */
    private UnfinishedRedPickerBean.DataBean.ListBean selectedBean;

    /**
     * Gates the one-key grab. It is set back to true when the one-key chain reaches the last
     * matching packet.
     */
    private boolean readyToGrab = true;

    /**
     * The adapter index that onPickerGrab removes. Only the mode-1 grab button sets it, so
     * otherwise it keeps its last value, starting at 0.
     */
    private int grabPosition = 0;

    /**
     * On the first call it builds the adapter, wires row clicks and attaches it to the list. Every
     * later call only notifies it of changed data.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<UnfinishedRedPickerBean.DataBean.ListBean>(
                    this, R.layout.item_grad_packet_list, unfinishedList) {
                @Override
                public void convert(CommonViewHolder holder, UnfinishedRedPickerBean.DataBean.ListBean item) {
                    // Converts 8dp to pixels for the corner radius of the avatar.
                    ImageLoader.loadRounded(DensityUtil.dp2px(8.0F)
                            , item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_head));
                    holder.setText(R.id.tv_nickname, getString(R.string.s_de_hongbao, item.getNickName()));
                    holder.setText(R.id.tv_content, item.getRemark());
                    holder.setText(R.id.tv_money, getString(R.string.symbol_rmd, item.getAmount()));
                    // The time row is hidden when createTime is empty, but its text is still set.
                    holder.setVisible(R.id.tv_pick_time, StringUtils.isNotEmpty(item.getCreateTime()));
                    holder.setText(R.id.tv_pick_time, item.getCreateTime());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<UnfinishedRedPickerBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UnfinishedRedPickerBean.DataBean.ListBean item, int position) {
                    // Users without an opened account are sent to verification, and no dialog
                    // opens.
                    if (!UserSession.getIsOpenAccount()) {
                        startActivity(new Intent(UnfinishedRedPickerActivity.this, VerifiedActivity.class));
                        return;
                    }

                    // Mode 2 hides the "grab from other" option, because the dialog shows it only
                    // for mode 1.
                    showGrabDialog(item,position,2);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UnfinishedRedPickerBean.DataBean.ListBean item, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks for an amount, picks every listed packet whose amount equals it, and starts a mode-3
     * grab chain at the first match. The chain continues in onPickerList.
     */
    private void showAmountDialog() {

        inputDialog = new ScreenWidthDialog(this, R.layout.dialog_input_have_cancel, new int[]{R.id.tv_cancel
                , R.id.tv_confirm});
        inputDialog.show();
        EditText etAmount = inputDialog.findViewById(R.id.et_amount);
        inputDialog.setListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                dismissInputDialog();
            } else if (view.getId() == R.id.tv_confirm) {
                // An empty field only shows a toast, and the dialog stays open.
                if (StringUtils.isEmpty(etAmount.getText().toString())) {
                    showToast(getString(R.string.amount_can_not_null));
                    return;
                }
                if (unfinishedList.size() > 0) {
                    // The loading dialog stays up until the no-match branch or the end of the
                    // chain in onPickerList dismisses it.
                    showLoadingDialog(false, "领取中...");
                    // 筛选金额与输入一致的红包
                    List<UnfinishedRedPickerBean.DataBean.ListBean> pickList = new ArrayList<>();
                    // Streams exist only from API level 24, so older devices run the loop below,
                    // which applies the same filter.
                    if (Build.VERSION.SDK_INT >= 24) {
                        pickList.addAll(unfinishedList.stream().filter(item -> StringUtils.toDouble(item.getAmount()) == StringUtils.toDouble(etAmount.getText().toString())).collect(Collectors.toList()));
                    } else {
                        for (UnfinishedRedPickerBean.DataBean.ListBean item : unfinishedList) {
                            if (StringUtils.toDouble(item.getAmount()) == StringUtils.toDouble(etAmount.getText().toString())) {
                                pickList.add(item);
                            }
                        }
                    }

                    if (pickList.size() == 0) {
                        dismissLoadingDialog();
                        showToast("当前无可领取红包");
                    } else {
                        if (readyToGrab) {
                            // Starts at index 0 and passes the whole pickList, its first item and
                            // position 0. onPickerList later receives a list and position and
                            // moves to the next index.
                            pickMode = 3;
                            redPacketPresenter.grabRedPacket(UserSession.getAlias()
                                    , UserSession.getToken()
                                    , ""
                                    , pickList.get(0).getSerialNumber()
                                    , pickMode
                                    , 0, 0, groupId, pickList, pickList.get(0), 0);
                        }
                    }

                    // The input dialog closes once matching is done, whether or not anything
                    // matched.
                    dismissInputDialog();
                } else {
                    showToast("当前无可领取红包");
                }

            }
        });
        inputDialog.setCanceledOnTouchOutside(false);
        TextView title = inputDialog.findViewById(R.id.tv_unit);
        title.setText(getString(R.string.one_key_check_title));
    }

    /**
     * Nulling the field means the next one-key flow builds a fresh dialog. Calling this again when
     * nothing is showing does nothing.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog = null;
        }
    }


    private void dismissRedPacketDialog() {
        if (redPacketDialog != null) {
            if (redPacketDialog.isShowing()) {
                redPacketDialog.dismiss();
            }
            redPacketDialog = null;
        }
    }

    /**
     * The one-key path also requires an opened account. The switch result arrives in
     * onOneKeySwitch, which decides whether to ask for an amount.
     */
    @OnClick({R.id.iv_back, R.id.iv_one_key})
    protected void OnViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_one_key) {
            if (!UserSession.getIsOpenAccount()) {
                startActivity(new Intent(this, VerifiedActivity.class));
                return;
            }
            redPacketPresenter.checkOneKeySwitch(UserSession.getAlias()
                    , UserSession.getToken());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView; without it the bus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Both dialogs are closed and released whenever the activity leaves the foreground, so
        // none is showing when it returns.
        dismissRedPacketDialog();
        dismissInputDialog();
        super.onPause();
    }

    /**
     * Makes sure the backing list exists before initAdapter hands it to the adapter. Then it
     * requests the group's list, which arrives in onUnfinishedPickers.
     */
    @Override
    protected void initData() {
        if (unfinishedList == null) {
            unfinishedList = new ArrayList<>();
        }
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
        listPresenter.getUnfinishedPickers(UserSession.getAlias(), UserSession.getToken(), groupId);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.unfinished_pick));
    }

    @Override
    protected void initPresenter() {
        // Of these callbacks, only onUnfinishedPickers acts. All the others are empty or return
        // null.
        GroupManageView view = new GroupManageView() {
            @Override
            public void onBanMembersResult(ApiResult result) {

            }

            @Override
            public void onGroupOError(ApiResult result) {

            }

            @Override
            public void onGroupUError(ApiResult result) {

            }

            @Override
            public void onGradInfo(GradInfoBean info) {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onGroupScreenList(GroupScreenListBean bean) {

            }

            @Override
            public void onGroupGError(ApiResult result) {

            }

            @Override
            public void onGroupManageError(ApiResult result, String field, String errorMessage) {

            }

            @Override
            public void onError(ApiError error, String message) {

            }

            @Override
            public void onBannedList(BannedListBean listBean) {

            }

            @Override
            public void onBanGradMembers(BanGradMembersListBean list) {

            }

            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean list) {

            }

            @Override
            public void onUnfinishedPickers(UnfinishedRedPickerBean bean) {
                // A code other than 0 leaves the current list and rows unchanged.
                if (bean.getCode() == 0) {
                    unfinishedList.clear();
                    unfinishedList.addAll(bean.getData().getList());
                    initAdapter();
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

        };
        listPresenter = new BannedMemberPresenter(view);
        RedPacketPickerView pickerView = new RedPacketPickerView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onPickerGrab(GrabRedPacketBean bean) {
                if (bean.getCode() == 0) {
                    adapter.removeAt(grabPosition);
                    Intent intent = new Intent(UnfinishedRedPickerActivity.this, GrabRedPacketActivity.class);
                    intent.putExtra("content", bean);
                    intent.putExtra("friendId", UserSession.getAlias());
                    startActivity(intent);
                    dismissRedPacketDialog();
                }
            }

            @Override
            public void onError(ApiError err, String msg) {

            }

            // Handles a grab attempt. Code 0 stops the button animation. Then modes 1 and 2 open
            // selectedBean's packet, while mode 3 removes the given item from the adapter. Code
            // 400 still opens the packet in modes 1 and 2 without stopping the animation, and in
            // mode 3 it does nothing. Any other code shows the server message.
            @Override
            public void onPickerGrabDetail(GrabRedPacketBean bean, List<UnfinishedRedPickerBean.DataBean.ListBean> pickList, UnfinishedRedPickerBean.DataBean.ListBean selected, int currentPosition) {
                if (bean.getCode() == 0) {
                    if (grabAnimation != null && grabAnimation.hasStarted()) {
                        grabButton.clearAnimation();
                    }
                    if (pickMode != 3) {
                        redPacketPresenter.openRedPacket(UserSession.getAlias()
                                , UserSession.getToken()
                                , selectedBean.getSerialNumber());
                    } else {
                        adapter.remove(selected);
                    }
                } else if (bean.getCode() == 400) {
                    if (pickMode != 3) {
                        redPacketPresenter.openRedPacket(UserSession.getAlias()
                                , UserSession.getToken()
                                , selectedBean.getSerialNumber());
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onPickerList(List<UnfinishedRedPickerBean.DataBean.ListBean> list, UnfinishedRedPickerBean.DataBean.ListBean selected, int currentPosition) {
                // An empty list ends the chain straight away and posts a type-3
                // ChangeNameEventMessage. The loading dialog is left as it is.
                if (StringUtils.isEmpty(list)) {
                    ChangeNameEventMessage message = new ChangeNameEventMessage();
                    message.setType(3);
                    EventBus.getDefault().post(message);
                    return;
                }
                // Stops once the position reaches the last index. With 3 matches, position 0 grabs
                // index 1, position 1 grabs index 2, and position 2 satisfies 2 >= 2. The chain
                // then ends with a toast, and the loading dialog closes.
                if (currentPosition >= list.size() - 1) {
                    readyToGrab = true;
                    dismissLoadingDialog();
                    showToast(getString(R.string.brave_boy_fuck_everything));

                    ChangeNameEventMessage message = new ChangeNameEventMessage();
                    message.setType(3);
                    EventBus.getDefault().post(message);
                } else {
                    // 依次领取列表中的下一个红包
                    pickMode = 3;
                    // The pre-increment both picks the next serial number and passes the new
                    // position along, so the next callback continues from there.
                    redPacketPresenter.grabRedPacket(UserSession.getAlias()
                            , UserSession.getToken()
                            , ""
                            , list.get(++currentPosition).getSerialNumber()
                            , pickMode
                            , 0, 0, groupId, list, list.get(currentPosition), currentPosition);
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            // A success code with a true data flag opens the amount dialog. A false flag shows a
            // "not open yet" toast, and any other code shows the server message.
            @Override
            public void onOneKeySwitch(OneKeyGradSwitchBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.isData()) {
                        showAmountDialog();
                    } else {
                        showToast("暂未开放该功能，请联系客服");
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        };

        redPacketPresenter = new RedPacketPresenter(pickerView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // White status and navigation bars need dark status-bar icons to stay readable. apply()
        // runs last so every setting above takes effect.
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grad_packet_list);
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        groupId = getIntent().getStringExtra("group_id");
        getIntent().getIntExtra("user_identity", 0);
    }


    /**
     * Builds and shows the packet dialog for one item, storing the item and its position for the
     * callbacks. The mode argument only controls whether the "grab from other" option is visible.
     */
    private void showGrabDialog(UnfinishedRedPickerBean.DataBean.ListBean bean,int position, int mode) {
        selectedBean = bean;
        redPacketDialog = new SizedDialog(this, R.layout.dialog_red_packet, new int[]{R.id.iv_grab_packet, R.id.tv_grab_from_other}, 268.0F, 480.0F);
        redPacketDialog.setListener((dialog, view) -> {
            int id = view.getId();
            // The grab image restarts the animation, uses mode 1 and records the position, so
            // onPickerGrab removes the right row. No list or index is passed.
            if (id == R.id.iv_grab_packet) {
                if (grabAnimation == null) {
                    grabAnimation = AnimationUtils.loadAnimation(this, R.anim.index_quick_anim);
                }
                // Clearing first makes repeated taps restart the animation from the beginning.
                grabButton.clearAnimation();
                grabButton.startAnimation(grabAnimation);
                pickMode = 1;
                grabPosition = position;

                redPacketPresenter.grabRedPacket(UserSession.getAlias()
                        , UserSession.getToken()
                        , ""
                        , bean.getSerialNumber()
                        , pickMode
                        , 0, 0, groupId, null, null, 0);
            } else if (id == R.id.tv_grab_from_other) {

                // Mode 2 does not update grabPosition, so a later onPickerGrab removes whatever
                // index was stored last.
                pickMode = 2;
                redPacketPresenter.grabRedPacket(UserSession.getAlias()
                        , UserSession.getToken()
                        , ""
                        , bean.getSerialNumber()
                        , pickMode
                        , 0, 0, groupId, null, null, 0);
            }
        });
        redPacketDialog.show();
        ImageView ivHead = redPacketDialog.findViewById(R.id.iv_head);
        TextView tvTitle = redPacketDialog.findViewById(R.id.tv_name);
        TextView tvContent = redPacketDialog.findViewById(R.id.tv_content);
        TextView tvFromOther = redPacketDialog.findViewById(R.id.tv_grab_from_other);
        // Stored after show() so that the tap listener and onPickerGrabDetail can animate this
        // dialog's grab image.
        grabButton = redPacketDialog.findViewById(R.id.iv_grab_packet);
        if (mode == 1) {
            tvFromOther.setVisibility(View.VISIBLE);
        } else {
            tvFromOther.setVisibility(View.GONE);
        }

        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F)
                , bean.getAvatarUrl(), ivHead);
        tvTitle.setText(getString(R.string.s_de_hongbao, bean.getNickName()));
        // An empty remark falls back to the default wish text.
        tvContent.setText(StringUtils.isEmpty(bean.getRemark()) ? getString(R.string.packet_default_wish) : bean.getRemark());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage message) {
    }
}
