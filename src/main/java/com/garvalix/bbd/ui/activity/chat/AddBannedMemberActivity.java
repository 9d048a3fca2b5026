/*
 * Shows one group's members as a searchable multi-select list, lets the user pick a ban duration
 * in a bottom sheet, and submits a ban for the ticked members. A successful ban returns RESULT_OK
 * and closes the screen. The group id and the caller's identity come from the launching intent.
 * The presenter callbacks refill groupMembers and bannedList in place, and the two adapters wrap
 * these lists. selectedMembers and selectedBanCode carry the user's choices from the list and the
 * dialog to the submit step.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.chat.GradInfoBean;
import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.model.group.BanGradMembersListBean;
import com.garvalix.bbd.model.group.BannedListBean;
import com.garvalix.bbd.model.group.GroupScreenListBean;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.presenter.BannedMemberPresenter;
import com.garvalix.bbd.view.GroupManageView;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddBannedMemberActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.llChooseMember)
    LinearLayout llChooseMember;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Created once in refreshMemberList and reused; later data changes only trigger
     * notifyDataSetChanged.
     */
    private CommonAdapter<BanGradMembersListBean.DataBean.ListBean> groupMemberAdapter;
    /**
     * Rebuilt each time the dialog opens and set to null when it closes.
     */
    private CommonAdapter<BannedListBean.DataBean.ListBean> bannedListAdapter;
    /**
     * Backing list of groupMemberAdapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps the same instance.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> groupMembers;
    /**
     * Ticked entities are matched with contains and remove, so lookups rely on the bean's equals.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;
    /**
     * Ban duration options from the server, shared with the dialog's adapter.
     */
    private List<BannedListBean.DataBean.ListBean> bannedList;

    private String groupId;
    private String searchKeyword;
    /**
     * Comma-joined ids of selectedMembers, rebuilt on every submit.
     */
    private String selectedUserIds;
    private BannedMemberPresenter memberPresenter;
    private ChatDaoUtil chatDao;
    /**
     * Code of the duration tapped in the dialog; 0 is the value it is reset to when the dialog
     * closes.
     */
    private int selectedBanCode;

    /**
     * Read from the "user_identity" extra with a default of 0; OnViewClicked refuses the ban
     * dialog to values 0 and 3.
     */
    private int userIdentity;

    private com.rey.material.app.BottomSheetDialog banDialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_member);
        chatDao = new ChatDaoUtil();
        // Passed unchanged to every presenter call; it is null if the extra is absent.
        groupId = getIntent().getStringExtra("group_id");
        userIdentity = getIntent().getIntExtra("user_identity", 0);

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
    protected void initTitle() {
        tv_title.setText(getString(R.string.enter));
        tv_right.setText(getString(R.string.enter));
        // The chooser container is hidden on this screen.
        llChooseMember.setVisibility(View.GONE);

    }

    @Override
    protected void initView() {
        // Each list is created only if absent, so existing contents survive a repeated initView.
        if (groupMembers == null)
            groupMembers = new ArrayList<>();
        if (selectedMembers == null)
            selectedMembers = new ArrayList<>();
        if (bannedList == null)
            bannedList = new ArrayList<>();
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Creates and attaches the member adapter over the still-empty list before any search
        // result arrives.
        refreshMemberList();
        // memberPresenter is set in initPresenter, which must run before this method or this call
        // fails with a null reference.
        memberPresenter.searchMembers(UserSession.getAlias(), UserSession.getToken(), groupId, "0", searchKeyword);
        // Fills bannedList ahead of time so the dialog has options when first opened; if the reply
        // has not arrived yet, the dialog's list is empty.
        memberPresenter.loadBannedList(UserSession.getAlias(), UserSession.getToken());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke sends a new search with the full current text; the result replaces
        // groupMembers and clears the selection through refreshMemberList.
        searchKeyword = s.toString();
        memberPresenter.searchMembers(UserSession.getAlias(), UserSession.getToken(), groupId, "0", searchKeyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 禁言列表dialog
     */
    private void showBanDialog() {
        // A new sheet and adapter are built on each opening; dismissBanDialog drops the previous
        // ones.
        banDialog = new com.rey.material.app.BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_choose_member_for_ban, null);
        banDialog.contentView(dialogView);
        banDialog.cancelable(true);
        banDialog.canceledOnTouchOutside(true);
        banDialog.show();
        TextView tv_title = dialogView.findViewById(R.id.tvDialogTitle);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        TextView tvSubmit = dialogView.findViewById(R.id.tvSubmit);
        TempRefreshRecyclerView rvBanList = dialogView.findViewById(R.id.rvList);
        rvBanList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter wraps bannedList directly, so it shows whatever onBannedList last loaded.
        bannedListAdapter = new CommonAdapter<BannedListBean.DataBean.ListBean>(this,
                R.layout.group_manage_item_choose_ban, bannedList) {
            @Override
            public void convert(CommonViewHolder holder, BannedListBean.DataBean.ListBean entity) {
                holder.setText(R.id.tvTitle, entity.getDesc());
                // Only the chosen duration is drawn red; for example, after tapping the option
                // with code 2, only that row turns red and the rest use the accent color.
                if (entity.getCode() == selectedBanCode) {
                    holder.setTextColorRes(R.id.tvTitle, R.color.app_theme_red);
                } else {
                    holder.setTextColorRes(R.id.tvTitle, R.color.tempColorAccent);
                }
            }
        };
        bannedListAdapter.setOnItemClickListener(new OnItemClickListener<BannedListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BannedListBean.DataBean.ListBean entity, int position) {
                // Stores the choice and redraws every row so the red highlight moves.
                selectedBanCode = entity.getCode();
                bannedListAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BannedListBean.DataBean.ListBean entity, int position) {
                return false;
            }
        });
        rvBanList.setAdapter(bannedListAdapter);
        tv_title.setText(getString(R.string.choose_ban_time));

        tvCancel.setOnClickListener(v -> {
            dismissBanDialog();
        });
        tvSubmit.setOnClickListener(v -> {
            // With no member ticked, the submit is refused and the sheet stays open.
            if (selectedMembers.size() == 0) {
                showToast(getString(R.string.choose_ban_time));
                return;
            }
            // For ids 11, 22 and 33, the first becomes "11" through concat and each later id is
            // appended after a comma separator by appendValue.
            selectedUserIds = "";
            for (int i = 0; i < selectedMembers.size(); i++) {
                if (i == 0) {
                    selectedUserIds = StringUtils.concat(new Object[]{selectedMembers.get(i).getUserId()});
                } else {
                    selectedUserIds = StringUtils.appendValue(selectedUserIds, ",", selectedMembers.get(i).getUserId());
                }
            }
            // selectedBanCode is read here before dismissBanDialog resets it to 0; if no option
            // was tapped, 0 is sent.
            memberPresenter.banMembers(UserSession.getAlias(), UserSession.getToken(), groupId, selectedUserIds, selectedBanCode);
            dismissBanDialog();
        });
    }

    /**
     * 选择禁言模态框消失
     */
    private void dismissBanDialog() {
        // Every step is guarded, so a call with no dialog open changes nothing; the ban code is
        // reset only when a dialog adapter had been built.
        if (bannedListAdapter != null) {
            bannedListAdapter = null;
            selectedBanCode = 0;
        }
        if (banDialog != null) {
            if (banDialog.isShowing()) {
                banDialog.dismiss();
            }
            // Dropping the reference lets the next showBanDialog build a fresh sheet.
            banDialog = null;
        }
    }


    private void refreshMemberList() {
        // Any rebuild of the list, including a new search result, discards the current selection.
        selectedMembers.clear();
        // Resets the right-hand button to its plain grey label because the selection it counted is
        // now empty; its visibility is left as it was.
        tv_right.setText(getString(R.string.enter));
        tv_right.setTextColor(getResources().getColor(R.color.app_theme_grey));
        // The first call builds and attaches the adapter; later calls only redraw it over the
        // refilled groupMembers.
        if (groupMemberAdapter == null) {
            groupMemberAdapter = new CommonAdapter<BanGradMembersListBean.DataBean.ListBean>(this,
                    R.layout.item_group_member_choose, groupMembers) {
                @Override
                public void convert(CommonViewHolder holder, BanGradMembersListBean.DataBean.ListBean entity) {
                    CheckBox checkBox = holder.getView(R.id.cbCheck);
                    // The check box is made non clickable so taps reach the row's item click
                    // listener, which updates the box and selectedMembers together.
                    checkBox.setClickable(false);
                    // The tick is derived from selectedMembers on every bind, so a recycled row
                    // does not keep another member's check state.
                    checkBox.setChecked(selectedMembers.contains(entity));
                    ImageView ivHead = holder.getView(R.id.ivHead);
                    ImageLoader.loadRounded(DensityUtil.dp2px(8), entity.getAvatarUrl(), ivHead);
                    // Shows the group remark when it is non-blank and the nickname otherwise.
                    holder.setText(R.id.tvUserNickName, StringUtils.isBlank(entity.getUserGroupRemark()) ? entity.getNickName() : entity.getUserGroupRemark());

                }
            };
            groupMemberAdapter.setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean entity, int position) {
                    // The cast requires the root view of item_group_member_choose to be a
                    // LinearLayout, and any other root type fails here.
                    LinearLayout ll = (LinearLayout) view;
                    CheckBox checkBox = ll.findViewById(R.id.cbCheck);
                    // The box's current state decides the toggle, and selectedMembers is changed
                    // to match it.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        selectedMembers.remove(entity);
                    } else {
                        checkBox.setChecked(true);
                        selectedMembers.add(entity);
                    }
                    // The button follows the count: with 2 members ticked it is visible in red
                    // with enter_multiple formatted with 2, and with none it is hidden and reset
                    // to the grey label.
                    if (selectedMembers.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        tv_right.setText(getString(R.string.enter));
                        tv_right.setTextColor(getResources().getColor(R.color.app_theme_grey));
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(getString(R.string.enter_multiple, StringUtils.format(selectedMembers.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.app_theme_red));
                    }


                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean entity, int position) {
                    return false;
                }
            });
            rvList.setAdapter(groupMemberAdapter);
        } else {
            groupMemberAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.ivBack, R.id.tv_right})
    protected void OnViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tv_right:
                // Identity 0, also the default when the extra is absent, and identity 3 get a
                // toast instead of the dialog.
                if (userIdentity == 3 || userIdentity == 0) {
                    showToast(getString(R.string.access_deny));
                } else {
                    showBanDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // chatDao is released before the base class teardown, and any open dialog is closed after
        // it.
        if (chatDao != null)
            chatDao.destroyUtil();
        super.onDestroy();
        dismissBanDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the sheet on pause also clears the chosen duration, so it must be picked again
        // after returning.
        dismissBanDialog();

    }

    @Override
    protected void initPresenter() {

        // Only the ban result, member search and banned list callbacks act here; the others,
        // including the error callbacks, have empty bodies.
        memberPresenter = new BannedMemberPresenter(new GroupManageView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError apiError, String msg) {

            }

            @Override
            public void onBanMembersResult(ApiResult apiResult) {
                // On code 0 the screen reports RESULT_OK to its caller and finishes; the server
                // message is shown as a toast in either case.
                if (apiResult.getCode() == 0) {
                    Intent it = new Intent();
                    setResult(RESULT_OK, it);
                    finish();
                }
                showToast(apiResult.getMsg());
            }

            @Override
            public void onGroupOError(ApiResult apiResult) {

            }

            @Override
            public void onGroupUError(ApiResult apiResult) {

            }

            @Override
            public void onGroupGError(ApiResult apiResult) {

            }

            @Override
            public void onGradInfo(GradInfoBean gradInfoBean) {

            }

            @Override
            public void onGroupScreenList(GroupScreenListBean screenListBean) {

            }

            @Override
            public void onUnfinishedPickers(UnfinishedRedPickerBean bean) {

            }

            @Override
            public void onBanGradMembers(BanGradMembersListBean banGradMembersListBean) {
                // A non-zero code leaves the current list and selection as they were.
                if (banGradMembersListBean.getCode() == 0) {
                    groupMembers.clear();
                    for (BanGradMembersListBean.DataBean.ListBean gradMemberListBean : banGradMembersListBean.getData().getList()) {
                        // For users found in the local chat store, the remark, avatar and nickname
                        // from that store replace the server values before the row is added.
                        if (StringUtils.isNotEmpty(chatDao.queryMemberByFriendAlias(UserSession.getAlias(), gradMemberListBean.getUserId()))) {
                            gradMemberListBean.setUserGroupRemark(chatDao.queryMemberRemarkByFriendId(UserSession.getAlias(), gradMemberListBean.getUserId()));
                            gradMemberListBean.setAvatarUrl(chatDao.queryMemberAvatarByFriendId(UserSession.getAlias(), gradMemberListBean.getUserId()));
                            gradMemberListBean.setNickName(chatDao.queryMemberNickNameByFriendId(UserSession.getAlias(), gradMemberListBean.getUserId()));
                        }

                        groupMembers.add(gradMemberListBean);
                    }
                    // Redraws the list and clears any ticks, since the previously selected
                    // entities are no longer in it.
                    refreshMemberList();
                }
            }

            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean listBean) {

            }

            @Override
            public void onBannedList(BannedListBean bannedListBean) {
                // The list is filled in place so adapters built over bannedList keep the same
                // instance; a failed reply keeps the previous options.
                if (bannedListBean.getCode() == 0) {
                    bannedList.clear();
                    bannedList.addAll(bannedListBean.getData().getList());
                }
            }

            @Override
            public void onGroupManageError(ApiResult apiResult, String url, String method) {

            }
        });

    }
}
