/*
 * Shop server replacement (test support, stubs/server): the Mine tab's calls. Order counts and lists
 * by status ("0" unpaid, "1" to deliver, "2" to receive, "3" done), order detail, cancelling an unpaid
 * order, confirming receipt, comments on the lines of a done order, picture upload, profile, addresses,
 * feedback, payment screenshots and partner applications.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class MineCalls {
    private static final String[] STATUS_COUNTS = {"toBePaid", "toBeDelivered", "toBeReceived", "completed"};
    private final Store s;

    MineCalls(ShopServer server) {
        s = server.store;
        server.on("requestOrderStatusCount", this::statusCount);
        server.on("requestOrderList", this::orderList);
        server.on("requestOrderDetail", r -> s.orderOut(s.order(r.member(false), r.need("orderNumber", "缺少订单号"))));
        server.on("requestDeleteOrder", this::deleteOrder);
        server.on("requestConfirmReceipt", this::confirmReceipt);
        server.on("requestCommentList", this::commentList);
        server.on("requestDeleteComment", this::deleteComment);
        server.on("requestAddComment", this::addComment);
        server.on("requestUploadImage", this::uploadImage);
        server.on("requestChangeInformation", this::changeInformation);
        server.on("requestReceiverAddress", this::receiverAddress);
        server.on("requestAddAddress", this::addAddress);
        server.on("requestFeedBack", this::feedBack);
        server.on("requestUploadScreenShot", this::uploadScreenShot);
        server.on("requestBecomePartner", this::becomePartner);
    }

    private Object statusCount(Req r) {
        JSONObject out = new JSONObject();
        for (int status = 0; status < STATUS_COUNTS.length; status++) {
            out.put(STATUS_COUNTS[status], String.valueOf(orders(r, String.valueOf(status)).size()));
        }
        return out;
    }

    /** The member's orders of orderStatus ("" or none: all), newest first; paged when a page is sent. */
    private Object orderList(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders(r, r.str("orderStatus"))) {
            rows.add(s.orderOut(o));
        }
        return r.page(rows);
    }

    private List<JSONObject> orders(Req r, String status) {
        String member = r.member(true).getString("memberCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.orders) {
            if (o.getString("memberCode").equals(member) && (status == null || status.isEmpty() || status.equals(o.getString("status")))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Cancels an unpaid order: it leaves every list and count, and its pieces go back to stock. */
    private Object deleteOrder(Req r) {
        JSONObject o = s.order(r.member(false), r.need("id", "缺少订单id"));
        if (!"0".equals(o.getString("status"))) {
            throw Req.fail("400", "只能取消待付款的订单");
        }
        for (JSONObject line : Store.rows(o, "orderDetails")) {
            JSONObject p = s.product("productCode", line.getString("productCode"));
            p.put("stock", String.valueOf(p.getIntValue("stock") + line.getIntValue("num")));
        }
        s.orders.remove(o);
        r.message = "订单已取消";
        return null;
    }

    /** A shipped order ("2") is received ("3"), and its lines then await their comments; id is the order's id. */
    private Object confirmReceipt(Req r) {
        JSONObject o = s.order(r.member(true), r.need("id", "缺少订单id"));
        if (!o.getString("id").equals(r.str("id"))) {
            throw Req.fail("404", "订单不存在");
        }
        if (!"2".equals(o.getString("status"))) {
            throw Req.fail("400", "该订单不是待收货订单");
        }
        o.put("status", "3");
        for (JSONObject l : Store.rows(o, "orderDetails")) {
            l.put("commentStatus", "0");
        }
        r.message = "已确认收货";
        return null;
    }

    private Object commentList(Req r) {
        String member = r.member(true).getString("memberCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : s.comments) {
            if (c.getString("memberCode").equals(member)) {
                rows.add(0, s.commentOut(c));
            }
        }
        return r.page(rows);
    }

    private Object deleteComment(Req r) {
        String member = r.member(false).getString("memberCode");
        String id = r.need("id", "缺少评价id");
        if (!s.comments.removeIf(c -> c.getString("id").equals(id) && c.getString("memberCode").equals(member))) {
            throw Req.fail("404", "评价不存在");
        }
        r.message = "删除成功";
        return null;
    }

    /** A comment on one line of a done order: the line by id, else the first line of productCode not yet commented. */
    private Object addComment(Req r) {
        JSONObject m = r.member(true);
        JSONObject o = s.order(m, r.has("orderNumber") ? r.str("orderNumber") : r.need("id", "缺少订单号"));
        if (!"3".equals(o.getString("status"))) {
            throw Req.fail("400", "订单完成后才能评价");
        }
        JSONObject line = null;
        int best = 0;
        for (JSONObject l : Store.rows(o, "orderDetails")) {
            // the line of that id first, then a line of productCode not yet commented, then any of productCode
            int rank = l.getString("id").equals(r.str("id")) ? 3
                    : !l.getString("productCode").equals(r.str("productCode")) ? 0
                    : "0".equals(l.getString("commentStatus")) ? 2 : 1;
            if (rank > best) {
                best = rank;
                line = l;
            }
        }
        if (line == null) {
            throw Req.fail("404", "订单中没有这件商品");
        }
        if (!"0".equals(line.getString("commentStatus"))) {
            throw Req.fail("400", "该商品已评价");
        }
        int stars = r.num("starNumber", 0);
        if (stars < 1 || stars > 5) {
            throw Req.fail("400", "请选择评分");
        }
        JSONObject c = s.pick(line, "productCode", "productName", "productSpecName", "salePrice", "orderNumber");
        c.put("id", s.nextId());
        c.put("memberCode", m.getString("memberCode"));
        c.put("starNumber", String.valueOf(stars));
        c.put("detail", r.has("detail") ? r.str("detail") : "");
        c.put("imgList", r.list("imgList"));
        c.put("createDt", String.valueOf(System.currentTimeMillis()));
        s.comments.add(c);
        line.put("commentStatus", "1");
        r.message = "评价成功";
        return null;
    }

    /** Keeps the Base64 picture and answers the URL it is served under, as a string. */
    private Object uploadImage(Req r) {
        r.member(false);
        String text = r.need("Base64", "图片为空");
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw Req.fail("400", "图片数据有误");
        }
        boolean png = picture.length > 1 && picture[0] == (byte) 0x89 && picture[1] == 'P';
        String name = s.nextId() + (png ? ".png" : ".jpg");
        s.uploads.put(name, picture);
        r.message = "上传成功";
        return s.url("upload/" + name);
    }

    private Object changeInformation(Req r) {
        JSONObject m = r.member(true);
        m.put("memberName", r.need("memberName", "昵称不能为空"));
        if (r.has("memberLogo")) {
            m.put("memberLogo", r.str("memberLogo"));
        }
        r.message = "修改成功";
        return s.pick(m, Store.MEMBER);
    }

    private Object receiverAddress(Req r) {
        String member = r.member(true).getString("memberCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : s.addresses) {
            if (a.getString("memberCode").equals(member)) {
                out.add(s.pick(a, Store.ADDRESS));
            }
        }
        return out;
    }

    private Object addAddress(Req r) {
        JSONObject a = new JSONObject();
        a.put("id", s.nextId());
        a.put("memberCode", r.member(true).getString("memberCode"));
        a.put("receiveName", r.need("receiveName", "请填写收货人"));
        a.put("receivePhone", mobile(r, "receivePhone"));
        for (String part : new String[]{"provinceName", "cityName", "areaName"}) {
            a.put(part, r.has(part) ? r.str(part) : "");
        }
        a.put("location", r.need("location", "请填写详细地址"));
        s.addresses.add(a);
        r.message = "地址已保存";
        return s.pick(a, Store.ADDRESS);
    }

    private Object feedBack(Req r) {
        String detail = r.need("detail", "请填写反馈内容");
        letter(r, "feedback").put("detail", detail);
        r.message = "感谢您的反馈";
        return null;
    }

    private Object uploadScreenShot(Req r) {
        if (r.list("imgList").isEmpty() && r.list("imgListTwo").isEmpty()) {
            throw Req.fail("400", "请上传截图");
        }
        JSONObject letter = letter(r, "screenshot");
        letter.put("imgList", r.list("imgList"));
        letter.put("imgListTwo", r.list("imgListTwo"));
        letter.put("orderNumber", r.str("orderNumber"));
        r.message = "提交成功";
        return null;
    }

    /** One partner application per member, with the name and phone to reach them. */
    private Object becomePartner(Req r) {
        String member = r.member(true).getString("memberCode");
        String name = r.need("receiveName", "请填写姓名");
        String phone = mobile(r, "receivePhone");
        if (s.letters.stream().anyMatch(l -> "partner".equals(l.getString("kind")) && l.getString("memberCode").equals(member))) {
            throw Req.fail("400", "您已提交过合伙人申请");
        }
        JSONObject letter = letter(r, "partner");
        letter.put("receiveName", name);
        letter.put("receivePhone", phone);
        r.message = "申请已提交";
        return null;
    }

    /** A new record of what a member sent (feedback, screenshots, partner application). */
    private JSONObject letter(Req r, String kind) {
        JSONObject letter = new JSONObject();
        letter.put("id", s.nextId());
        letter.put("kind", kind);
        letter.put("memberCode", r.member(true).getString("memberCode"));
        letter.put("createDt", String.valueOf(System.currentTimeMillis()));
        s.letters.add(letter);
        return letter;
    }

    private static String mobile(Req r, String key) {
        String phone = r.need(key, "请填写手机号");
        if (!phone.matches("1\\d{10}")) {
            throw Req.fail("400", "手机号格式不正确");
        }
        return phone;
    }
}
