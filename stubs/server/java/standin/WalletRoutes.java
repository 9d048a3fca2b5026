// Stands in for the backend's wallet and its payment provider: balance, red packets, transfers,
// withdrawals, bank cards, recharge and order payment (card / Alipay only go as far as "waiting" or
// "processing": a test's markPaid call settles them), flow records and the rule files of the image host.
package standin;

import static standin.ServerStandIn.checkPayPass;
import static standin.ServerStandIn.list;
import static standin.ServerStandIn.moneyText;
import static standin.ServerStandIn.map;
import static standin.ServerStandIn.member;
import static standin.ServerStandIn.money;
import static standin.ServerStandIn.ok;
import static standin.ServerStandIn.refuse;
import static standin.ServerStandIn.requireBalance;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.Model.Card;
import standin.Model.CardBind;
import standin.Model.Flow;
import standin.Model.Grab;
import standin.Model.Group;
import standin.Model.Order;
import standin.Model.Packet;
import standin.Model.Payment;
import standin.Model.Transfer;
import standin.Model.User;
import standin.Model.Withdrawal;

final class WalletRoutes {

    private static final BigDecimal PACKET_MAX = new BigDecimal("200.00");
    private static final BigDecimal CENT = new BigDecimal("0.01");
    private static final String[] PACKET_NAMES = {"", "个人红包", "拼手气红包", "普通红包", "专属红包"};

    private WalletRoutes() {
    }

    static void register(ServerStandIn s) {
        s.on("/webox/wallet/user/account", r -> moneyText(r.user().balance));

        // --- red packets
        s.on("/webox/redpacket/create", r -> {
            User user = r.user();
            Packet packet = newPacket(s, user, r);
            checkPayPass(user, r.str("payPassword"));
            requireBalance(user, packet.total);
            s.flow(user, 8, 2, packet.total, packet.serial, PACKET_NAMES[packet.type]);
            s.packets.put(packet.serial, packet);
            Group group = "2".equals(packet.gp) ? s.groups.get(Long.parseLong(packet.targetId)) : null;
            Map<String, Object> frame = s.frame(3, user, group == null ? packet.targetId : "", group, packet.messageId,
                    packetData(user, packet, "0", packet.total));
            // the sender's own app gets it too: its conversation shows the packet
            for (String alias : group == null ? Arrays.asList(packet.targetId, user.alias) : new ArrayList<>(group.members.keySet())) {
                s.push(alias, frame);
            }
            return ok("发送成功", map("orderNo", packet.serial, "prepayNo", "", "smsId", "", "state", "SUCCESS"));
        });
        s.on("/webox/redpacket/grad", r -> {
            User user = r.user();
            Packet packet = packet(s, r.str("serialNumber"));
            if (user.idCard.isEmpty()) {
                throw refuse("请先完成实名认证");
            }
            checkAccess(s, user, packet, true);
            for (Grab grab : packet.grabs) {
                if (grab.alias.equals(user.alias)) {
                    return new ServerStandIn.Reply(400, "你已领取过该红包", details(s, user, packet));
                }
            }
            if (packet.grabs.size() >= packet.count) {
                throw refuse("手慢了，红包派完了");
            }
            Grab grab = new Grab();
            grab.alias = user.alias;
            grab.amount = packet.shares.get(packet.grabs.size());
            grab.time = ServerStandIn.now();
            packet.grabs.add(grab);
            s.flow(user, 9, 1, grab.amount, packet.serial, PACKET_NAMES[packet.type]);
            User sender = s.users.get(packet.sender);
            Group group = "2".equals(packet.gp) ? s.groups.get(Long.parseLong(packet.targetId)) : null;
            Map<String, Object> data = packetData(user, packet, packet.grabs.size() >= packet.count ? "2" : "1", grab.amount);
            data.put("receiveIds", user.alias);
            s.push(sender.alias, s.frame(4, user, sender.alias, group, s.next("M"), data));
            return ok("领取成功", details(s, user, packet));
        });
        s.on("/webox/redpacket/redRecords", r -> {
            User user = r.user();
            Packet packet = packet(s, r.str("serialNumber"));
            checkAccess(s, user, packet, false);
            return details(s, user, packet);
        });
        s.on("/webox/redpacket/isOver", r -> {
            User user = r.user();
            Packet packet = packet(s, r.str("serialNumber"));
            checkAccess(s, user, packet, false);
            boolean grabbed = packet.grabs.stream().anyMatch(g -> g.alias.equals(user.alias));
            return map("over", packet.grabs.size() >= packet.count, "grabbed", grabbed);
        });
        s.on("/webox/redpacket/unGrad", r -> {
            User user = r.user();
            Group group = s.group(r.str("groupId"));
            member(group, user);
            List<Object> items = new ArrayList<>();
            for (Packet p : s.packets.values()) {
                if ("2".equals(p.gp) && p.targetId.equals(String.valueOf(group.id)) && p.grabs.size() < p.count
                        && p.grabs.stream().noneMatch(g -> g.alias.equals(user.alias))
                        && (p.type != 4 || p.receiverIds.equals(user.alias))) {
                    User sender = s.users.get(p.sender);
                    items.add(0, map("serialNumber", p.serial, "amount", moneyText(p.total), "avatarUrl", sender.avatarUrl,
                            "nickName", sender.nickName, "remark", p.remark, "createTime", p.createTime,
                            "type", p.type, "count", p.count, "remaining", p.count - p.grabs.size()));
                }
            }
            return list(items);
        });
        s.on("/webox/redpacket/list", r -> {
            User user = r.user();
            boolean sent = r.num("redType", 1) == 1;
            List<Object> items = new ArrayList<>();
            for (Packet p : s.packets.values()) {
                User sender = s.users.get(p.sender);
                if (sent && p.sender.equals(user.alias)) {
                    items.add(0, map("redId", p.serial, "addTime", p.createTime, "alias", sender.alias, "nickName", sender.nickName,
                            "amount", moneyText(p.total), "size", String.valueOf(p.count), "type", PACKET_NAMES[p.type]));
                }
                for (Grab g : p.grabs) {
                    if (!sent && g.alias.equals(user.alias)) {
                        items.add(0, map("redId", p.serial, "addTime", g.time, "alias", sender.alias, "nickName", sender.nickName,
                                "amount", moneyText(g.amount), "size", String.valueOf(p.count), "type", PACKET_NAMES[p.type]));
                    }
                }
            }
            int begin = Math.max(0, r.num("dataBegin", 0));
            int size = r.num("dataSize", 10);
            return list(begin >= items.size() ? new ArrayList<>() : items.subList(begin, Math.min(items.size(), begin + size)));
        });

        // --- transfers between friends: the money waits until the receiver takes or refuses it, once
        s.on("/webox/transfer/create", r -> {
            User user = r.user();
            User to = s.user(r.str("receivedId"));
            if (!user.friends.containsKey(to.alias) || to == user) {
                throw refuse("只能向好友转账");
            }
            BigDecimal amount = money(r.str("amount"), "转账金额");
            checkPayPass(user, r.str("payPassword"));
            requireBalance(user, amount);
            Transfer t = new Transfer();
            t.serial = s.next("TF");
            t.from = user.alias;
            t.to = to.alias;
            t.amount = amount;
            t.remark = r.str("remark");
            t.createTime = ServerStandIn.now();
            t.messageId = s.next("M");
            s.transfers.put(t.serial, t);
            s.flow(user, 15, 2, amount, t.serial, "转账给" + to.nickName);
            s.push(to.alias, s.frame(6, user, to.alias, null, t.messageId, transferData(user, t)));
            return ok("转账成功", map("orderNo", t.serial, "prepayNo", "", "smsId", "", "state", "SUCCESS"));
        });
        s.on("/webox/transfer/confirm", r -> finishTransfer(s, r, 1));
        s.on("/webox/transfer/refuse", r -> finishTransfer(s, r, 2));
        s.on("/webox/transfer/query", r -> {
            User user = r.user();
            Transfer t = s.transfers.get(r.str("serialNumber"));
            if (t == null || (!t.from.equals(user.alias) && !t.to.equals(user.alias))) {
                throw refuse("转账记录不存在");
            }
            return map("serialNumber", t.serial, "amount", moneyText(t.amount), "status", t.status,
                    "statusDesc", new String[]{"待收款", "已收款", "已退还"}[t.status], "from", t.from, "to", t.to,
                    "remark", t.remark, "createTime", t.createTime, "receiveTime", t.doneTime);
        });

        // --- withdrawals: balance lowered by amount and fee; the bank finishes 2 s later
        s.on("/onlinePay/transferDomestic/single/order/create", r -> {
            User user = r.user();
            Card card = card(user, r.str("cardToken"));
            BigDecimal amount = money(r.str("amount"), "提现金额");
            JsonObject rule = s.data.getAsJsonObject("withdraw");
            BigDecimal fee = amount.multiply(rule.get("feeRate").getAsBigDecimal()).setScale(2, RoundingMode.UP)
                    .max(rule.get("minFee").getAsBigDecimal()).setScale(2);
            checkPayPass(user, r.str("payPassword"));
            requireBalance(user, amount.add(fee));
            Withdrawal w = new Withdrawal();
            w.orderSn = s.next("WD");
            w.alias = user.alias;
            w.card = card;
            w.amount = amount;
            w.fee = fee;
            w.createdMillis = System.currentTimeMillis();
            s.withdrawals.put(w.orderSn, w);
            Flow flow = s.flow(user, 7, 2, amount.add(fee), w.orderSn, "提现到" + card.bankName + "（含手续费" + moneyText(fee) + "元）");
            flow.paymentType = card.bankName;
            return ok("提现申请已提交", map("orderSn", w.orderSn, "fee", moneyText(fee)));
        });
        s.on("/webox/withholding/query", r -> {
            User user = r.user();
            Withdrawal w = s.withdrawals.get(r.str("orderSn"));
            if (w == null || !w.alias.equals(user.alias)) {
                throw refuse("提现记录不存在");
            }
            boolean done = !w.cancelled && System.currentTimeMillis() - w.createdMillis >= 2000;
            return map("bankName", w.card.bankName, "bankCardNumber", masked(w.card.cardNo), "fee", moneyText(w.fee),
                    "status", done ? "提现成功" : "提现申请已提交", "orderStatus", w.cancelled ? "取消" : done ? "处理完成" : "银行处理中",
                    "remark", done ? "到账时间 " + ServerStandIn.time(w.createdMillis + 2000) : "预计2小时内到账");
        });
        s.onGet("/sys/wallet/rule/withhodingRule.json", r -> {
            JsonObject rule = s.data.getAsJsonObject("withdraw");
            List<String> lines = new ArrayList<>();
            lines.add("1. 提现手续费为提现金额的" + rule.get("feeRate").getAsBigDecimal().movePointRight(2).stripTrailingZeros().toPlainString()
                    + "%，最低" + rule.get("minFee").getAsString() + "元，从余额中另行扣除。");
            lines.add("2. 提现金额与手续费之和不能超过账户余额。");
            lines.add("3. 提现到账时间以银行处理为准。");
            return new ServerStandIn.Raw(lines);
        });
        s.onGet("/sys/wallet/rule/rechargeRule.json", r -> new ServerStandIn.Raw(ServerStandIn.strings(s.data.getAsJsonArray("rechargeRules"))));
        s.onGet("/sys/wallet/swithh/pinRedpacketSwith.json", r -> new ServerStandIn.Raw(s.data.getAsJsonObject("pinRedPacket")));

        // --- bank cards: bind = submit (SMS to the card's phone) + confirm code
        s.on("/onlinePay/cashier/bindcard/query", r -> {
            List<Object> items = new ArrayList<>();
            for (Card c : r.user().cards) {
                items.add(map("bankName", c.bankName, "cardNo", masked(c.cardNo), "bankUrlImg", "", "cardToken", c.cardToken,
                        "bankCode", c.bankCode, "cardType", c.cardType));
            }
            return list(items);
        });
        s.on("/onlinePay/cashier/bindcard/bankList", r -> {
            r.user();
            List<Object> items = new ArrayList<>();
            for (JsonObject bank : s.dataList("banks")) {
                items.add(map("bankName", bank.get("bankName").getAsString(), "bankCode", bank.get("bankCode").getAsString(), "bankUrlImg", ""));
            }
            return list(items);
        });
        s.on("/onlinePay/cashier/bindcard/bindCardBin", r -> {
            r.user();
            JsonObject bin = bin(s, r.str("cardNo"));
            return map("bankCode", bin.get("bankCode").getAsString(), "bankName", bin.get("bankName").getAsString(),
                    "cardType", bin.get("cardType").getAsString());
        });
        s.on("/onlinePay/cashier/bindcard/submit", r -> {
            User user = r.user();
            if (user.idCard.isEmpty()) {
                throw refuse("请先完成实名认证");
            }
            if (!r.str("userName").equals(user.realName) || !r.str("idCardNum").equalsIgnoreCase(user.idCard)) {
                throw refuse("持卡人信息与实名信息不一致");
            }
            if (!ServerStandIn.isPhone(r.str("mobile"))) {
                throw refuse("请输入正确的手机号");
            }
            JsonObject bin = bin(s, r.str("cardNo"));
            if (!r.str("bankCode").isEmpty() && !r.str("bankCode").equals(bin.get("bankCode").getAsString())) {
                throw refuse("银行卡与所选银行不符");
            }
            for (User u : s.users.values()) {
                for (Card c : u.cards) {
                    if (c.cardNo.equals(r.str("cardNo"))) {
                        throw refuse("该银行卡已绑定");
                    }
                }
            }
            CardBind bind = new CardBind();
            bind.requestNo = s.next("BR");
            bind.authSn = s.next("AU");
            bind.alias = user.alias;
            bind.card = new Card();
            bind.card.cardNo = r.str("cardNo");
            bind.card.mobile = r.str("mobile");
            bind.card.bankCode = bin.get("bankCode").getAsString();
            bind.card.bankName = bin.get("bankName").getAsString();
            bind.card.cardType = bin.get("cardType").getAsString();
            s.cardBinds.put(bind.requestNo, bind);
            s.sendSms(bind.card.mobile, "card");
            return ok("验证码已发送", map("authSn", bind.authSn, "requestNo", bind.requestNo));
        });
        s.on("/onlinePay/common/confirmSmsCode", r -> {
            User user = r.user();
            CardBind bind = s.cardBinds.get(r.str("requestNo"));
            if (bind == null || !bind.alias.equals(user.alias) || !bind.authSn.equals(r.str("authSn"))) {
                throw refuse("绑卡请求不存在，请重新获取验证码");
            }
            s.checkSms(bind.card.mobile, "card", r.str("smsCode"));
            s.cardBinds.remove(bind.requestNo);
            bind.card.cardToken = s.next("CT");
            user.cards.add(bind.card);
            return ok("绑卡成功", map("state", "success",
                    "message", Base64.getEncoder().encodeToString("绑卡成功".getBytes(StandardCharsets.UTF_8))));
        });
        s.on("/onlinePay/cashier/bindcard/unbind", r -> {
            User user = r.user();
            Card card = card(user, r.str("cardToken"));
            checkPayPass(user, r.str("payPassword"));
            user.cards.remove(card);
            return ok("解绑成功", null);
        });

        // --- recharge and order payment (businessType 1 recharge, 4 goods order; payCode 1 card, 2 Alipay, 3 balance)
        s.on("/onlinePay/recharge/index", r -> {
            r.user();
            return list(ServerStandIn.strings(s.data.getAsJsonArray("rechargeAmounts")));
        });
        s.on("/onlinePay/recharge/order", r -> {
            User user = r.user();
            int business = r.num("businessType", 1);
            int payCode = r.num("payCode", 1);
            Payment payment = new Payment();
            payment.orderNo = s.next("PO");
            payment.alias = user.alias;
            payment.businessType = business;
            payment.payCode = payCode;
            payment.cardToken = r.str("cardToken");
            if (business == 4) {
                Order order = MallRoutes.order(s, r.str("orderId"));
                if (order == null || !order.alias.equals(user.alias)) {
                    throw refuse("订单不存在");
                }
                if (order.status != 0) {
                    throw refuse("订单已支付或已关闭");
                }
                payment.goodsOrderSn = order.sn;
                payment.amount = order.amount;
            } else {
                payment.amount = money(r.str("amount"), "充值金额");
            }
            if (payCode == 3) {
                if (business != 4 || !s.data.getAsJsonObject("switches").get("balance").getAsBoolean()) {
                    throw refuse("不支持余额支付");
                }
                checkPayPass(user, r.str("payPassword"));
                requireBalance(user, payment.amount);
                s.flow(user, 11, 2, payment.amount, payment.goodsOrderSn, r.str("goodsName")).paymentType = "余额";
                MallRoutes.paid(s, MallRoutes.order(s, payment.goodsOrderSn));
                payment.state = "SUCCESS";
            } else if (payCode == 1 || payCode == 2) {
                if (!r.str("payPassword").isEmpty()) {
                    checkPayPass(user, r.str("payPassword"));
                }
                if (payCode == 1) {
                    Card card = card(user, payment.cardToken);
                    if (r.str("payPassword").isEmpty()) {
                        payment.smsId = s.next("SM");
                        s.sendSms(card.mobile, "payment");
                        payment.state = "WAIT_PAY";
                    } else {
                        payment.state = "PROCESSING";
                    }
                } else {
                    if (!s.data.getAsJsonObject("switches").get("alipay").getAsBoolean()) {
                        throw refuse("暂不支持支付宝支付");
                    }
                    payment.prepayNo = s.next("AP");
                    payment.state = "WAIT_PAY";
                }
            } else {
                throw refuse("不支持的支付方式");
            }
            s.payments.put(payment.orderNo, payment);
            return ok("SUCCESS".equals(payment.state) ? "支付成功" : "下单成功", map("orderNo", payment.orderNo,
                    "prepayNo", payment.prepayNo == null ? "" : payment.prepayNo, "smsId", payment.smsId, "state", payment.state));
        });
        s.on("/onlinePay/recharge/payment", r -> {
            User user = r.user();
            Payment payment = s.payments.get(r.str("orderNo"));
            if (payment == null || !payment.alias.equals(user.alias) || payment.payCode != 1) {
                throw refuse("支付订单不存在");
            }
            if (!"WAIT_PAY".equals(payment.state) || !payment.smsId.equals(r.str("smsId"))) {
                throw refuse("该订单无需短信确认");
            }
            s.checkSms(card(user, payment.cardToken).mobile, "payment", r.str("code"));
            payment.state = "PROCESSING";
            return ok("支付处理中", payment.state);
        });

        // --- flow records
        s.on("/statistical/getAllStatisticalType", r -> {
            r.user();
            List<Object> items = new ArrayList<>();
            items.add(map("code", "0", "desc", "全部"));
            for (Map.Entry<Integer, String[]> type : ServerStandIn.FLOW_TYPES.entrySet()) {
                items.add(map("code", String.valueOf(type.getKey()), "desc", type.getValue()[0]));
            }
            return list(items);
        });
        s.on("/statistical/getFlowByUserId", r -> {
            User user = r.user();
            String type = r.str("type");
            List<Object> items = new ArrayList<>();
            BigDecimal add = BigDecimal.ZERO;
            BigDecimal sub = BigDecimal.ZERO;
            for (Flow f : user.flows) {
                if ((r.str("queryDate").isEmpty() || f.month.equals(r.str("queryDate")))
                        && (type.isEmpty() || "0".equals(type) || type.equals(String.valueOf(f.type)))) {
                    items.add(map("id", f.id, "amount", moneyText(f.amount), "balance", moneyText(f.balance), "createTime", f.createTime,
                            "flag", f.flag, "type", f.type, "typeDesc", f.typeDesc, "remark", f.remark));
                    add = f.flag == 1 ? add.add(f.amount) : add;
                    sub = f.flag == 2 ? sub.add(f.amount) : sub;
                }
            }
            return map("add", moneyText(add), "sub", moneyText(sub),
                    "userFlowList", ServerStandIn.page(items, r.num("pageNumber", 1), r.num("pageSize", 10)));
        });
        s.on("/webox/tradeRecord/billDetail", r -> {
            User user = r.user();
            String id = r.str("tradeRecordIds").split(",")[0];
            for (Flow f : user.flows) {
                if (f.id.equals(id)) {
                    return map("amount", moneyText(f.amount), "completeDateTime", f.createTime, "direction", f.flag == 1 ? "INCREASE" : "DECREASE",
                            "orderStatus", "交易成功", "paymentType", f.paymentType, "remark", f.remark, "requestId", f.id,
                            "serialNumber", f.serial, "summary", f.typeDesc, "tradeType", f.tradeType);
                }
            }
            throw refuse("账单不存在");
        });
    }

    /** Settles an outside payment marked paid by a test. */
    static boolean settle(ServerStandIn s, Payment payment) {
        User user = s.users.get(payment.alias);
        if (payment.businessType == 4) {
            Order order = MallRoutes.order(s, payment.goodsOrderSn);
            if (order == null || order.status != 0) {
                return false;
            }
            MallRoutes.paid(s, order);
        } else if (payment.businessType == 1) {
            s.flow(user, 2, 1, payment.amount, payment.orderNo, "充值").paymentType = payment.payCode == 2 ? "支付宝" : "银行卡";
        }
        payment.state = "SUCCESS";
        return true;
    }

    private static Packet newPacket(ServerStandIn s, User user, ServerStandIn.Req r) {
        Packet p = new Packet();
        p.type = r.num("packetType", 0);
        p.count = r.num("packetCount", 0);
        p.gp = r.str("gp");
        p.targetId = r.str("receivedId");
        p.receiverIds = r.str("receivedIds");
        p.remark = r.str("remark").isEmpty() ? "恭喜发财，大吉大利" : r.str("remark");
        if (p.type < 1 || p.type > 4) {
            throw refuse("红包类型不正确");
        }
        if (p.count < 1 || p.count > 100) {
            throw refuse("红包个数需为1-100个");
        }
        if ((p.type == 1 || p.type == 4) && p.count != 1) {
            throw refuse("该红包只能发1个");
        }
        BigDecimal single = r.str("singleAmount").isEmpty() ? null : money(r.str("singleAmount"), "单个金额");
        p.total = r.str("amount").isEmpty() ? null : money(r.str("amount"), "红包金额");
        if (p.total == null && single == null) {
            throw refuse("请输入红包金额");
        }
        if (p.type == 2) {
            if (p.total == null) {
                throw refuse("请输入红包总金额");
            }
        } else {
            if (single == null) {
                single = p.total.divide(BigDecimal.valueOf(p.count), 2, RoundingMode.DOWN);
            }
            if (p.total == null) {
                p.total = single.multiply(BigDecimal.valueOf(p.count));
            }
            if (single.multiply(BigDecimal.valueOf(p.count)).compareTo(p.total) != 0) {
                throw refuse("红包金额与个数不符");
            }
        }
        BigDecimal average = p.total.divide(BigDecimal.valueOf(p.count), 2, RoundingMode.DOWN);
        if (average.compareTo(CENT) < 0) {
            throw refuse("单个红包金额不能低于0.01元");
        }
        if (p.total.compareTo(PACKET_MAX.multiply(BigDecimal.valueOf(p.count))) > 0 || (single != null && single.compareTo(PACKET_MAX) > 0)) {
            throw refuse("单个红包金额不能超过200元");
        }
        if ("1".equals(p.gp)) {
            if (p.type != 1 || !user.friends.containsKey(p.targetId)) {
                throw refuse("只能给好友发红包");
            }
        } else if ("2".equals(p.gp)) {
            Group group = s.group(p.targetId);
            member(group, user);
            if (p.type == 1) {
                throw refuse("红包类型不正确");
            }
            if (p.type == 4 && (!group.members.containsKey(p.receiverIds) || p.receiverIds.equals(user.alias))) {
                throw refuse("请选择领取红包的群成员");
            }
        } else {
            throw refuse("红包去向不正确");
        }
        p.serial = s.next("RP");
        p.sender = user.alias;
        p.messageId = s.next("M");
        p.createTime = ServerStandIn.now();
        split(s, p);
        return p;
    }

    /** Ordinary packets are equal shares; lucky ones random shares of at least 0.01 each. */
    private static void split(ServerStandIn s, Packet p) {
        long cents = p.total.movePointRight(2).longValueExact();
        long left = cents;
        for (int i = p.count; i > 0; i--) {
            long share;
            if (p.type != 2) {
                share = cents / p.count;
            } else if (i == 1) {
                share = left;
            } else {
                long most = Math.max(1, Math.min(left - (i - 1), 2 * left / i));
                share = 1 + (long) (s.random.nextDouble() * most);
                share = Math.min(share, left - (i - 1));
            }
            left -= share;
            p.shares.add(BigDecimal.valueOf(share, 2));
        }
    }

    private static Packet packet(ServerStandIn s, String serial) {
        Packet packet = s.packets.get(serial);
        if (packet == null) {
            throw refuse("红包不存在");
        }
        return packet;
    }

    /** Who may see (or grab) a packet: the sender, the friend it went to, the group's members. */
    private static void checkAccess(ServerStandIn s, User user, Packet p, boolean grab) {
        boolean sender = p.sender.equals(user.alias);
        if ("1".equals(p.gp)) {
            if (grab ? !p.targetId.equals(user.alias) : !sender && !p.targetId.equals(user.alias)) {
                throw refuse(grab ? "该红包不是发给你的" : "无权查看该红包");
            }
        } else {
            Group group = s.groups.get(Long.parseLong(p.targetId));
            if (!sender && (group == null || !group.members.containsKey(user.alias))) {
                throw refuse("你不是该群成员");
            }
            if (grab && p.type == 4 && !p.receiverIds.equals(user.alias)) {
                throw refuse("这是发给其他成员的专属红包");
            }
            if (grab) {
                member(group, user);
            }
        }
    }

    private static Map<String, Object> details(ServerStandIn s, User viewer, Packet p) {
        User sender = s.users.get(p.sender);
        boolean finished = p.grabs.size() >= p.count;
        BigDecimal best = BigDecimal.ZERO;
        BigDecimal grabbed = BigDecimal.ZERO;
        String mine = "";
        for (Grab g : p.grabs) {
            best = best.max(g.amount);
            grabbed = grabbed.add(g.amount);
            mine = g.alias.equals(viewer.alias) ? moneyText(g.amount) : mine;
        }
        List<Object> items = new ArrayList<>();
        for (Grab g : p.grabs) {
            User u = s.users.get(g.alias);
            items.add(map("userId", u.alias, "nickName", u.nickName, "avatarUrl", u.avatarUrl, "amount", moneyText(g.amount),
                    "createTime", g.time, "best", finished && p.type == 2 && g.amount.compareTo(best) == 0));
        }
        return map("serialNumber", p.serial, "type", p.type, "typeName", PACKET_NAMES[p.type], "avatarUrl", sender.avatarUrl,
                "nickName", sender.nickName, "alias", sender.alias, "remark", p.remark, "amount", moneyText(p.total), "size", p.count,
                "grabbedSize", p.grabs.size(), "grabbedAmount", moneyText(grabbed), "myAmount", mine, "finished", finished,
                "createTime", p.createTime, "list", items);
    }

    private static Map<String, Object> packetData(User who, Packet p, String status, BigDecimal amount) {
        return map("amount", moneyText(amount), "serialNumber", p.serial, "status", status, "showType", "1",
                "toId", p.targetId, "receiveIds", p.receiverIds, "messageId", p.messageId, "remark", p.remark,
                "nickName", who.nickName, "avatarUrl", who.avatarUrl, "alias", who.alias, "type", p.type);
    }

    private static Map<String, Object> transferData(User who, Transfer t) {
        return map("amount", moneyText(t.amount), "serialNumber", t.serial, "status", String.valueOf(t.status), "showType", "1",
                "toId", t.to, "receiveIds", t.to, "messageId", t.messageId, "remark", t.remark,
                "nickName", who.nickName, "avatarUrl", who.avatarUrl, "alias", who.alias);
    }

    /** status 1 = taken by the receiver, 2 = refused (back to the sender). */
    private static Object finishTransfer(ServerStandIn s, ServerStandIn.Req r, int status) {
        User user = r.user();
        Transfer t = s.transfers.get(r.str("serialNumber"));
        if (t == null || !t.to.equals(user.alias)) {
            throw refuse("转账记录不存在");
        }
        if (t.status != 0) {
            throw refuse(t.status == 1 ? "该转账已收款" : "该转账已退还");
        }
        t.status = status;
        t.doneTime = ServerStandIn.now();
        User sender = s.users.get(t.from);
        if (status == 1) {
            s.flow(user, 15, 1, t.amount, t.serial, "收到" + sender.nickName + "的转账");
        } else {
            s.flow(sender, 15, 1, t.amount, t.serial, "转账被退还");
        }
        s.push(sender.alias, s.frame(status == 1 ? 7 : 8, user, sender.alias, null, s.next("M"), transferData(user, t)));
        return ok(status == 1 ? "已收款" : "已退还", map("orderNo", t.serial, "prepayNo", "", "smsId", "",
                "state", status == 1 ? "SUCCESS" : "REFUSED"));
    }

    private static Card card(User user, String cardToken) {
        for (Card c : user.cards) {
            if (c.cardToken.equals(cardToken)) {
                return c;
            }
        }
        throw refuse("请选择已绑定的银行卡");
    }

    private static JsonObject bin(ServerStandIn s, String cardNo) {
        if (!cardNo.matches("\\d{14,19}")) {
            throw refuse("银行卡号格式不正确");
        }
        for (JsonObject bank : s.dataList("banks")) {
            for (com.google.gson.JsonElement b : bank.getAsJsonArray("bins")) {
                JsonObject bin = b.getAsJsonObject();
                if (cardNo.startsWith(bin.get("prefix").getAsString())) {
                    JsonObject out = new JsonObject();
                    out.add("bankCode", bank.get("bankCode"));
                    out.add("bankName", bank.get("bankName"));
                    out.add("cardType", bin.get("cardType"));
                    return out;
                }
            }
        }
        throw refuse("暂不支持该银行卡");
    }

    private static String masked(String cardNo) {
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
