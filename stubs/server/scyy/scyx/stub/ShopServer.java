// Stand-in for the shop's backend, written from the app's calls (api/ScyyScyxApi): the HTTP side.
package scyy.scyx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 that answers every endpoint of ScyyScyxApi that the app calls. Replies are
 * HTTP 200 with {"code","msg","data"}; a refused request gets another code and a msg that says why, and a
 * request that needs a user and has no valid "Authorization: Bearer" token gets code 401.
 */
public class ShopServer {

    /** One endpoint: its handler gets the request and returns the reply's data (or throws Refused). */
    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: the reply carries this code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refused refuse(String msg) {
        return new Refused(500, msg);
    }

    /** What a handler reads: the signed-in user (null on open routes), query, path and body values. */
    static class Req {
        JSONObject user;
        String token;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> path = new HashMap<>();
        Object body;
        String msg = "操作成功";

        /** A value from the JSON body, the path or the query, as text; null when absent. */
        String str(String key) {
            Object v = body instanceof JSONObject ? ((JSONObject) body).get(key) : null;
            if (v == null) {
                v = path.containsKey(key) ? path.get(key) : query.get(key);
            }
            return v == null ? null : String.valueOf(v).trim();
        }

        /** A value that must be given; otherwise the request is refused with the message. */
        String need(String key, String whenMissing) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw refuse(whenMissing);
            }
            return v;
        }

        int integer(String key, int whenMissing) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                return whenMissing;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw refuse("参数错误：" + key);
            }
        }

        /** A positive amount of money with at most two decimals. */
        BigDecimal amount(String key) {
            String v = str(key);
            try {
                BigDecimal a = new BigDecimal(v);
                if (a.signum() > 0 && a.scale() <= 2) {
                    return a;
                }
            } catch (RuntimeException e) {
                // falls through to the refusal
            }
            throw refuse("请输入正确的金额");
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.needsUser = needsUser;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer("/");
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Shop shop;
    private final File dir;
    private HttpServer http;

    private ShopServer(File seed) {
        shop = new Shop(seed);
        dir = seed.getAbsoluteFile().getParentFile();
        Shop s = shop;
        // accounts
        open("POST", "auth/sendCode", s::sendCode);
        open("POST", "auth/h5/login/phone/password", s::loginByPassword);
        open("POST", "auth/h5/login/phone/code", s::loginByCode);
        open("POST", "auth/register", s::register);
        open("POST", "auth/forgot/password", s::forgotPassword);
        user("GET", "app/pc/client/userInfo", s::userInfo);
        user("GET", "app/pc/client/inviteCode/{inviteCode}", s::userByInviteCode);
        user("POST", "app/pc/client/binding/parent/{client}", s::bindParent);
        user("POST", "app/pc/client/logout", s::logout);
        // catalogue
        open("GET", "app/update/latest", s::latestVersion);
        open("GET", "app/pc/agreement/detail", s::agreement);
        open("GET", "app/pc/cover/find", s::covers);
        open("GET", "app/yx/product/category/find", s::categories);
        open("GET", "app/yx/product/find", s::yxProducts);
        open("GET", "app/yx/product/detail/{id}", s::yxDetail);
        open("GET", "app/sg/product/detail/{id}", s::firstBuy);
        open("GET", "app/sg/product/sku/detail/{id}", s::sgSkuDetail);
        open("GET", "app/merchant/find", s::merchants);
        open("GET", "app/merchant/detail/{id}", s::merchantDetail);
        open("GET", "app/bus/product/category/select", s::storeCategories);
        open("GET", "app/bus/product/find", s::busProducts);
        open("GET", "app/bus/product/detail/{id}", s::busDetail);
        // cart
        user("POST", "app/shopping/cart/add", s::cartAdd);
        user("GET", "app/shopping/cart/my", s::cartMy);
        user("POST", "app/shopping/cart/update", s::cartUpdate);
        user("DELETE", "app/shopping/cart/delete/{id}", s::cartDelete);
        // orders
        user("POST", "app/mp/order/add/shopping", s::orderFromCart);
        user("POST", "app/mp/order/add/sg", r -> s.orderOf(r, "sg", 1));
        user("POST", "app/mp/order/add/yx", r -> s.orderOf(r, "yx", 2));
        user("POST", "app/mp/order/add/dp", r -> s.orderOf(r, "bus", 3));
        user("GET", "app/mp/order/freight", s::freight);
        user("POST", "app/pay/pay/order", s::payOrder);
        user("GET", "app/mp/order/find/my", s::myOrders);
        user("GET", "app/mp/order/detail/{orderId}", s::orderDetail);
        user("GET", "app/mp/order/dvy/detail/{orderId}", s::deliveryDetail);
        user("POST", "app/mp/order/comfirm/{orderId}", s::confirmReceipt);
        user("POST", "app/product/comment", s::comment);
        // addresses
        user("GET", "app/mp/client/address/find", s::addresses);
        user("GET", "app/mp/client/address/find/my", s::defaultAddress);
        user("POST", "app/mp/client/address/add", s::addAddress);
        user("GET", "app/mp/client/address/detail/{id}", s::addressDetail);
        user("PUT", "app/mp/client/address/update", s::updateAddress);
        user("DELETE", "app/mp/client/address/delete/{id}", s::deleteAddress);
        // money
        user("GET", "app/pc/client/record/balance", s::balanceRecords);
        user("POST", "app/pc/client/transfer/balance", s::transfer);
        user("GET", "app/pc/client/recharge/balance", s::rechargeRecords);
        user("POST", "app/pay/pay/recharge", s::recharge);
        user("POST", "app/pay/pay/lottery", s::lottery);
        user("GET", "app/mp/withdrawal/find/bank", s::bankNames);
        user("GET", "app/mp/withdrawal/find", s::cards);
        user("POST", "app/mp/withdrawal/add", s::addCard);
        user("DELETE", "app/mp/withdrawal/delete/{id}", s::deleteCard);
        user("POST", "app/mp/withdrawal/launch", s::launchWithdrawal);
        user("GET", "app/mp/withdrawal/launch/my", s::withdrawals);
        // team
        user("GET", "app/pc/client/team/my", s::teamSummary);
        user("GET", "app/pc/client/team", s::teamMembers);
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void user(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port), seeded from stubs/server/seed.json or -Dstub.seed. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        try {
            server.reset();
        } catch (RuntimeException e) {
            server.stop();
            throw e;
        }
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Reseeds all state from the data file. */
    public void reset() {
        shop.reset(baseUrl());
    }

    /** The last SMS code sent to that phone, or null. */
    public String lastCode(String phone) {
        return shop.lastCode(phone);
    }

    /** The live state object of that user (balances etc.), or null. */
    public JSONObject user(String phone) {
        return shop.userByPhone(phone);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if ("GET".equals(ex.getRequestMethod()) && path.matches("/img/[\\w.-]+\\.png")) {
                File f = new File(dir, path.substring(5));
                if (f.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                    return;
                }
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                    Req r = new Req();
                    for (int i = 0; i < route.names.size(); i++) {
                        r.path.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    readQuery(ex.getRequestURI().getRawQuery(), r.query);
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                    r.body = body.isEmpty() ? null : JSON.parse(body);
                    reply(ex, route, r);
                    return;
                }
            }
            send(ex, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope(500, "服务器错误", null));
        }
    }

    private void reply(HttpExchange ex, Route route, Req r) throws IOException {
        byte[] out;
        synchronized (shop) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            r.user = shop.userByToken(r.token);
            if (route.needsUser && r.user == null) {
                out = envelope(401, "登录已失效，请重新登录", null);
            } else {
                try {
                    Object data = route.handler.handle(r);
                    out = envelope(200, r.msg, data);
                } catch (Refused e) {
                    out = envelope(e.code, e.getMessage(), null);
                }
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", out);
    }

    /** The one reply shape: {"code":..,"msg":..,"data":..} (data left out when null). */
    static byte[] envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
