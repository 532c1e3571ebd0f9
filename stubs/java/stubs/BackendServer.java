// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 serving every call of remote.ApiService.
// Settings and data come from stubs/server (config.json, membership.json), state (uses, orders, AI task
// folders) lives in memory and in a work folder. Sign-in and billing are not rebuilt: sign-in is refused,
// orders stay unpaid, redeem codes are unknown. No key exists here, so nothing is signed or encrypted.
// Start: BackendServer.start(port) (tests) or its main method (start command); the base URL is url().
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final File dataDir;
    private final File tasksDir;
    private final JsonObject config;
    /** AI uses per authIdSc. */
    private final Map<String, Integer> uses = new ConcurrentHashMap<>();
    /** Orders by trade number; the value is the plan id. None is ever paid. */
    private final Map<String, String> orders = new ConcurrentHashMap<>();

    private BackendServer(int port, File dataDir, File workDir) throws IOException {
        this.dataDir = dataDir;
        this.tasksDir = new File(workDir, "tasks").getCanonicalFile();
        tasksDir.mkdirs();
        config = readJson("config.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with data from stubs/server and a temporary work folder. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, new File(System.getProperty("backend.data", "stubs/server")),
                Files.createTempDirectory("backend").toFile());
    }

    /** The base URL to give the app, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: BackendServer [port]; runs until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form = parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
            }
            switch (path) {
                case "/api/user/info": userInfo(ex); break;
                case "/api/app/update": updateInfo(ex); break;
                case "/api/app/config": appConfig(ex); break;
                case "/api/membership/list": membership(ex); break;
                case "/api/user/login": reply(ex, 1, "Sign-in is not available (platform " + form.get("platformId") + ")", null); break;
                case "/api/user/verify_code": order(ex, form.get("phone"), "alipay"); break;
                case "/api/user/order": order(ex, form.get("phone"), "wx"); break;
                case "/api/user/login_code": payCheck(ex, tradeNumber(form.get("phone"))); break;
                case "/api/user/login_password": payCheck(ex, form.get("deviceId")); break;
                case "/api/user/redeem": reply(ex, 1, "Unknown redeem code: " + form.get("code"), null); break;
                case "/api/ai/config": aiConfig(ex); break;
                case "/api/ai/usage": usage(ex, form.get("authIdSc")); break;
                case "/api/ai/upload": upload(ex, form, files); break;
                case "/api/ai/download": download(ex, q.get("audioFolder"), q.get("fileName")); break;
                case "/sns/oauth2/access_token":
                case "/sns/userinfo": wechatRefusal(ex); break;
                default: send(ex, 404, "text/plain", ("No such call: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(ex, 500, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    private void userInfo(HttpExchange ex) throws IOException {
        JsonObject d = new JsonObject();
        d.addProperty("maxLimitTimeSc", ""); // would be signed with the server's key, which does not exist here
        d.addProperty("curServerTime", System.currentTimeMillis());
        d.addProperty("canUseAd", config.get("canUseAd").getAsBoolean());
        reply(ex, 0, "", d);
    }

    /** hasUpdate when latestVersion is newer than the app's versionName, needUpdate when the app is below minVersion. */
    private void updateInfo(HttpExchange ex) throws IOException {
        String app = appVersion();
        JsonObject d = new JsonObject();
        d.addProperty("hasUpdate", compareVersions(config.get("latestVersion").getAsString(), app) > 0 ? 1 : 0);
        d.addProperty("needUpdate", compareVersions(app, config.get("minVersion").getAsString()) < 0 ? 1 : 0);
        d.addProperty("info", config.get("updateInfo").getAsString());
        d.addProperty("updateUrl", url() + config.get("updatePath").getAsString());
        d.addProperty("updateVersion", config.get("latestVersion").getAsString());
        reply(ex, 0, "", d);
    }

    /** The app's versionName, read from its manifest (-Dbackend.manifest). */
    private static String appVersion() throws IOException {
        String manifest = new String(Files.readAllBytes(new File(System.getProperty("backend.manifest",
                "src/main/AndroidManifest.xml")).toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(manifest);
        return m.find() ? m.group(1) : "0";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** The Alipay sign-in string, unsigned (the signing key is Alipay's and the app maker's). */
    private void appConfig(HttpExchange ex) throws IOException {
        JsonObject d = new JsonObject();
        d.addProperty("authInfo", config.get("alipayAuthInfo").getAsString() + "&target_id=" + UUID.randomUUID());
        reply(ex, 0, "", d);
    }

    private void membership(HttpExchange ex) throws IOException {
        JsonObject d = readJson("membership.json");
        d.remove("_standin");
        d.addProperty("curServerTime", System.currentTimeMillis());
        reply(ex, 0, "", d);
    }

    private JsonObject plan(String planId) throws IOException {
        for (com.google.gson.JsonElement p : readJson("membership.json").getAsJsonArray("membershipList")) {
            if (p.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Creates an unpaid order for a known plan. */
    private void order(HttpExchange ex, String planId, String kind) throws IOException {
        JsonObject plan = plan(planId);
        if (plan == null) {
            reply(ex, 1, "Unknown plan: " + planId, null);
            return;
        }
        String tradeNo = kind + System.currentTimeMillis() + orders.size();
        orders.put(tradeNo, planId);
        JsonObject d = new JsonObject();
        if (kind.equals("alipay")) {
            d.addProperty("outTradeNoAlipay", tradeNo);
            d.addProperty("orderInfo", "out_trade_no=" + tradeNo + "&total_amount=" + plan.get("price").getAsString()
                    + "&subject=" + plan.get("name").getAsString());
        } else {
            d.addProperty("outTradeNoWx", tradeNo);
            d.addProperty("prepayid", "prepay-" + tradeNo);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        reply(ex, 0, "", d);
    }

    /** The trade number inside an Alipay result string. */
    private static String tradeNumber(String resultInfo) {
        Matcher m = Pattern.compile("out_trade_no\\W*(\\w+)").matcher(String.valueOf(resultInfo));
        return m.find() ? m.group(1) : resultInfo;
    }

    private void payCheck(HttpExchange ex, String tradeNo) throws IOException {
        reply(ex, 1, orders.containsKey(tradeNo) ? "Order " + tradeNo + " is not paid" : "Unknown order: " + tradeNo, null);
    }

    private void aiConfig(HttpExchange ex) throws IOException {
        JsonObject d = new JsonObject();
        d.addProperty("audioLongestDuration", config.get("audioLongestDuration").getAsLong());
        d.addProperty("obtainIntervalsTime", config.get("obtainIntervalsTime").getAsInt());
        d.addProperty("aiIntro", new String(Files.readAllBytes(new File(dataDir, "ai-intro.html").toPath()), StandardCharsets.UTF_8));
        reply(ex, 0, "", d);
    }

    private void usage(HttpExchange ex, String authIdSc) throws IOException {
        JsonObject d = new JsonObject();
        d.addProperty("count", uses.getOrDefault(String.valueOf(authIdSc), 0));
        reply(ex, 0, "", d);
    }

    /**
     * Stores the file in a new task folder and makes the accompaniment (left minus right: what the two
     * channels share, usually the voice, cancels) and the vocals (the mid channel, (left + right) / 2).
     * 4010 when the free uses are spent, 2002 when ffmpeg cannot read the file (not counted).
     */
    private void upload(HttpExchange ex, Map<String, String> form, Map<String, byte[]> files) throws Exception {
        String authIdSc = String.valueOf(form.get("authIdSc"));
        byte[] data = files.get("file");
        if (data == null) {
            reply(ex, 1, "No file", null);
            return;
        }
        if (uses.getOrDefault(authIdSc, 0) >= config.get("freeUses").getAsInt()) {
            reply(ex, 4010, "The free uses are spent", null);
            return;
        }
        String folder = "task-" + UUID.randomUUID();
        File dir = new File(tasksDir, folder);
        dir.mkdirs();
        String name = new File(form.getOrDefault("file.filename", "audio")).getName();
        File input = new File(dir, name);
        Files.write(input.toPath(), data);
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        String acc = base + "_accompaniment.mp3";
        String vocal = base + "_vocals.mp3";
        if (!ffmpeg(input, "aformat=channel_layouts=stereo,pan=stereo|c0=c0-c1|c1=c1-c0", new File(dir, acc))
                || !ffmpeg(input, "aformat=channel_layouts=stereo,pan=mono|c0=0.5*c0+0.5*c1", new File(dir, vocal))) {
            reply(ex, 2002, "The audio could not be processed (" + form.get("aiTypeString") + ")", null);
            return;
        }
        uses.merge(authIdSc, 1, Integer::sum);
        JsonObject d = new JsonObject();
        d.addProperty("audioFolder", folder);
        d.addProperty("accFileName", acc);
        d.addProperty("vocalFileName", vocal);
        reply(ex, 0, "", d);
    }

    private static boolean ffmpeg(File in, String filter, File out) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("ffmpeg.path", "ffmpeg"), "-nostdin", "-v", "error", "-y",
                "-i", in.getPath(), "-af", filter, out.getPath()).redirectErrorStream(true).start();
        readAll(p.getInputStream());
        return p.waitFor() == 0;
    }

    /** Serves a result file; a name or folder leading outside the task's folder is refused. */
    private void download(HttpExchange ex, String audioFolder, String fileName) throws IOException {
        File dir = new File(tasksDir, String.valueOf(audioFolder)).getCanonicalFile();
        File file = new File(dir, String.valueOf(fileName)).getCanonicalFile();
        if (!tasksDir.equals(dir.getParentFile()) || !dir.equals(file.getParentFile()) || !file.isFile()) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 1);
            err.addProperty("message", "No such file: " + audioFolder + "/" + fileName);
            send(ex, 200, "text/html;charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "audio/mpeg", Files.readAllBytes(file.toPath()));
    }

    /** WeChat's own OAuth error answer: the WeChat sign-in service is not rebuilt. */
    private void wechatRefusal(HttpExchange ex) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("errcode", 40029);
        err.addProperty("errmsg", "invalid code");
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject readJson(String name) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void reply(HttpExchange ex, int code, String message, JsonObject data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    /** Text parts go to form; file parts to files, their file name to form as "NAME.filename". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            marks.add(pos);
            pos = indexOf(body, delimiter, pos + 1);
        }
        for (int i = 0; i + 1 < marks.size(); i++) {
            int start = marks.get(i) + (i == 0 ? first.length : delimiter.length) + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > marks.get(i + 1)) {
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, marks.get(i + 1));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (filename.find()) {
                files.put(name.group(1), content);
                form.put(name.group(1) + ".filename", filename.group(1));
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
