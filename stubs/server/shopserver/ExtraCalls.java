/*
 * Shop server replacement (test support, stubs/server): calls that no area's class holds. The map
 * screen's place search looks through the places that seed.json names ("places").
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ExtraCalls {
    private final Store s;

    ExtraCalls(ShopServer server) {
        s = server.store;
        server.on("requestSearchArea", this::searchArea);
    }

    /** The places whose province, city, area and name together hold every word (split at spaces) sent in location. */
    private Object searchArea(Req r) {
        String[] words = r.need("location", "请输入地址关键字").trim().split("\\s+");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.rows(s.seed, "places")) {
            String text = p.getString("provinceName") + p.getString("cityName") + p.getString("areaName")
                    + p.getString("location");
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                out.add(s.pick(p, "provinceName", "cityName", "areaName", "location"));
            }
        }
        return out;
    }
}
