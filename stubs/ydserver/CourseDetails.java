/*
 * Stand-in for the backend's course detail area (see YdServer for the envelope and paging).
 *
 * Endpoints (path: params -> payload)
 *  POST /yd-interface/curriculum/curriculum-detail: productId, loginId -> course + {name, tag, discountMark, content
 *       (HTML), payChannel "1,2,3" (ways to pay: Alipay, WeChat, code), specList:[{spec, selectFlag}],
 *       curriculumSpecList:[{id (productId), name, spec, selectFlag}], teacherList:[{headImg, name, remark}],
 *       broadcastMap (a string: {chapter: {"section&lessons&serial": [{name, videoId, freeFlag "0" free, listenTimeLong
 *       (the loginId's, see Video), ...}]}}, "" if none)}
 *       Specs and curriculum specs are the courses of the same level-2 category that have a spec; the course's own is "1".
 *  POST /yd-interface/curriculum/curriculum-list-bycategory-v2: categoryId, pageno -> [course] of the level-2 category
 *       that categoryId belongs to (or is)
 *  POST /yd-interface/aliyun/sts: - -> {accessKeyId, accessKeySecret, securityToken}, new credentials each call
 */
package ydserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class CourseDetails {

    static void routes(YdServer s) {
        s.on("/yd-interface/curriculum/curriculum-detail", p -> detail(s, p));
        s.on("/yd-interface/curriculum/curriculum-list-bycategory-v2", p -> YdServer.page(family(s, YdServer.need(p, "categoryId")), p));
        s.on("/yd-interface/aliyun/sts", p -> sts());
    }

    /** The courses of the level-2 category of categoryId (a level 3, or the level 2 itself), in seed order. */
    static List<JSONObject> family(YdServer s, String categoryId) {
        JSONObject c = s.categories.get(categoryId);
        if (c == null) throw new YdServer.Fail(500, "no such category: " + categoryId);
        String level2 = c.getIntValue("level") == 3 ? c.getString("fatherId") : categoryId;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject course : s.table("courses")) {
            if (level2.equals(s.categories.get(course.getString("categoryId")).getString("fatherId"))) out.add(course);
        }
        return out;
    }

    static Object detail(YdServer s, Map<String, String> p) {
        String productId = YdServer.need(p, "productId");
        JSONObject c = s.find("courses", "productId", productId);
        if (c == null) throw new YdServer.Fail(500, "no such course: " + productId);
        JSONObject o = YdServer.course(c);
        o.put("name", c.getString("productName"));
        o.put("tag", c.getString("description"));
        o.put("discountMark", c.getString("discountMark"));
        o.put("content", c.getString("content"));
        o.put("payChannel", "1,2,3");
        Set<String> specs = new LinkedHashSet<>();
        List<JSONObject> curriculumSpecs = new ArrayList<>();
        for (JSONObject f : family(s, c.getString("categoryId"))) {
            if (f.getString("spec") == null) continue;
            specs.add(f.getString("spec"));
            JSONObject cs = new JSONObject(true);
            cs.put("id", f.getString("productId"));
            cs.put("name", f.getString("productName"));
            cs.put("spec", f.getString("spec"));
            cs.put("selectFlag", f == c ? "1" : "0");
            curriculumSpecs.add(cs);
        }
        List<JSONObject> specList = new ArrayList<>();
        for (String spec : specs) {
            JSONObject so = new JSONObject(true);
            so.put("spec", spec);
            so.put("selectFlag", spec.equals(c.getString("spec")) ? "1" : "0");
            specList.add(so);
        }
        o.put("specList", specList);
        o.put("curriculumSpecList", curriculumSpecs);
        List<JSONObject> teachers = new ArrayList<>();
        if (c.containsKey("teacherIds")) {
            for (String id : c.getJSONArray("teacherIds").toJavaList(String.class)) {
                teachers.add(YdServer.pick(s.find("teachers", "id", id), "headImg", "name", "remark"));
            }
        }
        o.put("teacherList", teachers);
        o.put("broadcastMap", c.containsKey("broadcastMap") ? JSON.toJSONString(Video.listened(s, c.getJSONObject("broadcastMap"), YdServer.str(p, "loginId"))) : "");
        return o;
    }

    static Object sts() {
        JSONObject o = new JSONObject(true);
        o.put("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
        o.put("accessKeySecret", UUID.randomUUID().toString());
        o.put("securityToken", UUID.randomUUID().toString());
        return o;
    }
}
