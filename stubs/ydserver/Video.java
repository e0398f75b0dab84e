/*
 * Video study of the stub server (see YdServer): a chapter's videos, its notes and its discussion, from the courses'
 * broadcastMap and the tables notes, forums (a post has parentForumId "", a reply the post's id) and forumLikes.
 * A section of broadcastMap is known by its videos' curriculumId (= broadcastManagerId).
 *
 *  POST /yd-interface/video/video-detail: productId, curriculumId, loginId -> {productId, productName, curriculumId,
 *       upFlag ("1": the course can be upgraded to its upgradeTo), broadcastVoList:[{name, videoId, curriculumId,
 *       broadcastManagerId, timeLong, freeFlag, listenTimeLong}]}; with an upgrade also productName "subject-spec", upProductId,
 *       upProductName, upProductTag, upProducttype, upProductImage, upProductbuyNumber, upMark, upDetailImg, upPayType,
 *       currProductPrice (the upgrade's price), eeduProductPrice (what the upgrade costs on top of the course)
 *  POST /yd-interface/video/video-notes-list: broadcastManagerId, productId, loginId, pageno -> [note] newest first
 *  POST /yd-interface/video/rel-notes: curriculumId, productId, loginId, content -> note (stored)
 *  POST /yd-interface/video/video-forum-list: broadcastManagerId, productId, loginId, pageno -> [forum] posts,
 *       newest first
 *  POST /yd-interface/video/rel-forum: curriculumId, productId, loginId, content, parentForumId (a reply) -> forum
 *       (stored)
 *  POST /yd-interface/video/likeup: forumId, loginId -> {forumId, likeUpFlag, likeNumber}: likes, or takes back a like
 *  POST /yd-interface/video/video-listen-time: loginId, curriculumId, videoId, listenTimeLong (seconds) -> the stored
 *       {loginId, curriculumId, videoId, listenTimeLong}: where the user left the video, answered as its listenTimeLong
 *       (0 before any) by video-detail and curriculum-detail's broadcastMap
 * note = {notesId, memberId, memberName, memberHeadImg, notesContent, relDate}
 * forum = {forumId, parentForumId, memberId, memberName, memberHeadImg, curriculumId, curriculumname, forumContent,
 *          relDate, likeNumber, likeUpFlag "0"|"1" (the loginId's like), replyNumber, replyList:[forum] newest first}
 */
package ydserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Video {

    static void routes(YdServer s) {
        s.on("/yd-interface/video/video-detail", p -> {
            JSONObject c = course(s, p);
            JSONObject o = YdServer.pick(c, "productId", "productName");
            o.put("curriculumId", YdServer.need(p, "curriculumId"));
            String up = c.getString("upgradeTo");
            o.put("upFlag", up == null ? "0" : "1");
            if (up != null) upgrade(s, c, s.find("courses", "productId", up), o);
            o.put("broadcastVoList", listened(s, section(c, YdServer.need(p, "curriculumId")).getJSONArray("videos"), YdServer.str(p, "loginId")));
            return o;
        });
        s.on("/yd-interface/video/video-notes-list", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : rows(s, p, "notes")) out.add(member(s, n, "notesId", "notesContent"));
            return YdServer.page(out, p);
        });
        s.on("/yd-interface/video/rel-notes", p -> member(s, store(s, p, "notes", "notesId", "notesContent"), "notesId", "notesContent"));
        s.on("/yd-interface/video/video-forum-list", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : rows(s, p, "forums")) {
                if (f.getString("parentForumId").isEmpty()) out.add(forum(s, f, p.get("loginId")));
            }
            return YdServer.page(out, p);
        });
        s.on("/yd-interface/video/rel-forum", p -> {
            JSONObject f = store(s, p, "forums", "forumId", "forumContent");
            f.put("parentForumId", YdServer.str(p, "parentForumId"));
            return forum(s, f, p.get("loginId"));
        });
        s.on("/yd-interface/video/likeup", p -> {
            String forumId = YdServer.need(p, "forumId"), loginId = s.user(YdServer.need(p, "loginId")).getString("id");
            JSONArray likes = s.db.getJSONArray("forumLikes");
            JSONObject mine = null;
            for (JSONObject l : s.table("forumLikes")) {
                if (forumId.equals(l.getString("forumId")) && loginId.equals(l.getString("loginId"))) mine = l;
            }
            if (mine != null) {
                likes.remove(mine);
            } else {
                JSONObject l = new JSONObject(true);
                l.put("forumId", forumId);
                l.put("loginId", loginId);
                likes.add(l);
            }
            return YdServer.pick(forum(s, s.find("forums", "forumId", forumId), loginId), "forumId", "likeUpFlag", "likeNumber");
        });
        s.on("/yd-interface/video/video-listen-time", p -> {
            String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
            String curriculumId = YdServer.need(p, "curriculumId"), videoId = YdServer.need(p, "videoId");
            JSONObject t = listenTime(s, loginId, curriculumId, videoId);
            if (t == null) {
                t = new JSONObject(true);
                t.put("loginId", loginId);
                t.put("curriculumId", curriculumId);
                t.put("videoId", videoId);
                s.db.getJSONArray("listenTimes").add(t);
            }
            t.put("listenTimeLong", Integer.parseInt(YdServer.need(p, "listenTimeLong")));
            return t;
        });
    }

    private static void upgrade(YdServer s, JSONObject c, JSONObject u, JSONObject o) {
        o.put("productName", s.categories.get(c.getString("categoryId")).getString("name") + "-" + c.getString("spec"));
        o.put("upProductId", u.getString("productId"));
        o.put("upProductName", s.categories.get(u.getString("categoryId")).getString("name") + "-" + u.getString("spec"));
        o.put("upProductTag", u.getString("description"));
        o.put("upProducttype", u.getString("type"));
        o.put("upProductImage", u.getString("headImg"));
        o.put("upProductbuyNumber", u.getIntValue("buyNumber"));
        o.put("upMark", c.getString("upMark"));
        o.put("upDetailImg", "/img/upgrade/" + u.getString("productId") + ".png");
        o.put("upPayType", "1,2");
        o.put("currProductPrice", u.getDoubleValue("price"));
        o.put("eeduProductPrice", u.getDoubleValue("price") - c.getDoubleValue("price"));
    }

    private static JSONObject course(YdServer s, Map<String, String> p) {
        JSONObject c = s.find("courses", "productId", YdServer.need(p, "productId"));
        if (c == null) throw new YdServer.Fail(500, "no such course: " + p.get("productId"));
        return c;
    }

    /** {name, videos} of the course's section whose videos have this curriculumId. */
    private static JSONObject section(JSONObject course, String curriculumId) {
        JSONObject chapters = course.getJSONObject("broadcastMap");
        for (String chapter : chapters == null ? Collections.<String>emptySet() : chapters.keySet()) {
            JSONObject sections = chapters.getJSONObject(chapter);
            for (String title : sections.keySet()) {
                JSONArray videos = sections.getJSONArray(title);
                if (curriculumId.equals(videos.getJSONObject(0).getString("curriculumId"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("name", title.split("&")[0]);
                    o.put("videos", videos);
                    return o;
                }
            }
        }
        throw new YdServer.Fail(500, "no such section: " + curriculumId);
    }

    private static JSONObject listenTime(YdServer s, String loginId, String curriculumId, String videoId) {
        for (JSONObject t : s.table("listenTimes")) {
            if (loginId.equals(t.getString("loginId")) && curriculumId.equals(t.getString("curriculumId")) && videoId.equals(t.getString("videoId"))) return t;
        }
        return null;
    }

    /** Copies of the videos, each with the seconds that the user reached in it as listenTimeLong. */
    static JSONArray listened(YdServer s, JSONArray videos, String loginId) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < videos.size(); i++) {
            JSONObject v = (JSONObject) videos.getJSONObject(i).clone();
            JSONObject t = listenTime(s, loginId, v.getString("curriculumId"), v.getString("videoId"));
            v.put("listenTimeLong", t == null ? 0 : t.getIntValue("listenTimeLong"));
            out.add(v);
        }
        return out;
    }

    /** A copy of a course's broadcastMap ({chapter: {section: [video]}}) with the user's listenTimeLong. */
    static JSONObject listened(YdServer s, JSONObject broadcastMap, String loginId) {
        JSONObject chapters = new JSONObject(true);
        for (String chapter : broadcastMap.keySet()) {
            JSONObject sections = new JSONObject(true);
            for (String title : broadcastMap.getJSONObject(chapter).keySet()) {
                sections.put(title, listened(s, broadcastMap.getJSONObject(chapter).getJSONArray(title), loginId));
            }
            chapters.put(chapter, sections);
        }
        return chapters;
    }

    /** The section's rows of the table, newest first. */
    private static List<JSONObject> rows(YdServer s, Map<String, String> p, String table) {
        String productId = YdServer.need(p, "productId"), curriculumId = YdServer.need(p, "broadcastManagerId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table(table)) {
            if (productId.equals(o.getString("productId")) && curriculumId.equals(o.getString("curriculumId"))) out.add(0, o);
        }
        out.sort((a, b) -> b.getIntValue("dayOffset") - a.getIntValue("dayOffset"));
        return out;
    }

    /** A new row of today in the table, written by loginId in the section curriculumId. */
    private static JSONObject store(YdServer s, Map<String, String> p, String table, String idKey, String contentKey) {
        String curriculumId = YdServer.need(p, "curriculumId");
        JSONObject row = new JSONObject(true);
        row.put(idKey, table.charAt(0) + String.valueOf(s.db.getJSONArray(table).size() + 1));
        row.put("loginId", s.user(YdServer.need(p, "loginId")).getString("id"));
        row.put("productId", YdServer.need(p, "productId"));
        row.put("curriculumId", curriculumId);
        row.put("curriculumName", section(course(s, p), curriculumId).getString("name"));
        row.put(contentKey, YdServer.need(p, "content"));
        row.put("dayOffset", 0);
        s.db.getJSONArray(table).add(row);
        return row;
    }

    /** The named fields with the writer's name and avatar and the date. */
    static JSONObject member(YdServer s, JSONObject row, String... keys) {
        JSONObject u = s.user(row.getString("loginId"));
        JSONObject o = YdServer.pick(row, keys);
        o.put("memberId", u.getString("id"));
        o.put("memberName", u.getString("name"));
        o.put("memberHeadImg", u.getString("headImg"));
        o.put("relDate", YdServer.day(row.getIntValue("dayOffset")));
        return o;
    }

    static JSONObject forum(YdServer s, JSONObject f, String loginId) {
        JSONObject o = member(s, f, "forumId", "parentForumId", "curriculumId", "forumContent");
        o.put("curriculumname", f.getString("curriculumName"));
        int likes = 0;
        boolean liked = false;
        for (JSONObject l : s.table("forumLikes")) {
            if (f.getString("forumId").equals(l.getString("forumId"))) {
                likes++;
                liked |= l.getString("loginId").equals(loginId);
            }
        }
        o.put("likeNumber", likes);
        o.put("likeUpFlag", liked ? "1" : "0");
        List<JSONObject> replyList = new ArrayList<>();
        for (JSONObject r : s.table("forums")) {
            if (f.getString("forumId").equals(r.getString("parentForumId"))) replyList.add(0, forum(s, r, loginId));
        }
        o.put("replyNumber", replyList.size());
        o.put("replyList", replyList);
        return o;
    }
}
