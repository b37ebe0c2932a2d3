// Stand-in for the shop's backend, written from the app's calls (api/ScyyScyxApi): the state and its rules.
package scyy.scyx.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import scyy.scyx.stub.ShopServer.Req;

import static scyy.scyx.stub.ShopServer.refuse;

/**
 * The shop's state, kept in memory as the JSON objects of the seed file, and what every endpoint does with it.
 * Field names of the replies are the ones the app's beans read. Money is kept as text with two decimals.
 */
class Shop {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NUMBER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private final File seed;
    private final Random random = new Random();
    private final Map<String, Integer> tokens = new HashMap<>();   // token -> clientId
    private final Map<String, String> codes = new HashMap<>();     // phone:type -> code not yet used
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code sent
    private JSONObject db;
    private JSONObject settings;
    private String base;
    private int nextId;

    Shop(File seed) {
        this.seed = seed;
    }

    // ---------------------------------------------------------------- state

    synchronized void reset(String baseUrl) {
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            db = (JSONObject) absolute(JSON.parseObject(text, Feature.OrderedField), baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = baseUrl;
        settings = db.getJSONObject("settings");
        tokens.clear();
        codes.clear();
        lastCodes.clear();
        nextId = 10000;
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject o : rows("orders")) {
            seedOrder(o, now);
        }
    }

    /** Completes a seeded order: times from daysAgo, its number, its lines and total from the catalogue, where it went. */
    private void seedOrder(JSONObject o, LocalDateTime now) {
        LocalDateTime paid = now.minusDays(o.getIntValue("daysAgo"));
        o.remove("daysAgo");
        o.put("createTime", TIME.format(paid.minusMinutes(5)));
        o.put("orderNumber", "SO" + NUMBER.format(paid.minusMinutes(5)) + o.getString("orderId"));
        if (!"1".equals(o.getString("status"))) {
            o.put("payTime", TIME.format(paid));
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject item : items(o)) {
            JSONObject product = productOfSku(item.getIntValue("skuId"));
            line(product, sku(product, item.getString("skuId")), item.getIntValue("prodCount"), item);
            total = total.add(money(item, "totalPrice"));
            if (item.containsKey("commentDaysAgo")) {
                item.put("commentTime", TIME.format(now.minusDays(item.getIntValue("commentDaysAgo"))));
                item.remove("commentDaysAgo");
            }
        }
        if (o.getJSONObject("logistics") != null) {
            for (Object t : o.getJSONObject("logistics").getJSONArray("Traces")) {
                JSONObject trace = (JSONObject) t;
                trace.put("AcceptTime", TIME.format(paid.plusHours(trace.getIntValue("hoursAfterPay"))));
                trace.remove("hoursAfterPay");
            }
        }
        o.put("totalPrice", fmt(total));
        o.put("payType", o.getIntValue("payType"));
        JSONObject address = find("addresses", "id", o.remove("addrId"));
        o.put("freight", address == null ? 0 : freightOf(address.getString("province")));
        if (address != null) {
            o.put("address", snapshot(address));
        }
    }

    /** Strings that start with '/' are addresses on this server: they get its base URL. */
    private static Object absolute(Object v, String baseUrl) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                e.setValue(absolute(e.getValue(), baseUrl));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), baseUrl));
            }
        } else if (v instanceof String && ((String) v).startsWith("/")) {
            return baseUrl + ((String) v).substring(1);
        }
        return v;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized JSONObject userByPhone(String phone) {
        return find("users", "mobile", phone);
    }

    JSONObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "clientId", id);
    }

    private JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    private List<JSONObject> rows(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private List<JSONObject> rows(String name, Predicate<JSONObject> which) {
        List<JSONObject> out = rows(name);
        out.removeIf(which.negate());
        return out;
    }

    private List<JSONObject> mine(String name, JSONObject user) {
        return rows(name, o -> same(o.get("clientId"), user.get("clientId")));
    }

    private JSONObject find(String name, String key, Object value) {
        for (JSONObject o : rows(name)) {
            if (same(o.get(key), value)) {
                return o;
            }
        }
        return null;
    }

    /** The user's own row of that list with that key, or the request is refused with the message. */
    private JSONObject owned(String name, String key, Object value, JSONObject user, String whenMissing) {
        for (JSONObject o : mine(name, user)) {
            if (same(o.get(key), value)) {
                return o;
            }
        }
        throw refuse(whenMissing);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (from.get(k) != null) {
                o.put(k, from.get(k));
            }
        }
        return o;
    }

    private static JSONObject of(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static List<JSONObject> items(JSONObject order) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : order.getJSONArray("items")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String idKey) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime"))
                .thenComparing(o -> o.getIntValue(idKey)).reversed());
        return list;
    }

    /** One page: {"total":N,"records":[...]}, pages from 1, size from pageSize (5 by default). */
    private static JSONObject page(Req r, List<JSONObject> all) {
        int num = Math.max(1, r.integer("pageNum", 1));
        int size = Math.max(1, r.integer("pageSize", 5));
        JSONArray records = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            records.add(all.get(i));
        }
        return of("total", all.size(), "records", records);
    }

    private static String now() {
        return TIME.format(LocalDateTime.now());
    }

    private static BigDecimal money(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void add(JSONObject o, String key, BigDecimal delta) {
        o.put(key, fmt(money(o, key).add(delta)));
    }

    private static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---------------------------------------------------------------- accounts

    Object sendCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        int type = r.integer("type", 0);
        if (type != 2 && type != 3 && type != 5) {
            throw refuse("验证码类型错误");
        }
        if (userByPhone(phone) == null) {
            throw refuse("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + type, code);
        lastCodes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    /** A code is good once, for the phone and the purpose it was sent for. */
    private void useCode(String phone, int type, String code) {
        if (code == null || !code.equals(codes.get(phone + ":" + type))) {
            throw refuse("验证码错误");
        }
        codes.remove(phone + ":" + type);
    }

    Object loginByPassword(Req r) {
        JSONObject u = userByPhone(r.need("phone", "请输入手机号"));
        if (u == null || !r.need("password", "请输入密码").equals(u.getString("password"))) {
            throw refuse("手机号或密码错误");
        }
        return signIn(r, u);
    }

    Object loginByCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        JSONObject u = userByPhone(phone);
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        useCode(phone, 2, r.str("code"));
        return signIn(r, u);
    }

    private Object signIn(Req r, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getInteger("clientId"));
        r.msg = "登录成功";
        // In this stub a token stays valid until logout or reset, although expires_in, the OAuth
        // lifetime in seconds, tells the app it lapses after 2592000 / 86400 = 30 days.
        return of("access_token", token, "expires_in", 2592000);
    }

    Object register(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw refuse("手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            throw refuse("该手机号已注册");
        }
        JSONObject inviter = find("users", "inviteCode", r.need("inviteCode", "请输入邀请码"));
        if (inviter == null) {
            throw refuse("邀请码不存在");
        }
        String twoCode = r.str("twoInviteCode");
        JSONObject second = twoCode == null || twoCode.isEmpty() ? null : find("users", "inviteCode", twoCode);
        if (twoCode != null && !twoCode.isEmpty() && second == null) {
            throw refuse("二级邀请码不存在");
        }
        String password = r.need("password", "请输入密码");
        if (!password.equals(r.str("repeatPassword"))) {
            throw refuse("两次输入的密码不一致");
        }
        String code;
        do {
            code = "SC" + (1000 + random.nextInt(9000));
        } while (find("users", "inviteCode", code) != null);
        JSONObject u = of("clientId", nextId++, "mobile", phone, "password", password, "name", "用户" + phone.substring(7),
                "avatar", base + "img/placeholder.png", "inviteCode", code, "parentId", inviter.get("clientId"),
                "userLevel", 0, "storeLevel", 0, "vipLevel", 0, "balance", "0.00", "frozenBalance", "0.00",
                "withdrawalBalance", "0.00", "totalWithdrawalBalance", "0.00", "commission", "0.00", "dividends", "",
                "stock", "0", "integral", 0, "createTime", LocalDate.now().toString());
        if (second != null) {
            u.put("twoParentId", second.get("clientId"));
        }
        list("users").add(u);
        r.msg = "注册成功";
        return "注册成功，请登录";
    }

    Object forgotPassword(Req r) {
        String phone = r.need("phone", "请输入手机号");
        JSONObject u = userByPhone(phone);
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        String password = r.need("password", "请输入新密码");
        if (!password.equals(r.str("repeatPassword"))) {
            throw refuse("两次输入的密码不一致");
        }
        useCode(phone, 3, r.str("code"));
        u.put("password", password);
        r.msg = "密码修改成功";
        return null;
    }

    private static JSONObject userView(JSONObject u) {
        JSONObject v = pick(u, "clientId", "mobile", "name", "avatar", "inviteCode", "userLevel", "storeLevel", "vipLevel",
                "balance", "integral");
        if (u.get("parentId") != null) {
            v.put("parentId", u.getString("parentId"));
        }
        return v;
    }

    Object userInfo(Req r) {
        return userView(r.user);
    }

    Object userByInviteCode(Req r) {
        JSONObject u = find("users", "inviteCode", r.str("inviteCode"));
        if (u == null) {
            throw refuse("邀请码不存在");
        }
        return pick(u, "clientId", "mobile", "name", "avatar", "inviteCode", "userLevel", "storeLevel", "vipLevel");
    }

    Object bindParent(Req r) {
        if (r.user.get("parentId") != null) {
            throw refuse("您已绑定上级");
        }
        JSONObject parent = find("users", "clientId", r.str("client"));
        if (parent == null) {
            throw refuse("用户不存在");
        }
        if (parent == r.user) {
            throw refuse("不能绑定自己");
        }
        r.user.put("parentId", parent.get("clientId"));
        r.msg = "绑定成功";
        return null;
    }

    Object logout(Req r) {
        tokens.remove(r.token);
        r.msg = "退出成功";
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    Object latestVersion(Req r) {
        return db.getJSONObject("app");
    }

    Object agreement(Req r) {
        JSONObject a = find("agreements", "type", r.integer("type", 1));
        if (a == null) {
            throw refuse("暂无该内容");
        }
        return pick(a, "name", "content");
    }

    Object covers(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject b : rows("banners")) {
            out.add(pick(b, "type", "url", "cover"));
        }
        return out;
    }

    Object categories(Req r) {
        String parent = r.str("parentId");
        String wanted = parent == null || parent.isEmpty() ? "0" : parent;
        JSONArray out = new JSONArray();
        for (JSONObject c : rows("categories", c -> same(c.get("parentId"), wanted))) {
            out.add(of("id", c.getString("id"), "name", c.getString("name")));
        }
        return out;
    }

    /** Optimal-selection products: of a category (or its subcategories), or the recommended ones. */
    Object yxProducts(Req r) {
        String category = r.str("categoryId");
        boolean recommended = r.integer("isRecommend", 0) == 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : rows("products", p -> "yx".equals(p.getString("kind")))) {
            JSONObject c = find("categories", "id", p.get("categoryId"));
            boolean inCategory = category == null || category.isEmpty() || same(category, p.get("categoryId"))
                    || c != null && same(category, c.get("parentId"));
            if (inCategory && (!recommended || p.getBooleanValue("recommend"))) {
                list.add(pick(p, "id", "name", "pic", "price", "discountPrice"));
            }
        }
        return page(r, list);
    }

    private JSONObject product(Object id, String kind) {
        JSONObject p = find("products", "id", id);
        if (p == null || !kind.equals(p.getString("kind"))) {
            throw refuse("商品不存在");
        }
        return p;
    }

    private JSONObject productOfSku(Object skuId) {
        for (JSONObject p : rows("products")) {
            for (Object s : p.getJSONArray("skus")) {
                if (same(((JSONObject) s).get("id"), skuId)) {
                    return p;
                }
            }
        }
        throw refuse("商品不存在");
    }

    private static JSONObject sku(JSONObject product, Object skuId) {
        for (Object s : product.getJSONArray("skus")) {
            if (same(((JSONObject) s).get("id"), skuId)) {
                return (JSONObject) s;
            }
        }
        throw refuse("请选择商品规格");
    }

    /** Optimal-selection goods sell at their discount price, the others at their price, whatever the SKU. */
    private static BigDecimal unitPrice(JSONObject product) {
        return money(product, "yx".equals(product.getString("kind")) ? "discountPrice" : "price");
    }

    private static JSONObject detailView(JSONObject p) {
        JSONObject v = pick(p, "id", "name", "pic", "price", "discountPrice", "content", "totalStocks", "soldNum");
        v.put("productId", p.get("id"));
        JSONArray images = new JSONArray();
        for (Object url : p.getJSONArray("images")) {
            images.add(of("imgUrl", url));
        }
        v.put("productImgList", images);
        JSONArray skus = new JSONArray();
        for (Object s : p.getJSONArray("skus")) {
            skus.add(pick((JSONObject) s, "id", "name"));
        }
        v.put("skuList", skus);
        return v;
    }

    Object yxDetail(Req r) {
        return detailView(product(r.str("id"), "yx"));
    }

    Object busDetail(Req r) {
        return detailView(product(r.str("id"), "bus"));
    }

    /** A first-buy package (by type 1, 2, 3): its SKUs as products, each with its SKU id. */
    Object firstBuy(Req r) {
        JSONObject pack = find("firstBuy", "type", r.str("id"));
        if (pack == null) {
            throw refuse("礼包不存在");
        }
        JSONArray skus = new JSONArray();
        for (Object skuId : pack.getJSONArray("skuIds")) {
            JSONObject p = productOfSku(skuId);
            skus.add(of("id", skuId, "productId", p.get("id"), "name", p.getString("name"), "pic", p.getString("pic"),
                    "price", fmt(unitPrice(p))));
        }
        return of("type", pack.get("type"), "name", pack.getString("name"), "skuList", skus);
    }

    /** A first-buy SKU: the product's detail under the SKU's id and price. */
    Object sgSkuDetail(Req r) {
        String skuId = r.str("id");
        JSONObject p = productOfSku(skuId);
        if (!"sg".equals(p.getString("kind"))) {
            throw refuse("商品不存在");
        }
        JSONObject s = sku(p, skuId);
        JSONObject v = detailView(p);
        v.put("id", s.get("id"));
        v.put("price", fmt(unitPrice(p)));
        JSONArray skus = new JSONArray();
        skus.add(pick(s, "id", "name"));
        v.put("skuList", skus);
        return v;
    }

    private JSONObject merchantView(JSONObject m) {
        JSONObject v = pick(m, "merchantId", "merchantName", "linkName", "masterImg");
        JSONObject owner = find("users", "clientId", m.get("clientId"));
        if (owner != null) {
            v.put("clientName", owner.getString("name"));
            v.put("clientAvatar", owner.getString("avatar"));
        }
        return v;
    }

    Object merchants(Req r) {
        String name = r.str("name");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : rows("merchants")) {
            if (name == null || m.getString("merchantName").contains(name)) {
                list.add(merchantView(m));
            }
        }
        return page(r, list);
    }

    private JSONObject merchant(Object id) {
        JSONObject m = find("merchants", "merchantId", id);
        if (m == null) {
            throw refuse("店铺不存在");
        }
        return m;
    }

    Object merchantDetail(Req r) {
        return merchantView(merchant(r.str("id")));
    }

    Object storeCategories(Req r) {
        Object merchantId = merchant(r.str("merchantId")).get("merchantId");
        JSONArray out = new JSONArray();
        for (JSONObject c : rows("storeCategories", c -> same(c.get("merchantId"), merchantId))) {
            out.add(of("id", c.getString("id"), "name", c.getString("name")));
        }
        return out;
    }

    /** A store's products, of one of its categories or (without categoryId) all. */
    Object busProducts(Req r) {
        Object merchantId = merchant(r.str("merchantId")).get("merchantId");
        String category = r.str("categoryId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : rows("products", p -> "bus".equals(p.getString("kind")) && same(p.get("merchantId"), merchantId)
                && (category == null || category.isEmpty() || same(p.get("categoryId"), category)))) {
            list.add(pick(p, "id", "name", "pic", "price"));
        }
        return page(r, list);
    }

    // ---------------------------------------------------------------- cart

    private static int count(Req r) {
        int count = r.integer("count", 1);
        if (count < 1) {
            throw refuse("购买数量不能小于1");
        }
        return count;
    }

    Object cartAdd(Req r) {
        JSONObject p = product(r.str("prodId"), "yx");
        JSONObject s = sku(p, r.str("skuId"));
        int count = count(r);
        List<JSONObject> existing = rows("cart", c -> same(c.get("clientId"), r.user.get("clientId")) && same(c.get("skuId"), s.get("id")));
        JSONObject row = existing.isEmpty() ? null : existing.get(0);
        if (row == null) {
            row = of("id", nextId++, "clientId", r.user.get("clientId"), "prodId", p.get("id"), "skuId", s.get("id"), "count", 0);
            list("cart").add(row);
        }
        row.put("count", row.getIntValue("count") + count);
        r.msg = "已加入购物车";
        return null;
    }

    Object cartMy(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : mine("cart", r.user)) {
            JSONObject p = find("products", "id", c.get("prodId"));
            JSONObject s = sku(p, c.get("skuId"));
            JSONObject v = pick(c, "id", "clientId", "prodId", "skuId", "count");
            v.put("singlePrice", unitPrice(p));
            v.put("pic", p.getString("pic"));
            v.put("prodName", p.getString("name"));
            v.put("skuName", s.getString("name"));
            out.add(v);
        }
        return out;
    }

    Object cartUpdate(Req r) {
        JSONObject row = owned("cart", "id", r.str("id"), r.user, "购物车商品不存在");
        row.put("count", count(r));
        r.msg = "修改成功";
        return null;
    }

    Object cartDelete(Req r) {
        list("cart").remove(owned("cart", "id", r.str("id"), r.user, "购物车商品不存在"));
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- orders (types: 1 first-buy, 2 optimal, 3 store;
    // statuses: "1" to be paid, "2" paid / waiting to be sent, "3" sent / waiting to be received, "4" received)

    /** Fills an order line for count of a SKU: names, picture and prices from the catalogue. */
    private static JSONObject line(JSONObject product, JSONObject sku, int count, JSONObject into) {
        BigDecimal unit = unitPrice(product);
        into.put("prodId", product.get("id"));
        into.put("skuId", sku.get("id"));
        into.put("pic", product.getString("pic"));
        into.put("prodName", product.getString("name"));
        into.put("skuName", sku.getString("name"));
        into.put("prodCount", count);
        into.put("price", fmt(unit));
        into.put("totalPrice", fmt(unit.multiply(BigDecimal.valueOf(count))));
        return into;
    }

    private JSONObject newOrder(JSONObject user, int orderType, List<JSONObject> lines) {
        int id = nextId++;
        BigDecimal total = BigDecimal.ZERO;
        JSONArray items = new JSONArray();
        for (JSONObject line : lines) {
            line.put("orderItemId", nextId++);
            items.add(line);
            total = total.add(money(line, "totalPrice"));
        }
        JSONObject o = of("orderId", id, "orderNumber", "SO" + NUMBER.format(LocalDateTime.now()) + id,
                "clientId", user.get("clientId"), "orderType", orderType, "status", "1", "payType", 0, "freight", 0,
                "totalPrice", fmt(total), "createTime", now(), "items", items);
        list("orders").add(o);
        return o;
    }

    private static JSONObject orderView(JSONObject o) {
        JSONObject v = pick(o, "orderId", "orderNumber", "orderType", "status", "payType", "freight", "totalPrice",
                "createTime", "payTime");
        if (o.getJSONObject("address") != null) {
            v.put("addrOrderId", o.getJSONObject("address").getString("id"));
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : items(o)) {
            list.add(pick(item, "orderItemId", "pic", "prodName", "skuName", "prodCount", "totalPrice", "commentTime"));
        }
        v.put("orderItemList", list);
        return v;
    }

    /** An order from the checked cart rows; the body is the JSON array of their ids. The rows leave the cart. */
    Object orderFromCart(Req r) {
        if (!(r.body instanceof JSONArray) || ((JSONArray) r.body).isEmpty()) {
            throw refuse("请选择商品");
        }
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> lines = new ArrayList<>();
        for (Object id : (JSONArray) r.body) {
            JSONObject row = owned("cart", "id", id, r.user, "购物车商品不存在");
            JSONObject p = find("products", "id", row.get("prodId"));
            rows.add(row);
            lines.add(line(p, sku(p, row.get("skuId")), row.getIntValue("count"), new JSONObject(true)));
        }
        JSONObject o = newOrder(r.user, 2, lines);
        list("cart").removeAll(rows);
        return orderView(o);
    }

    /** An order of one SKU: first-buy (sg), optimal (yx) or store (bus) goods. */
    Object orderOf(Req r, String kind, int orderType) {
        JSONObject p = product(r.str("prodId"), kind);
        JSONObject line = line(p, sku(p, r.str("skuId")), count(r), new JSONObject(true));
        return orderView(newOrder(r.user, orderType, new ArrayList<>(List.of(line))));
    }

    private int freightOf(String province) {
        if (province == null || province.isEmpty()) {
            throw refuse("请选择收货地区");
        }
        JSONObject region = find("regions", "province", province);
        if (region == null) {
            throw refuse("该地区暂不支持配送");
        }
        return region.getIntValue("freight");
    }

    Object freight(Req r) {
        return String.valueOf(freightOf(r.str("province")));
    }

    private static JSONObject payResult(int payType, String recode) {
        return of("payType", payType, "recode", recode);
    }

    /** The order text handed to the Alipay stand-in (which never pays). */
    private static String alipayOrder(String number, BigDecimal amount, String subject) {
        JSONObject biz = of("out_trade_no", number, "total_amount", fmt(amount), "subject", subject);
        // The text has a fixed app_id and no sign field, so the Alipay SDK cannot pay with it; a
        // real Alipay app payment string must be signed with the merchant's key.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz.toJSONString();
    }

    /** Pays from the balance; the withdrawable sum never exceeds what is left. */
    private void spend(JSONObject user, BigDecimal amount, String detail) {
        if (money(user, "balance").compareTo(amount) < 0) {
            throw refuse("余额不足");
        }
        add(user, "balance", amount.negate());
        if (money(user, "withdrawalBalance").compareTo(money(user, "balance")) > 0) {
            user.put("withdrawalBalance", user.getString("balance"));
        }
        record(user, 0, detail, amount);
    }

    private void record(JSONObject user, int type, String detail, BigDecimal amount) {
        list("balanceRecords").add(of("id", nextId++, "clientId", user.get("clientId"), "type", type,
                "detailName", detail, "num", fmt(amount), "createTime", now()));
    }

    private JSONObject snapshot(JSONObject address) {
        JSONObject copy = pick(address, "clientId", "receiveName", "receivePhone", "province", "city", "county", "detailAddress");
        copy.put("id", nextId++);
        copy.put("isDefault", 0);
        return copy;
    }

    /** Pays an unpaid order: 1 from the balance (its total price), 4 by Alipay (answers an order text, stays unpaid). */
    Object payOrder(Req r) {
        JSONObject o = owned("orders", "orderNumber", r.str("orderNumber"), r.user, "订单不存在");
        if (!"1".equals(o.getString("status"))) {
            throw refuse("订单已支付");
        }
        JSONObject address = owned("addresses", "id", r.str("addrId"), r.user, "请选择收货地址");
        int freight = freightOf(address.getString("province"));
        BigDecimal total = money(o, "totalPrice");
        String payType = r.need("payType", "请选择支付方式");
        if ("4".equals(payType)) {
            return payResult(4, alipayOrder(o.getString("orderNumber"), total, "订单" + o.getString("orderNumber")));
        }
        if (!"1".equals(payType)) {
            throw refuse("暂不支持该支付方式");
        }
        spend(r.user, total, "订单支付");
        o.put("status", "2");
        o.put("payType", 1);
        o.put("payTime", now());
        o.put("freight", freight);
        o.put("address", snapshot(address));
        r.msg = "支付成功";
        return payResult(1, null);
    }

    Object myOrders(Req r) {
        int orderType = r.integer("orderType", 0);
        String status = r.str("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : newestFirst(mine("orders", r.user), "orderId")) {
            if (o.getIntValue("orderType") == orderType && same(o.get("status"), status)) {
                list.add(orderView(o));
            }
        }
        return page(r, list);
    }

    private JSONObject order(Req r) {
        return owned("orders", "orderId", r.str("orderId"), r.user, "订单不存在");
    }

    Object orderDetail(Req r) {
        return orderView(order(r));
    }

    /** {"logistics": the carrier's trace record as JSON text, "address": where it goes}. */
    Object deliveryDetail(Req r) {
        JSONObject o = order(r);
        JSONObject v = new JSONObject(true);
        if (o.getJSONObject("logistics") != null) {
            v.put("logistics", o.getJSONObject("logistics").toJSONString());
        }
        if (o.getJSONObject("address") != null) {
            v.put("address", addressView(o.getJSONObject("address")));
        }
        return v;
    }

    Object confirmReceipt(Req r) {
        JSONObject o = order(r);
        if (!"3".equals(o.getString("status"))) {
            throw refuse("该订单不能确认收货");
        }
        o.put("status", "4");
        o.put("receiveTime", now());
        r.msg = "确认收货成功";
        return null;
    }

    Object comment(Req r) {
        String itemId = r.need("orderItemId", "订单商品不存在");
        for (JSONObject o : mine("orders", r.user)) {
            for (JSONObject item : items(o)) {
                if (same(item.get("orderItemId"), itemId)) {
                    if (!"4".equals(o.getString("status"))) {
                        throw refuse("确认收货后才能评价");
                    }
                    if (item.get("commentTime") != null) {
                        throw refuse("该商品已评价");
                    }
                    String content = r.need("content", "请输入评价内容");
                    int score = r.integer("productScore", 5);
                    if (score < 0 || score > 5) {
                        throw refuse("评分不正确");
                    }
                    item.put("comment", content);
                    item.put("productScore", score);
                    item.put("commentTime", now());
                    r.msg = "评价成功";
                    return null;
                }
            }
        }
        throw refuse("订单商品不存在");
    }

    // ---------------------------------------------------------------- addresses

    private static JSONObject addressView(JSONObject a) {
        return pick(a, "id", "clientId", "receiveName", "receivePhone", "province", "city", "county", "detailAddress", "isDefault");
    }

    Object addresses(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject a : mine("addresses", r.user)) {
            out.add(addressView(a));
        }
        return out;
    }

    Object defaultAddress(Req r) {
        for (JSONObject a : mine("addresses", r.user)) {
            if (a.getIntValue("isDefault") == 1) {
                return addressView(a);
            }
        }
        return null;
    }

    /** Fills an address from the request; a default address makes the user's others not default. */
    private void fill(JSONObject a, Req r) {
        String name = r.need("receiveName", "请输入收货人姓名");
        String phone = r.need("receivePhone", "请输入收货人手机号");
        String detail = r.need("detailAddress", "请输入详细地址");
        int isDefault = "1".equals(r.str("isDefault")) ? 1 : 0;
        if (isDefault == 1) {
            for (JSONObject other : mine("addresses", r.user)) {
                other.put("isDefault", 0);
            }
        }
        a.put("receiveName", name);
        a.put("receivePhone", phone);
        a.put("detailAddress", detail);
        for (String key : new String[]{"province", "city", "county"}) {
            a.put(key, r.str(key));
        }
        a.put("isDefault", isDefault);
    }

    Object addAddress(Req r) {
        JSONObject a = of("id", nextId++, "clientId", r.user.get("clientId"));
        fill(a, r);
        list("addresses").add(a);
        r.msg = "添加成功";
        return null;
    }

    Object updateAddress(Req r) {
        fill(owned("addresses", "id", r.str("id"), r.user, "地址不存在"), r);
        r.msg = "修改成功";
        return null;
    }

    /** One of the user's addresses, or the address an order of theirs was sent to. */
    Object addressDetail(Req r) {
        String id = r.str("id");
        for (JSONObject a : mine("addresses", r.user)) {
            if (same(a.get("id"), id)) {
                return addressView(a);
            }
        }
        for (JSONObject o : mine("orders", r.user)) {
            JSONObject a = o.getJSONObject("address");
            if (a != null && same(a.get("id"), id)) {
                return addressView(a);
            }
        }
        throw refuse("地址不存在");
    }

    Object deleteAddress(Req r) {
        list("addresses").remove(owned("addresses", "id", r.str("id"), r.user, "地址不存在"));
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- money

    /** The balance figures and a page of records of one kind: 1 income, 0 expense. */
    Object balanceRecords(Req r) {
        int type = r.integer("type", 1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : newestFirst(mine("balanceRecords", r.user), "id")) {
            if (rec.getIntValue("type") == type) {
                list.add(pick(rec, "detailName", "type", "num", "createTime"));
            }
        }
        JSONObject v = pick(r.user, "balance", "frozenBalance", "withdrawalBalance", "totalWithdrawalBalance");
        v.put("withdrawalProcedures", settings.getString("withdrawalProcedures"));
        v.put("withdrawalMin", settings.getIntValue("withdrawalMin"));
        v.put("page", page(r, list));
        return v;
    }

    /** Moves money to another user, out of the withdrawable sum. */
    Object transfer(Req r) {
        JSONObject to = userByPhone(r.need("phone", "请输入对方手机号"));
        if (to == null) {
            throw refuse("对方账号不存在");
        }
        if (to == r.user) {
            throw refuse("不能转账给自己");
        }
        BigDecimal amount = r.amount("amount");
        if (amount.compareTo(money(r.user, "withdrawalBalance")) > 0) {
            throw refuse("转账金额超出可提现金额");
        }
        add(r.user, "balance", amount.negate());
        add(r.user, "withdrawalBalance", amount.negate());
        add(to, "balance", amount);
        add(to, "withdrawalBalance", amount);
        record(r.user, 0, "转账给" + mask(to.getString("mobile")), amount);
        record(to, 1, "收到" + mask(r.user.getString("mobile")) + "的转账", amount);
        r.msg = "转账成功";
        return null;
    }

    Object rechargeRecords(Req r) {
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : newestFirst(mine("recharges", r.user), "id")) {
            total = total.add(money(rec, "num"));
            list.add(pick(rec, "detailName", "num", "createTime"));
        }
        return of("totalRecharge", fmt(total), "page", page(r, list));
    }

    /** Recharging goes by Alipay only, and the Alipay stand-in never pays: nothing moves. */
    Object recharge(Req r) {
        BigDecimal amount = r.amount("amount");
        if (r.integer("payType", 0) != 4) {
            throw refuse("充值仅支持支付宝支付");
        }
        return payResult(4, alipayOrder("RC" + NUMBER.format(LocalDateTime.now()) + nextId++, amount, "余额充值"));
    }

    /** The 9.9 rights package for members without any level: 1 from the balance (then vipLevel 1), 4 by Alipay. */
    Object lottery(Req r) {
        String payType = r.need("payType", "请选择支付方式");
        if (r.user.getIntValue("userLevel") != 0 || r.user.getIntValue("storeLevel") != 0 || r.user.getIntValue("vipLevel") != 0) {
            throw refuse("您已拥有会员权益");
        }
        BigDecimal price = money(settings, "lotteryPrice");
        if ("4".equals(payType)) {
            return payResult(4, alipayOrder("LT" + NUMBER.format(LocalDateTime.now()) + nextId++, price, "9.9权益"));
        }
        if (!"1".equals(payType)) {
            throw refuse("暂不支持该支付方式");
        }
        spend(r.user, price, "9.9权益");
        r.user.put("vipLevel", 1);
        r.msg = "支付成功";
        return payResult(1, null);
    }

    Object bankNames(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject b : rows("banks")) {
            out.add(pick(b, "name", "color", "icon"));
        }
        return out;
    }

    Object cards(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : mine("cards", r.user)) {
            out.add(pick(c, "id", "bankName", "cardNo", "icon", "color", "name", "accountName", "accountAddress"));
        }
        return out;
    }

    Object addCard(Req r) {
        String name = r.need("name", "请输入持卡人");
        String cardNo = r.need("cardNo", "请输入银行卡号");
        String accountName = r.need("accountName", "请输入开户行");
        String accountAddress = r.need("accountAddress", "请输入银行卡地址");
        JSONObject bank = find("banks", "name", r.str("bankName"));
        if (bank == null) {
            throw refuse("请选择银行");
        }
        if (!rows("cards", c -> same(c.get("clientId"), r.user.get("clientId")) && same(c.get("cardNo"), cardNo)).isEmpty()) {
            throw refuse("该银行卡已添加");
        }
        list("cards").add(of("id", nextId++, "clientId", r.user.get("clientId"), "name", name, "cardNo", cardNo,
                "accountName", accountName, "accountAddress", accountAddress, "bankName", bank.getString("name"),
                "color", bank.getString("color"), "icon", bank.getString("icon")));
        r.msg = "添加成功";
        return null;
    }

    Object deleteCard(Req r) {
        list("cards").remove(owned("cards", "id", r.str("id"), r.user, "银行卡不存在"));
        r.msg = "删除成功";
        return null;
    }

    /** A withdrawal to one of the user's cards: within the withdrawable sum, confirmed by an SMS code (type 5);
     * the amount leaves the balance and stays frozen while it waits for review; the fee is the rate shown. */
    Object launchWithdrawal(Req r) {
        JSONObject card = owned("cards", "id", r.str("cardId"), r.user, "请选择银行卡");
        BigDecimal amount = r.amount("price");
        int min = settings.getIntValue("withdrawalMin");
        if (amount.compareTo(BigDecimal.valueOf(min)) < 0) {
            throw refuse("最低提现" + min + "元");
        }
        if (amount.compareTo(money(r.user, "withdrawalBalance")) > 0) {
            throw refuse("提现金额超出可提现金额");
        }
        useCode(r.user.getString("mobile"), 5, r.str("code"));
        BigDecimal fee = amount.multiply(money(settings, "withdrawalProcedures"));
        add(r.user, "balance", amount.negate());
        add(r.user, "withdrawalBalance", amount.negate());
        add(r.user, "frozenBalance", amount);
        list("withdrawals").add(of("id", nextId++, "clientId", r.user.get("clientId"), "cardId", card.get("id"),
                "bankName", card.getString("bankName"), "amount", fmt(amount), "fee", fmt(fee), "status", 0, "createTime", now()));
        record(r.user, 0, "提现", amount);
        r.msg = "提现申请已提交";
        return null;
    }

    Object withdrawals(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : newestFirst(mine("withdrawals", r.user), "id")) {
            list.add(pick(w, "amount", "fee", "bankName", "status", "createTime"));
        }
        return page(r, list);
    }

    // ---------------------------------------------------------------- team (built from the parentId links)

    private List<JSONObject> children(JSONObject user) {
        return rows("users", u -> same(u.get("parentId"), user.get("clientId")));
    }

    /** 1 direct members, 2 indirect members (members of the direct ones), 3 the superior. */
    private List<JSONObject> members(JSONObject user, int relation) {
        List<JSONObject> out = new ArrayList<>();
        if (relation == 3) {
            JSONObject parent = find("users", "clientId", user.get("parentId"));
            if (parent != null) {
                out.add(parent);
            }
            return out;
        }
        for (JSONObject child : children(user)) {
            if (relation == 1) {
                out.add(child);
            } else {
                out.addAll(children(child));
            }
        }
        return out;
    }

    Object teamMembers(Req r) {
        String keyword = r.str("keyword");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : members(r.user, r.integer("type", 1))) {
            if (keyword == null || u.getString("name").contains(keyword) || u.getString("mobile").contains(keyword)) {
                list.add(pick(u, "avatar", "name", "createTime", "userLevel", "storeLevel", "vipLevel"));
            }
        }
        return page(r, list);
    }

    /** Goods paid for by these members between the two days, of the order types that pass. */
    private BigDecimal sales(List<JSONObject> members, LocalDate from, LocalDate to, IntPredicate orderTypes) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject m : members) {
            for (JSONObject o : mine("orders", m)) {
                String paid = o.getString("payTime");
                if (paid != null && orderTypes.test(o.getIntValue("orderType"))) {
                    LocalDate day = LocalDate.parse(paid.substring(0, 10));
                    if (!day.isBefore(from) && !day.isAfter(to)) {
                        sum = sum.add(money(o, "totalPrice"));
                    }
                }
            }
        }
        return sum;
    }

    /** community: store orders; region: first-buy and optimal orders; commission: the total at the given rate. */
    private JSONObject achievement(List<JSONObject> members, LocalDate from, LocalDate to, BigDecimal rate) {
        BigDecimal community = sales(members, from, to, t -> t == 3);
        BigDecimal region = sales(members, from, to, t -> t != 3);
        BigDecimal total = community.add(region);
        return of("commission", fmt(total.multiply(rate)), "community", fmt(community), "region", fmt(region), "total", fmt(total));
    }

    /** The team summary of a period (1 today, 2 this week, 3 this month): achievement A of the direct members,
     * B of the indirect ones, and the team's sales per day for the chart (for type 1 the last seven days). */
    Object teamSummary(Req r) {
        int type = r.integer("type", 1);
        LocalDate today = LocalDate.now();
        LocalDate from = type == 2 ? today.with(DayOfWeek.MONDAY) : type == 3 ? today.withDayOfMonth(1) : today;
        LocalDate to = type == 2 ? from.plusDays(6) : today;
        List<JSONObject> direct = members(r.user, 1);
        List<JSONObject> indirect = members(r.user, 2);
        List<JSONObject> team = new ArrayList<>(direct);
        team.addAll(indirect);
        JSONArray points = new JSONArray();
        for (LocalDate d = type == 1 ? today.minusDays(6) : from; !d.isAfter(to); d = d.plusDays(1)) {
            points.add(of("dataOne", sales(team, d, d, t -> true), "statisticsTime", DAY.format(d)));
        }
        JSONObject u = r.user;
        return of("achievementVo1", achievement(direct, from, to, money(settings, "directRate")),
                "achievementVo2", achievement(indirect, from, to, money(settings, "indirectRate")),
                "commissionTotal", u.getString("commission"), "dividendsTotal", u.getString("dividends"),
                "stockBalance", u.getString("stock"), "storeLevel", u.getIntValue("storeLevel"),
                "userLevel", u.getIntValue("userLevel"), "vipLevel", u.getIntValue("vipLevel"),
                "teamNum", team.size(), "dataVoList", points);
    }
}
