/*
 * Builds the whole dialog in its constructor: it finds the views, wires the close, forget, cancel
 * and dismiss hooks, and watches the password field. Each setter stores a value and calls refresh,
 * which rebuilds the amount, balance, pay-way and content lines from all the stored fields at
 * once. Setters can therefore run in any order, before or after show. show clears the field, so
 * each showing starts empty.
 */
package com.garvalix.bbd.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvalix.bbd.R;

/**
 * Pay password entry: title, payee text, amount (and balance), pay way, a six-digit password
 * field, forget-password link and close button. Six digits complete the entry: the listener gets
 * the password and the dialog closes.
 */
public class ShowPayPasswordDialog extends Dialog {
    /**
     * Used only for the length check; the regex below writes the same six digits out separately,
     * so a new length must change both.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvAmount;
    private final TextView tvBalance;
    private final View llPayWay;
    private final TextView tvPayWay;
    private final EditText etPassword;
    private final View ivClose;
    private final View tvForget;

    /**
     * May stay null; every callback site checks it first.
     */
    private PayPasswordListener listener;
    private String amountLabel;
    private String amount;
    private String balance;
    private int payType;
    /**
     * The three flags start true; a line shows only when its flag is set and refresh also has a
     * value to put in it.
     */
    private boolean payWayVisible = true;
    private boolean balanceVisible = true;
    private boolean contentVisible = true;

    /** Same-role callbacks; all optional. */
    public interface PayPasswordListener {
        /** Six digits entered. */
        default void onPasswordInput(String password) {
        }

        default void onInputChanged(String password) {
        }

        /** Closed with the close button or the back key. */
        default void onCancel() {
        }

        /** Closed in any way. */
        default void onDismiss() {
        }

        default void onForgetPassword() {
        }
    }

    public static ShowPayPasswordDialog create(Context context) {
        return new ShowPayPasswordDialog(context);
    }

    public ShowPayPasswordDialog(Context context) {
        super(context, R.style.dlg_custom_fullscreen);
        // The content view is set in the constructor, so the final view fields below are filled
        // before any setter or show can use them.
        setContentView(R.layout.dialog_pay_password);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvAmount = findViewById(R.id.tv_amount);
        tvBalance = findViewById(R.id.tv_balance);
        llPayWay = findViewById(R.id.ll_pay_way);
        tvPayWay = findViewById(R.id.tv_pay_way);
        etPassword = findViewById(R.id.et_password);
        ivClose = findViewById(R.id.iv_close);
        tvForget = findViewById(R.id.tv_forget_password);

        // Dialog.cancel runs the cancel listener and then dismisses, so the close button reports
        // onCancel followed by onDismiss.
        ivClose.setOnClickListener(v -> cancel());
        tvForget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForgetPassword();
            }
        });
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Also fires after a completed six-digit entry, which dismisses without a cancel, so that
        // path reports onPasswordInput and onDismiss but never onCancel.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (listener != null) {
                    // Runs on every change, clearing included; the setText("") in show reports an
                    // empty string here.
                    listener.onInputChanged(password);
                }
                // Example: "123456" passes both checks, so the listener gets it and the dialog
                // closes; "12345a" is six characters but fails the digit match, so nothing
                // happens.
                if (password.length() == PASSWORD_LENGTH && password.matches("\\d{6}")) {
                    if (listener != null) {
                        listener.onPasswordInput(password);
                    }
                    // Dismisses only after the listener returns, so the listener still sees the
                    // dialog showing.
                    dismiss();
                }
            }
        });
        // With nothing set yet, the amount is null and payType is 0, so the amount, balance and
        // pay-way lines all start hidden.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Asks for the soft keyboard to be shown when the window gets focus, so the user can
            // type right away.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void show() {
        // Clears any earlier entry before showing, so reopening after a completed entry does not
        // hold six digits.
        etPassword.setText("");
        super.show();
        // Focus is requested after super.show so the field can take it in the now visible window.
        etPassword.requestFocus();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides the Dialog window title, so the text goes to the layout's own title view.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Who or what is paid, shown under the title. */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setAmountLabel(String label) {
        amountLabel = label;
        refresh();
    }

    public void setAmount(String amount) {
        // Passes a null balance, which hides the balance line even if an earlier call had set one.
        setAmount(amount, null);
    }

    /** The balance line shows only when a balance is given. */
    public void setAmount(String amount, String balance) {
        this.amount = amount;
        this.balance = balance;
        refresh();
    }

    /** 1 balance, 4 bank card; shown as the pay way. */
    public void setPayType(int payType) {
        // Any value other than 1 or 4 leaves the pay way empty and hides its line.
        this.payType = payType;
        refresh();
    }

    public void setPayWayVisible(boolean visible) {
        payWayVisible = visible;
        refresh();
    }

    public void setBalanceVisible(boolean visible) {
        balanceVisible = visible;
        refresh();
    }

    public void setCloseVisible(boolean visible) {
        // INVISIBLE keeps the button's space in the layout, while the forget link below uses GONE
        // and gives its space up.
        ivClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setForgetPasswordVisible(boolean visible) {
        tvForget.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the content line shows. */
    public void setShowDetail(boolean show) {
        contentVisible = show;
        refresh();
    }

    /** Whether the password field shows its hint. */
    public void setShowHint(boolean show) {
        // A null hint removes it.
        etPassword.setHint(show ? "6位数字支付密码" : null);
    }

    public void setPayPasswordListener(PayPasswordListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        // Example: label "Total" and amount "12.50" give "Total ¥12.50"; with no amount the text
        // is still set, but the view is hidden.
        String money = amount == null ? "" : "¥" + amount;
        tvAmount.setText(amountLabel == null ? money : amountLabel + " " + money);
        tvAmount.setVisibility(amount == null ? View.GONE : View.VISIBLE);
        tvBalance.setText(balance == null ? "" : "余额：¥" + balance);
        // The balance shows only when a balance was passed and balanceVisible is still true.
        tvBalance.setVisibility(balance != null && balanceVisible ? View.VISIBLE : View.GONE);
        String way = payType == 1 ? "余额" : payType == 4 ? "银行卡" : null;
        tvPayWay.setText(way);
        // The pay-way row needs both a known pay type (1 or 4) and payWayVisible.
        llPayWay.setVisibility(way != null && payWayVisible ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
    }
}
