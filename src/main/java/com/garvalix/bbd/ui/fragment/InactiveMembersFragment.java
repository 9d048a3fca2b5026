/*
 * Shows a one-column list of group members that is handed in from outside through setMembers, and
 * opens a member's profile screen when a row is tapped. The members list is created lazily by
 * initView or setMembers. The adapter is built over that same list object, so after the first
 * build refreshAdapter only has to call notifyDataSetChanged. A GroupMemberPresenter is
 * constructed with a callback in which only the remove-member result does anything: on code 0 it
 * drops the entry at selectedIndex and refreshes. The dialog field is dismissed and cleared when
 * either the view or the fragment is destroyed.
 */
package com.garvalix.bbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.group.MemberInactiveAdapter;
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
import com.garvalix.bbd.ui.activity.chat.FriendInfoActivity;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InactiveMembersFragment extends BaseFragment {
    /**
     * The adapter holds this list by reference. setMembers clears and refills it in place rather
     * than replacing it, so the adapter keeps seeing the current rows.
     */
    private List<MemberBaseBean> members;
    private MemberInactiveAdapter adapter;
    private ScreenWidthDialog loadingDialog;

    /**
     * The position that a successful remove result deletes. It starts at -1, meaning no row has
     * been chosen.
     */
    private int selectedIndex = -1;

    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Returns an instance with no arguments bundle; the rows arrive later through setMembers.
     */
    public static InactiveMembersFragment newInstance(String groupId){
        return new InactiveMembersFragment();
    }

    /**
     * Dismisses the dialog only if it is showing, then drops the reference. A second call, such as
     * onDestroy after onDestroyView, then does nothing.
     */
    private void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Returns early while rvList is unbound, for example when setMembers runs before the view
     * exists. The data stays in members and appears when initView later calls this method. On the
     * first bound call it builds the adapter and attaches it; later calls only notify.
     */
    private void refreshAdapter() {
        if (rvList == null) {
            return;
        }
        if (adapter == null) {
            // The adapter receives members itself, not a copy. Every later change must mutate this
            // list for notifyDataSetChanged to show it.
            adapter = new MemberInactiveAdapter(getContext(), R.layout.item_member_inactive, members);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, MemberBaseBean bean, int position) {
                    Intent intent = new Intent(InactiveMembersFragment.this.getActivity(), FriendInfoActivity.class);
                    // Passes the tapped member's user id under the "friendId" key of the profile
                    // screen's intent.
                    intent.putExtra("friendId", bean.getUserId());
                    InactiveMembersFragment.this.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, MemberBaseBean bean, int position) {
                    // Returning false leaves long presses unhandled.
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
        // members may already exist here if setMembers ran before the view was created, so it is
        // not replaced.
        if (members == null) {
            members = new ArrayList<>();
        }
        // When the view is recreated the adapter survives from the previous view, so it is
        // attached to the new RecyclerView. refreshAdapter below then only notifies.
        if (adapter != null) {
            rvList.setAdapter(adapter);
        }
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        refreshAdapter();
    }

    @Override
    protected void initPresenter() {
        GroupMemberCallback callback = new GroupMemberCallback(){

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
                // Code 0 is treated as success, and only then is the row removed and the list
                // refreshed. The server message is toasted whether or not the call succeeded.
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

            }
        };
        new GroupMemberPresenter(callback);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_activities, null);
    }

    /**
     * Copies the given entries into the fragment's own list instead of keeping the caller's list.
     * The adapter's reference therefore stays valid, and later edits to the caller's list do not
     * show. The argument must not be null, since addAll would throw.
     */
    public void setMembers(List<MemberBaseBean> members){
        if (this.members == null) {
            this.members = new ArrayList<>();
        }
        this.members.clear();
        this.members.addAll(members);
        refreshAdapter();
    }
}
