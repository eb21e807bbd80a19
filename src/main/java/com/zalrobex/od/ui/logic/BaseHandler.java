/*
 * Network base for the screen handlers. post turns name/value pairs into a URL-encoded form,
 * request sends it on a shared thread pool with the stored token, and parse reads the code, msg
 * and data fields of the JSON answer. The resulting event goes back to the main thread, where
 * onResult sees it before the bus does. A request that succeeds or fails with an exception ends in
 * one event carrying the caller's type string.
 */
package com.zalrobex.od.ui.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrobex.od.R;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.utils.PreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the screens' handlers. A screen registers on the bus through its handler; each request
 * runs off the main thread and posts one BaseStore.HttpResultEvent on the main thread.
 */
public class BaseHandler {

    public interface ProgressDialogListener {
        void startProgressDialog(String msg);
    }

    /**
     * Cached pool: concurrent requests run in parallel, so answers can arrive in a different order
     * than they were sent.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected static final Gson GSON = new Gson();

    protected final Context mContext;

    /**
     * Bound to the main looper, so onResult and bus delivery happen on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected ProgressDialogListener mProgressDialogListener;

    public BaseHandler(Context context) {
        mContext = context;
    }

    public void setProgressDialogListener(ProgressDialogListener listener) {
        mProgressDialogListener = listener;
    }

    protected void startProgressDialog(String msg) {
        if (mProgressDialogListener != null) {
            mProgressDialogListener.startProgressDialog(msg);
        }
    }

    public void dispatchRegister(Object subscriber) {
        BaseStore.getBus().register(subscriber);
    }

    public void unDispatchRegister(Object subscriber) {
        BaseStore.getBus().unregister(subscriber);
    }

    /**
     * The server's address: the preference "server_url", else the string resource server_url.
     */
    public static String getServerUrl(Context context) {
        return (String) PreferencesUtil.get(context, "server_url", context.getString(R.string.server_url));
    }

    /**
     * Posts the params, given as name, value, name, value..., as a form and answers with an event
     * of the given type; the answer's data is parsed as dataType, or left null when it is null.
     */
    protected void post(String type, String path, Type dataType, String... params) {
        StringBuilder form = new StringBuilder();
        try {
            // Pairs are read two at a time, and an odd trailing name has no value and is dropped.
            // For example, "name", "a b", "city", null gives name=a+b&city=.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        request(type, path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8), dataType);
    }

    protected void request(final String type, final String path, final String contentType, final byte[] body,
                           final Type dataType) {
        // The path is appended with no separator added. The token is read now, on the caller's
        // thread, so a later token change does not affect this request.
        final String url = getServerUrl(mContext) + path;
        final String token = UserModule.getInstance().getToken();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BaseStore.HttpResultEvent event;
                try {
                    // Connection errors, HTTP error statuses and malformed JSON all end up in the
                    // catch below.
                    event = parse(type, send(url, token, contentType, body), dataType);
                } catch (Exception e) {
                    // These failures carry code -1, and a null exception message becomes the text
                    // "null".
                    event = new BaseStore.HttpResultEvent(type, false, null, String.valueOf(e.getMessage()), -1);
                }
                final BaseStore.HttpResultEvent result = event;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onResult runs first so that a subclass can store the answer before any
                        // subscriber reacts to the event.
                        onResult(result);
                        BaseStore.getBus().post(result);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread before the event is posted; a handler overrides it to keep the answer.
     */
    protected void onResult(BaseStore.HttpResultEvent event) {
    }

    private static String send(String url, String token, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are in milliseconds: 10 s to connect and 20 s for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // The answer is read to the end and decoded as UTF-8.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static BaseStore.HttpResultEvent parse(String type, String answer, Type dataType) {
        JsonObject root = JsonParser.parseString(answer).getAsJsonObject();
        // A missing code field throws, and request turns that into a failed event.
        int code = root.get("code").getAsInt();
        // msg becomes an empty string when it is absent or JSON null.
        String msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : "";
        JsonElement data = root.get("data");
        Object object = null;
        // data is converted only on success with a target type; otherwise the event's object stays
        // null. For example, code 3 with data present still gives null.
        if (code == 0 && dataType != null && data != null && !data.isJsonNull()) {
            object = GSON.fromJson(data, dataType);
        }
        return new BaseStore.HttpResultEvent(type, code == 0, object, msg, code);
    }
}
