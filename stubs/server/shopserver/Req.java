/*
 * Shop server replacement (test support, stubs/server): one call as the server sees it, the ParamInfo
 * sent as JSON, the "token" header and the store, with the checks every area shares (the member of
 * the token, required fields, numbers, paging). A Defeat ends the call with its code and message.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    final Store store;
    final JSONObject p;
    final String token;
    /** The message of a successful answer; a call may name something in it. */
    String message = "成功";

    Req(Store store, JSONObject p, String token) {
        this.store = store;
        this.p = p;
        this.token = token;
    }

    String str(String key) {
        return p.getString(key);
    }

    boolean has(String key) {
        String v = str(key);
        return v != null && !v.isEmpty();
    }

    /** The field's value, or a "400" defeat with the message when it is missing or empty. */
    String need(String key, String message) {
        if (!has(key)) {
            throw fail("400", message);
        }
        return str(key);
    }

    int num(String key, int absent) {
        if (!has(key)) {
            return absent;
        }
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            throw fail("400", "数字格式不正确：" + str(key));
        }
    }

    List<String> list(String key) {
        JSONArray a = p.getJSONArray(key);
        List<String> out = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getString(i));
            }
        }
        return out;
    }

    /**
     * The member whose token came with the call ("401" when unknown or missing). A memberCode that is
     * sent must be that member's; codeSent says that the app sends one on this call.
     */
    JSONObject member(boolean codeSent) {
        String code = token == null ? null : store.tokens.get(token);
        if (code == null) {
            throw fail("401", "登录已过期，请重新登录");
        }
        if (!has("memberCode")) {
            if (codeSent) {
                throw fail("400", "会员编号为空");
            }
        } else if (!str("memberCode").equals(code)) {
            throw fail("400", "会员编号与登录账号不符");
        }
        return store.memberByCode(code);
    }

    /** One page of rows as {data, currPage, pageCount} by "page" and "size" (10), or all rows when no page is sent. */
    JSONObject page(List<JSONObject> rows) {
        JSONObject out = new JSONObject();
        if (!has("page")) {
            out.put("data", rows);
            out.put("currPage", 1);
            out.put("pageCount", 1);
            return out;
        }
        int page = Math.max(1, num("page", 1));
        int size = Math.max(1, num("size", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        out.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        out.put("currPage", page);
        out.put("pageCount", (rows.size() + size - 1) / size);
        return out;
    }

    static Defeat fail(String code, String message) {
        return new Defeat(code, message);
    }

    static final class Defeat extends RuntimeException {
        final String code;

        Defeat(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
