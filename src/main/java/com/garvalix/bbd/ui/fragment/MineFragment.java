/*
 * Shows the signed-in user's profile summary from UserSession and sends taps on its rows to the
 * matching screens. initView decides which rows are visible and fills the avatar, nickname and
 * alias. onResume refills those three on every return. onActivityResult refreshes the avatar and
 * nickname after the profile screen finishes with RESULT_OK. The contact row works through the
 * presenter: it loads the friend book, and the FriendListView callback opens a chat with any entry
 * whose user id equals a fixed id.
 */
package com.garvalix.bbd.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.BlacklistBean;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBaseBean;
import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.presenter.FriendGroupPresenter;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.goods.MyOrderActivity;
import com.garvalix.bbd.ui.activity.mine.AboutUsActivity;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.SettingActivity;
import com.garvalix.bbd.ui.activity.mine.UserInfoActivity;
import com.garvalix.bbd.ui.activity.mine.UserQRCodeActivity;
import com.garvalix.bbd.ui.activity.mine.UserVipActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.mine.WalletActivity;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.base.BaseFragment;

public class MineFragment extends BaseFragment {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.llWallet)
    LinearLayout llWallet;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;

    /**
     * Fetched from the context on the first copy tap and reused after that.
     */
    private ClipboardManager clipboardManager;
    /**
     * Created in initPresenter and used only by the contact row.
     */
    private FriendGroupPresenter presenter;

    /**
     * ButterKnife sends clicks on these ids here. An id added to the list also needs a case below,
     * or the tap falls through to default and does nothing.
     */
    @OnClick({R.id.ivAvatar, R.id.tvCopy, R.id.vipDes, R.id.vipIntro, R.id.tvQRCode, R.id.llWallet,
            R.id.llVerify, R.id.tvAboutUs, R.id.llContact, R.id.llOrder, R.id.llSet})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                // Request code 1010 is the one onActivityResult checks before reloading the avatar
                // and nickname.
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), 1010);
                break;

            case R.id.tvCopy:
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Copies the alias, the same value tvInviteCode displays.
                clipboardManager.setText(UserSession.getAlias());
                showToast(getString(R.string.tips_copy_success));
                break;
            case R.id.tvQRCode:
                startActivity(new Intent(getActivity(), UserQRCodeActivity.class));
                break;

            case R.id.llWallet:
                // The wallet is reached only when both checks pass. With no open account the user
                // goes to VerifiedActivity. With an account but no pay password the user goes to
                // PayPasswordActivity. For example, an open account without a pay password stops
                // at PayPasswordActivity.
                if (!UserSession.getIsOpenAccount()) {
                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                    return;
                }
                if (!UserSession.getIsHavePayPassword()) {
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;

            case R.id.llVerify:
                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                break;

            // Both VIP ids lead to the same screen.
            case R.id.vipDes:
            case R.id.vipIntro:
                startActivity(new Intent(getActivity(), UserVipActivity.class));
                break;

            case R.id.llOrder:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;

            case R.id.tvAboutUs:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;

            case R.id.llSet:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.llContact:
                // No chat opens here. The chat is started later in onFriendBook, once the friend
                // book has loaded.
                presenter.loadFriendBook(UserSession.getAlias(), UserSession.getToken(), "");
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile request returning RESULT_OK refreshes the views; a cancelled result
        // leaves them as they were.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), UserSession.getAvatar(), ivAvatar);
            tvNickName.setText(UserSession.getNickName());
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar, nickname and alias from UserSession each time the fragment resumes,
        // so changes made on other screens show up.
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), UserSession.getAvatar(), ivAvatar);
        tvNickName.setText(UserSession.getNickName());
        tvInviteCode.setText(UserSession.getAlias());
    }

    @Override
    protected void initView() {
        // The gender icon is hidden unconditionally.
        ivGender.setVisibility(View.GONE);
        // The wallet row is hidden while UserSession reports the audit flag. The order row below
        // is shown only when the mall flag is set.
        if (!UserSession.getIsAudit()) {
            llWallet.setVisibility(View.VISIBLE);
        } else {
            llWallet.setVisibility(View.GONE);
        }
        if (UserSession.getShowMall()) {
            llOrder.setVisibility(View.VISIBLE);
        } else {
            llOrder.setVisibility(View.GONE);
        }
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), UserSession.getAvatar(), ivAvatar);
        tvNickName.setText(UserSession.getNickName());
        tvInviteCode.setText(UserSession.getAlias());
    }

    @Override
    protected void initPresenter() {
        FriendListView view = new FriendListView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onFriendDeleteResult(ApiResult apiResult) {

            }

            @Override
            public void onFriendBook(FriendBookBean bean) {
                // 找到该用户后打开与其的聊天
                if (bean.getCode() == 0) {
                    // Scans every entry and starts ChatActivity for each one whose user id
                    // matches, passing its avatar and nickname. If nothing matches, nothing opens,
                    // and a non-zero code is ignored.
                    for (FriendInfoBaseBean friend : bean.getData().getList()) {
                        if (StringUtils.isEqual("CHKFF", friend.getUserId())) {
                            Intent intent = new Intent(MineFragment.this.getActivity(), ChatActivity.class);
                            intent.putExtra("friendId", "CHKFF");
                            intent.putExtra("avatarUrl", friend.getAvatarUrl());
                            intent.putExtra("nickName", friend.getNickName());
                            MineFragment.this.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFriendApplyResult(ApiResult apiResult) {

            }

            @Override
            public void onError(ApiError apiError, String s) {

            }

            @Override
            public void onFriendRemarkResult(ApiResult apiResult) {

            }

            @Override
            public void onFriendAddResult(ApiResult apiResult) {

            }

            @Override
            public void onRemovedFromBlacklist(ApiResult apiResult) {

            }

            @Override
            public void onFriendApplyList(FriendApplyListBean bean) {

            }

            @Override
            public void onFriendApplyAction(ApiResult apiResult, FriendApplyListBean.DataBean.ListBean listBean, int visible) {

            }

            @Override
            public void onBlacklist(BlacklistBean bean) {

            }

            @Override
            public void onFriendInfo(FriendInfoBean bean) {

            }

            @Override
            public void onFriendInfoChanged(FriendInfoBean bean) {

            }

            @Override
            public void onFriendInfoUpdated(FriendInfoBean bean) {

            }
        };
        presenter = new FriendGroupPresenter(view);
    }
}
