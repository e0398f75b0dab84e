/*
 * Orders, payment and course upgrade of the stub server (see YdServer). Billing is a stand-in: paying answers the
 * order unpaid; only a test's own call, markPaid, marks one paid.
 *
 * order = {orderState (0 unpaid, 1 paid, 2 cancelled, 3 refunded, 4 expired), orderId, orderSn, productId,
 *          productName, price, headImg, preferentialPrice, orderPrice, type, description, payChannel}
 *          (prices "0.00"; payChannel: the pay ways offered, "1" Alipay, "2" WeChat, "3" code, comma-separated)
 *  POST /yd-interface/mine/my-unpay-order-list: loginId, pageno -> [order] unpaid, newest first
 *  POST /yd-interface/mine/my-pay-order-list: loginId, pageno -> [order] paid, refunded or expired, newest first
 *  POST /yd-interface/order/order-cancel: loginId, orderId -> order, now cancelled (it leaves both lists)
 *  POST /yd-interface/order/create-order: loginId, productId, upgrade ("1": from oldProductId, which the user owns,
 *       at the price difference) -> order, unpaid
 *  POST /yd-interface/order/order-pay: loginId, orderId, payWay, code -> order (the stand-in leaves it unpaid)
 */
package ydserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Orders {
    static void routes(YdServer s) {
        s.on("/yd-interface/mine/my-unpay-order-list", p -> YdServer.page(list(s, p, true), p));
        s.on("/yd-interface/mine/my-pay-order-list", p -> YdServer.page(list(s, p, false), p));
        s.on("/yd-interface/order/order-cancel", p -> {
            JSONObject o = order(s, p);
            if (o.getIntValue("orderState") != 0) throw new YdServer.Fail(500, "订单不能取消");
            o.put("orderState", 2);
            return model(s, o);
        });
        s.on("/yd-interface/order/create-order", p -> create(s, p));
        s.on("/yd-interface/order/order-pay", p -> model(s, order(s, p)));
    }

    /** The test's own call standing for a completed payment: the order is paid and its course bought. */
    public static void markPaid(YdServer s, String orderId) {
        JSONObject o = s.find("orders", "orderId", orderId);
        o.put("orderState", 1);
        JSONObject b = new JSONObject(true);
        b.put("loginId", o.getString("loginId"));
        b.put("productId", o.getString("productId"));
        b.put("channel", "pay");
        b.put("dayOffset", 0);
        b.put("validDays", 365);
        b.put("learnedLessons", 0);
        s.db.getJSONArray("purchases").add(b);
    }

    private static List<JSONObject> list(YdServer s, Map<String, String> p, boolean unpaid) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table("orders")) {
            int state = o.getIntValue("orderState");
            if (loginId.equals(o.getString("loginId")) && state != 2 && (state == 0) == unpaid) out.add(o);
        }
        out.sort((a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        out.replaceAll(o -> model(s, o));
        return out;
    }

    private static JSONObject order(YdServer s, Map<String, String> p) {
        JSONObject o = s.find("orders", "orderId", YdServer.need(p, "orderId"));
        if (o == null || !o.getString("loginId").equals(YdServer.need(p, "loginId"))) throw new YdServer.Fail(500, "订单不存在");
        return o;
    }

    private static JSONObject course(YdServer s, String productId) {
        JSONObject c = s.find("courses", "productId", productId);
        if (c == null) throw new YdServer.Fail(500, "课程不存在: " + productId);
        return c;
    }

    private static JSONObject model(YdServer s, JSONObject o) {
        JSONObject c = course(s, o.getString("productId"));
        JSONObject m = YdServer.pick(o, "orderState", "orderId", "orderSn", "productId", "payChannel");
        m.putAll(YdServer.pick(c, "productName", "headImg", "type", "description"));
        double price = c.getDoubleValue("price"), off = o.getDoubleValue("preferentialPrice");
        m.put("price", String.format("%.2f", price));
        m.put("preferentialPrice", String.format("%.2f", off));
        m.put("orderPrice", String.format("%.2f", price - off));
        return m;
    }

    private static Object create(YdServer s, Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        JSONObject c = course(s, YdServer.need(p, "productId"));
        double off = 0;
        if ("1".equals(YdServer.str(p, "upgrade"))) {
            String old = YdServer.need(p, "oldProductId");
            boolean owned = false;
            for (JSONObject b : s.table("purchases")) owned |= loginId.equals(b.getString("loginId")) && old.equals(b.getString("productId"));
            if (!owned) throw new YdServer.Fail(500, "未购买原课程,不能升级");
            off = Math.min(c.getDoubleValue("price"), course(s, old).getDoubleValue("price"));
        }
        int n = s.table("orders").size() + 1;
        JSONObject o = new JSONObject(true);
        o.put("orderId", "o" + (900 + n));
        o.put("orderSn", "YD" + YdServer.day(0).replace("-", "") + n);
        o.put("loginId", loginId);
        o.put("productId", c.getString("productId"));
        o.put("orderState", 0);
        o.put("preferentialPrice", off);
        o.put("payChannel", "1,2,3");
        o.put("dayOffset", 0);
        s.db.getJSONArray("orders").add(0, o);
        return model(s, o);
    }
}
