/*
 * The question bank's endpoints of the stub server (see YdServer for the envelope).
 * chapter = {id, parentId, categoryId, chapterName, productId, freeFlag ("1" locked: a paid chapter whose product
 *   loginId has not bought), childrenFlag (0 leaf, 1 has children), questionCount (its questions and its children's),
 *   questionQuantity (how many of them loginId answered), failQuantity (how many his latest answer got wrong)}
 * question = {id, chapterId | testPageId, categoryId, index, stem, analysis, fraction, questionType {type "0".."5", name},
 *   answerList [{option, content, rightFlag}], userAnswer (loginId's latest answer, or ""), collectFlag}; the answer list is built
 *   from the seed: options A.. for choices, one entry per blank for gap-filling, the model answer for short answers,
 *   the truth ("1"/"0") as rightFlag for true/false; collectFlag 1 if loginId collected it, else 0.
 * A question is wrong for loginId when his latest answer to it is wrong; collected ones are kept in `collects`.
 *
 *  GET  /yd-interface/question/chapter-list: columnId, categoryId, loginId -> [chapter] top chapters of the column in the category
 *  GET  /yd-interface/question/child-chapter-list: parentId, loginId -> [chapter]
 *  GET  /yd-interface/question/paper-list: columnId, categoryId, loginId -> [{id, name, freeFlag, productId, questionQuantity}]
 *  GET  /yd-interface/question/question-list: chapterId | testPageId, loginId -> {index, questionList:[question]}
 *  POST /yd-interface/question/submit-answer: loginId, chapterId | testPageId, answers ([{questionId, userAnswer}] as JSON)
 *       -> {questionCount}: each answer judged and kept in `answers` {loginId, categoryId, questionId, userAnswer, right}
 *  GET  /yd-interface/question/answer-report: loginId, chapterId | testPageId -> {score, questionCount, rightCount,
 *       wrongCount, undoneCount, course} from loginId's latest answers; course as YdServer's course (the chapter's or paper's product)
 *  POST /yd-interface/question/collect: loginId, questionId -> {collectFlag}: collects the question, or uncollects a collected one
 *  GET  /yd-interface/question/collect-chapter: loginId, categoryId -> [{chapterId, chapterName}] the chapters and papers
 *       (id and name) of the category holding loginId's collected questions
 *  GET  /yd-interface/question/collect-question: loginId, chapterId (of a chapter or paper) -> [question] its collected ones
 *  GET  /yd-interface/question/fail-chapter, fail-question: the same for the questions loginId got wrong
 *  GET  /yd-interface/question/my-question: loginId, categoryId -> [{managerName, questionDetailList:[{flag ("0" chapters,
 *       "1" papers), detailId, detailName, freeFlag, categoryId, categoryName, secondCategoryId, firstCategoryId}]}]:
 *       per product loginId bought (its name), the columns holding its chapters or papers of the category
 */
package ydserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuestionBank {
    private static final String[] TYPES = {"单选题", "多选题", "不定项选择题", "填空题", "简答题", "判断题"};
    private final YdServer s;

    private QuestionBank(YdServer s) {
        this.s = s;
    }

    static void routes(YdServer s) {
        QuestionBank q = new QuestionBank(s);
        s.on("/yd-interface/question/chapter-list", p -> q.chapters("columnId", YdServer.need(p, "columnId"), YdServer.need(p, "categoryId"), p));
        s.on("/yd-interface/question/child-chapter-list", p -> q.chapters("parentId", YdServer.need(p, "parentId"), null, p));
        s.on("/yd-interface/question/paper-list", q::papers);
        s.on("/yd-interface/question/question-list", q::questionList);
        s.on("/yd-interface/question/submit-answer", q::submit);
        s.on("/yd-interface/question/answer-report", q::report);
        s.on("/yd-interface/question/collect", q::collect);
        for (boolean collect : new boolean[]{true, false}) {
            String kind = collect ? "collect" : "fail";
            s.on("/yd-interface/question/" + kind + "-chapter", p -> q.markedChapters(p, collect));
            s.on("/yd-interface/question/" + kind + "-question", p -> q.markedQuestions(p, collect));
        }
        s.on("/yd-interface/question/my-question", q::myQuestion);
    }

    /** loginId's latest answer of each question. */
    private Map<String, JSONObject> latest(String loginId) {
        Map<String, JSONObject> m = new HashMap<>();
        for (JSONObject a : s.table("answers")) if (loginId.equals(a.getString("loginId"))) m.put(a.getString("questionId"), a);
        return m;
    }

    private boolean locked(JSONObject item, String loginId) {
        if (!"1".equals(item.getString("freeFlag"))) return false;
        for (JSONObject b : s.table("purchases")) {
            if (loginId.equals(b.getString("loginId")) && item.getString("productId").equals(b.getString("productId"))) return false;
        }
        return true;
    }

    /** The questions of a chapter and of the chapters below it. */
    private List<JSONObject> questionsUnder(String chapterId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : s.table("questions")) if (chapterId.equals(q.getString("chapterId"))) out.add(q);
        for (JSONObject c : s.table("chapters")) if (chapterId.equals(c.getString("parentId"))) out.addAll(questionsUnder(c.getString("id")));
        return out;
    }

    private Object chapters(String key, String value, String categoryId, Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        Map<String, JSONObject> done = latest(loginId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.table("chapters")) {
            if (!value.equals(c.getString(key)) || categoryId != null && (!categoryId.equals(c.getString("categoryId")) || !c.getString("parentId").isEmpty())) continue;
            JSONObject o = YdServer.pick(c, "id", "parentId", "categoryId", "chapterName", "productId");
            List<JSONObject> qs = questionsUnder(c.getString("id"));
            int quantity = 0, fail = 0;
            for (JSONObject q : qs) {
                JSONObject a = done.get(q.getString("id"));
                if (a != null) {
                    quantity++;
                    if (!a.getBooleanValue("right")) fail++;
                }
            }
            o.put("freeFlag", locked(c, loginId) ? "1" : "0");
            o.put("childrenFlag", s.find("chapters", "parentId", c.getString("id")) == null ? 0 : 1);
            o.put("questionCount", qs.size());
            o.put("questionQuantity", quantity);
            o.put("failQuantity", fail);
            out.add(o);
        }
        return out;
    }

    private Object papers(Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.table("papers")) {
            if (!t.getString("columnId").equals(YdServer.need(p, "columnId")) || !t.getString("categoryId").equals(YdServer.need(p, "categoryId"))) continue;
            JSONObject o = YdServer.pick(t, "id", "name", "productId");
            o.put("freeFlag", locked(t, loginId) ? "1" : "0");
            o.put("questionQuantity", questionsOf("testPageId", t.getString("id")).size());
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> questionsOf(String key, String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : s.table("questions")) if (id.equals(q.getString(key))) out.add(q);
        return out;
    }

    /** The chapter or paper that the parameters name: chapterId, else testPageId. */
    private JSONObject owner(Map<String, String> p) {
        boolean chapter = !YdServer.str(p, "chapterId").isEmpty();
        JSONObject o = chapter ? s.find("chapters", "id", YdServer.str(p, "chapterId")) : s.find("papers", "id", YdServer.need(p, "testPageId"));
        if (o == null) throw new YdServer.Fail(500, "no such chapter or paper");
        return o;
    }

    private List<JSONObject> questionsOf(JSONObject owner) {
        return questionsOf(owner.containsKey("chapterName") ? "chapterId" : "testPageId", owner.getString("id"));
    }

    private Object questionList(Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        Map<String, JSONObject> done = latest(loginId);
        Set<String> collected = marked(loginId, true);
        JSONObject owner = owner(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questionsOf(owner)) list.add(question(q, owner, list.size(), done, collected));
        JSONObject out = new JSONObject(true);
        out.put("index", 0);
        out.put("questionList", list);
        return out;
    }

    /** A question as the app reads it (see the top), for loginId's answers `done` and collected ids. */
    private static JSONObject question(JSONObject q, JSONObject owner, int index, Map<String, JSONObject> done, Set<String> collected) {
        JSONObject o = YdServer.pick(q, "id", "chapterId", "testPageId", "stem", "analysis", "fraction");
        String type = q.getString("type");
        o.put("categoryId", owner.getString("categoryId"));
        o.put("index", index);
        JSONObject t = new JSONObject(true);
        t.put("type", type);
        t.put("name", TYPES[Integer.parseInt(type)]);
        o.put("questionType", t);
        List<JSONObject> answers = new ArrayList<>();
        String answer = q.getString("answer");
        if ("012".contains(type)) {
            List<String> options = q.getJSONArray("options").toJavaList(String.class);
            for (int i = 0; i < options.size(); i++) {
                String letter = String.valueOf((char) ('A' + i));
                answers.add(option(letter, options.get(i), answer.contains(letter) ? "1" : "0"));
            }
        } else if (type.equals("5")) {
            answers.add(option("", "", answer));
        } else {
            String[] parts = type.equals("3") ? answer.split("\\|") : new String[]{answer};
            for (int i = 0; i < parts.length; i++) answers.add(option(String.valueOf(i + 1), parts[i], "1"));
        }
        o.put("answerList", answers);
        JSONObject a = done.get(q.getString("id"));
        o.put("userAnswer", a == null ? "" : a.getString("userAnswer"));
        o.put("collectFlag", collected.contains(q.getString("id")) ? 1 : 0);
        return o;
    }

    private static JSONObject option(String option, String content, String rightFlag) {
        JSONObject o = new JSONObject(true);
        o.put("option", option);
        o.put("content", content);
        o.put("rightFlag", rightFlag);
        return o;
    }

    /** An answer in a comparable form: choice letters in order; blanks (or a text) trimmed. */
    static String key(String type, String answer) {
        String a = answer == null ? "" : answer.trim();
        if ("012".contains(type)) {
            char[] c = a.replace(" ", "").toCharArray();
            Arrays.sort(c);
            return new String(c);
        }
        StringBuilder b = new StringBuilder();
        for (String part : a.split("\\|")) b.append(part.trim()).append('|');
        return b.toString();
    }

    private Object submit(Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        JSONObject owner = owner(p);
        List<JSONObject> given = JSON.parseArray(YdServer.need(p, "answers"), JSONObject.class);
        for (JSONObject g : given) {
            JSONObject q = s.find("questions", "id", g.getString("questionId"));
            if (q == null) throw new YdServer.Fail(500, "no such question: " + g.getString("questionId"));
            JSONObject a = new JSONObject(true);
            a.put("loginId", loginId);
            a.put("categoryId", owner.getString("categoryId"));
            a.put("questionId", q.getString("id"));
            a.put("userAnswer", g.getString("userAnswer"));
            a.put("right", key(q.getString("type"), g.getString("userAnswer")).equals(key(q.getString("type"), q.getString("answer"))));
            s.db.getJSONArray("answers").add(a);
        }
        JSONObject out = new JSONObject(true);
        out.put("questionCount", given.size());
        return out;
    }

    private Object report(Map<String, String> p) {
        Map<String, JSONObject> done = latest(s.user(YdServer.need(p, "loginId")).getString("id"));
        JSONObject owner = owner(p);
        List<JSONObject> qs = questionsOf(owner);
        int score = 0, right = 0, wrong = 0;
        for (JSONObject q : qs) {
            JSONObject a = done.get(q.getString("id"));
            if (a == null) continue;
            if (a.getBooleanValue("right")) {
                right++;
                score += q.getIntValue("fraction");
            } else {
                wrong++;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("score", score);
        out.put("questionCount", qs.size());
        out.put("rightCount", right);
        out.put("wrongCount", wrong);
        out.put("undoneCount", qs.size() - right - wrong);
        JSONObject course = s.find("courses", "productId", owner.getString("productId"));
        out.put("course", course == null ? null : YdServer.course(course));
        return out;
    }

    /** The ids of loginId's collected questions, or of those he got wrong. */
    private Set<String> marked(String loginId, boolean collect) {
        Set<String> ids = new HashSet<>();
        if (collect) {
            for (JSONObject c : s.table("collects")) if (loginId.equals(c.getString("loginId"))) ids.add(c.getString("questionId"));
        } else {
            for (JSONObject a : latest(loginId).values()) if (!a.getBooleanValue("right")) ids.add(a.getString("questionId"));
        }
        return ids;
    }

    private Object collect(Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        String id = YdServer.need(p, "questionId");
        if (s.find("questions", "id", id) == null) throw new YdServer.Fail(500, "no such question: " + id);
        JSONArray collects = s.db.getJSONArray("collects");
        boolean removed = collects.removeIf(c -> loginId.equals(((JSONObject) c).getString("loginId")) && id.equals(((JSONObject) c).getString("questionId")));
        if (!removed) {
            JSONObject c = new JSONObject(true);
            c.put("loginId", loginId);
            c.put("questionId", id);
            collects.add(c);
        }
        JSONObject out = new JSONObject(true);
        out.put("collectFlag", removed ? 0 : 1);
        return out;
    }

    private Object markedChapters(Map<String, String> p, boolean collect) {
        Set<String> ids = marked(s.user(YdServer.need(p, "loginId")).getString("id"), collect);
        List<JSONObject> out = new ArrayList<>();
        for (String table : new String[]{"chapters", "papers"}) {
            for (JSONObject o : s.table(table)) {
                if (!o.getString("categoryId").equals(YdServer.str(p, "categoryId"))) continue;
                for (JSONObject q : questionsOf(o)) {
                    if (ids.contains(q.getString("id"))) {
                        JSONObject c = new JSONObject(true);
                        c.put("chapterId", o.getString("id"));
                        c.put("chapterName", o.containsKey("chapterName") ? o.getString("chapterName") : o.getString("name"));
                        out.add(c);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private Object markedQuestions(Map<String, String> p, boolean collect) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        String id = YdServer.need(p, "chapterId");
        JSONObject owner = s.find("chapters", "id", id) != null ? s.find("chapters", "id", id) : s.find("papers", "id", id);
        if (owner == null) throw new YdServer.Fail(500, "no such chapter or paper");
        Set<String> ids = marked(loginId, collect), collected = marked(loginId, true);
        Map<String, JSONObject> done = latest(loginId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : questionsOf(owner)) if (ids.contains(q.getString("id"))) out.add(question(q, owner, out.size(), done, collected));
        return out;
    }

    private Object myQuestion(Map<String, String> p) {
        String loginId = s.user(YdServer.need(p, "loginId")).getString("id");
        JSONObject category = s.categories.get(YdServer.str(p, "categoryId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.table("purchases")) {
            if (category == null || !loginId.equals(b.getString("loginId"))) continue;
            List<JSONObject> details = new ArrayList<>();
            for (JSONObject column : s.table("columns")) {
                String flag = "";
                for (String table : new String[]{"chapters", "papers"}) {
                    for (JSONObject o : s.table(table)) {
                        if (o.getString("columnId").equals(column.getString("id")) && o.getString("categoryId").equals(category.getString("id"))
                                && o.getString("productId").equals(b.getString("productId"))) flag = table.equals("chapters") ? "0" : "1";
                    }
                }
                if (flag.isEmpty()) continue;
                JSONObject d = new JSONObject(true);
                d.put("flag", flag);
                d.put("detailId", column.getString("id"));
                d.put("detailName", column.getString("name"));
                d.put("freeFlag", "0");
                d.put("categoryId", category.getString("id"));
                d.put("categoryName", category.getString("name"));
                d.put("secondCategoryId", category.getString("fatherId"));
                d.put("firstCategoryId", s.categories.get(category.getString("fatherId")).getString("fatherId"));
                details.add(d);
            }
            if (details.isEmpty()) continue;
            JSONObject group = new JSONObject(true);
            group.put("managerName", s.find("courses", "productId", b.getString("productId")).getString("productName"));
            group.put("questionDetailList", details);
            out.add(group);
        }
        return out;
    }
}
