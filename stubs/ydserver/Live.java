/*
 * Stand-in for the backend's live area beyond the lists (see YdServer for the envelope, paging, the lists,
 * particulars and addSubscribe).
 *
 * Endpoints (path: params -> payload)
 *  POST /yd-interface/directBroadcast/my-subscribe-list: loginId, pageno -> [live] the user reserved, soonest first
 *  POST /yd-interface/directBroadcast/product-list-v2: directId -> [{id, seoTitle, buyNumber, spec, tag,
 *       price, discountPrice, payChannel}] the courses of the live's category
 *  POST /yd-interface/directBroadcast/insert-memberChatLog: loginId, directId, content, chatDate -> the row (stored)
 *  POST /yd-interface/directBroadcast/chatRecord: directId -> [{headImg, name, content, chatDate}] the stored chat
 *       of that live, oldest first (name, headImg: the sender's)
 *  POST /yd-interface/directBroadcast/insert-memberDirectProductLog: loginId, directId, productId -> the row (stored)
 *  POST /yd-interface/directBroadcast/directBroadcast-list: teacherId -> [{id, title, video_timelong (seconds),
 *       video_img (absolute URL), video_id, lookNumber, remark, categoryId, teacherId, directBeginDate}] the
 *       teacher's ended lives that have a replay, newest first
 */
package ydserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Live {

    static void routes(YdServer s) {
        s.on("/yd-interface/directBroadcast/my-subscribe-list", p -> YdServer.page(reserved(s, p), p));
        s.on("/yd-interface/directBroadcast/product-list-v2", p -> products(s, p));
        s.on("/yd-interface/directBroadcast/insert-memberChatLog", p -> store(s, "chatLogs", p, "loginId", "directId", "content", "chatDate"));
        s.on("/yd-interface/directBroadcast/chatRecord", p -> chat(s, p));
        s.on("/yd-interface/directBroadcast/insert-memberDirectProductLog", p -> store(s, "productLogs", p, "loginId", "directId", "productId"));
        s.on("/yd-interface/directBroadcast/directBroadcast-list", p -> replays(s, p));
    }

    static String when(JSONObject live) {
        return YdServer.day(live.getIntValue("dayOffset")) + " " + live.getString("begin");
    }

    static List<JSONObject> reserved(YdServer s, Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        List<JSONObject> lives = new ArrayList<>();
        for (JSONObject l : s.table("lives")) if (s.subscribed(loginId, l.getString("id"))) lives.add(l);
        lives.sort(Comparator.comparing(Live::when));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : lives) out.add(s.liveModel(l, loginId, false));
        return out;
    }

    static Object products(YdServer s, Map<String, String> p) {
        String categoryId = s.live(YdServer.need(p, "directId")).getString("categoryId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.table("courses")) {
            if (!categoryId.equals(c.getString("categoryId"))) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("productId"));
            o.put("seoTitle", c.getString("productName"));
            o.put("buyNumber", c.getString("buyNumber"));
            o.put("spec", c.getString("spec") == null ? "" : c.getString("spec"));
            o.put("tag", c.getString("description"));
            o.put("price", c.getFloatValue("price"));
            o.put("discountPrice", c.getFloatValue("price"));
            o.put("payChannel", "1,2,3");
            out.add(o);
        }
        return out;
    }

    static Object store(YdServer s, String table, Map<String, String> p, String... keys) {
        s.live(YdServer.need(p, "directId"));
        s.user(YdServer.need(p, "loginId"));
        JSONObject row = new JSONObject(true);
        for (String k : keys) row.put(k, YdServer.need(p, k));
        s.db.getJSONArray(table).add(row);
        return row;
    }

    static Object chat(YdServer s, Map<String, String> p) {
        JSONObject live = s.live(YdServer.need(p, "directId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.table("chatLogs")) {
            if (!live.getString("id").equals(c.getString("directId"))) continue;
            JSONObject u = s.user(c.getString("loginId"));
            JSONObject o = YdServer.pick(u, "headImg", "name");
            o.put("content", c.getString("content"));
            o.put("chatDate", c.containsKey("chatDate") ? c.getString("chatDate") : when(live));
            out.add(o);
        }
        return out;
    }

    static Object replays(YdServer s, Map<String, String> p) {
        String teacherId = YdServer.need(p, "teacherId");
        List<JSONObject> lives = new ArrayList<>();
        for (JSONObject l : s.table("lives")) {
            if (teacherId.equals(l.getString("teacherId")) && "3".equals(l.getString("broadState")) && !l.getString("videoId").isEmpty()) lives.add(l);
        }
        lives.sort(Comparator.comparing(Live::when).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : lives) {
            JSONObject o = YdServer.pick(l, "id", "title", "remark", "categoryId", "teacherId");
            o.put("video_timelong", String.valueOf(LocalTime.parse(l.getString("end")).toSecondOfDay() - LocalTime.parse(l.getString("begin")).toSecondOfDay()));
            o.put("video_img", s.url() + "/img/live/" + l.getString("id") + ".png");
            o.put("video_id", l.getString("videoId"));
            o.put("lookNumber", String.valueOf(l.getIntValue("lookNumber")));
            o.put("directBeginDate", when(l));
            out.add(o);
        }
        return out;
    }
}
