/*
 * Sends GET and form POST requests through one shared OkHttpClient and reports the results through
 * ResultCallBack on the main thread by way of a Handler on the main looper. Addresses pass through
 * HttpConfig.onServer before a request is built. Each reply body is parsed as a JSON object. A
 * "code" of 200 hands the "object" field to onSuccess as a string. Any other reply ends in
 * onFailure with the "message" field and isNetWorkError false, while transport errors pass true.
 * downLoadFile streams a response into a file, posting whole-percent progress and then the file to
 * a FileCallBack.
 */
package com.norbetro.yundingwangxiao.utils.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.config.HttpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: 接口返回 {code, message, object}, code 为 200 时把 object 交给回调; 回调都在主线程
 */
public class OkHttpUtils {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same client and
     * handler.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        // These timeouts apply to every call made here, downloads included.
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    }

    public static synchronized OkHttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public interface ResultCallBack {
        void onSuccess(String data);

        /**
         * @param isNetWorkError true: 没有拿到服务器的应答; false: 服务器返回失败
         */
        void onFailure(Call call, Exception e, boolean isNetWorkError);
    }

    public void get(String url, Map<String, String> params, ResultCallBack callBack) {
        // The resolved address must be an http or https URL; HttpUrl.parse returns null for
        // anything else, and then this line throws on the caller's thread before any callback
        // runs.
        HttpUrl.Builder builder = HttpUrl.parse(HttpConfig.onServer(url)).newBuilder();
        for (Map.Entry<String, String> entry : nonNull(params).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    public void post(String url, Map<String, String> params, ResultCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : nonNull(params).entrySet()) {
            // A null value is sent as an empty field rather than being passed to FormBody.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(HttpConfig.onServer(url)).post(body.build()).build(), callBack);
    }

    private static Map<String, String> nonNull(Map<String, String> params) {
        // Substituting an empty map lets both request builders loop over the parameters without a
        // null check.
        return params == null ? Collections.<String, String>emptyMap() : params;
    }

    private void enqueue(Request request, final ResultCallBack callBack) {
        // OkHttp runs these callbacks on its own worker threads, so every outcome is re-posted to
        // the main-thread handler before the caller sees it.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e, true);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                JSONObject json = null;
                try {
                    json = JSON.parseObject(response.body().string());
                } catch (IOException e) {
                    // A body that breaks off while being read goes to this Callback's own
                    // onFailure, so it reaches the caller as a network error. A 200 reply cut
                    // short gives onFailure(call, "HTTP 200", true).
                    onFailure(call, new IOException("HTTP " + response.code(), e));
                    return;
                } catch (Exception e) {// 应答不是 JSON (如错误页): 服务器返回失败
                    // A body that is not JSON, such as an error page with status 502, becomes
                    // {"message":"HTTP 502"}. It has no code, so getIntValue returns 0 and the
                    // failure branch below runs.
                    json = new JSONObject();
                    json.put("message", "HTTP " + response.code());
                }
                final JSONObject result = json == null ? new JSONObject() : json;// 空应答或 null: 服务器返回失败
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the JSON code decides the outcome; the HTTP status does not.
                        // {"code":200,"object":{"id":1}} yields onSuccess("{\"id\":1}"), a string
                        // object is passed through unchanged, and a missing object yields "".
                        if (result.getIntValue("code") == 200) {
                            Object object = result.get("object");
                            callBack.onSuccess(object == null ? "" : object instanceof String ? (String) object : JSON.toJSONString(object));
                        } else {
                            // When the reply has no "message" field, the exception carries a null
                            // message.
                            callBack.onFailure(call, new Exception(result.getString("message")), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * 下载文件到 destDir, 文件名取地址的最后一段
     */
    public void downLoadFile(final String url, String destDir, final FileCallBack callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url.trim());
        // The file name comes from the last path segment of the address as given, without its
        // query: ".../files/a.pdf?x=1" is saved as destDir/a.pdf.
        final File file = new File(destDir, httpUrl.pathSegments().get(httpUrl.pathSize() - 1));
        client.newCall(new Request.Builder().url(HttpConfig.onServer(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status closes the response and takes the error path before any file is
                // opened.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the server sends no length; progress then stays at 0
                // for the whole download.
                long total = response.body().contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // With total 20000, the first 8192-byte read gives 40. A progress value is
                        // posted only when the whole percent changes, so at most 101 progress
                        // posts reach the main thread.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // Errors while reading or writing take the same error path as a failed
                    // connection.
                    onFailure(call, e);
                    return;
                }
                // This is posted only after try-with-resources has closed both streams, so the
                // file is complete when onSuccess runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(Collections.singletonList(file), url);
                    }
                });
            }
        });
    }
}
