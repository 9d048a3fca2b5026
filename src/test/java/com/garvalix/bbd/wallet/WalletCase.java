/*
 * Base for the wallet tests. It seeds one verified account with a known pay password and,
 * optionally, a balance, signs it in, and offers shortcuts that reach the server without going
 * through screens. bindCard replays the bind screen's three API calls and cardToken reads the
 * first bound card. withdraw and post send raw form requests for fields the app's beans drop.
 * Every request carries the session's alias and token, so walletUser or another sign-in must run
 * first.
 */
package com.garvalix.bbd.wallet;

import static org.junit.Assert.assertEquals;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.util.text.TextUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import java.io.IOException;
import java.io.UncheckedIOException;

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
        // With null no balance is seeded, and the tests then expect the server to report 0.00.
        if (balance != null) {
            server.seedBalance(PHONE, balance);
        }
        signIn(PHONE);
    }

    /** Binds a card through the same calls as the bind screen. */
    void bindCard(String cardNo) {
        ApiService api = api();
        String alias = UserSession.getAlias();
        String token = UserSession.getToken();
        // The BIN lookup supplies the bank name and code the bind request needs. The submit answer
        // carries requestNo and authSn, which the confirmation sends back together with the SMS
        // code the server last issued to PHONE.
        BankTypeBean.DataBean bank = api.queryBankBin(alias, token, cardNo).toBlocking().first().getData();
        AddBankBean.DataBean sent = api.submitBankCardBind(alias, token, PHONE, cardNo, UserSession.getRealName(),
                UserSession.getIdCard(), bank.getBankName(), bank.getBankCode()).toBlocking().first().getData();
        // Code 0 means the confirmation succeeded; any other code fails the calling test at once.
        assertEquals(0, api.confirmSmsCode(alias, token, sent.getRequestNo(), sent.getAuthSn(), server.lastSmsCode(PHONE))
                .toBlocking().first().getCode());
    }

    String cardToken() {
        // Index 0 is the earliest bound card in these tests (ICBC when it is bound first), and an
        // empty list throws.
        return api().getBankCardList(UserSession.getAlias(), UserSession.getToken())
                .toBlocking().first().getData().getList().get(0).getCardToken();
    }

    /** A withdrawal to the first card; its order number (the app's bean drops it). */
    String withdraw(String amount) {
        // The pay password goes through TextUtil.encode, as the app sends it.
        return post("/onlinePay/transferDomestic/single/order/create", "amount", amount,
                "payPassword", TextUtil.encode(PAY), "cardToken", cardToken()).getAsJsonObject("data").get("orderSn").getAsString();
    }

    /** Raw answer of an endpoint, for ids the app's beans do not keep. */
    JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("alias", UserSession.getAlias()).add("token", UserSession.getToken());
        // fields are name, value pairs: ("amount", "50") adds amount=50, and an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The base URL comes from the bbd.server system property, so every path starts with a
        // slash.
        Request request = new Request.Builder().url(System.getProperty("bbd.server") + path).post(form.build()).build();
        try {
            return JsonParser.parseString(HttpServiceFactory.getClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Wrapped as unchecked so tests calling post need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
