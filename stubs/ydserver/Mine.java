/*
 * Stand-in for the backend's Mine area (profile, password, feedback, about us, the app's download), beside YdServer.
 *
 * Endpoints (path: params -> payload)
 *  POST /yd-interface/mine/upload-head-img: loginId, headImg (base64 picture) -> its path "/upload/head/<loginId>-<n>.png"
 *       (stored as the user's headImg; the path serves the picture)
 *  POST /yd-interface/user/verification-code: loginId -> the path of a new verification image (its code kept for the user)
 *  GET  /yd-interface/user/verification-image: loginId -> PNG showing the user's current code
 *  POST /yd-interface/user/update-password: loginId, oldPassword, newPassword, verificationCode -> "" (stored);
 *       refused on a wrong code ("验证码错误") or a wrong old password ("原密码错误")
 *  POST /yd-interface/mine/feedback: loginId, content, phone, images (base64 pictures, comma-separated) ->
 *       {id, loginId, content, phone, images:[path], crtDate} (stored in feedbacks; each path serves its picture)
 *  GET  /yd-interface/mine/about-us: - -> {wechat, aboutApp:[{title, content}], cooperation:[{title, content}],
 *       contact:[{title, name, tel, phone, qq, email}]}
 *  GET  the path of each get-config updateLink: - -> the APK's bytes (200 KB)
 * A payload of bytes is sent as it is, without the envelope.
 */
package ydserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static ydserver.YdServer.day;
import static ydserver.YdServer.need;
import static ydserver.YdServer.str;

final class Mine {
    private static final Random RANDOM = new Random();

    static void routes(YdServer s) {
        s.on("/yd-interface/mine/upload-head-img", p -> {
            JSONObject u = s.user(need(p, "loginId"));
            u.put("headImg", store(s, "/upload/head/" + u.getString("id"), need(p, "headImg")));
            return u.getString("headImg");
        });
        s.on("/yd-interface/user/verification-code", p -> {
            JSONObject u = s.user(need(p, "loginId"));
            u.put("verificationCode", String.format("%04d", RANDOM.nextInt(10000)));
            return "/yd-interface/user/verification-image?loginId=" + u.getString("id") + "&t=" + System.nanoTime();
        });
        s.on("/yd-interface/user/verification-image", p -> png(s.user(need(p, "loginId")).getString("verificationCode")));
        s.on("/yd-interface/user/update-password", p -> {
            JSONObject u = s.user(need(p, "loginId"));
            if (!need(p, "verificationCode").equals(u.getString("verificationCode"))) throw new YdServer.Fail(500, "验证码错误");
            if (!u.getString("password").equals(str(p, "oldPassword"))) throw new YdServer.Fail(500, "原密码错误");
            u.put("password", need(p, "newPassword"));
            u.remove("verificationCode");
            return "";
        });
        s.on("/yd-interface/mine/feedback", p -> {
            JSONArray feedbacks = s.db.getJSONArray("feedbacks");
            JSONObject f = new JSONObject(true);
            f.put("id", String.valueOf(feedbacks.size() + 1));
            f.put("loginId", s.user(need(p, "loginId")).getString("id"));
            f.put("content", need(p, "content"));
            f.put("phone", str(p, "phone"));
            List<String> images = new ArrayList<>();
            for (String img : str(p, "images").split(",")) {
                if (!img.isEmpty()) images.add(store(s, "/upload/feedback/" + f.getString("id"), img));
            }
            f.put("images", images);
            f.put("crtDate", day(0));
            feedbacks.add(f);
            return f;
        });
        s.on("/yd-interface/mine/about-us", p -> s.db.getJSONObject("aboutUs"));
        for (JSONObject c : s.table("appConfigs")) {
            s.on(URI.create(c.getString("updateLink")).getPath(), p -> {
                byte[] line = ("APK " + c.getString("version") + "\n").getBytes(StandardCharsets.UTF_8), apk = new byte[200 * 1024];
                for (int i = 0; i < apk.length; i++) apk[i] = line[i % line.length];
                return apk;
            });
        }
    }

    /** Keeps a posted picture and serves it at the path returned (routes only grow, so their count numbers it). */
    private static String store(YdServer s, String prefix, String base64) {
        byte[] bytes = Base64.getDecoder().decode(base64);
        String path = prefix + "-" + s.routes.size() + ".png";
        s.on(path, p -> bytes);
        return path;
    }

    private static byte[] png(String code) {
        if (code == null) throw new YdServer.Fail(500, "no verification code requested");
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.BLUE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
