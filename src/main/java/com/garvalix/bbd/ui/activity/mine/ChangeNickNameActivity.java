/*
 * Edits the user's nickname. The field is filled from the "nickName" extra. The right button
 * checks the trimmed text, keeps it in nickName and asks the presenter to change user-info field 1
 * to it. On code 0 the callback copies nickName into UserSession and returns RESULT_OK with no
 * data; any other code shows the server message. nickName is shared between the click handler and
 * the callback, and the click handler sets it before it sends the request.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.garvalix.bbd.R;
import com.garvalix.bbd.mvp.presenter.UserSettingPresenter;
import com.garvalix.bbd.mvp.view.UserSettingView;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

/**
 * Edits the nickname (extra "nickName"); on success it is stored in UserSession and the result is
 * RESULT_OK.
 */
public class ChangeNickNameActivity extends TempMainActivity {

    private EditText etNickname;
    private UserSettingPresenter presenter;
    /**
     * Starts as the value passed in and becomes the last value submitted. The success callback
     * stores whatever it holds at that moment.
     */
    private String nickName;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_change_nickname);
        nickName = getIntent().getStringExtra("nickName");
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
        presenter = new UserSettingPresenter(new UserSettingView() {
            @Override
            public void onModifyUserInfoResult(ApiResult data) {
                if (data.getCode() == 0) {
                    // The session is updated only after the server accepts the change, so a failed
                    // save leaves the stored nickname alone.
                    UserSession.setNickName(nickName);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        etNickname = findViewById(R.id.et_nickname);
        etNickname.setText(nickName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Empties the field only; nothing is sent until the right button is tapped.
        findViewById(R.id.iv_clear).setOnClickListener(v -> etNickname.setText(""));
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            String name = etNickname.getText().toString().trim();
            // Whitespace-only input trims to empty, e.g. "   " shows the toast and sends nothing.
            if (StringUtils.isEmpty(name)) {
                showToast("请输入昵称");
                return;
            }
            // Assigned before the request so the callback stores exactly the text that was sent.
            // If the user submits twice before a reply, the later text is the one stored.
            nickName = name;
            // 1: 修改昵称
            presenter.modifyUserInfo(UserSession.getToken(), UserSession.getAlias(), 1, name);
        });
    }
}
