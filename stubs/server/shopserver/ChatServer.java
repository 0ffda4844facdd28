/*
 * Chat server replacement (test support, stubs/server): stands in for the chat server that the app's
 * TCP client (com.norravio.tcp.client.YunLanTcpClient) talks to, which does not exist here. TCP on
 * this machine, the line protocol of YunLanTcpClient's class comment: a connection's first line
 * {"login":"<memberCode>"} names its member; each message datagram after it is handed to the
 * receiver's connection with svcCont.sender = {memberName, memberLogo, memberCode, role, id} of the
 * sending member (from the shop server's members when one is given, else plain from the member
 * code), and answered to the sender with "back" datagrams: "OK" when the server has taken it,
 * "SUCCESS" once it is delivered. A message for a member who is not connected waits until that
 * member logs in.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatServer {

    private final ShopServer shop;
    /** The connection of each member logged in. */
    private final Map<String, Writer> online = new HashMap<>();
    /** Messages held for members not connected, by receiver. */
    private final Map<String, List<JSONObject>> waiting = new HashMap<>();
    private final Set<Socket> sockets = new HashSet<>();
    private ServerSocket server;

    /** shop: whose members give the senders' names and logos; null for plain member codes. */
    public ChatServer(ShopServer shop) {
        this.shop = shop;
    }

    /** Starts listening on 127.0.0.1 at port (0: any free port). */
    public ChatServer start(int port) {
        try {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Not a daemon: it keeps the process of main() alive until stop().
        new Thread(this::accept, "ChatServer").start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public synchronized void stop() {
        close(server);
        for (Socket s : sockets) {
            close(s);
        }
        sockets.clear();
        online.clear();
    }

    private void accept() {
        while (true) {
            try {
                Socket s = server.accept();
                synchronized (this) {
                    sockets.add(s);
                }
                daemon(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        String member = null;
        Writer out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) {
                    continue;
                }
                JSONObject d = JSON.parseObject(line);
                if (member == null) {
                    member = d.getString("login");
                    login(member, out);
                } else {
                    relay(member, d);
                }
            }
        } catch (IOException | JSONException e) {
            System.err.println("chat connection of " + member + " ended: " + e);
        } finally {
            synchronized (this) {
                if (member != null) {
                    online.remove(member, out);
                }
                sockets.remove(s);
            }
            close(s);
        }
    }

    private synchronized void login(String member, Writer out) {
        online.put(member, out);
        List<JSONObject> held = waiting.remove(member);
        if (held != null) {
            for (JSONObject d : held) {
                deliver(d);
            }
        }
    }

    /** A message from member: acknowledged "OK", then delivered now or held for its receiver. */
    private synchronized void relay(String member, JSONObject d) {
        JSONObject in = d.getJSONObject("tcpContent");
        String receiver = in.getString("receiver");
        JSONObject tcp = new JSONObject(true);
        tcp.put("serviceType", "message");
        tcp.put("groupCode", "");
        tcp.put("transactionID", in.getString("transactionID"));
        tcp.put("sender", member);
        tcp.put("receiver", receiver);
        JSONObject svc = new JSONObject(true);
        svc.put("message", d.getJSONObject("svcCont").getString("message"));
        svc.put("sender", sender(member).toJSONString());
        JSONObject out = new JSONObject(true);
        out.put("tcpContent", tcp);
        out.put("svcCont", svc);
        write(member, back(tcp, "OK"));
        deliver(out);
    }

    /** Hands d to its receiver and acknowledges "SUCCESS" to its sender, or holds it. */
    private void deliver(JSONObject d) {
        JSONObject tcp = d.getJSONObject("tcpContent");
        if (write(tcp.getString("receiver"), d)) {
            write(tcp.getString("sender"), back(tcp, "SUCCESS"));
        } else {
            waiting.computeIfAbsent(tcp.getString("receiver"), k -> new ArrayList<>()).add(d);
        }
    }

    private static JSONObject back(JSONObject message, String resultCode) {
        JSONObject ack = new JSONObject(true);
        ack.put("resultCode", resultCode);
        ack.put("messageType", "message");
        ack.put("transactionID", message.getString("transactionID"));
        JSONObject tcp = new JSONObject(true);
        tcp.put("serviceType", "back");
        tcp.put("groupCode", "");
        tcp.put("transactionID", message.getString("transactionID"));
        tcp.put("sender", message.getString("receiver"));
        tcp.put("receiver", message.getString("sender"));
        JSONObject svc = new JSONObject(true);
        svc.put("message", ack.toJSONString());
        JSONObject out = new JSONObject(true);
        out.put("tcpContent", tcp);
        out.put("svcCont", svc);
        return out;
    }

    /** The member as a chat sender: the shop's member record when there is one. */
    private JSONObject sender(String code) {
        JSONObject out = new JSONObject(true);
        out.put("memberName", code);
        out.put("memberLogo", "");
        out.put("memberCode", code);
        out.put("role", "member");
        out.put("id", code);
        if (shop != null) {
            synchronized (shop.store) {
                for (JSONObject m : shop.store.members.values()) {
                    if (code.equals(m.getString("memberCode"))) {
                        out.putAll(shop.store.pick(m, "memberName", "memberLogo"));
                    }
                }
            }
        }
        return out;
    }

    /** Sends d to the member's connection; false when the member is not connected. */
    private boolean write(String member, JSONObject d) {
        Writer w = online.get(member);
        if (w == null) {
            return false;
        }
        try {
            w.write(d.toJSONString());
            w.write('\n');
            w.flush();
            return true;
        } catch (IOException e) {
            online.remove(member);
            return false;
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "ChatServer");
        t.setDaemon(true);
        t.start();
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            System.err.println("chat server close: " + e);
        }
    }

    public static void main(String[] args) {
        ChatServer server = new ChatServer(null).start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println("Chat server replacement on 127.0.0.1:" + server.port());
    }
}
