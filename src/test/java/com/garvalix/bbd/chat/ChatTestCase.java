package com.garvalix.bbd.chat;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.util.text.TextUtil;
import com.lf.tempcore.storage.UserSession;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** Several users, their packets and message frames. */
public abstract class ChatTestCase extends StandInTestCase {
    protected static final String ME = "13800000001", BOB = "13800000002", CAROL = "13800000003";
    /** Signs in (the last one stays); {alias, token}. */
    protected String[] account(String phone) {
        // Every call signs in again, which is why the call order decides the session.
        String alias = signIn(phone);
        return new String[]{alias, UserSession.getToken()};
    }

    /** Verified, pay password 123456, this balance (the session too). */
    protected void wallet(String phone, String balance) {
        server.seedVerified(phone, "张三", "11010519491231002X");
        server.seedPayPassword(phone, "123456");
        server.seedBalance(phone, balance);
        UserSession.setIsOpenAccount(true);
        UserSession.setIsHavePayPassword(true);
    }

    /** A form of name, value, ... pairs. */
    protected static Map<String, Object> form(Object... pairs) {
        Map<String, Object> form = new HashMap<>();
        // Pairs are read two at a time. An odd count throws ArrayIndexOutOfBoundsException and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put((String) pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** A packet from this user's app (gp "1" friend, "2" group); its serial number. */
    protected static String packet(String[] from, int type, int count, String amount, String gp, String to) {
        // Type 3 shares evenly: "2.00" over 2 gives "1.00" each. divide with no scale throws
        // ArithmeticException when the share doesn't terminate, e.g. "1.00" over 3.
        String single = type == 3 ? new BigDecimal(amount).divide(BigDecimal.valueOf(count)).toString() : "";
        return api().createRedPacket(form("alias", from[0], "token", from[1], "packetType", type, "packetCount", count,
                "amount", amount, "singleAmount", single, "gp", gp, "receivedId", to, "remark", "",
                "payPassword", TextUtil.encode("123456"))).toBlocking().first().getData().getOrderNo();
    }

    /** A message frame as the backend pushes it. */
    protected static Map<String, Object> frame(int code, String from, String to, String name, String data, String time) {
        // The smaller id comes first, so both sides map to one window: from "b" to "a" gives
        // "a_b".
        return form("code", code, "from", from, "to", to, "windowId", from.compareTo(to) < 0 ? from + "_" + to : to + "_" + from,
                "messageId", "m" + System.nanoTime(), "createTime", time, "userName", name, "data", data);
    }

    /** The view of a fragment (page, tab) of this screen. */
    protected static View page(FragmentActivity screen, int index) {
        // Indexes follow FragmentManager's list order, not the tab order on screen.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }
}
