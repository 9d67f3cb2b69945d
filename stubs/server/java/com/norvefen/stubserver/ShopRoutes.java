// Stand-in for the app's backend server (test tool): catalog, wish list, cart, checkout, payment and orders.
package com.norvefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norvefen.stubserver.State.arr;
import static com.norvefen.stubserver.State.bool;
import static com.norvefen.stubserver.State.integer;
import static com.norvefen.stubserver.State.money;
import static com.norvefen.stubserver.State.num;
import static com.norvefen.stubserver.State.obj;
import static com.norvefen.stubserver.State.str;
import static com.norvefen.stubserver.StubServer.failure;
import static com.norvefen.stubserver.StubServer.ok;

final class ShopRoutes {

    /** GlobalConstant.ORDER_TYPE_MAP of the app. */
    static final Map<String, String> ORDER_STATUS = new HashMap<>();
    /** The order screen's delivery-date choices by wishTime code (OrderConfirmActivity: delivery_all_date, delivery_workday). */
    static final Map<String, String> WISH_TIME = new HashMap<>();

    static {
        String[] kv = {"CHECKED", "已审核", "SHIPPING", "待发货", "CHECKING", "审核中", "ALL", "全部发货", "AUTOCANCELLED", "资信超时取消",
                "CANCELLED", "已取消", "ALLSIGN", "全部签收", "PARTIAL", "部分发货", "UNPAID", "待支付", "WAIT_VALIDATION", "待确认"};
        for (int i = 0; i < kv.length; i += 2) {
            ORDER_STATUS.put(kv[i], kv[i + 1]);
        }
        WISH_TIME.put("1", "全部日期可送货");
        WISH_TIME.put("2", "仅工作日送货");
    }

    private ShopRoutes() {
    }

    static void register(StubServer s) {
        // ---- catalog
        s.onOpen("GET", "product/getFirstAndSecondCategory", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : c.st.all("categories")) {
                a.add(obj("firstCode", f.get("code"), "firstName", f.get("name"), "firstUrl", str(f, "appUrl"), "appUrl", str(f, "appUrl")));
            }
            return ok(a);
        });
        s.onOpen("POST", "product/getSecondAndThirdCategoryByFirst", c -> {
            JsonObject first = c.st.need("categories", "code", c.s("code"), "分类不存在");
            JsonArray a = new JsonArray();
            for (JsonElement se : arr(first, "children")) {
                JsonObject sc = se.getAsJsonObject();
                JsonArray third = new JsonArray();
                for (JsonElement te : arr(sc, "children")) {
                    JsonObject t = te.getAsJsonObject();
                    String url = "{base}/api/cloud/stub/image?name=" + str(t, "code");
                    third.add(obj("code", t.get("code"), "name", t.get("name"), "url", url, "appUrl", url));
                }
                a.add(obj("secondCode", sc.get("code"), "secondName", sc.get("name"), "thirdCategoryList", third));
            }
            return ok(a);
        });
        s.on("GET", "solr/byCategory", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : catalog(c.st)) {
                if (str(p, "category").startsWith(c.s("categoryCode"))) {
                    a.add(productDetail(c, p));
                }
            }
            return ok(a);
        });
        s.onOpen("GET", "product/searchCategoryProductList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject sec : c.st.all("homeSections")) {
                a.add(obj("code", sec.get("code"), "name", sec.get("name"), "title", sec.get("title"), "mainProduct", sec.get("mainProduct"),
                        "upProductRow", rows(c.st, sec, "up"), "downProductRow", rows(c.st, sec, "down")));
            }
            return ok(a);
        });
        s.on("POST", "product/getProductListByCategory", c -> {
            String text = c.s("productNameAndCode");
            String cat = c.s("categoryCode");
            if (text.isEmpty() && cat.isEmpty()) {
                throw failure("请输入产品名称或选择分类");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : catalog(c.st)) {
                if ((text.isEmpty() || str(p, "name").contains(text) || str(p, "code").contains(text))
                        && (cat.isEmpty() || str(p, "category").startsWith(cat))) {
                    l.add(p);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : StubServer.page(l, c.i("pageNumber", 0), c.i("pageSize", 20), 0)) {
                a.add(obj("code", p.get("code"), "name", p.get("name"), "productPk", p.get("productPk"), "summary", p.get("summary"),
                        "imgUrl", State.image(p), "specification", p.get("spacification")));
            }
            return ok(a);
        });
        s.on("GET", "solr/product", c -> {
            String q = c.s("q");
            List<JsonObject> l = new ArrayList<>();
            JsonObject coupon = q.startsWith("pk:") ? c.st.find("coupons", "pk", q.substring(3)) : null;
            for (JsonObject p : catalog(c.st)) {
                boolean match;
                if (q.startsWith("pk:")) {
                    match = coupon != null && State.strings(coupon, "products").contains(str(p, "code"));
                } else {
                    match = (q.isEmpty() || str(p, "name").contains(q) || str(p, "code").contains(q) || str(p, "summary").contains(q))
                            && str(p, "category").startsWith(c.s("categoryCode"));
                }
                if (match) {
                    l.add(p);
                }
            }
            String sort = c.s("sort");
            if ("2".equals(sort)) {
                l.sort(Comparator.comparingDouble(State::price));
            } else if ("3".equals(sort)) {
                l.sort(Comparator.comparingDouble(State::price).reversed());
            } else if ("4".equals(sort)) {
                l.sort(Comparator.comparing((JsonObject p) -> str(p, "created")).reversed());
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : StubServer.page(l, c.i("page", 0), c.i("pageSize", 20), 0)) {
                a.add(productDetail(c, p));
            }
            return ok(a);
        });
        s.on("GET", "product/getProductDetail", c -> {
            JsonObject p = c.st.need("products", "code", c.s("code"), "商品不存在");
            if (bool(p, "offShelf")) {
                throw failure("该商品已下架或未上架");
            }
            return ok(productDetail(c, p));
        });

        // ---- wish list
        s.on("GET", "product/getWishList", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement ce : wishlist(c)) {
                String code = ce.getAsString();
                JsonObject p = c.st.product(code);
                if (p != null && (c.s("productCode").isEmpty() || c.s("productCode").equals(code))) {
                    l.add(p);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : StubServer.page(l, c.i("pageNumberStr", 0), c.i("pageSizeStr", 15), 0)) {
                JsonArray images = new JsonArray();
                for (JsonElement ie : arr(p, "images")) {
                    images.add(obj("imageType", "PRIMARY", "format", "product", "url", ie.getAsJsonObject().get("url")));
                }
                a.add(obj("code", p.get("code"), "name", p.get("name"), "spacification", p.get("spacification"), "summary", p.get("summary"),
                        "salePrice", p.get("salePrice"), "quotePrice", p.get("quotePrice"), "control", str(p, "control"),
                        "saleQuantity", String.valueOf(Math.max(1, integer(p, "saleQuantity"))), "images", images,
                        "collection", "1", "imgUrl", State.image(p), "price", p.get("salePrice"), "description", p.get("summary")));
            }
            return ok(a);
        });
        s.on("POST", "product/add_to_collection", c -> {
            String code = c.s("productCode");
            c.st.need("products", "code", code, "商品不存在");
            JsonArray w = wishlist(c);
            if (c.b("flag")) {
                if (!w.contains(new JsonPrimitive(code))) {
                    w.add(code);
                }
                return ok(null, "收藏成功");
            }
            State.removeString(w, code);
            return ok(null, "已取消收藏");
        });
        // the map service's reverse geocoder (trace screen): the seed province whose capital is nearest to "lat,lng"
        s.onOpen("GET", "geocoder", c -> {
            // Unlike a real reverse geocoder, which looks the point up in map data and returns its
            // actual address, this stub only picks the nearest of three fixed provincial capitals.
            // It uses squared degree distance, and reports NO_RESULT when that distance is 25 or
            // more while still naming the nearest province. The location must be "lat,lng"; any
            // other form makes the parsing below throw.
            String[] ll = c.s("location").split(",");
            double lat = Double.parseDouble(ll[0]);
            double lng = Double.parseDouble(ll[1]);
            String[][] capitals = {{"江苏省", "32.06", "118.79"}, {"上海市", "31.23", "121.47"}, {"浙江省", "30.27", "120.15"}};
            String best = null;
            double bestD = Double.MAX_VALUE;
            for (String[] p : capitals) {
                double d = Math.pow(lat - Double.parseDouble(p[1]), 2) + Math.pow(lng - Double.parseDouble(p[2]), 2);
                if (d < bestD) {
                    bestD = d;
                    best = p[0];
                }
            }
            return StubServer.json(obj("status", bestD < 25 ? "OK" : "NO_RESULT", "result", obj("addressComponent", obj("province", best))));
        });
        s.on("POST", "rebate/scanRecord", c -> {
            JsonObject t = c.s("scanCode").isEmpty() ? c.st.find("traces", "batchNumber", c.s("serialNumber1")) : c.st.find("traces", "scanCode", c.s("scanCode"));
            if (t == null) {
                throw failure("未查询到该产品的追溯信息");
            }
            JsonObject p = c.st.product(str(t, "productCode"));
            int n = integer(t, "scanNum") + 1;
            t.addProperty("scanNum", n);
            JsonArray a = new JsonArray();
            a.add(obj("pictureUrl", State.image(p), "productName", str(p, "name"), "scanType", n == 1 ? "首次扫码" : "重复扫码",
                    "productCode", str(p, "code"), "batchNumber", c.s("serialNumber1").isEmpty() ? str(t, "batchNumber") : c.s("serialNumber1"),
                    "range", str(t, "range"), "scanNum", String.valueOf(n), "region", c.s("region")));
            return ok(a);
        });

        // ---- cart
        s.onOpen("GET", "cart/getCartCount", c -> {
            State.Session ses = c.sessionOrNull();
            if (ses == null) {
                return ok(obj("total", 0));
            }
            JsonObject e = c.entry();
            JsonObject o = obj("total", c.st.cartCount(e), "customerPK", ses.userPk, "query_orgnization", str(e, "organizationId"),
                    "query_bpCode", str(e, "b2bUnitPk"));
            for (JsonObject cart : c.st.cartsOf(e)) {
                String k = str(cart, "kind");
                o.addProperty(k + "PK", str(cart, "cartPk"));
                o.addProperty(k + "NUM", String.valueOf(arr(cart, "entries").size()));
                if (k.startsWith("KLT_OTC")) {
                    o.addProperty(k + "_NAME", k.endsWith("CHANNEL") ? "渠道购物车" : "常规购物车");
                }
            }
            return ok(o);
        });
        s.on("POST", "cart/addToCartCheck", c -> {
            orderable(c, c.s("code"));
            return ok(null);
        });
        s.on("POST", "cart/addCart", c -> {
            JsonObject p = orderable(c, c.s("code"));
            int qty = c.i("quantity", 0);
            int pack = Math.max(1, integer(p, "saleQuantity"));
            if (qty <= 0 || qty % pack != 0) {
                throw failure("购买数量须为" + pack + "的整数倍");
            }
            addToCart(c.st, c.entry(), p, qty, c.s("promotionsCode"), c.s("basePrice"));
            return ok(obj("cartNumber", c.st.cartCount(c.entry())), "加入购物车成功");
        });
        s.on("GET", "cart/getCart", c -> ok(c.st.renderCart(c.st.cart(c.entry(), null))));
        s.on("GET", "cart/getCartForPk", c -> ok(c.st.renderCart(c.st.cart(c.entry(), c.s("cartPK")))));
        s.on("POST", "cart/updateCart", c -> {
            JsonObject cart = c.st.cart(c.entry(), c.s("cartPK"));
            for (JsonElement re : arr(c.body(), "entries")) {
                JsonObject r = re.getAsJsonObject();
                JsonObject line = line(c.st, cart, str(r, "product"));
                if (line == null) {
                    continue;
                }
                if (bool(r, "isRemove")) {
                    arr(cart, "entries").remove(line);
                    continue;
                }
                JsonObject p = c.st.product(str(line, "product"));
                int q = integer(r, "quantity");
                int pack = Math.max(1, integer(p, "saleQuantity"));
                if (r.has("quantity") && q > 0) {
                    if (q % pack != 0) {
                        throw failure("购买数量须为" + pack + "的整数倍");
                    }
                    line.addProperty("quantity", q);
                }
                if (r.has("cartEntryCheck")) {
                    line.addProperty("cartEntryCheck", bool(r, "cartEntryCheck"));
                }
                if (r.has("promotionsCode")) {
                    line.addProperty("promotionsCode", str(r, "promotionsCode"));
                }
                if (r.has("isSpecial")) {
                    line.addProperty("special", bool(r, "isSpecial"));
                }
                if (r.has("note")) {
                    line.addProperty("note", str(r, "note"));
                }
            }
            return ok(c.st.renderCart(cart).getAsJsonObject("cartData"));
        });
        s.on("POST", "settlement/uploadFile", c -> upload(c, null));
        s.on("POST", "settlement/uploadFileHealthy", c -> upload(c, c.s("cartPK")));
        s.on("DELETE", "settlement/deleteFile", c -> {
            String pk = c.s("mediaPk");
            if (c.st.media.remove(pk) == null) {
                throw failure("文件不存在");
            }
            for (JsonObject cart : c.st.cartsOf(c.entry())) {
                for (JsonObject l : c.st.cartEntries(cart)) {
                    State.removeString(arr(l, "media"), pk);
                }
            }
            c.session().pendingAttachments.remove(pk);
            c.session().pendingVouchers.remove(pk);
            for (JsonObject o : c.st.where("orders", "entryPK", c.entryPK())) {
                State.removeString(arr(o, "attachments"), pk);
                State.removeString(arr(o, "vouchers"), pk);
            }
            return ok(null, "删除成功");
        });
        s.on("POST", "settlement/submitOrderCheck", c -> {
            JsonObject cart = c.st.cart(c.entry(), c.s("cartPK"));
            List<JsonObject> lines = checked(c.st, cart);
            if (lines.isEmpty()) {
                throw failure("请选择要结算的商品");
            }
            for (JsonObject l : lines) {
                orderable(c, str(l, "product"));
            }
            c.session().pendingAttachments.clear();
            c.session().pendingVouchers.clear();
            return ok(null);
        });

        // ---- checkout
        s.on("GET", "settlement/queryCartProduct", c -> ok(confirm(c, c.st.cart(c.entry(), null))));
        s.on("GET", "settlement/queryCartProductForPK", c -> ok(confirm(c, c.st.cart(c.entry(), c.s("cartPK")))));
        s.on("GET", "settlement/queryTrackMode", c -> ok(c.st.db.get("trackModes")));
        s.on("GET", "settlement/queryTrackSpeed", c -> ok(c.st.db.get("trackSpeeds")));
        s.on("GET", "settlement/queryUrgentCount", c -> {
            JsonObject e = c.entry();
            int total = integer(e, "urgentTotal");
            return ok(obj("remainingNumber", String.valueOf(Math.max(0, total - urgentUsed(c.st, e))), "totalNumber", String.valueOf(total),
                    "urgentPk", "URG-" + str(e, "entryPK")));
        });
        s.on("GET", "settlement/queryDisPlatform", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : c.st.where("platforms", "organizationId", str(c.entry(), "organizationId"))) {
                a.add(obj("code", p.get("code"), "name", p.get("name"), "pk", p.get("pk")));
            }
            if (a.size() == 0) {
                throw failure("暂无数据");
            }
            return ok(a);
        });
        s.on("GET", "settlement/ecstores", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : c.st.where("ecStores", "organizationId", str(c.entry(), "organizationId"))) {
                a.add(obj("storeName", p.get("storeName"), "storePk", p.get("storePk")));
            }
            return ok(a);
        });
        s.on("GET", "settlement/filterPaymentMode", c -> ok(c.st.db.get("payModes")));
        s.on("GET", "settlement/modifyElevator", c -> {
            double[] f = upstairs(c.st, checked(c.st, c.st.cart(c.entry(), c.s("cartPK"))));
            String big = String.valueOf((int) f[2]);
            String small = String.valueOf((int) f[3]);
            return ok(obj("elevatoPrice", money(f[0]), "noElevatoPrice", money(f[1]), "big", big, "small", small,
                    "elevatoBig", big, "noElevatobig", big, "elevatoSmall", small, "noElevatoSmall", small,
                    "elevatoBigUnit", "件", "elevatoSmallUnit", "件", "noElevatobigUnit", "件", "noElevatoSmallUnit", "件"));
        });
        s.on("GET", "transitional/checkTransitionalContract", c -> {
            JsonObject e = c.entry();
            JsonObject t = c.st.db.getAsJsonObject("transitionalContract");
            return ok(obj("needSign", bool(e, "transitional") && !bool(e, "transitionalSigned"), "title", t.get("title"),
                    "contractNo", t.get("contractNo"), "text", t.get("text")));
        });
        s.on("POST", "transitional/signContract", c -> {
            c.entry().addProperty("transitionalSigned", true);
            c.st.step("sign-transitional " + c.entryPK());
            return ok(null, "签署成功");
        });
        s.on("POST", "settlement/submitCart", ShopRoutes::submitCart);
        s.on("POST", "settlement/payment", c -> {
            JsonObject o = order(c, c.s("orderCode"));
            if (!"UNPAID".equals(str(o, "status"))) {
                throw failure("订单当前状态不可支付");
            }
            String mode = c.s("paymentMode");
            if ("CREDIT".equals(mode)) {
                checkCredit(c, orderTotal(c.st, o));
                o.addProperty("status", "CHECKING");
            } else if ("TRANSFER".equals(mode)) {
                if (arr(o, "vouchers").size() == 0) {
                    throw failure("请先上传转账凭证");
                }
                o.addProperty("status", "CHECKING");
            } else if (!"ALIPAY".equals(mode)) {
                throw failure("不支持的支付方式");
            }
            o.addProperty("paymentMode", mode);
            return ok(obj("orderCode", o.get("code")), "提交成功");
        });
        s.on("POST", "order/app/pay", c -> {
            JsonObject o = order(c, c.s("code"));
            if (!"UNPAID".equals(str(o, "status"))) {
                throw failure("订单当前状态不可支付");
            }
            o.addProperty("paymentMode", "ALIPAY");
            String notify = c.base() + "/api/cloud/stub/pay?code=" + str(o, "code");
            // A real Alipay app-pay order string carries a signature made with the merchant's
            // private key over the request parameters. Here app_id and sign are fixed texts, so
            // the string would not be accepted by Alipay itself.
            String body = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(o, "code") + "&total_amount="
                    + money(orderTotal(c.st, o)) + "&notify_url=" + StubServer.enc(notify) + "&sign=stub";
            c.st.step("alipay-order " + str(o, "code") + " " + notify);
            return ok(obj("body", body));
        });
        // the payment the Alipay SDK would make: following it pays the order
        s.on("GET", "stub/pay", c -> {
            // Alipay reports a payment by a signed server-to-server notification sent to the
            // notify URL. This stub instead marks the order paid on a plain GET carrying only the
            // order code, with no signature to verify. Repeating the call on a paid order changes
            // nothing.
            JsonObject o = c.st.need("orders", "code", c.s("code"), "订单不存在");
            if ("UNPAID".equals(str(o, "status"))) {
                o.addProperty("status", "CHECKING");
                o.addProperty("paymentStatus", "PAID");
                o.addProperty("payTime", State.now());
                c.st.step("alipay-paid " + str(o, "code"));
                return StubServer.html("支付成功", "<p>订单 " + str(o, "code") + " 已支付</p>");
            }
            return StubServer.html("无需支付", "<p>订单 " + str(o, "code") + " 状态：" + ORDER_STATUS.get(str(o, "status")) + "</p>");
        });

        // ---- orders
        s.on("GET", "order/getOrderList", ShopRoutes::orderList);
        s.on("GET", "order/getOrderDetail", c -> {
            JsonObject o = order(c, c.s("code"));
            return ok(obj("orderDetail", orderDetail(c.st, o), "entrustedShipmentUrl", ""));
        });
        s.on("POST", "order/getErpRebateInfo", c -> {
            JsonObject o = order(c, c.s("orderCode"));
            // the app hides a rebate row only for the exact text "0"
            return ok(obj("flzj", rebate(o, "flzj"), "xycjzj", rebate(o, "xycjzj"), "dfzj", rebate(o, "dfzj")));
        });
        s.on("POST", "order/cancelOrder", c -> {
            JsonObject o = order(c, c.s("code"));
            if (!Arrays.asList("CHECKING", "UNPAID", "WAIT_VALIDATION").contains(str(o, "status"))) {
                throw failure("订单当前状态不可取消");
            }
            o.addProperty("status", "CANCELLED");
            JsonObject coupon = c.st.find("coupons", "pk", str(o, "couponPK"));
            if (coupon != null) {
                coupon.addProperty("status", "NOTUSERD");
            }
            return ok(null, "订单已取消");
        });
        s.on("POST", "order/logicDelOrder", c -> {
            JsonObject o = order(c, c.s("code"));
            if (!canDelete(o)) {
                throw failure("订单当前状态不可删除");
            }
            o.addProperty("deleted", true);
            return ok(null, "删除成功");
        });
        s.on("POST", "order/cart/addCartAgain", c -> {
            JsonObject o = order(c, c.s("code"));
            int n = 0;
            for (JsonElement le : arr(o, "lines")) {
                JsonObject l = le.getAsJsonObject();
                JsonObject p = c.st.product(str(l, "code"));
                if (p != null && !bool(l, "isGiveaway") && str(p, "control").isEmpty() && !bool(p, "offShelf")) {
                    addToCart(c.st, c.entry(), p, integer(l, "quantity"), "", "");
                    n++;
                }
            }
            if (n == 0) {
                throw failure("订单中的商品均不可购买");
            }
            return ok(null, "已将" + n + "种商品加入购物车");
        });
        s.on("POST", "order/validationOrder", c -> {
            JsonObject o = order(c, c.s("orderCode"));
            if (!"WAIT_VALIDATION".equals(str(o, "status"))) {
                throw failure("订单当前状态不可确认");
            }
            if (!c.session().token.equals(c.s("token"))) {
                throw failure("登录信息不一致");
            }
            for (JsonElement ee : arr(c.body(), "entrys")) {
                JsonObject r = ee.getAsJsonObject();
                for (JsonElement le : arr(o, "lines")) {
                    JsonObject l = le.getAsJsonObject();
                    if (str(l, "entryPk").equals(str(r, "entryPk"))) {
                        int q = integer(r, "qty");
                        if (q < 0 || q > integer(l, "quantity")) {
                            throw failure("确认数量不能超过订购数量");
                        }
                        l.addProperty("quantity", q);
                    }
                }
            }
            o.addProperty("status", "CHECKING");
            return ok(null, "确认成功");
        });
    }

    // ---------------------------------------------------------------- catalog helpers

    /** Products on shelf. */
    static List<JsonObject> catalog(State st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.all("products")) {
            if (!bool(p, "offShelf")) {
                l.add(p);
            }
        }
        return l;
    }

    private static JsonArray rows(State st, JsonObject sec, String key) {
        JsonArray a = new JsonArray();
        for (String code : State.strings(sec, key)) {
            JsonObject p = st.product(code);
            if (p != null) {
                a.add(obj("code", p.get("code"), "name", p.get("name"), "describe", p.get("summary"), "price", State.price(p),
                        "productSaleQuantity", Math.max(1, integer(p, "saleQuantity")), "spacification", p.get("spacification"),
                        "url", State.image(p), "control", str(p, "control")));
            }
        }
        return a;
    }

    /** ProductDetailModel. */
    static JsonObject productDetail(StubServer.Call c, JsonObject p) {
        JsonArray coupons = new JsonArray();
        if (c.sessionOrNull() != null) {
            for (JsonObject cp : c.st.couponsFor(c.entryPK(), str(p, "code"))) {
                coupons.add(coupon(cp, false));
            }
        }
        JsonArray promos = new JsonArray();
        for (JsonElement pe : arr(p, "promotions")) {
            JsonObject pr = pe.getAsJsonObject();
            promos.add(obj("ruleCode", pr.get("ruleCode"), "description", pr.get("description"), "selected", false));
        }
        JsonObject o = obj("code", p.get("code"), "name", p.get("name"), "spacification", p.get("spacification"), "summary", p.get("summary"),
                "description", p.get("summary"), "unit", p.get("unit"), "saleQuantity", Math.max(1, integer(p, "saleQuantity")),
                "salePrice", p.get("salePrice"), "quotePrice", p.get("quotePrice"), "price", p.get("salePrice"),
                "control", str(p, "control"), "images", arr(p, "images"), "promotionDescriptions", arr(p, "promotionDescriptions"),
                "promotionList", promos, "norvefenCouponDatas", coupons, "startMoneySet", str(p, "startMoneySet"),
                "purchasable", str(p, "control").isEmpty() ? "true" : "false", "stock", "999", "size", str(p, "size"),
                "upstairsTemplateDatas", arr(p, "upstairsTemplateDatas"), "url", "{base}/cloud/H5/productDetail/productDetail.jsp?code=" + str(p, "code"));
        for (String k : new String[]{"manageTypeName", "manageTypeCode", "manageType17Code", "roughWeight", "weightUnit", "volumeNum", "volumeUnit", "volume"}) {
            o.addProperty(k, str(p, k));
        }
        return o;
    }

    /** MyCouponModel. */
    static JsonObject coupon(JsonObject cp, boolean selected) {
        return obj("pk", cp.get("pk"), "faceValue", cp.get("faceValue"), "useValue", cp.get("useValue"), "startTime", cp.get("startTime"),
                "endTime", cp.get("endTime"), "details", cp.get("details"), "brief", cp.get("brief"), "check", selected, "isSelected", selected);
    }

    /** Product codes of the user's wish list (created on first use). */
    private static JsonArray wishlist(StubServer.Call c) {
        String u = c.session().userPk;
        JsonObject w = c.st.find("wishlists", "currentUserPK", u);
        if (w == null) {
            w = obj("currentUserPK", u, "products", new JsonArray());
            c.st.add("wishlists", w);
        }
        return arr(w, "products");
    }

    // ---------------------------------------------------------------- cart helpers

    /** The product, if the session's organization may order it now. */
    private static JsonObject orderable(StubServer.Call c, String code) {
        JsonObject p = c.st.need("products", "code", code, "商品不存在");
        if (bool(p, "offShelf")) {
            throw failure("该商品已下架或未上架");
        }
        if (!str(p, "control").isEmpty()) {
            throw failure(str(p, "control"));
        }
        if ("CLOSED".equals(str(c.entry(), "closeFlag"))) {
            throw failure("当前组织已关闭，无法下单");
        }
        return p;
    }

    static JsonObject line(State st, JsonObject cart, String code) {
        for (JsonObject l : st.cartEntries(cart)) {
            if (str(l, "product").equals(code)) {
                return l;
            }
        }
        return null;
    }

    static List<JsonObject> checked(State st, JsonObject cart) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.cartEntries(cart)) {
            if (bool(e, "cartEntryCheck")) {
                l.add(e);
            }
        }
        return l;
    }

    /** Adds units of a product to the organization's cart for its kind (merging with an existing line). */
    static void addToCart(State st, JsonObject entry, JsonObject p, int qty, String promotion, String basePrice) {
        JsonObject cart = null;
        for (JsonObject c : st.cartsOf(entry)) {
            if (cart == null || str(c, "kind").equals(str(p, "cartKind"))) {
                cart = c;
            }
        }
        JsonObject l = line(st, cart, str(p, "code"));
        if (l == null) {
            int n = 0;
            for (JsonObject c : st.cartsOf(entry)) {
                for (JsonObject e : st.cartEntries(c)) {
                    n = Math.max(n, integer(e, "entryNumber"));
                }
            }
            l = obj("product", str(p, "code"), "quantity", 0, "cartEntryCheck", true, "promotionsCode", "", "special", false,
                    "note", "", "entryNumber", n + 1, "media", new JsonArray());
            arr(cart, "entries").add(l);
        }
        l.addProperty("quantity", integer(l, "quantity") + qty);
        if (!promotion.isEmpty()) {
            l.addProperty("promotionsCode", promotion);
        }
        if (num(obj("v", basePrice), "v") > 0) {
            l.addProperty("basePrice", basePrice);
        }
    }

    /** Upload of a checkout file: cart-line attachment, order attachment or transfer voucher. */
    private static Object upload(StubServer.Call c, String cartPk) {
        StubServer.Part file = c.part("attachment") != null ? c.part("attachment") : c.filePart();
        State.Media m = c.st.addMedia(file);
        String type = c.s("attachmentType");
        if ("entryAttachment".equals(type)) {
            JsonObject target = null;
            for (JsonObject cart : c.st.cartsOf(c.entry())) {
                if (cartPk == null || cartPk.isEmpty() || str(cart, "cartPk").equals(cartPk)) {
                    for (JsonObject l : c.st.cartEntries(cart)) {
                        if (str(l, "entryNumber").equals(c.s("entryNumber"))) {
                            target = l;
                        }
                    }
                }
            }
            if (target == null) {
                c.st.media.remove(m.pk);
                throw failure("购物车商品不存在");
            }
            arr(target, "media").add(m.pk);
        } else if ("transferVoucher".equals(type) && !c.s("orderCode").isEmpty()) {
            arr(order(c, c.s("orderCode")), "vouchers").add(m.pk);
        } else if ("transferVoucher".equals(type)) {
            c.session().pendingVouchers.add(m.pk);
        } else {
            c.session().pendingAttachments.add(m.pk);
        }
        return ok(c.st.fileModel(m.pk), "上传成功");
    }

    /** [elevator fee, no-elevator fee, big count, small count] of cart lines. */
    private static double[] upstairs(State st, List<JsonObject> lines) {
        double[] f = new double[4];
        for (JsonObject l : lines) {
            JsonObject p = st.product(str(l, "product"));
            int q = integer(l, "quantity");
            f["大件".equals(str(p, "size")) ? 2 : 3] += q;
            for (JsonElement te : arr(p, "upstairsTemplateDatas")) {
                JsonObject t = te.getAsJsonObject();
                f[bool(t, "isElevator") ? 0 : 1] += q * num(t, "price");
            }
        }
        return f;
    }

    private static int urgentUsed(State st, JsonObject e) {
        int n = 0;
        String month = State.today().substring(0, 7);
        for (JsonObject o : st.where("orders", "entryPK", str(e, "entryPK"))) {
            if ("URGENT".equals(str(o, "speedCode")) && str(o, "created").startsWith(month) && !"CANCELLED".equals(str(o, "status"))) {
                n++;
            }
        }
        return n;
    }

    /** ConfirmCartModel of the checked lines, with the coupon asked for (couponPK, isSelect). */
    private static JsonObject confirm(StubServer.Call c, JsonObject cart) {
        List<JsonObject> lines = checked(c.st, cart);
        JsonArray products = new JsonArray();
        double original = 0;
        boolean big = false;
        for (JsonObject l : lines) {
            JsonObject p = c.st.product(str(l, "product"));
            double total = c.st.linePrice(l);
            original += total;
            big |= "大件".equals(str(p, "size")) && arr(p, "upstairsTemplateDatas").size() > 0;
            products.add(obj("code", p.get("code"), "name", p.get("name"), "specification", p.get("spacification"), "unit", p.get("unit"),
                    "summary", p.get("summary"), "quantity", integer(l, "quantity"), "basePrice", money(total / Math.max(1, integer(l, "quantity"))),
                    "totalPrice", money(total), "note", str(l, "note"), "productImgUrl", State.image(p), "isSpecial", bool(l, "special"),
                    "isPromotionProduct", false, "giveAway", false, "mediaMap", c.st.fileModels(State.strings(l, "media")),
                    "productWeight", str(p, "roughWeight"), "productWeightUnit", str(p, "weightUnit"), "volume", str(p, "volumeNum"),
                    "volumeUnit", str(p, "volumeUnit")));
        }
        String chosen = c.b("isSelect") ? c.s("couponPK") : "";
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        double off = 0;
        String used = "";
        for (JsonObject cp : c.st.couponsFor(c.entryPK(), null)) {
            boolean ok = couponBase(c.st, cp, lines) >= num(cp, "useValue") && str(cp, "endTime").compareTo(State.now()) >= 0;
            boolean sel = ok && str(cp, "pk").equals(chosen);
            if (sel) {
                off = num(cp, "faceValue");
                used = str(cp, "pk");
            }
            (ok ? valid : invalid).add(coupon(cp, sel));
        }
        JsonObject e = c.entry();
        return obj("cartPK", cart.get("cartPk"), "total", money(original - off), "subtotal", money(original), "discount", "0",
                "originaltotal", Double.parseDouble(money(original)), "coupontotal", off, "couponPK", used,
                "couponValidDatas", valid, "couponinValidDatas", invalid, "isSize", big, "productList", products,
                "customerPK", c.session().userPk, "query_bpCode", str(e, "b2bUnitPk"), "query_organization", str(e, "organizationId"));
    }

    /** Amount of the lines a coupon applies to. */
    private static double couponBase(State st, JsonObject cp, List<JsonObject> lines) {
        double t = 0;
        for (JsonObject l : lines) {
            if (State.strings(cp, "products").contains(str(l, "product"))) {
                t += st.linePrice(l);
            }
        }
        return t;
    }

    private static void checkCredit(StubServer.Call c, double amount) {
        double used = 0;
        for (JsonObject o : c.st.where("orders", "entryPK", c.entryPK())) {
            if ("CREDIT".equals(str(o, "paymentMode")) && !"PAID".equals(str(o, "paymentStatus"))
                    && !Arrays.asList("CANCELLED", "AUTOCANCELLED", "UNPAID").contains(str(o, "status"))) {
                used += orderTotal(c.st, o);
            }
        }
        if (used + amount > num(c.entry(), "creditTotal")) {
            throw failure("信用额度不足，请选择其他支付方式");
        }
    }

    private static Object submitCart(StubServer.Call c) {
        JsonObject e = c.entry();
        JsonObject cart = c.st.cart(e, c.s("cartPk"));
        List<JsonObject> lines = checked(c.st, cart);
        if (lines.isEmpty()) {
            throw failure("购物车中没有选中的商品");
        }
        JsonObject addr = c.st.find("addresses", "pk", c.s("addressPK"));
        if (addr == null || !str(addr, "entryPK").equals(str(e, "entryPK"))) {
            throw failure("请选择收货地址");
        }
        String mode = c.s("paymentMode");
        if (!Arrays.asList("CREDIT", "ALIPAY", "TRANSFER").contains(mode)) {
            throw failure("请选择支付方式");
        }
        Map<String, Integer> qty = new HashMap<>();
        for (JsonElement ge : arr(c.body(), "entrys")) {
            qty.put(str(ge.getAsJsonObject(), "productCode"), integer(ge.getAsJsonObject(), "sendQuantity"));
        }
        JsonObject track = c.st.find("trackModes", "code", c.s("logisticCode"));
        JsonObject speed = c.st.find("trackSpeeds", "code", c.s("speedCode"));
        if ("URGENT".equals(c.s("speedCode")) && integer(e, "urgentTotal") - urgentUsed(c.st, e) <= 0) {
            throw failure("本月加急次数已用完");
        }
        String code = "SO" + State.today().replace("-", "") + c.st.nextId();
        JsonArray orderLines = new JsonArray();
        double total = 0;
        for (JsonObject l : lines) {
            JsonObject p = c.st.product(str(l, "product"));
            int q = qty.containsKey(str(p, "code")) ? qty.get(str(p, "code")) : integer(l, "quantity");
            double unit = c.st.linePrice(l) / Math.max(1, integer(l, "quantity"));
            total += unit * q;
            orderLines.add(obj("entryPk", code + "-" + orderLines.size(), "code", p.get("code"), "quantity", q, "sendQuantity", 0,
                    "finalPrice", money(unit), "note", str(l, "note"), "isGiveaway", false, "isPromotionProduct", false,
                    "promotionsCode", str(l, "promotionsCode")));
        }
        double face = 0;
        JsonObject coupon = c.s("couponPK").isEmpty() ? null : c.st.find("coupons", "pk", c.s("couponPK"));
        if (coupon != null) {
            if (!"NOTUSERD".equals(str(coupon, "status")) || couponBase(c.st, coupon, lines) < num(coupon, "useValue")) {
                throw failure("优惠券不可用");
            }
            face = num(coupon, "faceValue");
        }
        double fee = 0;
        if (!c.s("isElevator").isEmpty()) {
            double[] f = upstairs(c.st, lines);
            fee = "true".equals(c.s("isElevator")) ? f[0] : f[1];
        }
        if ("CREDIT".equals(mode)) {
            checkCredit(c, total - face + fee);
        }
        State.Session ses = c.session();
        if ("TRANSFER".equals(mode) && ses.pendingVouchers.isEmpty()) {
            throw failure("请先上传转账凭证");
        }
        JsonObject ec = c.st.find("ecStores", "storePk", c.s("ecStorePk"));
        JsonObject o = obj("code", code, "entryPK", e.get("entryPK"), "currentUserPK", ses.userPk,
                "status", "ALIPAY".equals(mode) ? "UNPAID" : "CHECKING", "paymentMode", mode, "paymentStatus", "NOTPAID",
                "orderSource", "APP", "created", State.now(), "addressPk", addr.get("pk"), "name", addr.get("name"),
                "cellphone", addr.get("phone"), "address", addr.get("address"), "trackMode", track == null ? "物流" : str(track, "name"),
                "trackSpeed", speed == null ? "正常" : str(speed, "name"), "speedCode", c.s("speedCode"), "urgentPk", c.s("urgentPk"),
                "note", c.s("orderRemarks"), "ecStore", ec == null ? "" : str(ec, "storeName"), "disPlatform", c.s("disPlatform"),
                "couponPK", coupon == null ? "" : str(coupon, "pk"), "faceValue", face, "price", money(fee),
                "isElevator", c.s("isElevator"), "wishTime", c.s("wishTime"), "excludeTime", c.s("excludeTime"), "deleted", false,
                "lines", orderLines, "attachments", State.obj("a", ses.pendingAttachments).get("a"),
                "vouchers", State.obj("v", ses.pendingVouchers).get("v"));
        c.st.add("orders", o);
        if (coupon != null) {
            coupon.addProperty("status", "USERD");
        }
        for (JsonObject l : lines) {
            arr(cart, "entries").remove(l);
        }
        ses.pendingAttachments.clear();
        ses.pendingVouchers.clear();
        c.st.add("messages", obj("pk", "M" + c.st.nextId(), "entryPK", e.get("entryPK"), "type", "ORDER", "title", "订单提交成功",
                "content", "您的订单" + code + "已提交@{base}/cloud/H5/order/orderDetail.jsp?code=" + code, "time", State.now(), "read", false));
        return ok(obj("orderCode", code), "提交成功");
    }

    // ---------------------------------------------------------------- order helpers

    /** An order of the session's organization. */
    static JsonObject order(StubServer.Call c, String code) {
        JsonObject o = c.st.find("orders", "code", code);
        if (o == null || !str(o, "entryPK").equals(c.entryPK()) || bool(o, "deleted")) {
            throw failure("订单不存在");
        }
        return o;
    }

    static double orderTotal(State st, JsonObject o) {
        double t = 0;
        for (JsonElement le : arr(o, "lines")) {
            t += num(le.getAsJsonObject(), "finalPrice") * integer(le.getAsJsonObject(), "quantity");
        }
        return t - num(o, "faceValue") + num(o, "price");
    }

    private static String rebate(JsonObject o, String key) {
        return num(o, key) == 0 ? "0" : money(num(o, key));
    }

    private static boolean canDelete(JsonObject o) {
        return Arrays.asList("CANCELLED", "AUTOCANCELLED", "ALLSIGN").contains(str(o, "status"));
    }

    private static String label(JsonObject o) {
        String st = str(o, "status");
        return "ALLSIGN".equals(st) ? "已完成" : ORDER_STATUS.containsKey(st) ? ORDER_STATUS.get(st) : st;
    }

    /**
     * order/getOrderList. HomeRepository passes its arguments positionally (orderCode=status tab, orderType=page,
     * orderStatus=page size, pageNumber=search text); both that and the declared meaning are read. Pages are 0-based.
     */
    private static Object orderList(StubServer.Call c) {
        String status;
        String text;
        int page;
        int size;
        if (c.s("orderType").matches("\\d+") && c.s("orderStatus").matches("\\d+")) {
            status = c.s("orderCode");
            text = c.s("pageNumber");
            page = c.i("orderType", 0);
            size = c.i("orderStatus", 20);
        } else {
            status = c.s("orderStatus");
            text = c.s("orderCode");
            page = c.i("pageNumber", 0);
            size = c.i("pageSize", 20);
        }
        if (ORDER_STATUS.containsKey(text) && !ORDER_STATUS.containsKey(status)) {
            String t = status;
            status = text;
            text = t;
        }
        String from = c.s("tradeTimeFrom");
        String to = c.s("tradeTimeTo");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : c.st.where("orders", "entryPK", c.entryPK())) {
            String st = str(o, "status");
            boolean tab = status.isEmpty() || status.equals(st)
                    || ("SHIPPING".equals(status) && "CHECKED".equals(st)) || ("ALL".equals(status) && "ALLSIGN".equals(st));
            boolean found = text.isEmpty() || str(o, "code").contains(text);
            for (JsonElement le : arr(o, "lines")) {
                JsonObject p = c.st.product(str(le.getAsJsonObject(), "code"));
                found |= p != null && str(p, "name").contains(text);
            }
            String day = str(o, "created").length() >= 10 ? str(o, "created").substring(0, 10) : "";
            if (!bool(o, "deleted") && tab && found && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "created")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject o : StubServer.page(l, page, size, 0)) {
            JsonArray images = new JsonArray();
            for (JsonElement le : arr(o, "lines")) {
                JsonObject p = c.st.product(str(le.getAsJsonObject(), "code"));
                images.add(obj("fileName", str(p, "name"), "currentMediaUrl", State.image(p), "currentMediaPK", "", "url", State.image(p)));
            }
            a.add(obj("code", o.get("code"), "totalPrice", money(orderTotal(c.st, o)), "statusName", label(o), "status", o.get("status"),
                    "orderSource", o.get("orderSource"), "paymentModeCode", o.get("paymentMode"), "entrys", images,
                    "deliveryAddress", o.get("address"), "created", o.get("created"), "orderTypeName", "普通订单"));
        }
        return ok(obj("orderList", a));
    }

    /** OrderDetailModel. */
    private static JsonObject orderDetail(State st, JsonObject o) {
        JsonArray entries = new JsonArray();
        int big = 0;
        int small = 0;
        int n = 0;
        for (JsonElement le : arr(o, "lines")) {
            JsonObject l = le.getAsJsonObject();
            JsonObject p = st.product(str(l, "code"));
            JsonArray images = new JsonArray();
            images.add(obj("url", State.image(p)));
            int q = integer(l, "quantity");
            if ("大件".equals(str(p, "size"))) {
                big += q;
            } else {
                small += q;
            }
            entries.add(obj("entryPk", l.get("entryPk"), "code", p.get("code"), "name", p.get("name"), "spacification", p.get("spacification"),
                    "summary", p.get("summary"), "note", str(l, "note"), "finalPrice", l.get("finalPrice"), "quantity", q,
                    "sendQuantity", integer(l, "sendQuantity"), "isGiveaway", bool(l, "isGiveaway"), "isPromotionProduct", bool(l, "isPromotionProduct"),
                    "imageDatas", images, "entryNumber", n++, "cancellableQty", String.valueOf(q - integer(l, "sendQuantity")),
                    "returnableQty", String.valueOf(integer(l, "sendQuantity")), "entryStatus", str(o, "status"),
                    "agreementPrice", l.get("finalPrice"), "finalTotal", money(num(l, "finalPrice") * q)));
        }
        JsonArray receive = new JsonArray();
        for (JsonObject t : st.where("transports", "orderCode", str(o, "code"))) {
            receive.add(obj("code", t.get("code"), "totalQuantity", t.get("totalQuantity"), "shippingDate", t.get("shippingDate"),
                    "isDelete", "0", "orderCode", t.get("orderCode")));
        }
        JsonArray promos = new JsonArray();
        for (JsonElement le : arr(o, "lines")) {
            JsonObject p = st.product(str(le.getAsJsonObject(), "code"));
            for (JsonElement pe : arr(p, "promotions")) {
                if (str(pe.getAsJsonObject(), "ruleCode").equals(str(le.getAsJsonObject(), "promotionsCode"))) {
                    promos.add(obj("desc", str(pe.getAsJsonObject(), "description")));
                }
            }
        }
        List<String> files = State.strings(o, "attachments");
        files.addAll(State.strings(o, "vouchers"));
        JsonObject mode = st.find("payModes", "paymentModeCode", str(o, "paymentMode"));
        JsonObject platform = st.find("platforms", "pk", str(o, "disPlatform"));
        return obj("code", o.get("code"), "status", o.get("status"), "paymentMode", o.get("paymentMode"),
                "paymentModeName", mode == null ? "" : str(mode, "paymentModeName"), "paymentStatus", o.get("paymentStatus"),
                "orderSource", o.get("orderSource"), "totalPrice", money(orderTotal(st, o)), "faceValue", num(o, "faceValue"),
                "price", str(o, "price"), "name", o.get("name"), "cellphone", o.get("cellphone"), "address", o.get("address"),
                "deliveryaddress", o.get("address"), "trackMode", o.get("trackMode"), "trackSpeed", o.get("trackSpeed"),
                "note", str(o, "note"), "created", o.get("created"), "ecStore", str(o, "ecStore"), "deliveryTime", WISH_TIME.getOrDefault(str(o, "wishTime"), str(o, "wishTime")),
                "canDelFlag", canDelete(o), "isOnLinePayMode", "ALIPAY".equals(str(o, "paymentMode")), "payTime", str(o, "payTime"),
                "orderType", "普通订单", "companyName", "", "reviewDate", "", "editRecordEntry", new JsonArray(), "judge", "",
                "disPlatform", platform == null ? "" : str(platform, "name"), "shipDate", receive.size() > 0 ? str(receive.get(0).getAsJsonObject(), "shippingDate") : "",
                "largeQuantity", String.valueOf(big), "smallQuantity", String.valueOf(small), "isElevator", str(o, "isElevator"),
                "attachment", st.fileModels(files), "entry", entries, "receiveDatas", receive, "promotionResults", promos);
    }
}
