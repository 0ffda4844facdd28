package com.norravio.xibaoshangcheng;

import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test helper for the network core's own tests: an HTTP answerer on a free port of this machine
 * that answers each path (a request's name) with the body set for it, and remembers the token
 * header it was sent. Starting it points the app at it.
 */
public class FixedServer {

    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public volatile String lastToken;
    private final HttpServer server;

    public FixedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastToken = exchange.getRequestHeaders().getFirst("token");
            byte[] body = bodies.get(exchange.getRequestURI().getPath().substring(1)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Global.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetWorkManager.getInstance().init();
    }

    public void stop() {
        server.stop(0);
    }
}
