/*
 * Lets the user submit a real name and ID card number for verification, then shows them read-only.
 * Click handling validates the two trimmed fields and hands them, with the session token and
 * alias, to UserPresenter; the presenter reports back through the ToggleView built in
 * initPresenter, whose result callback updates the UI and UserSession. The activity acts as
 * TextWatcher on both fields, which keeps the submit button enabled only while both hold non-blank
 * text. Whether the form starts editable depends on UserSession's open-account flag.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.presenter.UserPresenter;
import com.garvalix.bbd.view.ToggleView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;

/**
 * 实名认证
 */
public class VerifiedActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_actual_name)
    EditText etActualName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.btn_verified)
    Button btnVerified;
    private UserPresenter presenter;

    @OnClick({R.id.back, R.id.btn_verified})
    protected void OnViewClicked(View view) {
        // Clicks come from the back view and the verify button, as bound by the view-binding
        // class.
        switch (view.getId()) {
            case R.id.btn_verified:
                String actualName = etActualName.getText().toString().trim();
                String pwdIdCard = etIdCard.getText().toString().trim();
                // The name is checked before the ID card, so with both blank only the name prompt
                // is shown; no format check is made on the ID number here.
                if (StringUtils.isEmpty(actualName)) {
                    showToast(getString(R.string.please_input_very_real_name));
                    return;
                } else if (StringUtils.isEmpty(pwdIdCard)) {
                    showToast(getString(R.string.please_input_id_card));
                    return;
                }
                presenter.submitRequest(UserSession.getToken(), UserSession.getAlias(), actualName, pwdIdCard);
                // Disabled until the request finishes, to block repeat submissions;
                // hideLoading enables it again.
                btnVerified.setEnabled(false);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for edits in either field because both share this watcher, and it rechecks both; for
     * example, a name of only spaces trims to empty and keeps the button disabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnVerified.setEnabled(
                StringUtils.isNotEmpty(etActualName.getText().toString().trim()) &&
                        StringUtils.isNotEmpty(etIdCard.getText().toString().trim())
        );
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initData() {
        // Listeners are attached before the stored values are written, so the two setText calls
        // run onTextChanged and the button ends up enabled only if both stored values are
        // non-blank.
        btnVerified.setEnabled(false);
        etActualName.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);
        etActualName.setText(UserSession.getRealName());
        etIdCard.setText(UserSession.getIdCard());
    }

    @Override
    protected void initView() {
        // An unverified user gets editable fields and the verify button; a verified one sees the
        // fields greyed out and disabled, the button hidden and tvRight shown.
        if (!UserSession.getIsOpenAccount()) {
            tvRight.setVisibility(View.GONE);
            btnVerified.setVisibility(View.VISIBLE);
            tvRemind.setVisibility(View.GONE);
            etActualName.setEnabled(true);
            etIdCard.setEnabled(true);
            etActualName.setTextColor(getColor(R.color.color_333333));
            etIdCard.setTextColor(getColor(R.color.color_333333));
        } else {
            tvRight.setVisibility(View.VISIBLE);
            btnVerified.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            tvRight.setTextColor(getColor(R.color.color_333333));
            etActualName.setEnabled(false);
            etIdCard.setEnabled(false);
            etActualName.setTextColor(getColor(R.color.color_99999A));
            etIdCard.setTextColor(getColor(R.color.color_99999A));
        }
    }

    @Override
    protected void initPresenter() {
        ToggleView v = new ToggleView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError apiError, String s) {

            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
                btnVerified.setEnabled(true);
            }

            @Override
            public void showLoading() {
                showLoadingDialog(false, getString(R.string.loading_more));
            }

            @Override
            public void onToggleError(ApiResult apiResult) {
                // A code of 0 means success: the form switches to its read-only state, the session
                // records the account as open along with the entered name and ID, and if no pay
                // password exists yet the user is sent on to PayPasswordActivity and this screen
                // closes. Any other code shows the server's message and leaves the form editable.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.verified_success));
                    etActualName.setEnabled(false);
                    etIdCard.setEnabled(false);
                    tvRight.setEnabled(true);
                    tvRight.setVisibility(View.VISIBLE);
                    btnVerified.setVisibility(View.GONE);

                    tvRight.setTextColor(getColor(R.color.color_333333));
                    etActualName.setTextColor(getColor(R.color.color_99999A));
                    etIdCard.setTextColor(getColor(R.color.color_99999A));

                    UserSession.setIsOpenAccount(true);
                    UserSession.setRealName(etActualName.getText().toString());
                    UserSession.setIdCard(etIdCard.getText().toString());
                    if (!UserSession.getIsHavePayPassword()) {
                        startActivity(new Intent(VerifiedActivity.this, PayPasswordActivity.class));
                        finish();
                    }
                } else {
                    showToast(apiResult.getMsg());
                }
            }
        };
        presenter = new UserPresenter(v);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.color_F6F6F6);
        titleBarConfig.setNavigationBarColor(R.color.color_F6F6F6);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verified);
    }
}
