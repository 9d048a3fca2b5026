/*
 * Looks up a typed phone number through FriendPresenter and shows the user it finds (rounded
 * avatar and nickname) in the result panel. The add button then sends a friend request with the
 * remark text. The anonymous FriendListView stores the found userId in friendId, and the add
 * button reads it from there. Search and add both open a loading dialog, which hideLoading
 * dismisses.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.presenter.FriendPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * Finds a user by phone number and sends a friend request with a message.
 */
public class AddFriendActivity extends TempMainActivity {

    private EditText etPhone, etRemark;
    private View llResult;
    private FriendPresenter presenter;
    /**
     * Set only by a successful lookup. It is null until the first hit, and it keeps the last hit
     * when a later search fails.
     */
    private String friendId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_friend);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {
        presenter = new FriendPresenter(new FriendListView() {
            @Override
            public void onFriendInfo(FriendInfoBean data) {
                // A hit needs code 0 and non-null data. Anything else hides the result panel and
                // shows the server message.
                if (data.getCode() == 0 && data.getData() != null) {
                    friendId = data.getData().getUserId();
                    ImageLoader.loadRounded(DensityUtil.dp2px(8), data.getData().getAvatarUrl(), (ImageView) findViewById(R.id.iv_avatar));
                    ((TextView) findViewById(R.id.tv_nickname)).setText(data.getData().getNickName());
                    llResult.setVisibility(View.VISIBLE);
                } else {
                    llResult.setVisibility(View.GONE);
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFriendAddResult(ApiResult result) {
                showToast(result.getMsg());
                // Only a success closes the screen. On failure the toast is the only feedback, and
                // the typed remark stays.
                if (result.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.et_phone);
        etRemark = findViewById(R.id.et_remark);
        llResult = findViewById(R.id.ll_result);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // A number that fails isMobile never reaches the server and opens no loading dialog.
            if (!StringUtils.isMobile(phone)) {
                showToast(getString(R.string.invalid_phone_number));
                return;
            }
            hideKeyboard(this);
            showLoadingDialog(false, "");
            presenter.queryFriendByPhone(phone);
        });
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            showLoadingDialog(false, "");
            presenter.addFriend(friendId, etRemark.getText().toString().trim());
        });
    }
}
