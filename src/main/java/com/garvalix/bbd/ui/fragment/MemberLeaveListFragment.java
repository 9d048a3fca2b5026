/*
 * Lists the members of one group for a given list type, loading them from the server when the view
 * is set up. It also lets the user remove a member after confirming in a dialog. newInstance
 * stores the group id and list type in fields and in the arguments bundle, and initView reads them
 * back. initView relies on the presenter that initPresenter creates, and the presenter's callback
 * refills the shared members list after a successful load. Tapping a row opens a confirm dialog;
 * confirming records the row position in selectedIndex before sending the remove request, and a
 * successful result deletes that position.
 */
package com.garvalix.bbd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.group.MemberLeaveAdapter;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.group.AddGroupBean;
import com.garvalix.bbd.model.group.CurrentGroupSetForUserBean;
import com.garvalix.bbd.model.group.GroupDetailBean;
import com.garvalix.bbd.model.group.GroupInfoBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.garvalix.bbd.model.group.GroupMemberInfoBean;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.model.group.GroupNumberBean;
import com.garvalix.bbd.model.group.MemberBaseBean;
import com.garvalix.bbd.model.group.MemberInactiveListBean;
import com.garvalix.bbd.presenter.GroupMemberPresenter;
import com.garvalix.bbd.view.GroupMemberCallback;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MemberLeaveListFragment extends BaseFragment {
    /**
     * newInstance writes this key and initView reads it, so the two stay in step.
     */
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_LIST_TYPE = "listType";
    private String groupId;
    /**
     * Passed unchanged to getMemberList as the fourth argument.
     */
    private int listType;
    private List<MemberBaseBean> members;
    private MemberLeaveAdapter adapter;

    /**
     * Set only when the confirm button is pressed, so the remove result can map back to the tapped
     * row.
     */
    private int selectedIndex = -1;
    /**
     * Created in initPresenter. It must exist before initView or the confirm button uses it.
     */
    private GroupMemberPresenter presenter;
    /**
     * The current confirm dialog. Each showRemoveDialog call replaces it with a new one.
     */
    private ScreenWidthDialog removeDialog;


    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Dismisses the dialog only if it is showing, then nulls the reference. Repeated calls from
     * cancel, confirm, onDestroyView and onDestroy are therefore harmless.
     */
    private void dismissDialog() {
        if (removeDialog != null) {
            if (removeDialog.isShowing()) {
                removeDialog.dismiss();
            }
            removeDialog = null;
        }
    }

    /**
     * Builds the adapter over the shared members list on the first call and attaches it; later
     * calls only notify. This is why members must always stay the same list object.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MemberLeaveAdapter(getContext(), R.layout.item_member_leave, members);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, MemberBaseBean bean, int position) {
                    // Hands over the adapter position so that confirming can record which row to
                    // drop.
                    showRemoveDialog(bean.getUserId(), bean.getNickName(), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, MemberBaseBean bean, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
    }

    @Override
    protected void initView() {
        if (members == null) {
            members = new ArrayList<>();
        }
        Bundle args = getArguments();
        // Without arguments, the values newInstance set directly on the fields are kept. With
        // arguments, both sources hold the same values.
        if (args != null) {
            groupId = args.getString(ARG_GROUP_ID);
            listType = args.getInt(ARG_LIST_TYPE);
        }
        // A recreated view gets the surviving adapter attached again before refreshAdapter
        // notifies.
        if (adapter != null) {
            rvList.setAdapter(adapter);
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is built over the still-empty list first. The server request below fills it
        // later through onGroupMemberListLoaded.
        refreshAdapter();
        // load data
        presenter.getMemberList(UserSession.getAlias(), UserSession.getToken(), groupId, listType, "");
    }

    @Override
    protected void initPresenter() {
        GroupMemberCallback callback = new GroupMemberCallback() {
            @Override
            public void onGroupDetail(GroupDetailBean bean) {

            }

            @Override
            public void onGroupMemberLoaded(GroupMemberListBean bean) {

            }

            @Override
            public void onGroupMemberPage(GroupMemberListBean bean) {

            }

            @Override
            public void onGroupMemberFilter(GroupMemberListBean bean) {

            }

            @Override
            public void onInactiveMembers(MemberInactiveListBean bean) {

            }

            @Override
            public void onInviteMembers(ApiResult apiResult) {

            }

            @Override
            public void onKickMembers(ApiResult apiResult) {

            }

            @Override
            public void onQuitGroup(ApiResult apiResult) {

            }

            @Override
            public void onRemoveMember(ApiResult result) {
                // Code 0 means success. For example, tapping the third row gives position 2,
                // confirming stores selectedIndex 2, and success removes members[2] before
                // refreshing. The message is toasted in every case.
                if (result.getCode() == 0) {
                    members.remove(selectedIndex);
                    refreshAdapter();
                }
                showToast(result.getMsg());
            }

            @Override
            public void onAdminSet(ApiResult result) {

            }

            @Override
            public void onGroupMemberSearch(GroupMemberListBean bean) {

            }

            @Override
            public void onMuteSet(ApiResult result) {

            }

            @Override
            public void onUnmuteSet(ApiResult result) {

            }

            @Override
            public void onTransferSet(ApiResult result) {

            }

            @Override
            public void onGroupOpResult(ApiResult result) {

            }

            @Override
            public void onFriendListBook(FriendBookBean bean) {

            }

            @Override
            public void onGroupList(GroupListBean bean) {

            }

            @Override
            public void onGroupInfo(GroupInfoBean bean) {

            }

            @Override
            public void onAddGroup(AddGroupBean bean) {

            }

            @Override
            public void onGroupNumber(GroupNumberBean bean) {

            }

            @Override
            public void onCurrentGroupSet(CurrentGroupSetForUserBean bean) {

            }

            @Override
            public void onGroupSetResult(ApiResult result) {

            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onResult(ApiResult result) {

            }

            @Override
            public void onGroupMemberInfo(GroupMemberInfoBean bean) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onGroupMemberUpdated(GroupMemberListBean bean) {

            }

            @Override
            public void onGroupMemberListLoaded(GroupMemberListBean bean) {
                // On code 0 the list is cleared and refilled in place, so the adapter holding the
                // same list shows the new rows. Any other code leaves the current rows untouched.
                if (bean.getCode() == 0) {
                    members.clear();
                    members.addAll(bean.getData().getList());
                    refreshAdapter();
                }
            }
        };
        presenter = new GroupMemberPresenter(callback);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_activities, null);
    }

    /**
     * groupId and listType also go into the arguments, so a fragment recreated by the system
     * reads them back in initView.
     */
    public static MemberLeaveListFragment newInstance(String groupId, int listType) {
        // The fields are set directly as well, so the values are available even before initView
        // reads the arguments.
        MemberLeaveListFragment fragment = new MemberLeaveListFragment();
        fragment.groupId = groupId;
        fragment.listType = listType;
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putInt(ARG_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh confirm dialog whose cancel and confirm ids are routed to the listener below.
     * After show, the title is filled from tips_remove_user with the member's nickname inserted.
     */
    private void showRemoveDialog(String userId, String nickName, int position) {
        removeDialog = new ScreenWidthDialog(getContext(), R.layout.dialog_normal, new int[]{R.id.tvCancel, R.id.tvConfirm});
        removeDialog.setListener((popView, subView) -> {
            switch (subView.getId()) {
                case R.id.tvCancel:
                    dismissDialog();
                    break;
                case R.id.tvConfirm:
                    // The position is stored before the request so the result callback removes the
                    // right row. dismissDialog then closes the dialog and clears the field.
                    selectedIndex = position;
                    presenter.removeMember(UserSession.getAlias(), UserSession.getToken(), groupId, userId);
                    dismissDialog();
                    break;
                default:
                    break;
            }
        });
        removeDialog.show();
        ((TextView) removeDialog.findViewById(R.id.tvTitle)).setText(getString(R.string.tips_remove_user, nickName));
    }
}
