/*
 * Shop server replacement (test support, stubs/server): the in-memory store. Categories, merchants,
 * products with their specs, banners and the system texts come from seed.json on the class path;
 * members, tokens, verify codes, addresses, cart lines, orders, comments, search history, feedback
 * and uploads are made and changed by the calls. Answers are built from records with pick(), which
 * copies only the app's Data field names and turns picture names into this server's URLs.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String[] PRODUCT = {"id", "productCode", "productName", "productLogo", "salePrice", "originalPrice",
            "productUnit", "stock", "saleCount", "living", "isWeigh", "describes", "merchantCode", "merchantName"};
    static final String[] SPEC = {"productSpecCode", "productSpecName", "productSpecLogo", "salePrice", "productCode"};
    static final String[] MEMBER = {"memberCode", "memberName", "memberLogo", "phone", "burseMoney"};
    static final String[] ADDRESS = {"id", "memberCode", "receiveName", "receivePhone", "provinceName", "cityName",
            "areaName", "location"};
    static final String[] ORDER = {"id", "orderNumber", "status", "memberCode", "productCode", "merchantCode",
            "merchantName", "receiveName", "receivePhone", "provinceName", "cityName", "areaName", "location", "remark",
            "totalNum", "totalPrice", "realPrice", "createDt", "isWeigh", "weighed", "logisticsCode", "distributionPhone"};
    static final String[] LINE = {"id", "orderNumber", "productCode", "productName", "productLogo", "productSpecCode",
            "productSpecName", "salePrice", "originalPrice", "num", "realPrice", "productUnit", "living", "isWeigh",
            "weighed", "weigh", "optionOne", "optionTwo", "optionThree", "commentStatus", "merchantCode", "merchantName"};
    static final String[] COMMENT = {"id", "productCode", "productName", "productSpecName", "salePrice", "orderNumber",
            "starNumber", "detail", "imgList", "createDt"};
    private static final Set<String> PICTURES = Set.of("productLogo", "productSpecLogo", "productBanner", "bannerUrl",
            "memberLogo", "logo", "imgList");

    final JSONObject seed;
    final List<JSONObject> categories = new ArrayList<>();
    final List<JSONObject> products = new ArrayList<>();
    final Map<String, JSONObject> specs = new LinkedHashMap<>();
    final Map<String, JSONObject> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Verify codes still unused, and the last one made, by phone. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> cart = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final Map<String, List<String>> history = new HashMap<>();
    final List<JSONObject> letters = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** This server's own address; picture names become URLs under it. */
    String base = "http://127.0.0.1:8080/";
    private int next = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, String> merchantNames = new HashMap<>();
        for (JSONObject m : rows(seed, "merchants")) {
            merchantNames.put(m.getString("merchantCode"), m.getString("merchantName"));
        }
        for (JSONObject c : rows(seed, "categories")) {
            categories.add(c);
            for (JSONObject child : rows(c, "children")) {
                child.put("parentCode", c.getString("id"));
                categories.add(child);
            }
        }
        for (JSONObject p : rows(seed, "products")) {
            p.put("merchantName", merchantNames.get(p.getString("merchantCode")));
            products.add(p);
            for (JSONObject s : rows(p, "specs")) {
                s.put("productCode", p.getString("productCode"));
                specs.put(s.getString("productSpecCode"), s);
            }
        }
    }

    String nextId() {
        return String.valueOf(++next);
    }

    JSONObject memberByCode(String code) {
        for (JSONObject m : members.values()) {
            if (m.getString("memberCode").equals(code)) {
                return m;
            }
        }
        throw Req.fail("404", "会员不存在");
    }

    JSONObject product(String key, String value) {
        for (JSONObject p : products) {
            if (p.getString(key).equals(value)) {
                return p;
            }
        }
        throw Req.fail("404", "商品不存在");
    }

    /** The product's spec by code, or its first spec when no code is given. */
    JSONObject spec(JSONObject product, String code) {
        if (code == null || code.isEmpty()) {
            return rows(product, "specs").get(0);
        }
        JSONObject s = specs.get(code);
        if (s == null || !s.getString("productCode").equals(product.getString("productCode"))) {
            throw Req.fail("404", "商品规格不存在");
        }
        return s;
    }

    JSONObject order(JSONObject member, String idOrNumber) {
        for (JSONObject o : orders) {
            if ((o.getString("id").equals(idOrNumber) || o.getString("orderNumber").equals(idOrNumber))
                    && o.getString("memberCode").equals(member.getString("memberCode"))) {
                return o;
            }
        }
        throw Req.fail("404", "订单不存在");
    }

    /** The named fields of a record (absent ones left out), pictures as URLs of this server. */
    JSONObject pick(JSONObject src, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            Object v = src.get(k);
            if (v != null) {
                out.put(k, PICTURES.contains(k) ? pictures(v) : v);
            }
        }
        return out;
    }

    private Object pictures(Object v) {
        if (v instanceof List) {
            List<String> urls = new ArrayList<>();
            for (Object o : (List<?>) v) {
                urls.add(url(String.valueOf(o)));
            }
            return urls;
        }
        List<String> urls = new ArrayList<>();
        for (String name : v.toString().split(",")) {
            urls.add(url(name));
        }
        return String.join(",", urls);
    }

    String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + name;
    }

    JSONObject orderOut(JSONObject o) {
        JSONObject out = pick(o, ORDER);
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : rows(o, "orderDetails")) {
            lines.add(pick(line, LINE));
        }
        out.put("orderDetails", lines);
        return out;
    }

    JSONObject commentOut(JSONObject c) {
        JSONObject out = pick(c, COMMENT);
        out.putAll(pick(memberByCode(c.getString("memberCode")), "memberName", "memberLogo"));
        return out;
    }

    /** A list of records held under key (a seed array or a list made by the calls). */
    @SuppressWarnings("unchecked")
    static List<JSONObject> rows(JSONObject o, String key) {
        return (List<JSONObject>) o.get(key);
    }

    static BigDecimal price(String s) {
        return new BigDecimal(s);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
