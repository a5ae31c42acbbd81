/*
 * Stands in for the maker's API server, which can't be had: the endpoints of
 * com.welsalia.common.net.MainApi (the app's data/net/MainApi uses two of the same paths) and whatever
 * relative url SimpleRequestApi is given, on 127.0.0.1 at com.welsalia.common.net.Url.API_PORT.
 * Every answer is the envelope {"code":0,"msg":"","data":…} that AhzyMoshiConverterFactory unwraps;
 * a refused request has a non-zero code and no data. Ad switches, update info and goods come from
 * api-data.json beside this file; feedback, statistics, users and orders are kept in memory.
 * Sign-in is a plain stand-in: any WeChat, QQ or one-key login succeeds, and an SMS code is not sent
 * but kept (smsCode). Billing answers unpaid.
 */
package apiserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welsalia.common.net.Url;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern GOODS = Pattern.compile("/api/app/goods/group/type/([^/]+)(/not)?");
    private static final Pattern PREPAY = Pattern.compile("/api/app/pay/transactions/prepay_id/([^/]+)(/not)?");

    private static HttpServer server;
    private static Map<String, Object> data;
    private static final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> statistics = new CopyOnWriteArrayList<>();
    private static final Map<String, Map<String, Object>> usersByLogin = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> usersByToken = new ConcurrentHashMap<>();
    private static final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong();
    private static final Random random = new Random();

    private ApiServer() {
    }

    /** Starts the server once (later calls do nothing); if Url's port is taken, another one is set there. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            reset();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            try {
                server = HttpServer.create(new InetSocketAddress(loopback, Url.API_PORT), 0);
            } catch (BindException e) {
                server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                Url.API_PORT = server.getAddress().getPort();
            }
            server.createContext("/", ApiServer::handle);
            server.start();
        }
        return Url.API_PORT;
    }

    /** Back to the data file, with nothing stored. */
    @SuppressWarnings("unchecked")
    public static synchronized void reset() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = (Map<String, Object>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        feedbacks.clear();
        statistics.clear();
        usersByLogin.clear();
        usersByToken.clear();
        smsCodes.clear();
        orders.clear();
    }

    /** Turns the ad switch on or off for every app and channel, with the value extraValue gives. */
    public static synchronized void setSwitch(String name, boolean on, String extra) {
        List<Map<String, Object>> rows = list(data.get("adOptions"));
        Map<String, Object> row = null;
        for (Map<String, Object> r : rows) {
            if (name.equals(r.get("name"))) row = r;
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("name", name);
            rows.add(row);
        }
        row.remove("packetSha");
        row.remove("channel");
        row.put("status", on ? "1" : "0");
        row.put("extra", extra);
    }

    /** Changes a field of the update info, e.g. ("versionCode", 2). */
    @SuppressWarnings("unchecked")
    public static synchronized void setUpdate(String field, Object value) {
        ((Map<String, Object>) data.get("update")).put(field, value);
    }

    public static List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The uploaded rows, each with the "appId" and "channel" headers it came with. */
    public static List<Map<String, Object>> statistics() {
        return new ArrayList<>(statistics);
    }

    /** The code that would have been sent by SMS for this uuid. */
    public static String smsCode(String uuid) {
        String[] sent = smsCodes.get(uuid);
        return sent == null ? null : sent[1];
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        try {
            envelope.put("code", 0);
            envelope.put("msg", "");
            envelope.put("data", route(exchange));
        } catch (ApiError e) {
            status = e.code == 404 ? 404 : 200;
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.remove("data");
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
            envelope.remove("data");
        }
        byte[] bytes = JSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Headers headers = exchange.getRequestHeaders();
        Object body = body(exchange);
        switch (method + " " + path) {
            case "GET /api/app/ad_op/info":
                return adOptions(query.get("packetSha"), query.get("channel"));
            case "GET /api/app/ad_op/new_update":
                synchronized (ApiServer.class) {
                    return new LinkedHashMap<>(map(data.get("update")));
                }
            case "POST /api/app_opinion_feedback/app":
                feedbacks.add(map(body));
                return true;
            case "POST /api/app/login_log/list":
                for (Map<String, Object> row : list(body)) {
                    Map<String, Object> stored = new LinkedHashMap<>(row);
                    stored.put("appId", headers.getFirst("appId"));
                    stored.put("channel", headers.getFirst("channel"));
                    statistics.add(stored);
                }
                return true;
            case "POST /api/auth/sms/valid/code":
                return sendSmsCode(map(body));
            case "POST /api/auth/sms/login":
                return smsLogin(map(body));
            case "POST /api/auth/app/login": {
                Map<String, Object> req = map(body);
                Object key = req.get("openId") != null ? req.get("openId") : req.get("code") != null ? req.get("code") : req.get("token");
                return login(req.get("loginType") + ":" + key);
            }
            case "POST /api/auth/one_key/login":
                return login("ONE_KEY:" + query.get("verifyId"));
            case "GET /api/auth/app/info":
                return user(headers);
            case "DELETE /api/auth/app/logout":
                user(headers);
                usersByToken.remove(headers.getFirst("Authorization"));
                return true;
            case "GET /api/app/account/count": {
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("count", user(headers).get("count"));
                return count;
            }
            case "PUT /api/app/account/count/consume_one": {
                Map<String, Object> user = user(headers);
                synchronized (user) {
                    int left = ((Number) user.get("count")).intValue();
                    if (left <= 0) throw new ApiError(400, "次数不足");
                    user.put("count", left - 1);
                }
                return true;
            }
            case "POST /api/app/pay/alipay/transactions":
                user(headers);
                return alipayOrder(map(body));
            case "POST /api/app/pay/alipay/transactions/not":
                return alipayOrder(map(body));
            case "GET /api/app/pay/alipay/transactions/query":
                user(headers);
                return paid(query.get("outTradeNo"));
            case "GET /api/app/pay/alipay/transactions/query/not":
                return orderStatus(query.get("outTradeNo"));
            case "POST /api/app/pay/transactions":
                user(headers);
                return weChatOrder();
            case "POST /api/app/pay/transactions/not":
                return weChatOrder();
            default:
        }
        Matcher goods = GOODS.matcher(path);
        if (method.equals("GET") && goods.matches()) {
            if (goods.group(2) == null) user(headers);
            return goods(goods.group(1), query.get("type"));
        }
        Matcher prepay = PREPAY.matcher(path);
        if (method.equals("GET") && prepay.matches()) {
            if (prepay.group(2) != null) return orderStatus(prepay.group(1));
            user(headers);
            return paid(prepay.group(1));
        }
        throw new ApiError(404, "no such api: " + method + " " + path);
    }

    private static synchronized Map<String, Object> adOptions(String packetSha, String channel) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map<String, Object> row : list(data.get("adOptions"))) {
            if (row.get("packetSha") != null && !row.get("packetSha").equals(packetSha)) continue;
            if (row.get("channel") != null && !row.get("channel").equals(channel)) continue;
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("name", row.get("name"));
            option.put("status", row.get("status"));
            option.put("extra", row.get("extra"));
            options.add(option);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("options", options);
        return info;
    }

    private static synchronized List<Map<String, Object>> goods(String groupId, String type) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> good : list(data.get("goods"))) {
            if (good.get("groupId").equals(groupId) && good.get("type").equals(type)) goods.add(good);
        }
        return goods;
    }

    private static Map<String, Object> sendSmsCode(Map<String, Object> req) {
        String phone = (String) req.get("phone");
        if (phone == null || req.get("sign") == null) throw new ApiError(400, "参数错误");
        String uuid = UUID.randomUUID().toString();
        smsCodes.put(uuid, new String[]{phone, String.format("%06d", random.nextInt(1_000_000))});
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("uuid", uuid);
        return resp;
    }

    private static Map<String, Object> smsLogin(Map<String, Object> req) {
        String[] sent = req.get("uuid") == null ? null : smsCodes.get((String) req.get("uuid"));
        if (sent == null || !sent[0].equals(req.get("phone")) || !sent[1].equals(req.get("code"))) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove((String) req.get("uuid"));
        return login("PHONE:" + sent[0]);
    }

    private static Map<String, Object> login(String identity) {
        Map<String, Object> user = usersByLogin.computeIfAbsent(identity, key -> {
            long id = ids.incrementAndGet();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", id);
            u.put("nickName", "用户" + id);
            u.put("mStatus", false);
            u.put("count", 0);
            return u;
        });
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("token", token);
        resp.put("user", user);
        return resp;
    }

    private static Map<String, Object> user(Headers headers) {
        String token = headers.getFirst("Authorization");
        Map<String, Object> user = token == null ? null : usersByToken.get(token);
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    private static Map<String, Object> alipayOrder(Map<String, Object> req) {
        String tradeNo = "T" + System.currentTimeMillis() + ids.incrementAndGet();
        orders.put(tradeNo, false);
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", tradeNo);
        biz.put("subject", Objects.toString(req.get("goodName"), ""));
        biz.put("total_amount", String.valueOf(req.get("price")));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("body", "app_id=stand-in&method=alipay.trade.app.pay&biz_content="
                + URLEncoder.encode(JSON.toJson(biz), StandardCharsets.UTF_8));
        return resp;
    }

    private static Map<String, Object> weChatOrder() {
        String prepayId = "wx" + System.currentTimeMillis() + ids.incrementAndGet();
        orders.put(prepayId, false);
        Map<String, Object> signMap = new LinkedHashMap<>();
        signMap.put("appid", "stand-in");
        signMap.put("partnerid", "stand-in");
        signMap.put("prepayid", prepayId);
        signMap.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        signMap.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        signMap.put("package", "Sign=WXPay");
        signMap.put("sign", Integer.toHexString(signMap.hashCode()));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("signMap", signMap);
        return resp;
    }

    private static boolean paid(String orderNo) {
        Boolean paid = orderNo == null ? null : orders.get(orderNo);
        if (paid == null) throw new ApiError(404, "订单不存在");
        return paid;
    }

    private static Map<String, Object> orderStatus(String orderNo) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("orderNo", orderNo);
        status.put("paid", paid(orderNo));
        return status;
    }

    private static Object body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isEmpty()) return null;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) return new LinkedHashMap<>(form(text));
        return JSON.fromJson(text);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object json) {
        if (!(json instanceof Map)) throw new ApiError(400, "参数错误");
        return (Map<String, Object>) json;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object json) {
        if (!(json instanceof List)) throw new ApiError(400, "参数错误");
        return (List<Map<String, Object>>) json;
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
