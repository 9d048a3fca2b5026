/*
 * Explains why an account cannot log in, using the VerifyLoginBean passed as the "data" extra.
 * initContentView reads the bean, and initView fills in the status, QQ and phone texts and hides
 * either contact row whose value is empty. Tapping a contact button copies its value to the
 * clipboard and shows a toast. initView and the click handler both dereference the bean and its
 * data, so both must be present.
 */
package com.garvalix.bbd.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.views.TempMainActivity;

public class BanAccountActivity extends TempMainActivity {
    @BindView(R.id.tv_account_status)
    TextView mTvAccountStatus;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @BindView(R.id.ll_qq)
    LinearLayout mLlQQ;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    private VerifyLoginBean accountBean;


    @OnClick({R.id.iv_back, R.id.acb_qq, R.id.acb_phone})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.acb_qq) {
            // Copies only a non-empty value. A tap with an empty QQ does nothing, and initView has
            // already hidden that row.
            if (StringUtils.isNotEmpty(accountBean.getData().getQq())) {
                StringUtils.copyToClipboard(this,accountBean.getData().getQq());
                showToast("已复制");
            }
        } else if (view.getId() == R.id.acb_phone) {
            if (StringUtils.isNotEmpty(accountBean.getData().getPhone())) {
                StringUtils.copyToClipboard(this,accountBean.getData().getPhone());
                showToast("已复制");
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ban_account);
        // The extra is read back as Serializable, which matches how BindPhoneActivity puts it.
        accountBean=(VerifyLoginBean)getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        // Each row's visibility depends only on whether its value is empty, so an account with
        // neither value shows no contact rows.
        mLlQQ.setVisibility(StringUtils.isNotEmpty(accountBean.getData().getQq())?View.VISIBLE:View.GONE);
        mLlPhone.setVisibility(StringUtils.isNotEmpty(accountBean.getData().getPhone())?View.VISIBLE:View.GONE);

        mTvAccountStatus.setText(accountBean.getData().getMsg());
        mTvNum.setText(accountBean.getData().getQq());
        mTvPhone.setText(accountBean.getData().getPhone());
        // Both descriptions share one TextView, joined through StringUtils.concat with a newline
        // between them.
        mTvRemark.setText(StringUtils.concat(accountBean.getData().getQqDesc()
                ,"\n"
                ,accountBean.getData().getPhoneDesc()));
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.color_white);
        titleBarConfig.setNavigationBarColor(R.color.color_white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }
}
