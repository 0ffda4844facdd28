/*
 * Shop server replacement (test support, stubs/server): the product page, cart, order and payment
 * calls. An order is made unpaid (status "0") from one product (productId, productSpecCode, totalNum,
 * options) or from the member's cart lines (ids), which then leave the cart; prices and totals come
 * from the store. The payment calls only answer what the app hands to its payment service: Alipay an
 * order string naming the order number and amount, WeChat the fields of WeChatPayBean. The order stays
 * unpaid until ShopServer.markPaid, since no payment really arrives here.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OrderCalls {
    private static final String[] OPTIONS = {"optionOne", "optionTwo", "optionThree"};
    private final Store s;

    OrderCalls(ShopServer server) {
        s = server.store;
        server.on("requestProductDetail", r -> detail(s.product("id", r.need("id", "缺少商品id"))));
        server.on("requestProductDetailBySpec", this::detailBySpec);
        server.on("requestProductSpecification", this::specification);
        server.on("requestProductComment", this::productComment);
        server.on("requestShopCartCount", this::cartCount);
        server.on("requestAddToShoppingCar", this::addToCart);
        server.on("requestShoppingCar", this::shoppingCar);
        server.on("requestDeleteFromCar", this::deleteFromCar);
        server.on("requestSubmitOrder", this::submitOrder);
        server.on("requestAliPay", r -> aliPay(existing(r)));
        server.on("requestAliPayForCar", r -> aliPay(create(r)));
        server.on("requestWeChatPay", r -> weChatPay(existing(r)));
        server.on("requestWeChatPayForCar", r -> weChatPay(create(r)));
    }

    private JSONObject detail(JSONObject p) {
        JSONObject out = s.pick(p, Store.PRODUCT);
        out.putAll(s.pick(p, "productBanner", "productDetail"));
        return out;
    }

    /** The product as seen through one spec: its name, picture and price. */
    private Object detailBySpec(Req r) {
        JSONObject spec = s.specs.get(r.need("productSpecCode", "请选择规格"));
        if (spec == null) {
            throw Req.fail("404", "商品规格不存在");
        }
        JSONObject out = detail(s.product("productCode", spec.getString("productCode")));
        out.putAll(s.pick(spec, "productSpecCode", "productSpecName", "salePrice"));
        out.put("productLogo", s.url(spec.getString("productSpecLogo")));
        return out;
    }

    private Object specification(Req r) {
        JSONObject p = s.product("productCode", r.need("productCode", "缺少商品编号"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject spec : Store.rows(p, "specs")) {
            JSONObject row = s.pick(spec, Store.SPEC);
            row.putAll(s.pick(p, "productName", "stock"));
            out.add(row);
        }
        return out;
    }

    private Object productComment(Req r) {
        String code = r.need("productCode", "缺少商品编号");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.comments) {
            if (c.getString("productCode").equals(code)) {
                out.add(0, s.commentOut(c));
            }
        }
        return out;
    }

    /** The member's cart count: the pieces of all lines, as a JSON number. */
    private Object cartCount(Req r) {
        String member = r.member(true).getString("memberCode");
        return s.cart.stream().filter(c -> c.getString("memberCode").equals(member)).mapToInt(c -> c.getIntValue("num")).sum();
    }

    /** With an id: that line's new count. Else a product (spec, options, num) joins the cart or adds to its line. */
    private Object addToCart(Req r) {
        JSONObject m = r.member(!r.has("id"));
        int num = r.num("num", 1);
        if (num < 1) {
            throw Req.fail("400", "数量不能小于1");
        }
        JSONObject line = r.has("id") ? cartLine(m, r.str("id")) : null;
        if (line == null) {
            JSONObject p = s.product("productCode", r.need("productCode", "请选择商品"));
            JSONObject spec = s.spec(p, r.str("productSpecCode"));
            line = new JSONObject();
            line.put("memberCode", m.getString("memberCode"));
            line.put("productCode", p.getString("productCode"));
            line.put("productSpecCode", spec.getString("productSpecCode"));
            String[] options = options(r, p);
            for (int i = 0; i < OPTIONS.length; i++) {
                line.put(OPTIONS[i], options[i]);
            }
            for (JSONObject c : s.cart) {
                // the same member, product, spec and options: the count adds to that line
                if (c.entrySet().containsAll(line.entrySet())) {
                    line = c;
                    num += c.getIntValue("num");
                    break;
                }
            }
            r.message = "已加入购物车";
        }
        if (num > s.product("productCode", line.getString("productCode")).getIntValue("stock")) {
            throw Req.fail("400", "库存不足");
        }
        line.put("num", String.valueOf(num));
        if (!line.containsKey("id")) {
            line.put("id", s.nextId());
            s.cart.add(line);
        }
        return cartOut(line);
    }

    /** The member's cart lines joined with product and spec, grouped by store. */
    private Object shoppingCar(Req r) {
        String member = r.member(true).getString("memberCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.cart) {
            if (c.getString("memberCode").equals(member)) {
                out.add(cartOut(c));
            }
        }
        out.sort(Comparator.comparing(c -> c.getString("merchantCode")));
        return out;
    }

    private Object deleteFromCar(Req r) {
        JSONObject m = r.member(false);
        for (String id : r.list("ids")) {
            s.cart.remove(cartLine(m, id));
        }
        r.message = "删除成功";
        return null;
    }

    /** The order of weighed goods, to be paid once weighed: made unpaid, no payment asked. */
    private Object submitOrder(Req r) {
        JSONObject o = create(r);
        r.message = "下单成功";
        return s.orderOut(o);
    }

    private JSONObject existing(Req r) {
        JSONObject o = s.order(r.member(true), r.need("id", "缺少订单id"));
        if (!"0".equals(o.getString("status"))) {
            throw Req.fail("400", "该订单不是待付款订单");
        }
        if ("1".equals(o.getString("isWeigh")) && !"1".equals(o.getString("weighed"))) {
            throw Req.fail("400", "订单商品正在称重，请稍后付款");
        }
        if (r.has("receiveName") && r.has("receivePhone") && r.has("location")) {
            receiver(r, o);
        }
        if (r.has("remark")) {
            o.put("remark", r.str("remark"));
        }
        return o;
    }

    private Object aliPay(JSONObject o) {
        JSONObject out = new JSONObject();
        // Alipay's app payment expects an order string with app_id, method, charset, sign_type,
        // timestamp, version, biz_content (a JSON object holding out_trade_no, total_amount and
        // subject) and a sign; this stub puts those three fields straight into the query and sends
        // no signature or other fields.
        out.put("orderStr", "app_id=" + s.seed.getJSONObject("pay").getString("aliAppId")
                + "&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderNumber")
                + "&total_amount=" + o.getString("totalPrice") + "&subject=" + o.getString("merchantName") + "订单");
        return out;
    }

    private Object weChatPay(JSONObject o) {
        JSONObject pay = new JSONObject(true);
        pay.put("appId", s.seed.getJSONObject("pay").getString("weChatAppId"));
        pay.put("partnerId", s.seed.getJSONObject("pay").getString("weChatPartnerId"));
        // WeChat issues the prepay id from its unified order call. In this stub it is made locally
        // from the order number instead.
        pay.put("prepayId", "wx" + o.getString("orderNumber"));
        pay.put("packageMsg", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        pay.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        // WeChat signs app payments with an uppercase MD5 of appid, noncestr, package, partnerid,
        // prepayid and timestamp. The names are lowercase and sorted, and "&key=" and the merchant
        // API key are appended. This stub instead hashes its own camelCase names in insertion
        // order, followed by the order total and no key.
        pay.put("sign", md5(signed + "total=" + o.getString("totalPrice")));
        return pay;
    }

    /** A new unpaid order from the cart lines in ids, or from productId (spec, totalNum, options). */
    private JSONObject create(Req r) {
        JSONObject m = r.member(true);
        List<JSONObject> lines = new ArrayList<>();
        List<JSONObject> fromCart = new ArrayList<>();
        if (!r.list("ids").isEmpty()) {
            for (String id : r.list("ids")) {
                JSONObject c = cartLine(m, id);
                JSONObject p = s.product("productCode", c.getString("productCode"));
                String[] options = {c.getString(OPTIONS[0]), c.getString(OPTIONS[1]), c.getString(OPTIONS[2])};
                lines.add(line(p, s.spec(p, c.getString("productSpecCode")), c.getIntValue("num"), options));
                fromCart.add(c);
            }
        } else {
            JSONObject p = s.product("id", r.need("productId", "请选择商品"));
            int num = r.num("totalNum", 1);
            if (num < 1) {
                throw Req.fail("400", "数量不能小于1");
            }
            lines.add(line(p, s.spec(p, r.str("productSpecCode")), num, options(r, p)));
        }
        Map<String, Integer> wanted = new HashMap<>();
        for (JSONObject line : lines) {
            wanted.merge(line.getString("productCode"), line.getIntValue("num"), Integer::sum);
        }
        wanted.forEach((code, num) -> {
            if (num > s.product("productCode", code).getIntValue("stock")) {
                throw Req.fail("400", "库存不足：" + s.product("productCode", code).getString("productName"));
            }
        });
        wanted.forEach((code, num) -> {
            JSONObject p = s.product("productCode", code);
            p.put("stock", String.valueOf(p.getIntValue("stock") - num));
        });
        s.cart.removeAll(fromCart);
        JSONObject o = new JSONObject();
        o.put("id", s.nextId());
        o.put("orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getString("id"));
        o.put("status", "0");
        o.put("memberCode", m.getString("memberCode"));
        o.put("createDt", String.valueOf(System.currentTimeMillis()));
        o.put("remark", r.has("remark") ? r.str("remark") : "");
        receiver(r, o);
        BigDecimal total = BigDecimal.ZERO;
        int pieces = 0;
        boolean weigh = false;
        for (JSONObject line : lines) {
            line.put("orderNumber", o.getString("orderNumber"));
            total = total.add(Store.price(line.getString("realPrice")));
            pieces += line.getIntValue("num");
            weigh |= "1".equals(line.getString("isWeigh"));
        }
        o.putAll(s.pick(lines.get(0), "productCode", "merchantCode", "merchantName"));
        o.put("totalNum", String.valueOf(pieces));
        o.put("totalPrice", Store.money(total));
        o.put("realPrice", Store.money(total));
        o.put("isWeigh", weigh ? "1" : "0");
        o.put("weighed", "0");
        o.put("logisticsCode", "");
        o.put("distributionPhone", "");
        o.put("orderDetails", lines);
        s.orders.add(o);
        return o;
    }

    /** The receiver as the app sends it: the whole address in location, the other parts empty. */
    private void receiver(Req r, JSONObject o) {
        o.put("receiveName", r.need("receiveName", "请选择地址"));
        o.put("receivePhone", r.need("receivePhone", "请选择地址"));
        o.put("location", r.need("location", "请选择地址"));
        o.put("provinceName", "");
        o.put("cityName", "");
        o.put("areaName", "");
    }

    private JSONObject line(JSONObject p, JSONObject spec, int num, String[] options) {
        JSONObject line = s.pick(p, "productCode", "productName", "originalPrice", "productUnit", "living", "isWeigh",
                "merchantCode", "merchantName");
        line.put("id", s.nextId());
        line.put("productLogo", spec.getString("productSpecLogo"));
        line.putAll(s.pick(spec, "productSpecCode", "productSpecName", "salePrice"));
        line.put("num", String.valueOf(num));
        line.put("realPrice", Store.money(Store.price(spec.getString("salePrice")).multiply(BigDecimal.valueOf(num))));
        line.put("weighed", "0");
        line.put("weigh", "");
        line.put("commentStatus", ""); // awaits its comment ("0") once the order is done
        for (int i = 0; i < OPTIONS.length; i++) {
            line.put(OPTIONS[i], options[i]);
        }
        return line;
    }

    /** The options sent for a living product ("" each for the others). */
    private static String[] options(Req r, JSONObject p) {
        String[] out = new String[OPTIONS.length];
        for (int i = 0; i < OPTIONS.length; i++) {
            out[i] = "1".equals(p.getString("living")) && r.has(OPTIONS[i]) ? r.str(OPTIONS[i]) : "";
        }
        return out;
    }

    private JSONObject cartLine(JSONObject m, String id) {
        for (JSONObject c : s.cart) {
            if (c.getString("id").equals(id) && c.getString("memberCode").equals(m.getString("memberCode"))) {
                return c;
            }
        }
        throw Req.fail("404", "购物车中没有这件商品");
    }

    private JSONObject cartOut(JSONObject c) {
        JSONObject p = s.product("productCode", c.getString("productCode"));
        JSONObject out = s.pick(p, Store.PRODUCT);
        JSONObject spec = s.spec(p, c.getString("productSpecCode"));
        out.putAll(s.pick(spec, "productSpecCode", "productSpecName", "salePrice"));
        out.put("productLogo", s.url(spec.getString("productSpecLogo")));
        out.put("id", c.getString("id"));
        out.putAll(s.pick(c, "num", OPTIONS[0], OPTIONS[1], OPTIONS[2]));
        out.put("status", "0");
        return out;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
