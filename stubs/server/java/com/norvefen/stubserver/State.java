// Stand-in for the app's backend server (test tool): its whole state, loaded from stubserver/seed.json.
package com.norvefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * State of the stand-in server. Entities are kept as JSON objects in named collections of {@link #db} (the seed's
 * shape, see seed.json); organization-scoped ones carry "entryPK" (the user's organization entry).
 */
public final class State {

    /** A login: token → user → selected organization entry. */
    public static final class Session {
        public final String token;
        public final String userPk;
        public String entryPK;
        public String refreshToken = UUID.randomUUID().toString().replace("-", "");
        public long expires = System.currentTimeMillis() + 2 * 3600_000L;
        /** Files uploaded at checkout before the order exists. */
        final List<String> pendingAttachments = new ArrayList<>();
        final List<String> pendingVouchers = new ArrayList<>();

        Session(String token, String userPk) {
            this.token = token;
            this.userPk = userPk;
        }
    }

    /** An uploaded file. */
    public static final class Media {
        public String pk;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public final JsonObject db;
    public final Map<String, Session> sessions = new HashMap<>();
    /** SMS codes issued, by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phones that passed login/validateTime and may log in or reset the password once. */
    public final Set<String> smsValidated = new HashSet<>();
    public final Map<String, Media> media = new HashMap<>();
    /** Every request: "METHOD path?query". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Steps the real service would take on another system (payment, e-signing): "kind target". */
    public final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
    String baseUrl = "";
    private long seq = 100000;

    public State(JsonObject db) {
        this.db = db;
    }

    /** A fresh state from stubserver/seed.json. */
    public static State seed() {
        try {
            InputStream in = State.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
            if (in == null) {
                in = Files.newInputStream(Paths.get("stubs/server/resources/stubserver/seed.json"));
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new State(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/seed.json", e);
        }
    }

    // ---------------------------------------------------------------- generic helpers

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    public static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int integer(JsonObject o, String key) {
        return (int) num(o, key);
    }

    public static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    public static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            l.add(e.getAsString());
        }
        return l;
    }

    public static boolean removeString(JsonArray a, String v) {
        return a.remove(new JsonPrimitive(v));
    }

    /** JSON object from key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return now().substring(0, 10);
    }

    public List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(db, coll)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    public List<JsonObject> where(String coll, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(coll)) {
            if (str(o, key).equals(value)) {
                l.add(o);
            }
        }
        return l;
    }

    public JsonObject find(String coll, String key, String value) {
        List<JsonObject> l = where(coll, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject need(String coll, String key, String value, String msg) {
        JsonObject o = value == null || value.isEmpty() ? null : find(coll, key, value);
        if (o == null) {
            throw StubServer.failure(msg);
        }
        return o;
    }

    public void add(String coll, JsonObject o) {
        arr(db, coll).add(o);
    }

    public void remove(String coll, JsonObject o) {
        arr(db, coll).remove(o);
    }

    public void step(String s) {
        steps.add(s);
        System.out.println("[stub server] step: " + s);
    }

    // ---------------------------------------------------------------- users and sessions

    public JsonObject user(String pk) {
        return find("users", "currentUserPK", pk);
    }

    /** A user by account number or phone. */
    public JsonObject userByLogin(String login) {
        JsonObject u = find("users", "userNumber", login);
        return u != null ? u : find("users", "phone", login);
    }

    public List<JsonObject> entriesOf(String userPk) {
        return where("organizations", "currentUserPK", userPk);
    }

    public Session newSession(String userPk) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), userPk);
        sessions.put(s.token, s);
        return s;
    }

    /** The SMS code last issued to a phone (tests read it here). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public String issueSms(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(phone, code);
        smsValidated.remove(phone);
        System.out.println("[stub server] SMS to " + phone + ": " + code);
        return code;
    }

    /** OrganizationData as the app parses it. */
    public static JsonObject orgData(JsonObject e) {
        return obj("currentUserPK", str(e, "currentUserPK"), "organizationId", str(e, "organizationId"),
                "organizationName", str(e, "organizationName"), "b2bUnitName", str(e, "b2bUnitName"),
                "b2bUnitPk", str(e, "b2bUnitPk"), "entryPK", str(e, "entryPK"), "closeFlag", str(e, "closeFlag"),
                "organizationPk", str(e, "organizationPk"));
    }

    public JsonArray orgList(String userPk) {
        JsonArray a = new JsonArray();
        for (JsonObject e : entriesOf(userPk)) {
            a.add(orgData(e));
        }
        return a;
    }

    // ---------------------------------------------------------------- products and media

    public JsonObject product(String code) {
        return find("products", "code", code);
    }

    public static double price(JsonObject p) {
        double v = num(p, "salePrice");
        return v > 0 ? v : num(p, "quotePrice");
    }

    public static String image(JsonObject p) {
        JsonArray a = arr(p, "images");
        return a.size() == 0 ? "" : str(a.get(0).getAsJsonObject(), "url");
    }

    public Media addMedia(StubServer.Part part) {
        Media m = new Media();
        m.pk = nextId();
        m.fileName = part.fileName == null ? "file" : part.fileName;
        m.contentType = part.contentType == null ? "application/octet-stream" : part.contentType;
        m.bytes = part.bytes;
        media.put(m.pk, m);
        return m;
    }

    public String mediaUrl(String pk) {
        return baseUrl + "/api/cloud/stub/media?pk=" + pk;
    }

    /** FileModel. */
    public JsonObject fileModel(String pk) {
        Media m = media.get(pk);
        return obj("fileName", m == null ? "" : m.fileName, "currentMediaUrl", mediaUrl(pk), "currentMediaPK", pk,
                "url", mediaUrl(pk), "pk", pk);
    }

    public JsonArray fileModels(List<String> pks) {
        JsonArray a = new JsonArray();
        for (String pk : pks) {
            if (media.containsKey(pk)) {
                a.add(fileModel(pk));
            }
        }
        return a;
    }

    /** Coupons of an entry that apply to a product (status NOTUSERD). */
    public List<JsonObject> couponsFor(String entryPK, String productCode) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where("coupons", "entryPK", entryPK)) {
            if ("NOTUSERD".equals(str(c, "status")) && (productCode == null || strings(c, "products").contains(productCode))) {
                l.add(c);
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- carts

    /** The carts of an organization entry, one per kind in the entry's "carts" (created on first use). */
    public List<JsonObject> cartsOf(JsonObject entry) {
        String epk = str(entry, "entryPK");
        List<String> kinds = strings(entry, "carts");
        if (kinds.isEmpty()) {
            kinds.add("ROUTINE");
        }
        List<JsonObject> l = new ArrayList<>();
        for (String k : kinds) {
            JsonObject c = find("carts", "cartPk", "CART-" + epk + "-" + k);
            if (c == null) {
                c = obj("cartPk", "CART-" + epk + "-" + k, "entryPK", epk, "kind", k, "entries", new JsonArray());
                add("carts", c);
            }
            l.add(c);
        }
        return l;
    }

    public JsonObject cart(JsonObject entry, String cartPk) {
        for (JsonObject c : cartsOf(entry)) {
            if (cartPk == null || cartPk.isEmpty() || str(c, "cartPk").equals(cartPk)) {
                return c;
            }
        }
        throw StubServer.failure("购物车不存在");
    }

    public List<JsonObject> cartEntries(JsonObject cart) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(cart, "entries")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    public int cartCount(JsonObject entry) {
        int n = 0;
        for (JsonObject c : cartsOf(entry)) {
            n += arr(c, "entries").size();
        }
        return n;
    }

    /** Price of one cart line after its chosen promotion (a promotion may carry a "discount" rate). */
    public double linePrice(JsonObject line) {
        JsonObject p = product(str(line, "product"));
        double unit = num(line, "basePrice") > 0 ? num(line, "basePrice") : price(p);
        double total = unit * integer(line, "quantity");
        for (JsonElement pe : arr(p, "promotions")) {
            JsonObject pr = pe.getAsJsonObject();
            if (str(pr, "ruleCode").equals(str(line, "promotionsCode")) && num(pr, "discount") > 0) {
                total = total * num(pr, "discount");
            }
        }
        return total;
    }

    /** Cart ({cartData}) as the app parses it. */
    public JsonObject renderCart(JsonObject cart) {
        JsonArray entries = new JsonArray();
        double total = 0;
        boolean all = true;
        int selected = 0;
        for (JsonObject line : cartEntries(cart)) {
            JsonObject p = product(str(line, "product"));
            boolean checked = bool(line, "cartEntryCheck");
            all &= checked;
            if (checked) {
                total += linePrice(line);
                selected++;
            }
            JsonArray promos = new JsonArray();
            for (JsonElement pe : arr(p, "promotions")) {
                JsonObject pr = pe.getAsJsonObject();
                boolean sel = str(pr, "ruleCode").equals(str(line, "promotionsCode"));
                promos.add(obj("ruleCode", str(pr, "ruleCode"), "description", str(pr, "description"), "selected", sel, "isSelected", sel));
            }
            JsonArray mediaMap = new JsonArray();
            for (String pk : strings(line, "media")) {
                Media m = media.get(pk);
                if (m != null) {
                    mediaMap.add(obj("pk", pk, "fileName", m.fileName, "url", mediaUrl(pk)));
                }
            }
            boolean special = bool(line, "special");
            entries.add(obj("product", obj("code", str(p, "code"), "name", str(p, "name"), "spacification", str(p, "spacification"),
                            "unit", str(p, "unit"), "saleQuantity", Math.max(1, integer(p, "saleQuantity")),
                            "promotionDescriptions", arr(p, "promotionDescriptions"), "startMoneySet", str(p, "startMoneySet"),
                            "salePrice", str(p, "salePrice")),
                    "quantity", integer(line, "quantity"), "quantity1", "", "proB2BOrg", false,
                    "cartEntryCheck", checked, "isCartEntryCheck", checked, "special", special, "isSpecial", special,
                    "note", str(line, "note"), "basePrice", money(num(line, "basePrice") > 0 ? num(line, "basePrice") : price(p)),
                    "productImgUrl", image(p), "giveAway", false, "isGiveAway", false, "promotionProduct", false,
                    "isPromotionProduct", false, "entryNumber", integer(line, "entryNumber"),
                    "promotionList", promos, "mediaMap", mediaMap, "totalPrice", money(linePrice(line))));
        }
        return obj("cartData", obj("cartPk", str(cart, "cartPk"), "allChecked", all && entries.size() > 0, "discount", "0",
                "totalPrice", Double.parseDouble(money(total)), "remind", false, "selectedCount", selected, "entries", entries));
    }
}
