// Stand-in for the app's HTTP backend (the real one cannot be had here). It answers the endpoints
// of com.lantabex.dog.net.APIFunction on 127.0.0.1 and keeps all its data in memory, seeded from
// /backend/seed.json on the class path. Uploaded photos are kept in memory and served at /upload/<name>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DogServer {

    /** A dictionary entry: dog variety, hair colour, document type, punishment type, street, getDict entry. */
    public static class Entry {
        public int num;
        public String name;
    }

    /** A user; type "1" = law enforcement, "2" = ordinary user. */
    public static class User {
        public String name, phone, type, secondPwd;
    }

    /** A notice (fields of NoticeEntity). */
    public static class Notice {
        public int id, noticeType;
        public String noticeTitle, updateName, updateTime, createName, createTime, sendContent, sendTime, url;
    }

    /** One dog record: the fields of DogDetailsEntity plus those of Selectone.DoginfoBean. */
    public static class Dog {
        public int id, quxian, branch, dog_hp_state, dog_variety, dog_age, dog_sex, dog_color, id_type;
        public int keeper_age, keeper_sex, audit_status, pay_status, address_quxian, address_streed, vaccine_type;
        public int keeper_type, version;
        public String dog_tagNum, serial_num, dog_cardNum, recode_date, update_name, update_date, create_name, create_date;
        public String immune_num = "", dog_name = "", keeper_ID = "", keeper_name = "", keeper_phone = "";
        public String keeper_address = "", tip = "", vaccine_num = "";
        public String imgUrl_immuneCard, imgUrl_idCardOne, imgUrl_idCardTwo, imgUrl_house;
        public String dog_frontImage, dog_sideImage, imgUrl_front, imgUrl_side;
        public String domicile_num, domicile, valid_date, company_name, company_address;

        void sync() {
            keeper_type = id_type;
            imgUrl_front = dog_frontImage;
            imgUrl_side = dog_sideImage;
        }
    }

    /** An uploaded (or placeholder) photo. */
    public record Photo(String contentType, byte[] data) {}

    private static class Seed {
        List<Entry> varieties, hairColors, credentials, punishTypes;
        Map<String, List<Entry>> dicts;
        Map<Integer, List<Entry>> streets;
        String downloadAddress;
        List<Notice> notices;
        List<User> users;
        List<Dog> dogs;
        List<Map<String, String>> yearAudits;
    }

    // Field lists of the response shapes.
    private static final String[] DETAILS = ("id dog_tagNum quxian branch immune_num serial_num recode_date imgUrl_immuneCard"
            + " imgUrl_idCardOne imgUrl_idCardTwo imgUrl_house dog_hp_state update_name update_date create_name create_date"
            + " dog_name dog_variety dog_age dog_sex dog_color dog_frontImage dog_sideImage id_type keeper_ID keeper_name"
            + " keeper_age keeper_sex keeper_phone domicile_num keeper_address audit_status pay_status tip address_quxian"
            + " address_streed domicile vaccine_type vaccine_num valid_date").split(" ");
    private static final String[] DOGINFO = ("id dog_tagNum immune_num recode_date update_name update_date create_name"
            + " create_date dog_name dog_variety dog_sex dog_color dog_frontImage dog_sideImage id_type keeper_ID keeper_name"
            + " keeper_age keeper_sex keeper_phone keeper_address audit_status pay_status company_name company_address"
            + " imgUrl_front imgUrl_side vaccine_type dog_cardNum keeper_type version tip valid_date quxian serial_num").split(" ");
    private static final String[] CONDITION = "id dog_tagNum dog_name keeper_name imgUrl_front dog_variety keeper_ID".split(" ");
    /** Photo part name (lower case) -> dog field. */
    private static final Map<String, String> PHOTO_FIELDS = Map.of("imgurlfront", "dog_frontImage",
            "imgurlside", "dog_sideImage", "imgurlimmunecard", "imgUrl_immuneCard", "imgurlidcardone", "imgUrl_idCardOne",
            "imgurlidcardtwo", "imgUrl_idCardTwo", "imgurlhouse", "imgUrl_house");
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static final Gson PLAIN = new Gson();                                   // trees without null fields
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // Stored data (public so tests can look at it).
    public final List<User> users = new CopyOnWriteArrayList<>();
    public final List<Dog> dogs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();      // tip-offs
    public final List<Map<String, String>> enforcements = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> yearAudits = new CopyOnWriteArrayList<>();   // bind_id = dog id
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    public final List<Entry> varieties, hairColors, credentials, punishTypes;
    public final Map<String, List<Entry>> dicts;           // getDict dictionaries by name
    public final Map<Integer, List<Entry>> streets;        // district num -> streets
    public final Map<String, Photo> photos = new ConcurrentHashMap<>();
    public volatile String downloadAddress;

    private final HttpServer server;
    private final ExecutorService pool;
    private final AtomicInteger photoCounter = new AtomicInteger();

    private DogServer(int port) throws IOException {
        Seed s;
        try (InputStream in = DogServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("/backend/seed.json not on the class path");
            s = PLAIN.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        varieties = s.varieties;
        hairColors = s.hairColors;
        credentials = s.credentials;
        punishTypes = s.punishTypes;
        dicts = s.dicts;
        streets = s.streets;
        downloadAddress = s.downloadAddress;
        notices.addAll(s.notices);
        users.addAll(s.users);
        yearAudits.addAll(s.yearAudits);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (Dog d : s.dogs) {               // seed photo names become placeholder uploads
            d.dog_frontImage = placeholder(d.dog_frontImage);
            d.dog_sideImage = placeholder(d.dog_sideImage);
            d.sync();
            dogs.add(d);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dog-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static DogServer start(int port) throws IOException {
        DogServer d = new DogServer(port);
        d.server.start();
        return d;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        DogServer d = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(d.url());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("upload/")) {
                Photo p = photos.get(path.substring("upload/".length()));
                if (p == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, p.contentType(), p.data());
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, Photo> files = new LinkedHashMap<>();
            readBody(ex, q, files);
            JsonElement answer;
            synchronized (this) {
                answer = route(path, q, files);
            }
            if (answer == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", OUT.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, Map<String, String> q, Map<String, Photo> files) {
        switch (path) {
            case "dogjoggle/selectdict": return be("200", "查询成功", PLAIN.toJsonTree(varieties));
            case "dogjoggle/selecthaircolor": return be("200", "查询成功", PLAIN.toJsonTree(hairColors));
            case "dogjoggle/selecthaircredentials": return be("200", "查询成功", PLAIN.toJsonTree(credentials));
            case "dogjoggle/selectnoe": return selectone(find(d -> d.id == num(q.get("id"))));
            case "dogjoggle/selectnoeplate": return selectone(find(d -> eq(d.serial_num, q.get("serial_num"))));
            case "appWheel/getDogInfoByWhere": {
                Dog d = find(x -> eq(x.keeper_name, q.get("keeperName")) && eq(x.keeper_ID, q.get("idCard"))
                        && eq(x.keeper_phone, q.get("phone")));
                return d == null ? be2(0, "查询无值", null) : be2(1, "查询成功", shape(d, CONDITION));
            }
            case "enforcePersonnel/registerUser": {
                String phone = q.getOrDefault("enforc_phone", "");
                if (users.stream().anyMatch(u -> phone.equals(u.phone))) return be2(1, "该手机号已注册", null);
                User u = new User();
                u.name = q.getOrDefault("enforce_name", "");
                u.phone = phone;
                u.type = "2";
                users.add(u);
                return be2(0, "注册成功", null);
            }
            case "enforcePersonnel/checkSecondPwd": {
                boolean ok = users.stream().anyMatch(u -> eq(u.name, q.get("account")) && u.secondPwd != null
                        && u.secondPwd.equals(q.get("secondPwd")));
                return ok ? be2(0, "验证成功", null) : be2(1, "密码错误", null);
            }
            case "enforcePersonnel/checkPhone":
                return users.stream().anyMatch(u -> eq(u.phone, q.get("phone")))
                        ? be2(1, "该手机号已注册", null) : be2(0, "该手机号可以注册", null);
            case "enforcePersonnel/loginSecond": {
                User u = users.stream().filter(x -> eq(x.name, q.get("name")) && eq(x.phone, q.get("phone")))
                        .findFirst().orElse(null);
                if (u == null) return be2(1, "用户名或手机号错误", null);
                JsonObject login = new JsonObject();
                login.addProperty("field3", u.type);
                return be2(0, "登录成功", login);
            }
            case "enforce/enforceadd":
                enforcements.add(new LinkedHashMap<>(q));
                return be("200", "上报成功", new JsonPrimitive("ok"));
            case "enforce/getPunishType": return be2(0, "查询成功", PLAIN.toJsonTree(punishTypes));
            case "appWheel/addTipoff": {
                Map<String, String> r = new LinkedHashMap<>(q);
                Photo p = files.containsKey("imgUrl") ? files.get("imgUrl")
                        : files.values().stream().findFirst().orElse(null);
                if (p != null) r.put("imgUrl", save(p, "tipoff"));
                reports.add(r);
                return add(0, "举报成功");
            }
            case "illegalityDog/getDict": {
                List<Entry> dict = dicts.get(q.getOrDefault("dictName", ""));
                return dict == null ? be2(1, "查询无值", null) : be2(0, "查询成功", PLAIN.toJsonTree(dict));
            }
            case "illegalityDog/getStreedByQuxian":
                return PLAIN.toJsonTree(streets.getOrDefault(num(q.get("address_quxian")), List.of()));
            case "illegalityDog/illegalityDog_add": return addDog(q, files);
            case "appWheel/addYearAuditDogInfo": {
                Dog d = find(x -> x.id == num(q.get("bind_id")));
                if (d == null) return add(1, "查询无值");
                Map<String, String> a = new LinkedHashMap<>(q);
                a.put("audit_status", "1");
                a.put("create_date", LocalDate.now().toString());
                yearAudits.add(a);
                if (q.containsKey("vaccine_type")) d.vaccine_type = num(q.get("vaccine_type"));
                if (q.containsKey("vaccine_num")) d.vaccine_num = q.get("vaccine_num");
                if (q.containsKey("immune_num")) d.immune_num = q.get("immune_num");
                return add(0, "提交成功");
            }
            case "appWheel/getDownAddr": return be2(0, "查询成功", new JsonPrimitive(downloadAddress));
            case "appWheel/getYearAuditByKeys": {
                Dog d = find(x -> eq(x.keeper_ID, q.get("idCard")) && eq(x.serial_num, q.get("serial_num")));
                if (d == null) return be2(0, "查询无值", null);
                Map<String, String> audit = lastAudit(d.id);
                if (audit == null) return be2(1, "未申请年审", shape(d, DETAILS));
                JsonObject o = shape(d, DETAILS);
                o.addProperty("audit_status", num(audit.get("audit_status")));
                return be2(2, "已申请年审", o);
            }
            case "appWheel/getDogInfoByAccount": {
                String account = q.getOrDefault("account", "");
                Dog newest = null;
                for (Dog d : dogs) {
                    if (account.equals(d.create_name) && (newest == null
                            || String.valueOf(d.create_date).compareTo(String.valueOf(newest.create_date)) >= 0)) newest = d;
                }
                return be2(0, newest == null ? "查询无值" : "查询成功", newest == null ? null : shape(newest, DETAILS));
            }
            case "appWheel/getNoticeList": return be2(0, "查询成功", PLAIN.toJsonTree(notices));
            default: return null;
        }
    }

    private JsonElement addDog(Map<String, String> q, Map<String, Photo> files) {
        Dog d = new Dog();
        JsonObject o = PLAIN.toJsonTree(d).getAsJsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) {     // copy the known fields, typed as in Dog
            try {
                Class<?> t = Dog.class.getField(e.getKey()).getType();
                o.add(e.getKey(), t == int.class ? new JsonPrimitive(num(e.getValue())) : new JsonPrimitive(e.getValue()));
            } catch (NoSuchFieldException ignored) {
                // not a dog field
            }
        }
        int id = dogs.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        for (Map.Entry<String, Photo> f : files.entrySet()) {   // uploaded photos override the named fields
            String field = PHOTO_FIELDS.get(f.getKey().toLowerCase());
            if (field != null) o.addProperty(field, save(f.getValue(), "dog" + id));
        }
        d = PLAIN.fromJson(o, Dog.class);
        long serial = dogs.stream().mapToLong(x -> lnum(x.serial_num)).max().orElse(0) + 1;
        d.id = id;
        d.serial_num = String.format("%010d", serial);
        d.dog_tagNum = String.format("%02X%02X%02X%02X", serial & 0xff, (serial >> 8) & 0xff, (serial >> 16) & 0xff,
                (serial >> 24) & 0xff);
        d.dog_cardNum = String.format("QZ%d%06d", LocalDate.now().getYear(), id);
        d.audit_status = 1;
        d.create_date = LocalDate.now().toString();
        d.recode_date = d.create_date;
        d.valid_date = LocalDate.now().plusYears(1).toString();
        if (d.address_quxian != 0 && d.quxian == 0) d.quxian = d.address_quxian;
        d.sync();
        dogs.add(d);
        return add(0, "提交成功");
    }

    // ---------------------------------------------------------------- helpers

    private Dog find(java.util.function.Predicate<Dog> p) {
        return dogs.stream().filter(p).findFirst().orElse(null);
    }

    /** The newest year audit of a dog, or null. */
    public Map<String, String> lastAudit(int dogId) {
        Map<String, String> last = null;
        for (Map<String, String> a : yearAudits) if (num(a.get("bind_id")) == dogId) last = a;
        return last;
    }

    private static JsonObject shape(Dog d, String[] fields) {
        d.sync();
        JsonObject all = PLAIN.toJsonTree(d).getAsJsonObject(), o = new JsonObject();
        for (String f : fields) if (all.has(f)) o.add(f, all.get(f));
        return o;
    }

    private static JsonElement selectone(Dog d) {
        if (d == null) return be("404", "查询无值", null);
        JsonObject o = new JsonObject();
        o.add("doginfo", shape(d, DOGINFO));
        return be("200", "查询成功", o);
    }

    private static JsonObject be(String statusCode, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    private static JsonObject be2(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject add(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static int num(String s) {
        return (int) lnum(s);
    }

    private static long lnum(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores a photo and returns its full URL. */
    private String save(Photo p, String prefix) {
        String name = prefix + "_" + photoCounter.incrementAndGet() + extension(p.contentType());
        photos.put(name, p);
        return url() + "upload/" + name;
    }

    /** A seed photo name (not a URL) becomes a placeholder image served under that name. */
    private String placeholder(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name;
        photos.put(name, new Photo("image/png", PLACEHOLDER_PNG));
        return url() + "upload/" + name;
    }

    private static String extension(String contentType) {
        switch (contentType) {
            case "image/png": return ".png";
            case "image/gif": return ".gif";
            case "image/webp": return ".webp";
            default: return ".jpg";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- request parsing

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Adds form fields and multipart text parts to params; multipart file parts go to files. */
    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, Photo> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || ct == null) return;
        String lower = ct.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        } else if (lower.startsWith("multipart/")) {
            Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
            if (!b.find()) return;
            parseMultipart(body, b.group(1).trim(), params, files);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Photo> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'}, blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int p = pos + delim.length;
            if (p + 1 < body.length && body[p] == '-' && body[p + 1] == '-') break;    // closing delimiter
            int lineEnd = indexOf(body, crlf, p);
            if (lineEnd < 0) break;
            int headersEnd = indexOf(body, blank, lineEnd);
            if (headersEnd < 0) break;
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            String name = null, filename = null, type = null;
            String headers = new String(body, lineEnd + 2, Math.max(0, headersEnd - lineEnd - 2), StandardCharsets.UTF_8);
            for (String h : headers.split("\r\n")) {
                int c = h.indexOf(':');
                if (c < 0) continue;
                String key = h.substring(0, c).trim().toLowerCase(), value = h.substring(c + 1).trim();
                if (key.equals("content-disposition")) {
                    Matcher m = NAME.matcher(value);
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(value);
                    if (m.find()) filename = m.group(1);
                } else if (key.equals("content-type")) {
                    type = value.toLowerCase();
                }
            }
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
            if (name != null) {
                if (filename != null || PHOTO_FIELDS.containsKey(name.toLowerCase()) || name.equals("imgUrl")) {
                    if (content.length > 0) files.put(name, new Photo(imageType(type, filename), content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static String imageType(String type, String filename) {
        if (type != null && type.startsWith("image/")) return type;
        String f = filename == null ? "" : filename.toLowerCase();
        if (f.endsWith(".png")) return "image/png";
        if (f.endsWith(".gif")) return "image/gif";
        if (f.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
