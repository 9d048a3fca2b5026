/*
 * Lets the user replace their Alipay account: initContentView reads the current account from the
 * "alipayAccount" intent extra, and initView pre-fills the input with it. Tapping complete checks
 * the trimmed input on the client, then sends it through UserSettingPresenter.modifyUserInfo. The
 * answer comes back to the anonymous UserSettingView in onModifyUserInfoResult, which saves the
 * account and closes the screen on success. initView relies on alipayAccount having been read in
 * initContentView first.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.UserAlipayInfoBean;
import com.garvalix.bbd.mvp.presenter.UserSettingPresenter;
import com.garvalix.bbd.mvp.view.UserSettingView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;

public class ChangeAlipayAccountActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.iv_clearName)
    ImageView ivClearName;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private UserSettingPresenter presenter;
    /**
     * Holds the account the screen opened with, so an unchanged submission can be rejected; it is
     * overwritten with the new value once the server accepts it.
     */
    private String alipayAccount;

    @OnClick({R.id.back, R.id.iv_clearName, R.id.btn_complete})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clearName:
                etName.setText("");
                break;
            case R.id.btn_complete:
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(R.string.please_input_new_alipayAccount));
                    return;
                } else if (StringUtils.isEqual(alipayAccount, etName.getText().toString().trim())) {
                    showToast(getString(R.string.ThisAlipayAccountCloseToOurs));
                    return;
                }else if (!StringUtils.isMobile(etName.getText().toString().trim())
                        && !StringUtils.isEmail(etName.getText().toString().trim())) {
                    showToast(getString(R.string.please_correctAlipayAccount));
                    return;
                }

                // 4: 修改支付宝账号
                presenter.modifyUserInfo(UserSession.getToken(), UserSession.getAlias(), 4, etName.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while the field holds text, so it hides itself once
        // iv_clearName empties the field.
        if (StringUtils.isEmpty(s.toString())) {
            ivClearName.setVisibility(View.GONE);
        } else {
            ivClearName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initView() {
        // The listener is attached before setText so that pre-filling fires onTextChanged and
        // shows the clear icon for an existing account.
        etName.addTextChangedListener(this);
        // An absent extra leaves alipayAccount null; EditText.setText(null) shows an empty field.
        etName.setText(alipayAccount);
        etName.setHint(getString(R.string.please_input_new_alipayAccount));
        ivGroupHead.setVisibility(View.GONE);
        tvTitleName.setVisibility(View.GONE);
        tvTitleContent.setText(getString(R.string.alipay_account));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initPresenter() {
        // Only onModifyUserInfoResult reacts here; getLoadingView returns null and every other
        // callback does nothing on this screen.
        UserSettingView listener = new UserSettingView() {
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
            public void onPrivacySetting(PrivacySettingBean privacySettingBean) {

            }

            @Override
            public void onBindAlipayResult(ApiResult result) {

            }

            @Override
            public void onSetPrivacyResult(ApiResult result) {

            }

            @Override
            public void onModifyUserInfoResult(ApiResult result) {
                // A code of 0 means the change was accepted; for any other code the server's
                // message is shown and the screen stays open.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.submit_success));
                    alipayAccount = etName.getText().toString().trim();
                    UserSession.setAlipayAccount(alipayAccount);
                    // The returned Intent carries no extras, so a caller that needs the new
                    // account has to read it from UserSession after seeing RESULT_OK.
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onUnbindAlipayResult(ApiResult result) {

            }

            @Override
            public void onError(ApiError data, String msg) {

            }

            @Override
            public void onUserAlipayInfo(UserAlipayInfoBean userAlipayInfoBean) {

            }
        };
        presenter = new UserSettingPresenter(listener);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Status and navigation bars are made transparent with fitsSystemWindows on; the settings
        // take effect only when apply() is called.
        titleBarConfig.setStatusBarColor(R.color.translate);
        titleBarConfig.setNavigationBarColor(R.color.translate);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_alipay_account);
        alipayAccount = getIntent().getStringExtra("alipayAccount");
    }
}
