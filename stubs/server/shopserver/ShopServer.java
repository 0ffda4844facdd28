/*
 * Shop server replacement (test support, stubs/server): stands in for the app's backend, which does
 * not exist here. HTTP on this machine (JDK com.sun.net.httpserver): each requestXxx of the app's
 * Request interface is a POST of the ParamInfo as JSON to /requestXxx with the header "token"; the
 * answer is {"code","message","data"}, "200" on success, "401" when a member's call comes without a
 * known token, "400"/"404" with a Chinese message for other refusals. The calls live in one class per
 * area (AccountCalls, HomeCalls, OrderCalls, MineCalls), each registering its handlers here. Pictures
 * that the store names are served as small generated solid PNGs under /img/, uploads under /upload/.
 * What no app screen drives (shipping, a payment arriving, renaming a product, reading the SMS code, a token running out)
 * is done by the public test-only methods below.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {
    interface Call {
        Object answer(Req r);
    }

    final Store store = new Store();
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public ShopServer() {
        new AccountCalls(this);
        new HomeCalls(this);
        new OrderCalls(this);
        new MineCalls(this);
        new ExtraCalls(this);
    }

    void on(String name, Call call) {
        calls.put(name, call);
    }

    /** Starts listening on 127.0.0.1 at port (0: any free port). */
    public ShopServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.base = "http://127.0.0.1:" + port() + "/";
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") || path.startsWith("upload/")) {
                byte[] picture = picture(path);
                send(ex, picture == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        picture == null ? new byte[0] : picture);
                return;
            }
            Call call = calls.get(path);
            if (call == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json;charset=UTF-8", reply("404", "没有这个接口：" + path, null));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=UTF-8", answer(call, body, ex.getRequestHeaders().getFirst("token")));
        }
    }

    private byte[] answer(Call call, String body, String token) {
        try {
            JSONObject p = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            Req r = new Req(store, p, token);
            Object data;
            synchronized (store) {
                data = call.answer(r);
            }
            return reply("200", r.message, data);
        } catch (Req.Defeat d) {
            return reply(d.code, d.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply("500", "服务器错误：" + e, null);
        }
    }

    private static byte[] reply(String code, String message, Object data) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("message", message);
        out.put("data", data);
        return out.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** An upload as stored, or for img/<name>.png a 48x48 PNG of one colour taken from the name. */
    private byte[] picture(String path) throws IOException {
        synchronized (store) {
            if (path.startsWith("upload/")) {
                return store.uploads.get(path.substring("upload/".length()));
            }
            byte[] png = pictures.get(path);
            if (png == null) {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
                for (int y = 0; y < 48; y++) {
                    for (int x = 0; x < 48; x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                png = out.toByteArray();
                pictures.put(path, png);
            }
            return png;
        }
    }

    // ---- test-only: what no app screen drives ----

    /** The merchant ships a paid order: status "1" becomes "2" with its tracking number and delivery phone. */
    public void shipOrder(String orderNumber, String logisticsCode, String distributionPhone) {
        synchronized (store) {
            JSONObject o = orderByNumber(orderNumber, "1");
            o.put("status", "2");
            o.put("logisticsCode", logisticsCode);
            o.put("distributionPhone", distributionPhone);
        }
    }

    /** A payment arrives: status "0" becomes "1" and the products' sales grow by the amounts ordered. */
    public void markPaid(String orderNumber) {
        synchronized (store) {
            JSONObject o = orderByNumber(orderNumber, "0");
            o.put("status", "1");
            for (JSONObject line : Store.rows(o, "orderDetails")) {
                JSONObject p = store.product("productCode", line.getString("productCode"));
                p.put("saleCount", String.valueOf(p.getIntValue("saleCount") + line.getIntValue("num")));
            }
        }
    }

    /** The merchant renames a product; answers its old name. */
    public String renameProduct(String productCode, String name) {
        synchronized (store) {
            JSONObject p = store.product("productCode", productCode);
            String old = p.getString("productName");
            p.put("productName", name);
            return old;
        }
    }

    /** The last verify code made for phone (what the SMS would have carried, used or not), or null. */
    public String verifyCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** Every login token runs out: members' calls answer "401" until they log in again. */
    public void expireTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    private JSONObject orderByNumber(String orderNumber, String status) {
        for (JSONObject o : store.orders) {
            if (o.getString("orderNumber").equals(orderNumber)) {
                if (!o.getString("status").equals(status)) {
                    throw new IllegalStateException("order " + orderNumber + " has status " + o.getString("status"));
                }
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + orderNumber);
    }

    public static void main(String[] args) {
        ShopServer server = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server replacement on " + server.store.base);
    }
}
