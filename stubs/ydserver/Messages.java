/*
 * Messages, my notes and my discussions of the stub server (see YdServer), from the tables notes, forums (a post has
 * parentForumId "", a reply the post's id), forumLikes and messages.
 *
 *  POST /yd-interface/mine/my-notes-list: loginId, pageno -> [{notesId, memberName, memberHeadImg, relDate,
 *       notesContent, curriculumName}] the user's notes, newest first
 *  POST /interface/mine/my-forum-list: loginId, pageno (from 0) -> [forum + replyList:[forum]] the user's posts
 *  POST /api/mine/my-reply-list: loginId, pageno (from 0) -> [{forumId, memberName, memberHeadImg, relDate,
 *       replyContent, forumContent (the user's post), curriculumname}] others' replies to the user's posts
 *  POST /yd-interface/mine/my-message-list: loginId, type (1 system, 2 likes, 3 orders, 4 discussion) -> [text]
 * forum = {forumId, parentForumId, memberId, memberName, memberHeadImg, curriculumId, curriculumname, forumContent,
 *          relDate, likeNumber, likeUpFlag, replyNumber}
 */
package ydserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Messages {
    private static final String[] ORDER_STATES = {"待付款", "已付款", "已取消", "已退款", "已过期"};

    static void routes(YdServer s) {
        s.on("/yd-interface/mine/my-notes-list", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : mine(s, p, "notes")) out.add(Video.member(s, n, "notesId", "notesContent", "curriculumName"));
            return YdServer.page(out, p);
        });
        s.on("/interface/mine/my-forum-list", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : mine(s, p, "forums")) {
                if (f.getString("parentForumId").isEmpty()) out.add(Video.forum(s, f, p.get("loginId")));
            }
            return YdServer.page(out, fromZero(p));
        });
        s.on("/api/mine/my-reply-list", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : replies(s, p.get("loginId"))) {
                JSONObject o = Video.member(s, r, "forumId");
                o.put("replyContent", r.getString("forumContent"));
                o.put("forumContent", s.find("forums", "forumId", r.getString("parentForumId")).getString("forumContent"));
                o.put("curriculumname", r.getString("curriculumName"));
                out.add(o);
            }
            return YdServer.page(out, fromZero(p));
        });
        s.on("/yd-interface/mine/my-message-list", p -> messages(s, p));
    }

    /** Rows of the table written by the user, newest first. */
    private static List<JSONObject> mine(YdServer s, Map<String, String> p, String table) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table(table)) if (loginId.equals(o.getString("loginId"))) out.add(o);
        out.sort((a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        return out;
    }

    private static Map<String, String> fromZero(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        q.put("pageno", String.valueOf(Integer.parseInt(YdServer.need(p, "pageno")) + 1));
        return q;
    }

    /** Others' replies to the user's posts, newest first. */
    private static List<JSONObject> replies(YdServer s, String loginId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : s.table("forums")) {
            JSONObject post = s.find("forums", "forumId", r.getString("parentForumId"));
            if (post != null && post.getString("loginId").equals(loginId) && !r.getString("loginId").equals(loginId)) out.add(r);
        }
        out.sort((a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        return out;
    }

    private static List<String> messages(YdServer s, Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        List<String> out = new ArrayList<>();
        switch (YdServer.need(p, "type")) {
            case "1":
                for (JSONObject m : s.table("messages")) {
                    if (m.getString("loginId").isEmpty() || m.getString("loginId").equals(loginId)) out.add(0, m.getString("content"));
                }
                break;
            case "2":
                for (JSONObject l : s.table("forumLikes")) {
                    JSONObject f = s.find("forums", "forumId", l.getString("forumId"));
                    if (f.getString("loginId").equals(loginId) && !l.getString("loginId").equals(loginId)) {
                        out.add(s.user(l.getString("loginId")).getString("name") + "赞了你的评论: " + f.getString("forumContent"));
                    }
                }
                break;
            case "3":
                for (JSONObject o : s.table("orders")) {
                    if (o.getString("loginId").equals(loginId)) {
                        out.add("订单" + o.getString("orderSn") + ORDER_STATES[o.getIntValue("orderState")]);
                    }
                }
                break;
            default:
                for (JSONObject r : replies(s, loginId)) {
                    out.add(s.user(r.getString("loginId")).getString("name") + "回复了你: " + r.getString("forumContent"));
                }
        }
        return out;
    }
}
