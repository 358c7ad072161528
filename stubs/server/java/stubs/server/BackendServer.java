/*
 * Stand-in for the app's backend, which can't be had here; not the real service. Plain Java 17 on
 * the JDK's HTTP server, on loopback only. It keeps real state in memory: accounts with salted
 * password hashes, e-mail codes (issued and written to its own log), reset tickets, session tokens
 * per device, devices with a per-account limit, PayPal-style subscriptions with plan, expiry and
 * VIP status, orders, feedback and uploaded logs.
 *
 * Paths: the first path segment only names the base the app chose (AppConfig app/pay/frp/log/...),
 * so it is skipped; the rest picks the endpoint, e.g. /app/auth/login, /pay/paypal/check.
 * Signed calls: headers ts, token, sign (and query pub, the interceptor's device parameters), form field
 * form_data. form_data and every encoded value are app.common.SignUtil's encoding: URL-safe Base64
 * of UTF-8 JSON; sign is the upper-case MD5 of "k=v&" over the sorted form keys plus ts. pub is the
 * interceptor's encoding: JSON bytes XOR 0x4C, URL-safe Base64. Answers are plain JSON with a ts
 * header. Google Play purchases can't be checked here, so Google orders are never accepted; nor can
 * PayPal be reached, so a checkout is paid only through a test's own approveCheckout call.
 *
 * Start: java stubs.server.BackendServer [port]  (or -Dstubs.server.port=PORT); tests call start(port).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class BackendServer {
    static final long DAY = 24L * 3600 * 1000;
    /** The product id prefixes the app's plan pages match on. */
    static final String PAYPAL_PRODUCTS = "xyz.metrovpn.", GOOGLE_PRODUCTS = "biz.metrovpn.";
    static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static final class Device {
        public String deviceId, model, brand;
        public long lastLogin;
    }

    public static final class Account {
        public String uid, email, salt, pwHash;
        public int emailStatus;
        public long createTime = System.currentTimeMillis();
        public int maxDevices = 5;
        public final Map<String, Device> devices = new LinkedHashMap<>();
        /** The subscription that grants VIP, or null. */
        public Subscription sub;
    }

    public static final class Subscription {
        public String id, planId, title, deviceId, accountUid;
        public int days;
        public String price;
        public long start, expire;
        public boolean active;
    }

    static final class Session {
        String uid, deviceId;
        /** removed: the device was taken off the account; manageOnly: the device limit was hit, and the token opens the devices page alone. */
        boolean removed, manageOnly;
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Subscription> subs = new LinkedHashMap<>();
    /** Everything the stand-in did, one line each; issued codes are logged as "code <email> <code>". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Feedback by task id: "<email> <suggestion>", then each uploaded file as "<part> <file name> <bytes>". */
    public final Map<String, List<String>> feedback = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The version the upgrade endpoint offers to an app that sends an older one; 0 offers none. */
    public volatile int latestVersionCode;
    public volatile String latestVersionName = "";
    private int nextUid = 10001;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.server.port", 8580);
        BackendServer s = start(port);
        System.out.println("backend stand-in on " + s.baseUrl());
    }

    /** Adds an account with an e-mail and password, as auth/register does. */
    public synchronized Account addAccount(String email, String password) {
        Account a = newAccount();
        a.email = email;
        a.emailStatus = 1;
        setPassword(a, md5(password));
        return a;
    }

    public synchronized Account account(String email) {
        for (Account a : accounts.values()) if (email.equals(a.email)) return a;
        return null;
    }

    /** The last line of the log that starts with prefix, or null. */
    public String lastLogged(String prefix) {
        synchronized (log) {
            for (int k = log.size() - 1; k >= 0; k--) if (log.get(k).startsWith(prefix)) return log.get(k);
        }
        return null;
    }

    private void note(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ---- encodings shared with app.common.SignUtil ----

    public static String encode(String plain) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String data) {
        return new String(Base64.getUrlDecoder().decode(data.trim().replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sign(Map<String, String> form, String ts) {
        StringBuilder sb = new StringBuilder();
        TreeMap<String, String> all = new TreeMap<>(form);
        all.put("ts", ts);
        all.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        return md5(sb.toString()).toUpperCase();
    }

    // ---- plumbing ----

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> answer(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void handle(HttpExchange ex) throws IOException {
        Object body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            synchronized (this) {
                body = route(ex);
            }
        } catch (Exception e) {
            note("error " + ex.getRequestURI() + " " + e);
            body = answer(400, "bad request: " + e.getMessage());
        }
        if (body == null) {
            status = 404;
            body = answer(404, "not found");
        }
        if (body == NO_CONTENT) status = 204;
        if (body instanceof Page) type = "text/html;charset=utf-8";
        byte[] out = (body instanceof Page ? ((Page) body).html : body == NO_CONTENT ? "" : Json.write(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("ts", Long.toString(System.currentTimeMillis()));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer with no body (204): nothing to offer. */
    static final Object NO_CONTENT = new Object();

    static final class Page {
        final String html;

        Page(String title, String body) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
        }
    }

    /** A signed call: its form, checked against sign, and who calls it. */
    final class Call {
        final Map<String, String> query, form;
        final String deviceId, model, brand;
        /** The app's version code, from pub. */
        final long version;

        @SuppressWarnings("unchecked")
        Call(HttpExchange ex, String rawBody) {
            query = params(ex.getRequestURI().getRawQuery());
            for (String k : new String[]{"ts", "token", "sign"}) {
                String h = ex.getRequestHeaders().getFirst(k);
                if (h != null) query.put(k, h);
            }
            Map<String, String> fields = params(rawBody);
            Map<String, String> f = new TreeMap<>();
            if (fields.containsKey("form_data")) {
                Map<String, Object> json = (Map<String, Object>) Json.parse(decode(fields.get("form_data")));
                json.forEach((k, v) -> f.put(k, v == null ? "" : v.toString()));
                String ts = query.getOrDefault("ts", "");
                if (!sign(f, ts).equals(query.get("sign"))) throw new IllegalArgumentException("sign does not match form_data");
            } else {
                f.putAll(fields);
            }
            form = f;
            Map<String, Object> pub = Map.of();
            if (query.containsKey("pub")) {
                byte[] b = Base64.getUrlDecoder().decode(query.get("pub"));
                for (int k = 0; k < b.length; k++) b[k] ^= 0x4C;
                pub = (Map<String, Object>) Json.parse(new String(b, StandardCharsets.UTF_8));
            }
            Object dev = pub.get("deviceId");
            deviceId = dev != null && !dev.toString().isEmpty() ? dev.toString() : form.getOrDefault("deviceId", "unknown");
            model = String.valueOf(pub.getOrDefault("m", form.getOrDefault("model", "")));
            brand = String.valueOf(pub.getOrDefault("b", ""));
            version = pub.get("v") instanceof Long ? (Long) pub.get("v") : 0;
        }

        String f(String k) {
            return form.getOrDefault(k, "");
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) seg.add(s);
        if (seg.isEmpty()) return null;
        String rest = String.join("/", seg.size() > 1 ? seg.subList(1, seg.size()) : seg);
        byte[] body = ex.getRequestBody().readAllBytes();
        String raw = new String(body, StandardCharsets.UTF_8);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) return upload(contentType, new String(body, StandardCharsets.ISO_8859_1));
        Call c = new Call(ex, raw);
        String last = seg.get(seg.size() - 1);
        switch (rest) {
            case "auth/login": return login(c);
            case "auth/register": return register(c);
            case "auth/verify": return map("code", 200, "msg", "", "status", account(c.f("email")) != null);
            case "email/resend": return sendCode(c.f("email"), answer(200, "sent"));
            case "email/code/confirm": return emailConfirm(c);
            case "auth/reset/code": return account(c.f("email")) == null ? answer(216, "unknown e-mail") : sendCode(c.f("email"), answer(200, "sent"));
            case "auth/check/code": return checkCode(c);
            case "auth/reset/password": return resetPassword(c);
            case "user/device/delete": return deleteDevice(c);
            case "v2/user/setPassword": return withSession(c, (a, s) -> { setPassword(a, c.f("password")); return login(200, a, s); });
            case "v2/email/verify": return withSession(c, (a, s) -> verifyEmail(c, a, s));
            case "v2/email/send": return withSession(c, (a, s) -> sendCode(c.f("email"), login(200, a, s)));
            case "v2/email/active": return withSession(c, (a, s) -> activateEmail(c, a, s));
            case "v2/paypal/restore": return restore(c, null);
            case "paypal/restore/subscribe": return withSession(c, (a, s) -> restore(c, a));
            case "v2/user/cancel": return withSession(c, (a, s) -> { removeAccount(a); return answer(200, "deleted"); });
            case "user/info": return withSession(c, (a, s) -> login(200, a, s));
            case "user/logout": return withSession(c, (a, s) -> logout(a, s));
            case "paypal/check": return withSession(c, (a, s) -> paypalCheck(c, a));
            case "v2/paypal/create_plan": return createSub(c, null);
            case "paypal/create_subs":
            case "paypal/revise_subs": return withSession(c, (a, s) -> createSub(c, a));
            case "paypal/order/list": return withSession(c, (a, s) -> map("code", 200, "msg", "", "data", orders(a)));
            case "v2/google/check/v2":
            case "payment/google/check/v2": {
                Account a = byToken(c);
                return a != null && active(a) ? answer(201, "already subscribed") : answer(200, "");
            }
            case "v2/google/bind":
            case "payment/google/order/callback":
            case "v2/google/restore":
            case "payment/google/restore": return answer(202, "Google Play purchase not found");
            case "conf/ipaypal.conf": return map("version", 2, "store_products", plans(false));
            case "conf/igoogle.conf": return map("version", 2, "store_products", plans(true));
            case "feedback": return feedback(c);
            case "checkout": return checkoutPage(c);
            case "checkout/approve": return approve(c);
            case "devices": return devicesPage(c, null);
            case "devices/remove": return devicesPage(c, c.query.get("device"));
            case "billing": return billingPage(c);
            case "delete": return deletePage(c, false);
            case "delete/confirm": return deletePage(c, true);
            case "wishlist": return new Page("Wishlist", "<form action=\"wishlist/send\"><input name=\"city\"><button>Send</button></form>");
            case "wishlist/send": note("wish " + c.query.get("city")); return new Page("Wishlist", "<p>Thank you.</p><script>window.androidMetro.finishWishlist();</script>");
            case "billingid": return new Page("Billing ID", "<p>Your PayPal billing ID (I-...) is in the receipt e-mail of your subscription.</p>");
            default:
        }
        if (last.equals("maopen") || last.equals("madisc") || last.equals("maconn") || last.equals("maatrr")) {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String block = q.get("block");
            note("log " + last + " t=" + q.get("t") + " " + (block == null ? "" : decode(block)));
            return new LinkedHashMap<>();
        }
        // Nothing newer than the app's version: no body, which the app's check takes as no upgrade info (no dialog).
        if (last.equals("upgrade") || last.equals("update")) {
            note("upgrade check " + c.version + ", latest " + latestVersionCode);
            return latestVersionCode <= c.version ? NO_CONTENT : map("e", 0, "vc", latestVersionCode, "vn", latestVersionName, "t", "New version " + latestVersionName,
                    "c", List.of("Improvements"), "a", 0, "g", "", "u", baseUrl() + "/web/app.apk");
        }
        if (last.equals("servers") || last.equals("dist")) return servers();
        if (rest.equals("reverse/rules")) return rules();
        return null;
    }

    interface SessionCall {
        Object run(Account a, Session s);
    }

    private Object withSession(Call c, SessionCall body) {
        Session s = sessions.get(c.query.getOrDefault("token", ""));
        if (s == null || s.manageOnly || !accounts.containsKey(s.uid)) return answer(212, "Your device is offline, please sign in again");
        if (s.removed) return answer(912, "This device was removed from your account");
        return body.run(accounts.get(s.uid), s);
    }

    private Account newAccount() {
        Account a = new Account();
        a.uid = Integer.toString(nextUid++);
        accounts.put(a.uid, a);
        return a;
    }

    private void setPassword(Account a, String md5pw) {
        a.salt = token();
        a.pwHash = md5(a.salt + md5pw);
    }

    private boolean active(Account a) {
        return a.sub != null && a.sub.active && a.sub.expire > System.currentTimeMillis();
    }

    /** Opens a session for the caller's device, or null when the account has no room for it. */
    private Session open(Account a, Call c) {
        return open(a, c.deviceId, c.model, c.brand);
    }

    private Session open(Account a, String deviceId, String model, String brand) {
        Device d = a.devices.get(deviceId);
        if (d == null) {
            if (a.devices.size() >= a.maxDevices) return null;
            d = new Device();
            d.deviceId = deviceId;
            d.model = model;
            d.brand = brand;
            a.devices.put(d.deviceId, d);
        }
        d.lastLogin = System.currentTimeMillis();
        Session s = new Session();
        s.uid = a.uid;
        s.deviceId = deviceId;
        sessions.put(token(), s);
        note("session " + a.uid + " " + deviceId);
        return s;
    }

    private String tokenOf(Session s) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) if (e.getValue() == s) return e.getKey();
        return "";
    }

    Map<String, Object> vip(Account a) {
        boolean on = active(a);
        Subscription s = a.sub;
        String expire = s == null ? "" : Long.toString(s.expire);
        return map("status", on ? 1 : 0, "sub_status", on ? 1 : (s == null ? 100 : 101), "user_type", on ? 1 : 0, "sub_type", 0,
                "is_switch", 0, "groupId", "", "purchaseToken", s == null ? "" : s.id, "skuId", s == null ? "" : s.planId,
                "expireTime", expire, "createTime", s == null ? "" : Long.toString(s.start),
                "desc", s == null ? "" : s.title, "title", s == null ? "" : s.title,
                "nextBillingTime", on ? expire : "", "nextBillingDesc", on ? s.price : "", "sub_platform", s == null ? "" : "paypal",
                "sub", s == null ? "" : s.id, "pm", s == null ? "" : "paypal", "priceAmount", s == null ? "" : s.price,
                "deviceInfo", map("device_num", a.maxDevices, "active_device_num", a.devices.size()));
    }

    Map<String, Object> user(Account a, String token) {
        List<Object> devices = new ArrayList<>();
        for (Device d : a.devices.values())
            devices.add(map("deviceId", d.deviceId, "model", d.model, "brand", d.brand, "deviceToken", "", "lastLogin", Long.toString(d.lastLogin)));
        return map("email", a.email == null ? "" : a.email, "uid", a.uid, "active", active(a) ? 1 : 0, "email_status", a.emailStatus,
                "password_status", a.pwHash == null ? 0 : 1, "is_limited", false, "username", a.email == null ? "" : a.email,
                "headImg", "", "token", token, "devices", devices, "createTime", a.createTime);
    }

    private Map<String, Object> login(int code, Account a, Session s) {
        String t = tokenOf(s);
        return map("code", code, "msg", "ok", "token", t, "user", user(a, t), "vipInfo", vip(a));
    }

    private Object login(Call c) {
        Account a = account(c.f("email"));
        if (a == null || a.pwHash == null || !md5(a.salt + c.f("password")).equals(a.pwHash)) return answer(211, "Wrong e-mail or password");
        Session s = open(a, c);
        if (s == null) return deviceLimit(a, c);
        return login(200, a, s);
    }

    /** Code 210 with a token that only opens the devices page, where the user can make room. */
    private Object deviceLimit(Account a, Call c) {
        Session s = new Session();
        s.uid = a.uid;
        s.deviceId = c.deviceId;
        s.manageOnly = true;
        String t = token();
        sessions.put(t, s);
        note("device limit " + a.uid + " " + c.deviceId);
        return map("code", 210, "msg", "This account is signed in on " + a.maxDevices + " devices already", "token", t);
    }

    private Object register(Call c) {
        if (!EMAIL.matcher(c.f("email")).matches()) return answer(216, "Invalid e-mail");
        if (account(c.f("email")) != null) return answer(206, "This e-mail is registered already");
        Account a = newAccount();
        a.email = c.f("email");
        setPassword(a, c.f("password"));
        return login(200, a, open(a, c));
    }

    private Object sendCode(String email, Object ok) {
        if (!EMAIL.matcher(email).matches()) return answer(216, "Invalid e-mail");
        String code = newCode();
        codes.put(email, code);
        note("code " + email + " " + code);
        return ok;
    }

    private boolean takeCode(String email, String code) {
        if (code.isEmpty() || !code.equals(codes.get(email))) return false;
        codes.remove(email);
        return true;
    }

    private Object emailConfirm(Call c) {
        Account a = accounts.get(c.f("uid"));
        if (a == null || a.email == null || !takeCode(a.email, c.f("code"))) return answer(215, "Wrong code");
        a.emailStatus = 1;
        return map("code", 200, "msg", "ok", "status", true);
    }

    private Object checkCode(Call c) {
        if (!takeCode(c.f("email"), c.f("code"))) return answer(215, "Wrong code");
        String ticket = token();
        tickets.put(ticket, c.f("email"));
        note("ticket " + c.f("email"));
        return map("code", 200, "msg", "ok", "status", true, "ticket", ticket);
    }

    private Object resetPassword(Call c) {
        String email = tickets.remove(c.f("ticket"));
        Account a = email == null ? null : account(email);
        if (a == null || !email.equals(c.f("email"))) return answer(215, "The reset ticket is not valid");
        setPassword(a, c.f("password"));
        sessions.values().removeIf(s -> s.uid.equals(a.uid));
        note("password reset " + a.uid);
        return answer(200, "ok");
    }

    private Object deleteDevice(Call c) {
        Account a = accounts.get(c.f("uid"));
        if (a == null || a.devices.remove(c.f("old_deviceId")) == null) return answer(202, "No such device");
        for (Session s : sessions.values()) if (s.uid.equals(a.uid) && s.deviceId.equals(c.f("old_deviceId"))) s.removed = true;
        return map("code", 200, "msg", "ok", "user", user(a, ""), "vipInfo", vip(a), "token", "");
    }

    private Object verifyEmail(Call c, Account a, Session s) {
        Account other = account(c.f("email"));
        if (!EMAIL.matcher(c.f("email")).matches()) return answer(216, "Invalid e-mail");
        if (other != null && other != a) return answer(217, "This e-mail is bound to another account");
        return login(200, a, s);
    }

    private Object activateEmail(Call c, Account a, Session s) {
        Account other = account(c.f("email"));
        if (other != null && other != a) return answer(217, "This e-mail is bound to another account");
        if (!takeCode(c.f("email"), c.f("code"))) return answer(215, "Wrong code");
        a.email = c.f("email");
        a.emailStatus = 1;
        note("email bound " + a.uid + " " + a.email);
        return login(200, a, s);
    }

    private Object logout(Account a, Session s) {
        sessions.values().remove(s);
        a.devices.remove(s.deviceId);
        note("logout " + a.uid + " " + s.deviceId);
        return answer(200, "ok");
    }

    private void removeAccount(Account a) {
        accounts.remove(a.uid);
        sessions.values().removeIf(s -> s.uid.equals(a.uid));
        note("account deleted " + a.uid);
    }

    private Object restore(Call c, Account caller) {
        Subscription sub = subs.get(c.f("subscription_id"));
        if (sub == null || !sub.active) return answer(202, "No subscription with this billing ID");
        Account owner = accounts.get(sub.accountUid);
        if (owner != null && owner != caller && owner.email != null && !owner.email.isEmpty()) return answer(203, owner.email);
        Account a = caller != null ? caller : owner;
        if (a == null) a = newAccount();
        if (owner != null && owner != a) owner.sub = null;
        a.sub = sub;
        sub.accountUid = a.uid;
        Session s = open(a, c);
        if (s == null) return deviceLimit(a, c);
        note("restored " + sub.id + " to " + a.uid);
        return login(200, a, s);
    }

    private Object paypalCheck(Call c, Account a) {
        if (!active(a)) return map("code", 252, "msg", "", "data", map("vip_info", vip(a)));
        if (a.sub.planId.equals(c.f("planId"))) return map("code", 255, "msg", "already subscribed", "data", map("vip_info", vip(a)));
        return map("code", 261, "msg", "change plan", "data", map("vip_info", vip(a)));
    }

    private List<Object> plans(boolean google) {
        List<Object> l = new ArrayList<>();
        String[][] plans = {{"1 Month", "30", "9.99", "monthly"}, {"3 Months", "90", "24.99", "quarterly"}, {"12 Months", "365", "59.99", "yearly"}};
        int n = 0;
        for (String[] p : plans) {
            // A plan's id is its product id: the subscription page compares the planIds it lists with product ids, and
            // orders and vip_info's skuId hand it back where the app reads a product id.
            String id = (google ? GOOGLE_PRODUCTS : PAYPAL_PRODUCTS) + p[3];
            Map<String, Object> m = map("productId", id, "planId", id, "title", p[0],
                    "billingPeriod", "P" + p[1] + "D", "totalPrice", "$" + p[2], "firstTermPrice", "", "description", p[0] + " VIP",
                    "perMonthPrice", String.format("$%.2f", Double.parseDouble(p[2]) * 30 / Integer.parseInt(p[1])),
                    "permissions", List.of("All servers"), "save", "", "freeTrial", "");
            if (google) {
                m.put("sorting", ++n);
                m.put("offerIdToken", "");
                m.put("offerTags", "");
            }
            l.add(m);
        }
        return l;
    }

    private Object createSub(Call c, Account a) {
        String planId = c.f("planId");
        String[] plan = null;
        for (Object o : plans(false)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            if (m.get("planId").equals(planId))
                plan = new String[]{(String) m.get("title"), ((String) m.get("billingPeriod")).replaceAll("\\D", ""), ((String) m.get("totalPrice")).substring(1)};
        }
        if (plan == null) return answer(265, "No such plan");
        Subscription s = new Subscription();
        s.id = "I-" + md5(token()).substring(0, 12).toUpperCase();
        s.planId = planId;
        s.title = plan[0];
        s.days = Integer.parseInt(plan[1]);
        s.price = plan[2];
        s.deviceId = c.deviceId;
        s.accountUid = a == null ? null : a.uid;
        subs.put(s.id, s);
        note("checkout " + s.id + " " + planId);
        return map("code", 200, "msg", "ok", "url", baseUrl() + "/web/checkout?sub=" + s.id);
    }

    private Object checkoutPage(Call c) {
        Subscription s = subs.get(c.query.getOrDefault("sub", ""));
        if (s == null) return new Page("Checkout", "<p>Unknown order</p>");
        return new Page("Checkout", "<p>" + s.title + ": $" + s.price + "</p><a id=\"pay\" href=\"checkout/approve?sub=" + s.id + "\">Pay</a>");
    }

    /**
     * A test's own call: PayPal took the payment for this checkout, so the subscription starts (for a new
     * account when the checkout had none). No route, setting or page reaches it.
     */
    public synchronized void approveCheckout(String subscriptionId) {
        Subscription s = subs.get(subscriptionId);
        Account a = s.accountUid == null ? null : accounts.get(s.accountUid);
        if (a == null) {
            a = newAccount();
            s.accountUid = a.uid;
        }
        if (!s.active) {
            s.active = true;
            s.start = System.currentTimeMillis();
            s.expire = s.start + s.days * DAY;
            a.sub = s;
            note("paid " + s.id + " " + a.uid);
        }
    }

    /** The "Pay" link: PayPal can't be reached from here, so the payment is not taken unless a test approved it; then the page hands the app its account. */
    private Object approve(Call c) {
        Subscription s = subs.get(c.query.getOrDefault("sub", ""));
        if (s == null) return new Page("Checkout", "<p>Unknown order</p>");
        if (!s.active) {
            note("not paid " + s.id);
            return new Page("Payment not taken", "<p>PayPal can't be reached from here. Nothing was charged.</p>"
                    + "<script>window.androidMetro.payFailure('payment not taken');</script>");
        }
        Account a = accounts.get(s.accountUid);
        Session session = null;
        for (Session x : sessions.values()) if (x.uid.equals(a.uid) && x.deviceId.equals(s.deviceId) && !x.removed && !x.manageOnly) session = x;
        if (session == null) session = open(a, s.deviceId, "", "");
        if (session == null) return new Page("Payment complete", "<p>Paid. This account is signed in on " + a.maxDevices + " devices already.</p>");
        String data = encode(Json.write(login(200, a, session)));
        return new Page("Payment complete", "<p>Thank you.</p><script>window.androidMetro.paySuccessFromPayPal('" + data + "');</script>");
    }

    private Object feedback(Call c) {
        String task = token();
        feedback.put(task, Collections.synchronizedList(new ArrayList<>(List.of(c.f("email") + " " + c.f("suggestion")))));
        note("feedback " + task + " " + c.f("email") + " " + c.f("suggestion"));
        return map("code", 200, "msg", "ok", "taskid", task);
    }

    /** A multipart upload: the part "taskid" names the feedback, each other part is a file kept under it. */
    private Object upload(String contentType, String body) {
        String task = null;
        List<String> files = new ArrayList<>();
        for (String part : body.split(Pattern.quote("--" + contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals("taskid")) task = content;
            else files.add(name + " " + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") + " " + content.length());
        }
        List<String> kept = task == null ? null : feedback.get(task);
        if (kept == null || files.isEmpty()) return answer(400, "unknown feedback task");
        kept.addAll(files);
        note("feedback upload " + task + " " + files);
        return answer(200, "ok");
    }

    private List<Object> orders(Account a) {
        List<Object> l = new ArrayList<>();
        for (Subscription s : subs.values())
            if (a.uid.equals(s.accountUid) && s.start > 0)
                l.add(map("productId", s.planId, "desc", s.title, "purchaseDate", Long.toString(s.start), "expiresDate", Long.toString(s.expire),
                        "priceCurrencyCode", "USD", "priceAmount", s.price, "status", s.active ? 1 : 0, "status_desc", s.active ? "active" : "ended",
                        "offerType", 0, "offerType_desc", "", "orderId", s.id, "platform", "paypal"));
        return l;
    }

    private Account byToken(Call c) {
        Session s = sessions.get(c.query.getOrDefault("token", ""));
        return s == null || s.removed ? null : accounts.get(s.uid);
    }

    private Object devicesPage(Call c, String remove) {
        Account a = byToken(c);
        if (a == null) return new Page("Devices", "<p>Please sign in again.</p>");
        if (remove != null && a.devices.remove(remove) != null) {
            for (Session s : sessions.values()) if (s.uid.equals(a.uid) && s.deviceId.equals(remove)) s.removed = true;
            note("device removed " + a.uid + " " + remove);
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (Device d : a.devices.values())
            sb.append("<li>").append(d.model).append(" ").append(d.deviceId).append(" <a href=\"devices/remove?token=")
                    .append(c.query.get("token")).append("&device=").append(d.deviceId).append("\">Remove</a></li>");
        return new Page("Devices", sb.append("</ul>").toString());
    }

    private Object billingPage(Call c) {
        Account a = byToken(c);
        if (a == null) return new Page("Billing history", "<p>Please sign in again.</p>");
        StringBuilder sb = new StringBuilder("<ul>");
        for (Object o : orders(a)) sb.append("<li>").append(Json.write(o)).append("</li>");
        return new Page("Billing history", sb.append("</ul>").toString());
    }

    private Object deletePage(Call c, boolean confirm) {
        Account a = byToken(c);
        if (a == null) return new Page("Delete account", "<p>Please sign in again.</p>");
        if (!confirm)
            return new Page("Delete account", "<a href=\"delete/confirm?token=" + c.query.get("token") + "\">Delete my account</a>");
        removeAccount(a);
        return new Page("Account deleted", "<script>window.androidMetro.deleteAccountCallBack();</script>");
    }

    /** The server list: each server's conf is the proxy setting, encoded as SignUtil encodes. */
    private Object servers() {
        String host = System.getProperty("stubs.proxyHost", "127.0.0.1");
        int port = Integer.getInteger("stubs.socksPort", 1080);
        String[][] cities = {{"1", "New York", "United States", "us"}, {"2", "Singapore", "Singapore", "sg"}, {"3", "Tokyo", "Japan", "jp"}};
        List<Object> list = new ArrayList<>();
        for (String[] city : cities) {
            int id = Integer.parseInt(city[0]);
            String conf = Json.write(map("server", host, "ip", host, "server_port", port, "password", "", "method", "socks5",
                    "cityId", id, "vpsId", id * 100, "abbreviation", city[3]));
            list.add(map("cid", id, "vps", List.of(map("id", id * 100, "conf", encode(conf), "ss", "90")), "cty", city[1], "crty", city[2],
                    "abrv", city[3], "sp", List.of(), "sd", List.of(), "ad", List.of(), "st", 1,
                    "other", map("desc", "", "tag", List.of(), "trial", map("enable", true, "allow", List.of(), "disable", List.of())), "isp", false));
        }
        return map("e", 0, "cp", port, "h", list, "s", list, "b", List.of(), "g", List.of(), "t", List.of(), "mm", map(), "ts", System.currentTimeMillis());
    }

    /**
     * The streaming rules: one group for every nation (type 1) whose domains the app answers with
     * fake IPs standing for the unlock server's IP. ips is a JSON list in Base64, each letter then
     * shifted 3 on, as the app's VpnDataStore reads it.
     */
    private Object rules() {
        StringBuilder ips = new StringBuilder();
        for (char ch : Base64.getEncoder().encodeToString("[\"127.0.0.1\"]".getBytes(StandardCharsets.UTF_8)).toCharArray()) {
            char base = Character.isUpperCase(ch) ? 'A' : 'a';
            ips.append(Character.isLetter(ch) ? (char) ((ch - base + 3) % 26 + base) : ch);
        }
        return map("data", List.of(map("name", "Streaming", "type", 1, "rules", List.of("netflix.com", "nflxvideo.net"),
                "servers", List.of(map("country", "us", "ips", ips.toString())))), "rts", 1, "cts", 1);
    }
}
