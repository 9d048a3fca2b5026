package com.garvalix.bbd.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.presenter.RequestRunner;
import com.garvalix.bbd.util.text.TextUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.Request;

/** A verified wallet user with a pay password, and the steps the wallet tests share. */
abstract class WalletCase extends StandInTestCase {
    static final String PHONE = "13800138001";
    static final String PAY = "135790";
    static final String ICBC = "6222020200001234567";
    static final String CCB = "6217001234567890123";

    /** Signs in a verified account with a pay password; balance null = none. */
    void walletUser(String balance) {
        server.seedUser(PHONE, "钱包用户");
        server.seedVerified(PHONE, "张三", "11010519491231002X");
        server.seedPayPassword(PHONE, PAY);
        if (balance != null) {
            server.seedBalance(PHONE, balance);
        }
        signIn(PHONE);
    }

    /** Binds a card through the same calls as the bind screen. */
    void bindCard(String cardNo) {
        ApiService api = RequestRunner.api();
        String a = UserSession.getAlias();
        String t = UserSession.getToken();
        BankTypeBean.DataBean bank = api.queryBankBin(a, t, cardNo).toBlocking().first().getData();
        AddBankBean.DataBean sent = api.submitBankCardBind(a, t, PHONE, cardNo, UserSession.getRealName(),
                UserSession.getIdCard(), bank.getBankName(), bank.getBankCode()).toBlocking().first().getData();
        assertEquals(0, api.confirmSmsCode(a, t, sent.getRequestNo(), sent.getAuthSn(), server.lastSmsCode(PHONE))
                .toBlocking().first().getCode());
    }

    String cardToken() {
        return RequestRunner.api().getBankCardList(UserSession.getAlias(), UserSession.getToken())
                .toBlocking().first().getData().getList().get(0).getCardToken();
    }

    /** A withdrawal to the first card; its order number (the app's bean drops it). */
    String withdraw(String amount) throws Exception {
        return post("/onlinePay/transferDomestic/single/order/create", "amount", amount,
                "payPassword", TextUtil.encode(PAY), "cardToken", cardToken()).getAsJsonObject("data").get("orderSn").getAsString();
    }

    /** Raw answer of an endpoint, for ids the app's beans do not keep. */
    JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("alias", UserSession.getAlias()).add("token", UserSession.getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("bbd.server") + path).post(form.build()).build();
        return JsonParser.parseString(HttpServiceFactory.getClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen the given one started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the six digits into the pay password dialog on top. */
    static void enterPayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        idle();
    }

    /** The list inside a TempRefreshRecyclerView, laid out. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) root.findViewById(id)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
