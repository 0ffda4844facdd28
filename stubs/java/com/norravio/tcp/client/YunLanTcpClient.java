// A small replacement of the YunLan TCP chat client library (com.norravio.tcp, not served by any
// registry), written from the app's calls; the wire protocol is described in the class comment.
package com.norravio.tcp.client;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norravio.tcp.inf.MessageProcessor;
import com.norravio.tcp.model.Datagram;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A small replacement of the YunLan TCP chat client library (com.norravio.tcp, not served by any
 * registry), written from the app's calls (TestBean, WaitPayOrderDetailActivity): one connection
 * for one member, messages sent with sendMessage, every datagram received handed to the
 * MessageProcessor.
 * <p>
 * Wire protocol: UTF-8 text, one JSON object per line ('\n' ends each).
 * <ol>
 * <li>client to server, first line after connecting: {@code {"login":"<memberCode>"}}</li>
 * <li>client to server, one line per sendMessage(content, messageType, receiver):
 * <pre>
 * {"tcpContent":{"serviceType":"message","groupCode":"","transactionID":"&lt;new id&gt;",
 *                "sender":"&lt;own memberCode&gt;","receiver":"&lt;receiver memberCode&gt;"},
 *  "svcCont":{"message":"{\"messageType\":\"&lt;messageType&gt;\",\"transactionID\":\"&lt;same id&gt;\",\"data\":\"&lt;content&gt;\"}",
 *             "sender":"{\"memberCode\":\"&lt;own memberCode&gt;\"}"}}
 * </pre>
 * svcCont.message and svcCont.sender are JSON texts inside JSON strings.</li>
 * <li>server to client: datagrams of the same shape, each handed to the processor:
 * <ul>
 * <li>a message for this member: serviceType "message" (anything but "back"), groupCode "" for
 * one to one (else the group's code), the sender's transactionID; svcCont.message =
 * {messageType, transactionID, data} as sent; svcCont.sender = {memberName, memberLogo,
 * memberCode, role, id} of the sending member;</li>
 * <li>an acknowledgement of a message this member sent: serviceType "back", the sent
 * transactionID; svcCont.message = {"resultCode":"OK" (taken by the server) or "SUCCESS"
 * (delivered), "messageType":"message", "transactionID":"&lt;the sent id&gt;"}.</li>
 * </ul></li>
 * </ol>
 * The address is a setting: TCP_HOST / TCP_PORT (this machine unless changed).
 */
public class YunLanTcpClient {

    public static String TCP_HOST = "127.0.0.1";
    public static int TCP_PORT = 9090;

    private static final String TAG = "YunLanTcpClient";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /** How long sendMessage waits for a connection that is still being opened. */
    private static final long SEND_WAIT_MS = 5000;
    private static final YunLanTcpClient INSTANCE = new YunLanTcpClient();

    private volatile MessageProcessor processor;
    /** The current connection; a reader thread whose socket is no longer this one stops. */
    private Socket socket;
    private Writer out;
    private String memberCode;
    private boolean connecting;

    private YunLanTcpClient() {
    }

    public static YunLanTcpClient getInstance() {
        return INSTANCE;
    }

    public void setMessageProcessor(MessageProcessor processor) {
        this.processor = processor;
    }

    /**
     * Opens a connection for memberCode on a thread of its own and returns at once; a connection
     * open before is closed first. The same thread then reads the server's datagrams.
     */
    public synchronized void connect(final String host, final int port, final String memberCode) {
        disconnect();
        this.memberCode = memberCode;
        final Socket s = new Socket();
        socket = s;
        connecting = true;
        Thread reader = new Thread(() -> run(s, host, port, memberCode), TAG);
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void disconnect() {
        Socket s = socket;
        socket = null;
        out = null;
        connecting = false;
        notifyAll();
        close(s);
    }

    /**
     * Sends content to the member receiverMemberCode. Blocks (up to 5 s) while the connection is
     * still being opened, so it must not run on the main thread.
     *
     * @return the message's transactionID, or null when there is no connection
     */
    public synchronized String sendMessage(String content, String messageType, String receiverMemberCode) {
        long deadline = System.currentTimeMillis() + SEND_WAIT_MS;
        try {
            while (out == null && connecting && System.currentTimeMillis() < deadline) {
                wait(Math.max(1, deadline - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        if (out == null) {
            Log.w(TAG, "sendMessage: not connected");
            return null;
        }
        String transactionID = UUID.randomUUID().toString().replace("-", "");
        JSONObject message = new JSONObject();
        message.put("messageType", messageType);
        message.put("transactionID", transactionID);
        message.put("data", content);
        JSONObject sender = new JSONObject();
        sender.put("memberCode", memberCode);

        Datagram.TcpContent tcpContent = new Datagram.TcpContent();
        tcpContent.setServiceType("message");
        tcpContent.setGroupCode("");
        tcpContent.setTransactionID(transactionID);
        tcpContent.setSender(memberCode);
        tcpContent.setReceiver(receiverMemberCode);
        Datagram.SvcCont svcCont = new Datagram.SvcCont();
        svcCont.setMessage(message.toJSONString());
        svcCont.setSender(sender.toJSONString());
        Datagram datagram = new Datagram();
        datagram.setTcpContent(tcpContent);
        datagram.setSvcCont(svcCont);
        try {
            writeLine(out, JSON.toJSONString(datagram));
            return transactionID;
        } catch (IOException e) {
            Log.w(TAG, "sendMessage: " + e);
            disconnect();
            return null;
        }
    }

    private void run(Socket s, String host, int port, String code) {
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer w = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            JSONObject login = new JSONObject();
            login.put("login", code);
            synchronized (this) {
                if (socket != s) {
                    return;
                }
                writeLine(w, login.toJSONString());
                out = w;
                connecting = false;
                notifyAll();
            }
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                Datagram datagram;
                try {
                    datagram = JSON.parseObject(line, Datagram.class);
                } catch (JSONException e) {
                    Log.w(TAG, "not a datagram: " + line);
                    continue;
                }
                MessageProcessor p = processor;
                if (p != null && datagram != null) {
                    p.messageHandle(datagram);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "connection to " + host + ":" + port + " ended: " + e);
        } finally {
            synchronized (this) {
                if (socket == s) {
                    socket = null;
                    out = null;
                    connecting = false;
                    notifyAll();
                }
            }
            close(s);
        }
    }

    private static void writeLine(Writer w, String json) throws IOException {
        w.write(json);
        w.write('\n');
        w.flush();
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
