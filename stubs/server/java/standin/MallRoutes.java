// Stands in for the backend's mall endpoints: categories, banners and goods (from the data file),
// delivery addresses and orders (create, list by status, detail, cancel, receipt, after-sales).
package standin;

import static standin.ServerStandIn.moneyText;
import static standin.ServerStandIn.map;
import static standin.ServerStandIn.ok;
import static standin.ServerStandIn.refuse;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Model.Address;
import standin.Model.Order;
import standin.Model.User;

final class MallRoutes {

    /** order_status -> {status_name, status_color} */
    private static final Map<Integer, String[]> STATUS = new java.util.HashMap<>();
    /** list tab -> order_status values it shows (tab 0 = all) */
    private static final Map<Integer, List<Integer>> TABS = new java.util.HashMap<>();

    static {
        STATUS.put(0, new String[]{"待付款", "#E8453C"});
        STATUS.put(1, new String[]{"待发货", "#F5A623"});
        STATUS.put(2, new String[]{"已发货", "#4A90E2"});
        STATUS.put(3, new String[]{"已收货", "#7ED321"});
        STATUS.put(5, new String[]{"已取消", "#999999"});
        STATUS.put(8, new String[]{"售后处理中", "#F5A623"});
        STATUS.put(9, new String[]{"退货中", "#999999"});
        TABS.put(1, List.of(0));
        TABS.put(2, List.of(1));
        TABS.put(3, List.of(2));
        TABS.put(4, List.of(2));
        TABS.put(8, List.of(3));
        TABS.put(9, List.of(8, 9));
    }

    private MallRoutes() {
    }

    static void register(ServerStandIn s) {
        s.on("/goods/category/list", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject c : s.dataList("categories")) {
                if (c.get("level").getAsInt() == r.num("level", 1)) {
                    items.add(map("id", c.get("id").getAsInt(), "name", c.get("name").getAsString()));
                }
            }
            return items;
        });
        s.on("/system/banner/list", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject b : s.dataList("banners")) {
                if (b.get("placeId").getAsInt() == r.num("placeId", 0)) {
                    items.add(map("url", b.get("url").getAsString()));
                }
            }
            return items;
        });
        s.on("/goods/goods/list", r -> {
            List<Object> items = new ArrayList<>();
            int category = r.num("categoryId", 0);
            for (JsonObject g : s.dataList("goods")) {
                if ((category == 0 || g.get("categoryId").getAsInt() == category) && g.get("name").getAsString().contains(r.str("name"))) {
                    items.add(goodsItem(s, g));
                }
            }
            return ServerStandIn.page(items, r.num("page", 1), 10);
        });

        // --- addresses (field maps: alias, token, id, name, phone, address, addrInfo, is_default, defaultStatus)
        s.on("/my/address/list", r -> {
            User user = r.user();
            List<Object> items = new ArrayList<>();
            for (Address a : user.addresses) {
                Map<String, Object> item = map("id", a.id, "name", a.name, "phone", a.phone, "address", a.address,
                        "addrInfo", a.addrInfo, "is_default", a.isDefault);
                if (a.isDefault == 1) {
                    items.add(0, item);
                } else {
                    items.add(item);
                }
            }
            return items;
        });
        s.on("/my/address/save", r -> {
            User user = r.user();
            Address address = r.num("id", 0) > 0 ? address(user, r.num("id", 0)) : new Address();
            if (r.str("name").isEmpty()) {
                throw refuse("请填写收货人姓名");
            }
            if (!ServerStandIn.isPhone(r.str("phone"))) {
                throw refuse("请填写正确的手机号");
            }
            if (r.str("address").isEmpty()) {
                throw refuse("请选择所在地区");
            }
            if (r.str("addrInfo").isEmpty()) {
                throw refuse("请填写详细地址");
            }
            address.name = r.str("name");
            address.phone = r.str("phone");
            address.address = r.str("address");
            address.addrInfo = r.str("addrInfo");
            boolean added = address.id == 0;
            if (added) {
                address.id = s.count("address", 1);
                user.addresses.add(address);
            }
            if (r.num("is_default", 0) == 1 || user.addresses.size() == 1) {
                makeDefault(user, address);
            }
            return ok(added ? "添加成功" : "保存成功", null);
        });
        s.on("/my/address/delete", r -> {
            User user = r.user();
            Address address = address(user, r.num("id", 0));
            user.addresses.remove(address);
            if (address.isDefault == 1 && !user.addresses.isEmpty()) {
                makeDefault(user, user.addresses.get(0));
            }
            return ok("删除成功", null);
        });
        s.on("/my/address/default", r -> {
            User user = r.user();
            Address address = address(user, r.num("id", 0));
            if (r.num("defaultStatus", 1) != 1) {
                throw refuse("请设置一个默认地址");
            }
            makeDefault(user, address);
            return ok("设置成功", null);
        });

        // --- orders
        s.on("/order/pay", r -> {
            User user = r.user();
            JsonObject goods = null;
            for (JsonObject g : s.dataList("goods")) {
                if (g.get("id").getAsInt() == r.num("goods_id", -1)) {
                    goods = g;
                }
            }
            if (goods == null) {
                throw refuse("商品不存在");
            }
            int num = r.num("goods_num", 0);
            if (num < 1 || num > 999) {
                throw refuse("购买数量不正确");
            }
            if (!ServerStandIn.strings(goods.getAsJsonArray("units")).contains(r.str("goods_units"))) {
                throw refuse("请选择商品规格");
            }
            Address address = address(user, r.num("address_id", 0));
            Order o = new Order();
            o.id = s.count("order", 1);
            o.sn = s.next("SO");
            o.alias = user.alias;
            o.goodsId = goods.get("id").getAsInt();
            o.goodsName = goods.get("name").getAsString();
            o.goodsPic = goods.get("pic").getAsString();
            o.units = r.str("goods_units");
            o.num = num;
            o.amount = goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)).setScale(2);
            o.name = address.name;
            o.phone = address.phone;
            o.address = address.address;
            o.addrInfo = address.addrInfo;
            o.createTime = ServerStandIn.now();
            s.orders.put(o.id, o);
            return ok("下单成功", o.sn);
        });
        s.on("/order/getUidOrderList", r -> {
            User user = r.user();
            List<Integer> shown = TABS.get(r.num("status", 0));
            List<Object> items = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (o.alias.equals(user.alias) && (shown == null || shown.contains(o.status))) {
                    items.add(0, orderItem(s, o));
                }
            }
            return ServerStandIn.page(items, r.num("page", 1), 10);
        });
        s.on("/order/orderDetail", r -> orderItem(s, own(s, r)));
        s.on("/order/cancelOrder", r -> {
            Order o = own(s, r);
            if (o.status > 2) {
                throw refuse("该订单不能取消");
            }
            if (o.paid) {
                s.flow(s.users.get(o.alias), 12, 1, o.amount, o.sn, o.goodsName).paymentType = "余额";
            }
            o.status = 5;
            return ok(o.paid ? "订单已取消，款项已退回余额" : "订单已取消", orderItem(s, o));
        });
        s.on("/order/confirmReceipt", r -> {
            Order o = own(s, r);
            if (o.status != 2) {
                throw refuse("订单未发货，不能确认收货");
            }
            o.status = 3;
            return ok("已确认收货", null);
        });
        s.on("/order/cancelApply", r -> {
            Order o = own(s, r);
            if (o.status != 3 || !"3".equals(r.str("order_status"))) {
                throw refuse("该订单不能申请售后");
            }
            if (r.str("reason").isEmpty()) {
                throw refuse("请填写申请原因");
            }
            o.reason = r.str("reason");
            o.status = 8;
            return ok("申请已提交，请按退货地址寄回商品", null);
        });
        s.on("/order/cancel", r -> {
            Order o = own(s, r);
            if (o.status != 8) {
                throw refuse("该订单不能填写退货信息");
            }
            if (r.str("express_name").isEmpty() || r.str("express_no").isEmpty()) {
                throw refuse("请填写快递公司和单号");
            }
            o.expressName = r.str("express_name");
            o.expressNo = r.str("express_no");
            o.status = 9;
            return ok("退货信息已提交", null);
        });
    }

    /** An order by number or id. */
    static Order order(ServerStandIn s, String key) {
        for (Order o : s.orders.values()) {
            if (o.sn.equals(key) || String.valueOf(o.id).equals(key)) {
                return o;
            }
        }
        return null;
    }

    static void paid(ServerStandIn s, Order order) {
        order.status = 1;
        order.paid = true;
        s.sold.merge(order.goodsId, order.num, Integer::sum);
    }

    private static Order own(ServerStandIn s, ServerStandIn.Req r) {
        User user = r.user();
        Order o = order(s, r.params.containsKey("order_sn") ? r.str("order_sn") : r.str("order_id"));
        if (o == null || !o.alias.equals(user.alias)) {
            throw refuse("订单不存在");
        }
        return o;
    }

    private static Address address(User user, int id) {
        for (Address a : user.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        throw refuse("请选择收货地址");
    }

    private static void makeDefault(User user, Address address) {
        for (Address a : user.addresses) {
            a.isDefault = a == address ? 1 : 0;
        }
    }

    private static Map<String, Object> goodsItem(ServerStandIn s, JsonObject g) {
        int id = g.get("id").getAsInt();
        return map("id", id, "name", g.get("name").getAsString(), "cover_pic", g.get("pic").getAsString(),
                "price", g.get("price").getAsBigDecimal(), "sold_quantity", g.get("sold").getAsInt() + s.sold.getOrDefault(id, 0),
                "desc_str", g.get("desc").getAsString(), "banner", ServerStandIn.strings(g.getAsJsonArray("banner")),
                "units", ServerStandIn.strings(g.getAsJsonArray("units")), "desc_pic", ServerStandIn.strings(g.getAsJsonArray("descPics")));
    }

    private static Map<String, Object> orderItem(ServerStandIn s, Order o) {
        return map("orderId", String.valueOf(o.id), "order_sn", o.sn, "order_status", o.status,
                "status_name", STATUS.get(o.status)[0], "status_color", STATUS.get(o.status)[1],
                "goods_name", o.goodsName, "goods_pic", o.goodsPic, "goods_units", o.units, "goods_num", String.valueOf(o.num),
                "order_amount", moneyText(o.amount), "order_create_time", o.createTime, "create_time", o.createTime,
                "name", o.name, "phone", o.phone, "address", o.address, "addrInfo", o.addrInfo,
                "refundAddress", s.data.get("refundAddress").getAsString(), "reason", o.reason,
                "express_name", o.expressName, "express_no", o.expressNo);
    }
}
