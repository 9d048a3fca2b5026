/*
 * Screen for setting or changing the payment password: the user requests a verification code,
 * types it with a new password twice, and confirms. Clicks go to OnViewClicked, which checks the
 * inputs and calls PayPasswordPresenter. Answers return through the anonymous PayPasswordView
 * built in initPresenter, which shows toasts and starts btnSendCode's timer. On success it records
 * in UserSession that a pay password exists and finishes with RESULT_OK. The same UserSession flag
 * picks the title and button wording in initView.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.presenter.PayPasswordPresenter;
import com.garvalix.bbd.view.PayPasswordView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.WHawkTimerBtn;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

public class PayPasswordActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    WHawkTimerBtn btnSendCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Set in initPresenter and used by every request this screen sends.
     */
    private PayPasswordPresenter payPasswordPresenter;


    @OnClick({R.id.btn_back, R.id.btn_send_code, R.id.tv_confirm})
    protected void OnViewClicked(View view) {
        // The confirm checks stop at the first failure, each with its own toast: empty code, a
        // password rejected by isValidPassword, empty confirmation, then a mismatch. The request
        // is sent only when all of them pass.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send_code://发送验证码
                // The argument 2 is passed as it stands to the presenter; whether the code was
                // sent comes back through onSendCode.
                payPasswordPresenter.sendCode(2);
                break;
            case R.id.tv_confirm://重置支付密码
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    showToast( getString(R.string.empty_code));
                    return;
                }
                if (!StringUtils.isValidPassword(etPwd.getText().toString())) {
                    showToast(getString(R.string.error_password));
                    return;
                }
                if (StringUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    showToast( getString(R.string.empty_pwd));
                    return;
                }
                if (!StringUtils.isEqual(etPwd.getText().toString(), etConfirmPwd.getText().toString())) {
                    showToast( getString(R.string.confirm_inconformity));//前后密码不一致
                    return;
                }
                // The loading dialog opens here; hideLoading closes it when the answer is in.
                showLoadingDialog(false, "");
                payPasswordPresenter.resetPayPassword(etCode.getText().toString(), etPwd.getText().toString());
                break;
        }
    }


    /**
     * These TextWatcher callbacks do nothing; the button state is updated in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for all three fields because the same watcher is added to each. Confirm is enabled
        // only while the trimmed code and both trimmed passwords pass the fill checks; for
        // example, a typed code and one password still leave it disabled.
        tvConfirm.setEnabled(StringUtils.isCodeFilled(etCode.getText().toString().trim())
                && StringUtils.isPasswordFilled(etPwd.getText().toString().trim())
                && StringUtils.isPasswordFilled(etConfirmPwd.getText()
                .toString().trim()));

    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_pay_pwd);

    }

    @Override
    protected void initData() {
        // Registering the activity itself as the watcher makes an edit in any of the three fields
        // re-evaluate the confirm button.
        etCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etConfirmPwd.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        // The flag is read once, when the view is set up: with no pay password yet the wording is
        // for setting one, otherwise it is for changing it.
        if (!UserSession.getIsHavePayPassword()) {
            tv_title.setText(getString(R.string.set_password));
            tvConfirm.setText(getString(R.string.confirm_set_password));
        } else {
            tv_title.setText(getString(R.string.reset_password));
            tvConfirm.setText(getString(R.string.immediate_modification));
        }
    }

    @Override
    protected void initPresenter() {
        PayPasswordView payPasswordView = new PayPasswordView() {
            @Override
            public void onPayPasswordResult(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    // UserSession.getIsHavePayPassword() is read before
                    // UserSession.setIsHavePayPassword(true), so the toast
                    // matches the mode the user entered in.
                    if (!UserSession.getIsHavePayPassword()) {
                        showToast(getString(R.string.set_pay_password_success));
                    } else {
                        showToast(getString(R.string.reset_pay_password_success));
                    }
                    UserSession.setIsHavePayPassword(true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A nonzero code keeps the screen open with the entered values, so the user
                    // can retry.
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onSendCode(MessageCodeBean messageCodeBean) {
                // Only a zero code starts the countdown on btnSendCode; any other code shows the
                // server message and leaves the button as it was.
                if (messageCodeBean.getCode() == 0) {
                    showToast(getString(R.string.send_message_success));
                    btnSendCode.startTimer();
                } else {
                    showToast(messageCodeBean.getMsg());
                }
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(final ApiError apiError, String errorMsg) {
                // Closes the dialog opened on confirm so a failed request does not leave it
                // showing, then shows the message.
                dismissLoadingDialog();
                showToast(errorMsg);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }
        };

        payPasswordPresenter = new PayPasswordPresenter(payPasswordView);
    }

    @Override
    protected void initStatusBar() {
        // Base status bar setup runs first in super; the transparent colours and fitsSystemWindows
        // are set after it and before apply().
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.transparent);
        titleBarConfig.setNavigationBarColor(R.color.transparent);
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.apply();
    }
}
