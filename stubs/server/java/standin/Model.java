// Stands in for the backend's records (accounts, groups, wallet, mall): the in-memory state of ServerStandIn.
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {

    private Model() {
    }

    static final class User {
        String alias, phone, token, nickName, avatarUrl;
        String realName = "", idCard = "", loginPass = "", payPass = "", wxOpenId = "";
        String banMsg = "";
        boolean banned, canBuildGroup, groupApplyPending;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        /** privacy switches by type 1..6: hidePhone, hideQrcode, friendVerify, hideGroup, groupVerify, noticeSoundsTip */
        boolean[] privacy = {false, false, false, false, false, false, true};
        final Map<String, String> friends = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        /** friend applies waiting for this user's answer */
        final List<Apply> applies = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Collection> collections = new ArrayList<>();
        final List<Flow> flows = new ArrayList<>();
    }

    static final class Apply {
        String id, from, remark;
    }

    static final class Group {
        long id;
        String name, pic = "", notice = "", owner, createTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, Member> left = new LinkedHashMap<>();
    }

    static final class Member {
        String alias;
        int identity; // 1 owner, 2 manager, 0 member
        long bannedUntil, time;
    }

    static final class Packet {
        String serial, sender, gp, targetId, receiverIds, remark, messageId, createTime;
        int type, count; // type 1 friend, 2 lucky, 3 ordinary, 4 exclusive
        BigDecimal total;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<Grab> grabs = new ArrayList<>();
    }

    static final class Grab {
        String alias, time;
        BigDecimal amount;
    }

    static final class Transfer {
        String serial, from, to, remark, messageId, createTime, doneTime = "";
        BigDecimal amount;
        int status; // 0 waiting, 1 received, 2 refused
    }

    static final class Withdrawal {
        String orderSn, alias;
        Card card;
        BigDecimal amount, fee;
        long createdMillis;
        boolean cancelled;
    }

    static final class Payment {
        String orderNo, prepayNo, smsId = "", alias, goodsOrderSn = "", state, cardToken;
        int businessType, payCode;
        BigDecimal amount;
    }

    static final class Card {
        String cardToken, cardNo, bankName, bankCode, cardType, mobile;
    }

    static final class CardBind {
        String requestNo, authSn, alias;
        Card card;
    }

    static final class Address {
        int id, isDefault;
        String name, phone, address, addrInfo;
    }

    static final class Collection {
        String id, content;
        int type; // 1 text, 2 picture
        long createTime;
    }

    static final class Flow {
        String id, typeDesc, tradeType, createTime, month, serial, remark, paymentType = "";
        int type, flag; // flag 1 income, 2 expense
        BigDecimal amount, balance;
    }

    static final class Order {
        int id, goodsId, num, status;
        String sn, alias, goodsName, goodsPic, units, name, phone, address, addrInfo, createTime;
        String reason = "", expressName = "", expressNo = "";
        BigDecimal amount;
        boolean paid;
    }

    static final class Sms {
        String code;
        long time;
    }
}
