/*
 * Shows the user's VIP page: profile header, a grid of recharge amounts, six VIP tier tiles, a
 * payment-method picker and a tier description dialog. Data comes in through RechargePresenter,
 * whose callbacks fill the shared bankList, amountList and optionList that the adapters built in
 * setupAmountList, setupOptionList and showBankPicker read by reference. Loading the bank list
 * chains into the Alipay switch request, and that second callback picks a default selectedBank and
 * draws it in the header. If a recharge order is created with a card, a pay-password dialog
 * gathers the password and confirmRecharge leads to the result screen; with payCode 2 the order is
 * opened by URL instead.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.presenter.RechargePresenter;
import com.garvalix.bbd.view.RechargeCallback;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeAmountListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;
import com.garvalix.bbd.ui.activity.wallet.InputPasswordActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeResultActivity;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.lf.tempcore.keyboard.TitleBarConfig;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity for the VIP page; it receives permission results through EasyPermissions, and the base
 * TempMainActivity drives the initContentView, initTitleBar, initPresenter, initView and initData
 * hooks overridden here.
 */
public class UserVipActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_bank_pic)
    ImageView ivBankPic;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    /**
     * The six tier tiles; OnViewClicked gives exactly one of them the selected background, but
     * nothing else reads that choice.
     */
    @BindView(R.id.ll_vip_1)
    LinearLayout llVip1;

    @BindView(R.id.ll_vip_2)
    LinearLayout llVip2;

    @BindView(R.id.ll_vip_3)
    LinearLayout llVip3;

    @BindView(R.id.ll_vip_4)
    LinearLayout llVip4;

    @BindView(R.id.ll_vip_5)
    LinearLayout llVip5;

    @BindView(R.id.ll_vip_6)
    LinearLayout llVip6;
    @BindView(R.id.btn_open_vip)
    Button btnOpenVip;

    /**
     * Position of the highlighted row in amountList, or -1 when none is chosen; convert compares
     * each row's position against it.
     */
    private int selectedIndex = -1;
    /**
     * Amount string of the highlighted row, reset to "" on deselect and passed on to the password
     * dialog and result screen.
     */
    private String selectedAmount;
    private RechargePresenter payPresenter;
    /**
     * Payment methods: server cards tagged payCode 1, then an optional payCode 2 entry appended by
     * onAlipaySwitch.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    private List<String> amountList;
    private List<String> optionList;
    private com.rey.material.app.BottomSheetDialog bankDialog;
    private CommonAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    private CommonAdapter<String> amountAdapter;
    private CommonAdapter<String> optionAdapter;
    private ShowPayPasswordDialog passwordDialog;
    /**
     * Order number from the last successful onRecharge, kept so onRechargeConfirm can forward it
     * as orderSn.
     */
    private String orderNo;
    /**
     * Current payment method; it stays null until onAlipaySwitch finds a non-empty bankList, and
     * the picker, recharge and confirm callbacks all read it.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Shared field reused for each screen this activity launches; it is overwritten every time.
     */
    private Intent intent;
    private ScreenWidthDialog vipDialog;

    /**
     * Handler created with the thread of the activity's constructor, so handleMessage runs there
     * even when the message is sent from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one handled; onRechargeTips sends it after refilling
            // optionList.
            if (msg.what == 1) {
                setupOptionList();
            }
        }
    };

    /**
     * Dismisses the description dialog if it is showing and drops the reference so
     * showVipDescription builds a fresh one next time.
     */
    private void dismissVipDialog() {
        if (vipDialog != null) {
            if (vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            vipDialog = null;
        }
    }

    /**
     * On the first call it builds amountAdapter over the amountList reference itself, so a later
     * clear/addAll in onRechargeAmounts only needs notifyDataSetChanged on the next call.
     */
    private void setupAmountList() {
        if (null == amountAdapter) {
            amountAdapter = new CommonAdapter<String>(this, R.layout.item_vip_view, amountList) {
                @Override

                public void convert(CommonViewHolder holder, String s) {
                    // Highlighting is worked out again on every bind from selectedIndex, so a full
                    // notify is enough to move it from one row to another.
                    if (getPosition(holder) == selectedIndex) {
                        holder.setBackgroundRes(R.id.ll_vip, R.drawable.bg_user_vip);
                    } else {
                        holder.setBackgroundRes(R.id.ll_vip, R.drawable.bg_user_vip_gray);
                    }
                    // The amount is formatted through a currency-symbol string resource, e.g. "50"
                    // becomes the resource pattern filled with "50".
                    holder.setText(R.id.tv_price, UserVipActivity.this.getString(R.string.common_with_symbol_RMB, s));
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#4C85D6"));
                }
            };

            amountAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String s, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, String s, int position) {
                    // Tapping the selected row again clears the choice; e.g. with selectedIndex 2,
                    // tapping row 2 sets -1 and disables the button, while tapping row 4 moves it
                    // to 4 and enables it.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        selectedAmount = "";
                        btnOpenVip.setEnabled(false);
                    } else {
                        selectedIndex = position;
                        selectedAmount = s;
                        btnOpenVip.setEnabled(true);
                    }
                    // The whole list is rebound because both the old and the new highlighted rows
                    // have to change background.
                    amountAdapter.notifyDataSetChanged();
                }
            });
        } else {
            amountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once then notify pattern as setupAmountList, over optionList; rows only show
     * their text.
     */
    private void setupOptionList() {
        if (null == optionAdapter) {
            optionAdapter = new CommonAdapter<String>(this, R.layout.item_option_view, optionList) {
                @Override

                public void convert(CommonViewHolder holder, String s) {
                    holder.setText(R.id.tv_name, s);
                }
            };
        } else {
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new bottom sheet and a new bankAdapter on every call; dismissBankPicker clears both
     * so no stale adapter is kept.
     */
    private void showBankPicker() {
        bankDialog = new com.rey.material.app.BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.view_bank_bottom, null);
        bankDialog.contentView(contentView);
        bankDialog.cancelable(true);
        bankDialog.canceledOnTouchOutside(true);
        bankDialog.show();

        TextView tvTitle = contentView.findViewById(R.id.tv_time_title);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvComplete = contentView.findViewById(R.id.tv_complete);
        TempRefreshRecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        ConstraintLayout clAddBank = contentView.findViewById(R.id.cl_add_bank);
        // A staggered grid with span count 1 in vertical orientation lays out as a plain vertical
        // list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        tvTitle.setText(getString(R.string.pay_way));

        ivClose.setOnClickListener((v) -> dismissBankPicker());

        // Copies the chosen method into the page header only when the user confirms; payCode 2
        // uses a local drawable and its name, payCode 1 loads the bank image and shows the name
        // with StringUtils.lastChars(cardNo, 4).
        tvComplete.setOnClickListener((v) -> {
            if (selectedBank.getPayCode() == 2) {
                ivBankPic.setImageResource(R.drawable.ic_ack_ali);
                tvBankName.setText(selectedBank.getBankName());
            } else if (selectedBank.getPayCode() == 1) {
                ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic);
                tvBankName.setText(getString(R.string.pattern_recharge_amount_no, selectedBank.getBankName(), StringUtils.lastChars(selectedBank.getCardNo(), 4)));
            }
            dismissBankPicker();
        });

        // Adding a card is gated by session state: without an opened account go to verification,
        // without a pay password go to password setup, otherwise open password entry with type 1
        // and close the sheet.
        clAddBank.setOnClickListener((v) -> {
            if (!UserSession.getIsOpenAccount()) {
                startActivity(new Intent(this, VerifiedActivity.class));
            } else {
              if (!UserSession.getIsHavePayPassword()) {
                    startActivity(new Intent(this, PayPasswordActivity.class));
                } else {
                   intent = new Intent(this, InputPasswordActivity.class);
                   intent.putExtra("type", 1);
                  this.startActivity(intent);
                  dismissBankPicker();
                }
            }
        });


        // Rows render by payCode the same way as the header, and each binds a checkmark against
        // the current selectedBank.
        bankAdapter = new CommonAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_bank_view, bankList) {
            @Override

            public void convert(CommonViewHolder holder, BankListBean.DataBean.ListBean listBean) {
                if (listBean.getPayCode() == 1) {
                    ImageLoader.load(listBean.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bank_pic));
                    holder.setText(R.id.tv_bank_name, UserVipActivity.this.getString(R.string.pattern_recharge_amount_no, listBean.getBankName(), StringUtils.lastChars(listBean.getCardNo(), 4)));
                } else if (listBean.getPayCode() == 2) {
                    holder.setBackgroundRes(R.id.iv_bank_pic, R.drawable.ic_ack_ali);
                    holder.setText(R.id.tv_bank_name, listBean.getBankName());
                }
                // The checkmark shows where the card token equals the selected one; the payCode 2
                // entry carries token "", so it matches only an entry whose token compares equal
                // to "".
                holder.setVisible(R.id.iv_file_choose, StringUtils.isEqual(listBean.getCardToken(), selectedBank.getCardToken()));
            }
        };

        bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean listBean, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean listBean, int position) {
                // A tap only moves the local selection and its checkmark; the header does not
                // change until the complete button is pressed.
                selectedBank = listBean;
                bankAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setAdapter(bankAdapter);
    }

    /**
     * Builds a full-width dialog with one clickable cancel view and, after show, fills its text
     * view with a fixed description of the six tiers.
     */
    private void showVipDescription() {
        vipDialog = new ScreenWidthDialog(this, R.layout.dialog_vip_description, new int[]{R.id.tv_cancel_description});
        vipDialog.setListener((dialog, view) -> {
            int viewId = view.getId();
            if (viewId == R.id.tv_cancel_description) {
                dismissVipDialog();
            }
        });
        vipDialog.show();
        // The lookup comes after show(), once the dialog's content view exists.
        TextView tvDescription = vipDialog.findViewById(R.id.tv_vip_description);
        String descriptionText = "会员开通时限:\nVIP1:月费制会员20元 \nVIP2:月费制会员30元 \nVIP3:年费制会员50元 \nVIP4:年费制会员80元\nVIP5:年费制会员100元 \nVIP6:年费制会员300元\n\n会员等级权益:\nVIP1:会员图标、红名昵称、排名靠前\nVIP2:会员图标、红名昵称、排名靠前、成长加速\nVIP3:会员图标、红名昵称、排名靠前、成长加速、好友限制\nVIP4:会员图标、红名昵称、排名靠前、成长加速、好友限制、升级加速\nVIP5:会员图标、红名昵称、排名靠前、成长加速、好友限制、升级加速、名牌挂件、动态表情\nVIP6:会员图标、红名昵称、排名靠前、成长加速、好友限制、升级加速、名牌挂件、动态表情、聊天背景";
        tvDescription.setText(descriptionText);
    }

    /**
     * Clears the adapter and dismisses and releases the sheet; onDestroy calls it too, and it is
     * safe to call when nothing is open.
     */
    private void dismissBankPicker() {
        if (null != bankAdapter) {
            bankAdapter = null;
        }
        if (null != bankDialog) {
            if (bankDialog.isShowing()) {
                bankDialog.dismiss();
            }
            bankDialog = null;
        }
    }

    /**
     * Same pattern for the pay-password dialog, also called from onDestroy.
     */
    private void dismissPasswordDialog() {
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
    }

    /**
     * Butter Knife routes every listed view's click to this switch; a case runs only if its id is
     * both in the list and a case label.
     */
    @OnClick({R.id.btn_exit, R.id.iv_avatar, R.id.ll_vip_privilege_2, R.id.ll_vip_privilege_5, R.id.ll_vip_privilege_3, R.id.ll_vip_privilege_1, R.id.ll_vip_privilege_4, R.id.ll_vip_1, R.id.ll_vip_2, R.id.ll_vip_3, R.id.ll_vip_4, R.id.ll_vip_5, R.id.ll_vip_6, R.id.btn_open_vip, R.id.cl_pay_way, R.id.tv_vip_privilege})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.cl_pay_way:
                showBankPicker();
                break;

            case R.id.btn_about_vip:
                showVipDescription();
                break;

            // Here the open button only shows a toast; the recharge flow seen in the callbacks is
            // not started from this branch.
            case R.id.btn_open_vip:
                showToast(getString(R.string.vip_recharge));
                break;

            // Each tile case sets its own tile to the selected background and the other five to
            // gray, so one tile is highlighted at a time.
            case R.id.ll_vip_1:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_selected);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_gray);
                break;

            case R.id.ll_vip_2:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_selected);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_gray);
                break;

            case R.id.ll_vip_3:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_selected);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_gray);
                break;

            case R.id.ll_vip_4:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_selected);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_gray);
                break;

            case R.id.ll_vip_5:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_selected);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_gray);
                break;

            case R.id.ll_vip_6:
                llVip1.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip2.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip3.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip4.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip5.setBackgroundResource(R.drawable.bg_user_vip_gray);
                llVip6.setBackgroundResource(R.drawable.bg_user_vip_selected);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Unregisters from EventBus and closes both dialogs before the base teardown so none outlives
     * the window.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissBankPicker();
        dismissPasswordDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hands the system permission result to EasyPermissions, which calls back onPermissionsGranted
     * or onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only permanently denied permissions lead to the app settings dialog, since the system will
     * not prompt for them again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Creates the three lists before any adapter so the adapters keep these same instances, then
     * starts the requests; payPresenter must already be set by initPresenter.
     */
    @Override
    protected void initData() {

        if (null == bankList) {
            bankList = new ArrayList<>();
        }
        if (null == amountList) {
            amountList = new ArrayList<>();
        }
        if (null == optionList) {
            optionList = new ArrayList<>();
        }
        setupAmountList();
        setupOptionList();

        // Three requests in parallel; the bank list response chains into the Alipay switch
        // request, and an empty string is passed as the tips argument.
        payPresenter.getBankList();
        payPresenter.getRechargeAmounts(UserSession.getToken(), UserSession.getAlias());
        payPresenter.getRechargeTips("");
    }

    @Override
    protected void initView() {
        // Fills the header from UserSession: an avatar with corners rounded by 8dp converted to
        // pixels, the nickname and the alias shown as the ID.
        tv_title.setText(getString(R.string.my_vip));
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), UserSession.getAvatar(), ivAvatar);
        tvNickname.setText(UserSession.getNickName());
        tvInviteCode.setText("ID：" + UserSession.getAlias());
    }

    @Override
    protected void initPresenter() {
        // Callback used by the presenter; each handler treats code 0 as success and otherwise
        // shows bean.getMsg() where it handles failure.
        RechargeCallback rechargeCallback = new RechargeCallback() {
            @Override
            public LoadingView getLoadingView() {
                // No LoadingView is supplied and showLoading does nothing; hideLoading closes the
                // dialog opened by showLoadingDialog in the password flow.
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }

            @Override

            public void onError(ApiError error, String message) {

            }

            @Override
            public void onBankList(BankListBean bean) {
                // On success bankList is rebuilt and every server card is forced to payType 4 and
                // payCode 1, so the payCode 2 branch never applies to a server card.
                if (bean.getCode() == 0) {
                    bankList.clear();

                    for (BankListBean.DataBean.ListBean listBean : bean.getData().getList()) {
                        listBean.setPayType(4);
                        listBean.setPayCode(1);
                        bankList.add(listBean);
                    }
                    // Requested only after the cards are in bankList, so the optional payCode 2
                    // entry always lands after them.
                    payPresenter.getAlipaySwitch();
                }
            }

            @Override
            public void onAlipaySwitch(ShowALiPayBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.isData()) {
                        BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                        listBean.setBankName(getString(R.string.ack));
                        listBean.setPayType(4);
                        listBean.setPayCode(2);
                        listBean.setCardToken("");
                        bankList.add(listBean);
                    }
                } else {
                    showToast(bean.getMsg());
                }
                // Defaults to the first entry only when nothing was chosen yet, so a reload does
                // not override the user's pick.
                if (null == selectedBank && !bankList.isEmpty()) {
                    selectedBank = bankList.get(0);
                }
                // no payment method available yet
                if (null == selectedBank) {
                    return;
                }
                // Same header rendering as the picker's complete button, keyed on payCode 2 or 1.
                if (selectedBank.getPayCode() == 2) {
                    ivBankPic.setImageResource(R.drawable.ic_ack_ali);
                    tvBankName.setText(selectedBank.getBankName());
                } else if (selectedBank.getPayCode() == 1) {
                    ImageLoader.load(selectedBank.getBankUrlImg(), ivBankPic);
                    tvBankName.setText(getString(R.string.pattern_recharge_amount_no, selectedBank.getBankName(), StringUtils.lastChars(selectedBank.getCardNo(), 4)));
                }
            }

            @Override
            public void onRechargeAmounts(RechargeAmountListBean bean) {
                if (bean.getCode() == 0) {
                    amountList.clear();
                    amountList.addAll(bean.getData().getList());
                    setupAmountList();
                }
            }

            @Override
            public void onRecharge(RechargeBean bean) {
                if (bean.getCode() == 0) {
                    if (selectedBank.getPayCode() == 1) {
                        orderNo = bean.getData().getOrderNo();
                        showPayPasswordDialog(selectedAmount, orderNo, bean.getData().getSmsId());
                    } else if (selectedBank.getPayCode() == 2) {
                        // hand the order over to the Alipay app
                        String alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=https://app-api.example/pay/jump/alipay" + Uri.encode(String.format("?tradeNo=%s&orderNo=%s", bean.getData().getPrepayNo(), bean.getData().getOrderNo()));
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(alipayUrl));
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(bean.getMsg());
                }
                // Runs on success and on failure, so the open button is usable again after any
                // response.
                btnOpenVip.setEnabled(true);
            }

            @Override
            public void onRechargeTips(List<String> editTypeList) {
                optionList.clear();
                optionList.addAll(editTypeList);
                new Thread() {
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        messageHandler.sendMessage(message);
                    }
                }.start();
            }

            @Override
            public void onRechargeConfirm(RechargeConfirmBean bean) {
                if (bean.getCode() == 0) {
                    intent = new Intent(UserVipActivity.this, RechargeResultActivity.class);
                    intent.putExtra("status", bean.getData());
                    intent.putExtra("type", selectedBank.getBankName());
                    intent.putExtra("transferAmount", selectedAmount);
                    intent.putExtra("orderSn", orderNo);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(bean.getMsg());
                }
            }
        };
        // The presenter holds this callback; every on* method above runs when its request
        // completes.
        payPresenter = new RechargePresenter(rechargeCallback);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TitleBarConfig titleBarConfig = this.titleBarConfig;
        titleBarConfig.setStatusBarColor(R.color.common_top_bar_text_color);
        titleBarConfig.setTitleBarColor(R.color.common_top_bar_text_color);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_vip);
    }

    /**
     * Password dialog for a card recharge with pay type 3; the entered password goes to
     * confirmRecharge with alias, token, order number and SMS id, and the result comes back to
     * onRechargeConfirm.
     */
    private void showPayPasswordDialog(String amount, String orderNo, String smsId) {
        passwordDialog = ShowPayPasswordDialog.create(this);
        passwordDialog.setTitle(getString(R.string.enter_pay_password));
        passwordDialog.setPayType(3);
        passwordDialog.setForgetPasswordVisible(false);
        ShowPayPasswordDialog.PayPasswordListener listener = new ShowPayPasswordDialog.PayPasswordListener() {

            @Override
            public void onPasswordInput(String password) {
                // The loading dialog opened here is the one hideLoading closes when the confirm
                // request ends.
                showLoadingDialog(false, getString(R.string.recharge_wait_moment));
                payPresenter.confirmRecharge(UserSession.getAlias(), UserSession.getToken(), orderNo, password, smsId);
            }

            @Override
            public void onDismiss() {
                // Dismissal in any way re-enables the open button, and cancelling also shows a
                // toast.
                btnOpenVip.setEnabled(true);
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.vip_cancel_recharge));
            }

            @Override
            public void onForgetPassword() {
            }
        };
        passwordDialog.setPayPasswordListener(listener);
        // Content is the app name joined through StringUtils.concat with the enter-password
        // prompt, and the close icon is hidden.
        passwordDialog.setContent(StringUtils.concat(getString(R.string.app_name), StringUtils.concat(getString(R.string.enter_pay_password))));
        passwordDialog.setAmount(amount);
        passwordDialog.setCloseVisible(false);
        passwordDialog.show();
    }
}
