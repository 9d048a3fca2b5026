// Stands in for the app's backend: the API hosts (d-app-api, d-mall-api), pay-api and the image hosts
// (cdn, cdn-im). One HTTP server on 127.0.0.1 answers them all, told apart by path alone; state is kept
// in memory and every answer is computed from it and the request. Goods, banners, banks and rules come
// from the data file standin/data.json (test resources).
package standin;

import com.garvalix.bbd.util.text.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.Model.Flow;
import standin.Model.Group;
import standin.Model.Member;
import standin.Model.Order;
import standin.Model.Payment;
import standin.Model.Sms;
import standin.Model.User;

public class ServerStandIn {

    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: answered as {code, msg}. */
    static final class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer with its own code or message. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A body sent as it is (the JSON files of the image host). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** The parameters of one request: query and form fields together. */
    static final class Req {
        final ServerStandIn server;
        final Map<String, String> params;

        Req(ServerStandIn server, Map<String, String> params) {
            this.server = server;
            this.params = params;
        }

        String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int num(String key, int fallback) {
            try {
                return str(key).isEmpty() ? fallback : Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                throw refuse("参数错误：" + key);
            }
        }

        User user() {
            return server.auth(str("alias"), str("token"));
        }
    }

    static final long SMS_LIFE = 10 * 60 * 1000L;
    static final Map<Integer, String[]> FLOW_TYPES = new LinkedHashMap<>();

    static {
        // type -> {typeDesc, tradeType}
        FLOW_TYPES.put(2, new String[]{"充值", "充值"});
        FLOW_TYPES.put(7, new String[]{"提现", "提现"});
        FLOW_TYPES.put(8, new String[]{"发红包", "红包"});
        FLOW_TYPES.put(9, new String[]{"收红包", "红包"});
        FLOW_TYPES.put(11, new String[]{"商城消费", "商城消费"});
        FLOW_TYPES.put(12, new String[]{"订单退款", "商城消费"});
        FLOW_TYPES.put(15, new String[]{"转账", "转账"});
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<String, Model.Packet> packets = new LinkedHashMap<>();
    final Map<String, Model.Transfer> transfers = new HashMap<>();
    final Map<String, Model.Withdrawal> withdrawals = new HashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Model.CardBind> cardBinds = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> wechatCodes = new HashMap<>();
    final Map<String, String[]> stsKeys = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<Integer, Integer> sold = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();
    private int seq = 1000;
    private int userSeq = 100000;
    /** While a test holds its write lock, the answers wait (a slow backend). */
    public final ReentrantReadWriteLock held = new ReentrantReadWriteLock();
    private HttpServer http;
    private ChatSocketServer socket;

    private ServerStandIn() {
        try (InputStream in = ServerStandIn.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/data.json not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject service = data.getAsJsonObject("service");
        User cs = new User();
        cs.alias = service.get("alias").getAsString();
        cs.nickName = service.get("nickName").getAsString();
        cs.avatarUrl = data.get("defaultAvatar").getAsString();
        users.put(cs.alias, cs);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        WalletRoutes.register(this);
        MallRoutes.register(this);
    }

    // ---------------------------------------------------------------- server

    /** Starts a server on 127.0.0.1 on a free port. */
    public static ServerStandIn start() throws IOException {
        ServerStandIn server = new ServerStandIn();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::exchange);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Value for the system property bbd.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Backend pushes (red packets, transfers, chat messages) go out through this socket stand-in. */
    public void setSocket(ChatSocketServer socket) {
        this.socket = socket;
    }

    void on(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    void onGet(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("PUT".equals(method)) {
                upload(ex, path, body);
                return;
            }
            Handler handler = routes.get(method + " " + path);
            if (handler == null && "GET".equals(method)) {
                serveFile(ex, path);
                return;
            }
            if (handler == null) {
                send(ex, 404, "application/json", gson.toJson(map("code", 404, "msg", "接口不存在")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Object out;
            synchronized (this) {
                try {
                    out = handler.handle(new Req(this, params));
                } catch (Refuse refusal) {
                    out = new Reply(refusal.code, refusal.getMessage(), null);
                }
            }
            Object json;
            if (out instanceof Raw) {
                json = ((Raw) out).body;
            } else if (out instanceof Reply) {
                Reply reply = (Reply) out;
                json = reply.data == null ? map("code", reply.code, "msg", reply.msg) : map("code", reply.code, "msg", reply.msg, "data", reply.data);
            } else {
                json = out == null ? map("code", 0, "msg", "操作成功") : map("code", 0, "msg", "操作成功", "data", out);
            }
            held.readLock().lock();
            held.readLock().unlock();
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- files (OSS upload, image hosts)

    /** OSS PutObject: the signature must be made with an STS key this server issued. */
    private void upload(HttpExchange ex, String path, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        // The Date header only enters the signature here; OSS also refuses a request whose Date is
        // more than 15 minutes from its own clock, which this stub never checks.
        String date = ex.getRequestHeaders().getFirst("Date");
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        boolean ok = false;
        held.readLock().lock();
        held.readLock().unlock();
        synchronized (this) {
            if (auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 0) {
                String ak = auth.substring(4, auth.indexOf(':'));
                String[] sts = stsKeys.get(ak);
                if (sts != null && sts[1].equals(token) && Long.parseLong(sts[3]) > System.currentTimeMillis()) {
                    // The string to sign leaves Content-MD5 empty and takes x-oss-security-token
                    // as its only x-oss header, whereas OSS signs the request's Content-MD5 and
                    // every x-oss- header it carries.
                    String toSign = "PUT\n\n" + contentType + "\n" + date + "\n" + "x-oss-security-token:" + token + "\n"
                            + "/" + sts[2] + path;
                    ok = auth.substring(auth.indexOf(':') + 1).equals(hmac(sts[0], toSign));
                }
            }
            if (ok) {
                files.put(path, body);
                fileTypes.put(path, contentType == null ? "application/octet-stream" : contentType);
            }
        }
        if (!ok) {
            // Every failure, including an unknown access key or an expired token, is answered as
            // SignatureDoesNotMatch here, while OSS uses distinct error codes such as
            // InvalidAccessKeyId.
            send(ex, 403, "application/xml", "<Error><Code>SignatureDoesNotMatch</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body;
        String type;
        synchronized (this) {
            body = files.get(path);
            type = fileTypes.get(path);
        }
        if (body == null && !path.contains("..")) {
            try (InputStream in = ServerStandIn.class.getResourceAsStream("/standin/files" + path)) {
                if (in != null) {
                    body = in.readAllBytes();
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                }
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, body);
        }
    }

    static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers for the routes

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> list(List<?> items) {
        return map("list", items);
    }

    /** Page (from 1) of the given size. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Reply ok(String msg, Object data) {
        return new Reply(0, msg, data);
    }

    static Refuse refuse(String msg) {
        return new Refuse(1, msg);
    }

    static String moneyText(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount of at most 8 integer digits and 2 decimals, above zero. */
    static BigDecimal money(String text, String what) {
        if (text == null || !text.trim().matches("\\d{1,8}(\\.\\d{1,2})?") || new BigDecimal(text.trim()).signum() <= 0) {
            throw refuse(what + "格式不正确");
        }
        return new BigDecimal(text.trim()).setScale(2);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static boolean isPhone(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /** Counts per kind (group ids from 10001, orders and addresses from 1). */
    int count(String kind, int first) {
        return counters.merge(kind, first, (a, b) -> a + 1);
    }

    String next(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    User auth(String alias, String token) {
        User user = users.get(alias);
        if (user == null || token.isEmpty() || !token.equals(user.token)) {
            throw new Refuse(6007, "登录已失效，请重新登录");
        }
        return user;
    }

    User user(String alias) {
        User user = users.get(alias);
        if (user == null) {
            throw refuse("用户不存在");
        }
        return user;
    }

    User byPhone(String phone) {
        String alias = phones.get(phone);
        return alias == null ? null : users.get(alias);
    }

    /** A new account; every account starts as a friend of customer service. */
    User newUser(String phone, String nickName) {
        User user = new User();
        user.alias = String.valueOf(++userSeq);
        user.phone = phone;
        user.nickName = nickName;
        user.avatarUrl = data.get("defaultAvatar").getAsString();
        users.put(user.alias, user);
        if (phone != null) {
            phones.put(phone, user.alias);
        }
        User cs = users.get(data.getAsJsonObject("service").get("alias").getAsString());
        user.friends.put(cs.alias, "");
        cs.friends.put(user.alias, "");
        return user;
    }

    String sendSms(String phone, String purpose) {
        Sms code = new Sms();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.time = System.currentTimeMillis();
        sms.put(phone + "|" + purpose, code);
        lastSms.put(phone, code.code);
        return code.code;
    }

    void checkSms(String phone, String purpose, String code) {
        Sms sent = sms.get(phone + "|" + purpose);
        if (sent == null || code.isEmpty() || !sent.code.equals(code) || System.currentTimeMillis() - sent.time > SMS_LIFE) {
            throw refuse("验证码错误或已过期");
        }
        sms.remove(phone + "|" + purpose);
    }

    static void checkPayPass(User user, String encoded) {
        if (user.payPass.isEmpty()) {
            throw refuse("请先设置支付密码");
        }
        if (!user.payPass.equals(encoded)) {
            throw refuse("支付密码错误");
        }
    }

    static void requireBalance(User user, BigDecimal amount) {
        if (user.balance.compareTo(amount) < 0) {
            throw new Refuse(10010, "余额不足，请先充值");
        }
    }

    /** Moves the balance (flag 1 in, 2 out) and records the flow. */
    Flow flow(User user, int type, int flag, BigDecimal amount, String serial, String remark) {
        user.balance = flag == 1 ? user.balance.add(amount) : user.balance.subtract(amount);
        Flow flow = new Flow();
        flow.id = next("TR");
        flow.type = type;
        flow.flag = flag;
        flow.typeDesc = FLOW_TYPES.get(type)[0];
        flow.tradeType = FLOW_TYPES.get(type)[1];
        flow.amount = amount;
        flow.balance = user.balance;
        flow.createTime = now();
        flow.month = flow.createTime.substring(0, 7);
        flow.serial = serial;
        flow.remark = remark;
        user.flows.add(0, flow);
        return flow;
    }

    Group group(String id) {
        Group group = null;
        try {
            group = groups.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (group == null) {
            throw refuse("群不存在");
        }
        return group;
    }

    static Member member(Group group, User user) {
        Member member = group.members.get(user.alias);
        if (member == null) {
            throw refuse("你不是该群成员");
        }
        return member;
    }

    /**
     * A chat frame as the app's socket client reads it (one chat bean). windowId names the conversation:
     * the group id, or the two aliases of a 1:1 chat in order ("a_b").
     */
    Map<String, Object> frame(int code, User from, String to, Group group, String messageId, Object content) {
        String window = group != null ? String.valueOf(group.id)
                : from.alias.compareTo(to) < 0 ? from.alias + "_" + to : to + "_" + from.alias;
        return map("code", code, "from", from.alias, "to", to, "groupId", group == null ? "" : String.valueOf(group.id),
                "groupName", group == null ? "" : group.name, "groupPic", group == null ? "" : group.pic,
                "groupAvatarUrl", group == null ? "" : group.pic, "windowId", window, "messageId", messageId,
                "createTime", now(), "userName", from.nickName, "nickName", from.nickName, "avatarUrl", from.avatarUrl,
                "data", content instanceof String ? content : gson.toJson(content));
    }

    void push(String alias, Object frame) {
        if (socket != null) {
            socket.deliver(alias, frame);
        }
    }

    List<JsonObject> dataList(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsString());
        }
        return list;
    }

    // ---------------------------------------------------------------- for tests

    /** The last SMS code sent to the phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /**
     * The outside payment (card, Alipay) with this number is paid: a recharge credits the balance, a goods
     * order becomes paid. Also takes a goods order's number or id (its last open payment). False when
     * there is no open payment.
     */
    public synchronized boolean markPaid(String orderNo) {
        Payment payment = payments.get(orderNo);
        Order order = MallRoutes.order(this, orderNo);
        if (payment == null && order != null) {
            for (Payment p : payments.values()) {
                if (order.sn.equals(p.goodsOrderSn) && !"SUCCESS".equals(p.state)) {
                    payment = p;
                }
            }
        }
        if (payment == null || "SUCCESS".equals(payment.state)) {
            return false;
        }
        return WalletRoutes.settle(this, payment);
    }

    /** One more goods entry: a copy of the first one under this id, category and name. */
    public synchronized void seedGoods(int id, int categoryId, String name) {
        JsonObject goods = data.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        goods.addProperty("id", id);
        goods.addProperty("categoryId", categoryId);
        goods.addProperty("name", name);
        data.getAsJsonArray("goods").add(goods);
    }

    /** A new account for the phone (or the existing one); returns its alias. */
    public synchronized String seedUser(String phone, String nickName) {
        User user = byPhone(phone);
        return (user != null ? user : newUser(phone, nickName)).alias;
    }

    /** Real-name data as after a verification. */
    public synchronized void seedVerified(String phone, String realName, String idCard) {
        User user = byPhone(phone);
        user.realName = realName;
        user.idCard = idCard;
    }

    /** The pay password, given in plain text (stored as the app sends it). */
    public synchronized void seedPayPassword(String phone, String password) {
        byPhone(phone).payPass = TextUtil.encode(password);
    }

    /** Credits the balance, recorded as a recharge. */
    public synchronized void seedBalance(String phone, String amount) {
        flow(byPhone(phone), 2, 1, new BigDecimal(amount).setScale(2), next("SD"), "充值");
    }

    public synchronized String balance(String phone) {
        return moneyText(byPhone(phone).balance);
    }

    public synchronized String alias(String phone) {
        User user = byPhone(phone);
        return user == null ? null : user.alias;
    }

    public synchronized void makeFriends(String phoneA, String phoneB) {
        User a = byPhone(phoneA);
        User b = byPhone(phoneB);
        a.friends.put(b.alias, "");
        b.friends.put(a.alias, "");
    }

    /** A group owned by the first phone with the others as members; returns the group id. */
    public synchronized long seedGroup(String ownerPhone, String name, String... memberPhones) {
        List<String> aliases = new ArrayList<>();
        for (String phone : memberPhones) {
            aliases.add(byPhone(phone).alias);
        }
        return SocialRoutes.createGroup(this, byPhone(ownerPhone), aliases, name).id;
    }

    /** Grants the right to build groups (the answer to an application). */
    public synchronized void allowGroupBuild(String phone) {
        User user = byPhone(phone);
        user.canBuildGroup = true;
        user.groupApplyPending = false;
    }

    /** A paid goods order (status 1) is shipped (status 2). */
    public synchronized boolean shipOrder(String orderSn) {
        Order order = MallRoutes.order(this, orderSn);
        if (order == null || order.status != 1) {
            return false;
        }
        order.status = 2;
        return true;
    }

    /** The back office cancels a withdrawal the bank has not finished. */
    public synchronized void cancelWithdrawal(String orderSn) {
        withdrawals.get(orderSn).cancelled = true;
    }

    /** Lets the WeChat code exchange map this code (once) to the WeChat user openId. */
    public synchronized void wechatCode(String code, String openId) {
        wechatCodes.put(code, openId);
    }

    /** Bans the account: validateUser then answers flag false with this message. */
    public synchronized void ban(String phone, String message) {
        User user = byPhone(phone);
        user.banned = true;
        user.banMsg = message;
    }

    /** An uploaded file by its path (e.g. "/avatar_100001_1700000000000.jpg"), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }
}
