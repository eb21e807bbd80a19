/*
 * Stand-in for the app's server, which can't be had here.
 *
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) that answers the endpoints the app
 * calls. All state lives in memory, seeded from a JSON file (stubs/seed.json); every write is
 * visible in later reads; nothing is persisted.
 *
 * Run: java -cp <classes>:<gson.jar> stubserver.AppServer [PORT] [SEEDFILE]
 *      (defaults 8765 and stubs/seed.json); prints the URL it serves.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    /** User fields returned by login_third, in order (is_bind* are derived). */
    private static final String[] USER_FIELDS = {"user_id", "username", "avatar", "sex", "birthday",
            "school_name", "school_code", "identity", "login_type"};

    private final JsonArray users;
    private final JsonArray schools;
    private final JsonArray areas;
    private final JsonArray classes;
    private final JsonArray attendance;
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private int uploadCount;
    private HttpServer server;

    public AppServer(File seedFile) throws IOException {
        this(readSeed(seedFile));
    }

    private AppServer(JsonObject seed) {
        users = array(seed, "users");
        schools = array(seed, "schools");
        areas = array(seed, "areas");
        classes = array(seed, "classes");
        attendance = array(seed, "attendance");
    }

    /** Binds to 127.0.0.1:port (0 = any free port) and returns the port actually bound. */
    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                AppServer.this.handle(ex);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File seed = new File(args.length > 1 ? args[1] : "stubs/seed.json");
        int real = new AppServer(seed).start(port);
        System.out.println("http://127.0.0.1:" + real + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("uploads/")) {
                byte[] image;
                synchronized (this) {
                    image = uploads.get(path);
                }
                if (image == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", image);
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (!"api/user/avatar".equals(path)) parseForm(new String(body, StandardCharsets.UTF_8), params);
            JsonObject answer;
            try {
                synchronized (this) {
                    answer = dispatch(path, ex.getRequestHeaders().getFirst("token"), params, body);
                }
            } catch (RuntimeException e) {
                answer = answer(500, "server error: " + e, null);
            }
            send(ex, 200, JSON_TYPE, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // ---- endpoints ----

    private JsonObject dispatch(String path, String token, Map<String, String> p, byte[] body) {
        if ("api/user/login_third".equals(path)) return loginThird(p);
        JsonObject user = token == null || token.isEmpty() ? null : find(users, "token", token);
        if (user == null) return answer(401, "token invalid", null);
        switch (path) {
            case "api/user/detail": {
                JsonObject d = new JsonObject();
                d.addProperty("is_bindWechat", bound(user, "wechat_openid"));
                d.addProperty("is_bindMobile", bound(user, "mobile"));
                for (String k : new String[]{"birthday", "avatar", "username", "school_name"}) {
                    d.addProperty(k, str(user, k));
                }
                String sex = str(user, "sex");
                d.addProperty("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
                return ok(d);
            }
            case "api/user/update":
                return update(user, p);
            case "api/user/avatar": {
                String name = "uploads/" + str(user, "user_id") + "-" + (++uploadCount) + ".jpg";
                uploads.put(name, body);
                user.addProperty("avatar", name);
                JsonObject d = new JsonObject();
                d.addProperty("avatar", name);
                return ok(d);
            }
            case "api/user/logout":
                user.addProperty("token", "");
                return ok(null);
            case "api/user/bind_wechat": {
                String openid = opt(p, "openid");
                if (openid.isEmpty()) return answer(3, "openid empty", null);
                JsonObject holder = find(users, "wechat_openid", openid);
                if (holder != null && holder != user) return answer(1, "already bound", null);
                user.addProperty("wechat_openid", openid);
                return ok(null);
            }
            case "api/area/all":
                return ok(areas);
            case "api/school/create_by_user":
            case "api/school/create_by_poi":
                return createSchool(p, path.endsWith("poi"));
            case "api/class/students": {
                JsonObject c = find(classes, "class_subject_id", opt(p, "class_subject_id"));
                return c == null ? answer(6, "class not found", null) : ok(c.get("students"));
            }
            case "api/attendance/record":
                return recordAttendance(p);
            case "api/attendance/list": {
                String cs = opt(p, "class_subject_id");
                if (find(classes, "class_subject_id", cs) == null) return answer(6, "class not found", null);
                JsonArray list = new JsonArray();
                for (JsonElement e : attendance) {
                    JsonObject r = e.getAsJsonObject();
                    if (!cs.equals(str(r, "class_subject_id"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("student_id", str(r, "student_id"));
                    o.addProperty("status", r.get("status").getAsInt());
                    o.addProperty("date", str(r, "date"));
                    list.add(o);
                }
                return ok(list);
            }
            default:
                return answer(404, "no such endpoint: " + path, null);
        }
    }

    private JsonObject loginThird(Map<String, String> p) {
        String type = opt(p, "type");
        String openid = opt(p, "openid");
        String field = "qq".equals(type) ? "qq_openid" : "wechat".equals(type) ? "wechat_openid" : null;
        JsonObject u = field == null || openid.isEmpty() ? null : find(users, field, openid);
        if (u == null) return answer(4, "user not found", null);
        if (str(u, "token").isEmpty()) u.addProperty("token", "t-" + UUID.randomUUID());
        JsonObject user = new JsonObject();
        for (String k : USER_FIELDS) user.addProperty(k, str(u, k));
        user.addProperty("is_bindWechat", bound(u, "wechat_openid"));
        user.addProperty("is_bindMobile", bound(u, "mobile"));
        user.addProperty("class_subject_id", str(u, "class_subject_id"));
        JsonObject d = new JsonObject();
        d.addProperty("token", str(u, "token"));
        d.add("user", user);
        return ok(d);
    }

    private JsonObject update(JsonObject user, Map<String, String> p) {
        String code = p.get("school_code");
        JsonObject school = null;
        if (code != null) {
            school = find(schools, "school_code", code);
            if (school == null) return answer(2, "school not found", null);
        }
        for (String k : new String[]{"username", "birthday", "sex"}) {
            if (p.containsKey(k)) user.addProperty(k, p.get(k));
        }
        if (school != null) {
            user.addProperty("school_code", code);
            user.addProperty("school_name", str(school, "name"));
        }
        return ok(null);
    }

    private JsonObject createSchool(Map<String, String> p, boolean byPoi) {
        String poi = byPoi ? opt(p, "poi_id") : "";
        String name = opt(p, "name");
        String district = opt(p, "district");
        JsonObject s = poi.isEmpty() ? null : find(schools, "poi_id", poi);
        if (s == null) {
            for (JsonElement e : schools) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "name").equals(name) && str(o, "district").equals(district)) s = o;
            }
        }
        if (s == null) {
            if (name.isEmpty() || (!byPoi && district.isEmpty())) return answer(5, "name or district empty", null);
            s = new JsonObject();
            int n = schools.size() + 1;
            while (find(schools, "school_code", String.format("S%03d", n)) != null) n++;
            s.addProperty("school_code", String.format("S%03d", n));
            for (String k : new String[]{"name", "province", "city", "district", "address", "adcode"}) {
                s.addProperty(k, opt(p, k));
            }
            s.addProperty("poi_id", poi);
            schools.add(s);
        }
        JsonObject d = new JsonObject();
        d.addProperty("school_code", str(s, "school_code"));
        return ok(d);
    }

    private JsonObject recordAttendance(Map<String, String> p) {
        String cs = opt(p, "class_subject_id");
        if (find(classes, "class_subject_id", cs) == null) return answer(6, "class not found", null);
        JsonArray list;
        try {
            JsonElement e = JsonParser.parseString(opt(p, "data"));
            list = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            for (JsonElement r : list) {
                int status = r.getAsJsonObject().get("status").getAsInt();
                if (status < 1 || status > 5) list = new JsonArray();
            }
        } catch (RuntimeException e) { // malformed JSON, missing or non-numeric status
            list = new JsonArray();
        }
        if (list.size() == 0) return answer(7, "empty list or status outside 1..5", null);
        String date = LocalDate.now().toString();
        for (JsonElement r : list) {
            JsonObject rec = new JsonObject();
            rec.addProperty("class_subject_id", cs);
            rec.addProperty("student_id", str(r.getAsJsonObject(), "student_id"));
            rec.addProperty("status", r.getAsJsonObject().get("status").getAsInt());
            rec.addProperty("date", date);
            attendance.add(rec);
        }
        return ok(null);
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement data) {
        return answer(0, "ok", data);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int bound(JsonObject user, String key) {
        return str(user, key).isEmpty() ? 0 : 1;
    }

    private static JsonArray array(JsonObject seed, String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject readSeed(File f) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
        try {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("bad seed: " + e.getMessage(), e);
        } finally {
            r.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
