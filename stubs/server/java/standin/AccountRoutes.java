// Stands in for the backend's account endpoints: SMS codes, logins (code, password, WeChat), tokens,
// profile, real name, passwords, privacy, OSS STS credentials, switches and about-us text.
package standin;

import static standin.ServerStandIn.isPhone;
import static standin.ServerStandIn.map;
import static standin.ServerStandIn.ok;
import static standin.ServerStandIn.refuse;

import com.google.gson.JsonObject;

import standin.Model.User;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ServerStandIn s) {
        // --- SMS codes (6 digits, 10 minutes, used once)
        s.on("/system/phone/sendSMS", r -> {
            String phone = phone(r);
            s.sendSms(phone, "login");
            return ok("验证码已发送", s.byPhone(phone) == null);
        });
        s.on("/system/phone/verify", r -> {
            String phone = phone(r);
            s.sendSms(phone, r.num("type", 0) == 1 ? "bind" : "pay");
            return ok("验证码已发送", true);
        });
        s.on("/system/phone/passVerify", r -> {
            User user = r.user();
            if (user.phone == null) {
                throw refuse("请先绑定手机号");
            }
            s.sendSms(user.phone, "pay");
            return ok("验证码已发送", true);
        });

        // --- logins
        s.on("/user/login/phone/login", r -> {
            String phone = phone(r);
            s.checkSms(phone, "login", r.str("code"));
            User user = s.byPhone(phone);
            if (user == null) {
                user = s.newUser(phone, "用户" + phone.substring(7));
            }
            return login(s, user);
        });
        s.on("/user/login/phone", r -> {
            User user = s.byPhone(r.str("phone"));
            if (user == null || user.loginPass.isEmpty() || !user.loginPass.equals(r.str("code"))) {
                throw refuse("手机号或密码错误");
            }
            return login(s, user);
        });
        s.on("/user/login/wx", r -> {
            String openId = s.wechatCodes.remove(r.str("code"));
            if (openId == null) {
                throw refuse("微信授权失败，请重试");
            }
            User user = null;
            for (User u : s.users.values()) {
                if (openId.equals(u.wxOpenId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = s.newUser(null, "微信用户");
                user.wxOpenId = openId;
            }
            return login(s, user);
        });
        s.on("/user/login/validateUser", r -> {
            User user = r.user();
            JsonObject cs = s.data.getAsJsonObject("service");
            return map("flag", !user.banned, "msg", user.banMsg, "qq", cs.get("qq").getAsString(),
                    "qqDesc", cs.get("qqDesc").getAsString(), "phone", cs.get("phone").getAsString(),
                    "phoneDesc", cs.get("phoneDesc").getAsString());
        });
        // an ended or replaced session logs out too (the app logs out this way after a 6007)
        s.on("/user/login/logout", r -> {
            // a stale token is logged out already: the app's forced logout after a 6007 sends it
            User user = s.users.get(r.str("alias"));
            if (user != null && r.str("token").equals(user.token)) {
                user.token = null;
            }
            return ok("已退出登录", null);
        });
        s.on("/user/login/relation/phone", r -> {
            User user = r.user();
            String phone = phone(r);
            s.checkSms(phone, "bind", r.str("code"));
            User owner = s.byPhone(phone);
            if (owner == user) {
                return login(s, user);
            }
            if (user.phone != null) {
                throw refuse("该账号已绑定手机号");
            }
            if (owner == null) {
                user.phone = phone;
                s.phones.put(phone, user.alias);
                return login(s, user);
            }
            if (!owner.wxOpenId.isEmpty()) {
                throw refuse("该手机号已绑定其他微信");
            }
            // the WeChat sign-in moves onto the phone's account; the WeChat-only account goes
            owner.wxOpenId = user.wxOpenId;
            s.users.remove(user.alias);
            s.users.values().forEach(u -> u.friends.remove(user.alias));
            return login(s, owner);
        });
        s.on("/user/login/relation/wx", r -> {
            User user = r.user();
            String openId = s.wechatCodes.remove(r.str("code"));
            if (openId == null) {
                throw refuse("微信授权失败，请重试");
            }
            for (User u : s.users.values()) {
                if (openId.equals(u.wxOpenId) && u != user) {
                    throw refuse("该微信已绑定其他账号");
                }
            }
            user.wxOpenId = openId;
            return ok("绑定成功", null);
        });

        // --- passwords
        s.on("/user/login/phone/setPass", r -> {
            User user = r.user();
            user.loginPass = loginPassword(r.str("code"));
            return ok("设置成功", null);
        });
        s.on("/user/login/phone/forgetPass", r -> {
            String phone = phone(r);
            User user = s.byPhone(phone);
            if (user == null) {
                throw refuse("该手机号未注册");
            }
            String password = loginPassword(r.str("code"));
            s.checkSms(phone, "login", r.str("sms"));
            user.loginPass = password;
            return ok("密码已重置", null);
        });
        s.on("/user/info/setPayPass", r -> {
            User user = r.user();
            if (!r.str("pass").matches("[0-9a-f]{32}")) {
                throw refuse("支付密码格式不正确");
            }
            if (user.phone == null) {
                throw refuse("请先绑定手机号");
            }
            s.checkSms(user.phone, "pay", r.str("sms"));
            user.payPass = r.str("pass");
            return ok("设置成功", null);
        });
        s.on("/user/info/validatePayPwd", r -> {
            ServerStandIn.checkPayPass(r.user(), r.str("payPass"));
            return ok("验证通过", null);
        });

        // --- profile
        s.on("/user/info/real", r -> {
            User user = r.user();
            String name = r.str("realName");
            String idCard = r.str("realIdCard").toUpperCase();
            if (!user.idCard.isEmpty()) {
                throw refuse("已完成实名认证");
            }
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
                throw refuse("请输入正确的姓名");
            }
            if (!isIdCard(idCard)) {
                throw refuse("身份证号码不正确");
            }
            for (User u : s.users.values()) {
                if (idCard.equals(u.idCard)) {
                    throw refuse("该身份证已被其他账号认证");
                }
            }
            user.realName = name;
            user.idCard = idCard;
            return ok("认证成功", null);
        });
        s.on("/user/info/edit/base", r -> {
            User user = r.user();
            String value = r.str("editValue");
            switch (r.num("type", 0)) {
                case 1:
                    if (value.isEmpty() || value.length() > 16) {
                        throw refuse("昵称需为1-16个字");
                    }
                    user.nickName = value;
                    break;
                case 2:
                    if (!value.startsWith("http")) {
                        throw refuse("头像地址不正确");
                    }
                    user.avatarUrl = value;
                    break;
                case 3:
                    if (!value.matches("[012]")) {
                        throw refuse("性别不正确");
                    }
                    break;
                case 4:
                    if (!isPhone(value) && !value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                        throw refuse("请输入正确的支付宝账号");
                    }
                    break;
                default:
                    throw refuse("不支持的修改类型");
            }
            return ok("修改成功", null);
        });
        s.on("/user/privacy/index", r -> {
            boolean[] p = r.user().privacy;
            return map("hidePhone", p[1], "hideQrcode", p[2], "friendVerify", p[3], "hideGroup", p[4],
                    "groupVerify", p[5], "noticeSoundsTip", p[6]);
        });
        s.on("/user/privacy/config", r -> {
            User user = r.user();
            int type = r.num("type", 0);
            int status = r.num("status", -1);
            if (type < 1 || type > 6 || (status != 0 && status != 1)) {
                throw refuse("参数错误");
            }
            user.privacy[type] = status == 1;
            return ok("设置成功", null);
        });

        // --- OSS credentials: the upload (PUT) must be signed with them
        s.on("/oss/sts", r -> {
            r.user();
            JsonObject oss = s.data.getAsJsonObject("oss");
            String key = "STS." + s.newToken().substring(0, 16);
            String secret = s.newToken();
            String token = s.newToken() + s.newToken();
            long expires = System.currentTimeMillis() + 3600 * 1000L;
            String bucket = oss.get("bucketName").getAsString();
            s.stsKeys.put(key, new String[]{secret, token, bucket, String.valueOf(expires)});
            return map("key", key, "secret", secret, "token", token, "expiration", ServerStandIn.time(expires),
                    "bucketName", bucket, "endPoint", oss.get("endPoint").getAsString());
        });

        // --- switches and texts
        JsonObject switches = s.data.getAsJsonObject("switches");
        s.on("/sys/switch/isUseAlipaySwitch", r -> {
            r.user();
            return switches.get("alipay").getAsBoolean();
        });
        s.on("/sys/switch/isUseBalanceSwitch", r -> {
            r.user();
            return switches.get("balance").getAsBoolean();
        });
        s.on("/sys/switch/getOneKeyGradSwitch", r -> {
            r.user();
            return switches.get("oneKeyGrab").getAsBoolean();
        });
        s.on("/sys/switch/isMallSwitch", r -> switches.get("mall").getAsBoolean());
        s.on("/terminal/aboutUs", r -> s.data.get("aboutUs").getAsString());
    }

    private static String phone(ServerStandIn.Req r) {
        if (!isPhone(r.str("phone"))) {
            throw refuse("请输入正确的手机号");
        }
        return r.str("phone");
    }

    private static String loginPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw refuse("密码需为6-20位");
        }
        return password;
    }

    /** A new token (the one before stops working) and the login data. */
    private static Object login(ServerStandIn s, User user) {
        user.token = s.newToken();
        return ok("登录成功", map("alias", user.alias, "token", user.token, "nickName", user.nickName,
                "avatarUrl", user.avatarUrl, "realName", user.realName, "idCard", user.idCard,
                "havePhone", user.phone != null, "haveWx", !user.wxOpenId.isEmpty(), "hasPayPass", !user.payPass.isEmpty()));
    }

    /** 18 characters with the national check digit. */
    static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
