/*
 * Shop server replacement (test support, stubs/server): the home, category and search calls, and the
 * system texts by systemId. A search by name that carries a memberCode records the keyword in that
 * member's history (the app keeps none itself).
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeCalls {
    private final Store s;

    HomeCalls(ShopServer server) {
        s = server.store;
        server.on("requestBanner", this::banner);
        server.on("requestCategory", this::category);
        server.on("requestProduct", this::product);
        server.on("requestMerchantTypeList", this::merchantTypeList);
        server.on("requestHistorySearch", this::historySearch);
        server.on("requestDeleteHistory", this::deleteHistory);
        server.on("requestAboutAndProtocol", this::aboutAndProtocol);
    }

    private Object banner(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : Store.rows(s.seed, "banners")) {
            out.add(s.pick(b, "id", "bannerUrl"));
        }
        return out;
    }

    /** First-level categories by level "1" (all second-level ones by "2"), or the children of parentCode (a category id). */
    private Object category(Req r) {
        if (!r.has("parentCode") && !r.has("level")) {
            throw Req.fail("400", "请指定分类层级或上级分类");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.categories) {
            boolean match = r.has("parentCode") ? r.str("parentCode").equals(c.getString("parentCode"))
                    : r.str("level").equals(c.containsKey("parentCode") ? "2" : "1");
            if (match) {
                out.add(s.pick(c, "id", "merchantType", "logo"));
            }
        }
        return out;
    }

    /** Products, recommended ones by isRecommend "1", by name (a part of it) by productName; paged. */
    private Object product(Req r) {
        String name = r.str("productName");
        if (r.has("memberCode")) {
            JSONObject m = r.member(true);
            if (name != null && !name.isEmpty()) {
                List<String> words = s.history.computeIfAbsent(m.getString("memberCode"), k -> new ArrayList<>());
                words.remove(name);
                words.add(0, name);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : s.products) {
            if ((!"1".equals(r.str("isRecommend")) || "1".equals(p.getString("isRecommend")))
                    && (name == null || p.getString("productName").contains(name))) {
                rows.add(s.pick(p, Store.PRODUCT));
            }
        }
        return r.page(rows);
    }

    /** A second-level category's products, by serch "1" sales or "2" price, seq "1" up or "2" down. */
    private Object merchantTypeList(Req r) {
        String category = r.need("merchantTypeSecond", "请选择分类");
        if (s.categories.stream().noneMatch(c -> c.getString("id").equals(category))) {
            throw Req.fail("404", "分类不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : s.products) {
            if (p.getString("category").equals(category)) {
                rows.add(s.pick(p, Store.PRODUCT));
            }
        }
        Comparator<JSONObject> order = "1".equals(r.str("serch")) ? Comparator.comparingInt(p -> p.getIntValue("saleCount"))
                : "2".equals(r.str("serch")) ? Comparator.comparing(p -> Store.price(p.getString("salePrice"))) : null;
        if (order != null) {
            rows.sort("2".equals(r.str("seq")) ? order.reversed() : order);
        }
        JSONObject out = new JSONObject();
        out.put("data", rows);
        return out;
    }

    private Object historySearch(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (String word : s.history.getOrDefault(r.member(true).getString("memberCode"), List.of())) {
            JSONObject row = new JSONObject();
            row.put("keyWord", word);
            out.add(row);
        }
        return out;
    }

    private Object deleteHistory(Req r) {
        s.history.remove(r.member(true).getString("memberCode"));
        r.message = "已清空搜索历史";
        return null;
    }

    /** The system text of systemId: "1" user agreement, "2" service phone, "3" about us, "9" order agreement, "12" partner agreement, "22" payment notice. */
    private Object aboutAndProtocol(Req r) {
        String text = s.seed.getJSONObject("texts").getString(r.need("systemId", "缺少systemId"));
        if (text == null) {
            throw Req.fail("404", "没有这项内容");
        }
        JSONObject out = new JSONObject();
        out.put("propertyValue", text);
        return out;
    }
}
