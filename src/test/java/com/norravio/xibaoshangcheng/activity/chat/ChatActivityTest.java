/*
 * Runs a chat between the app's logged-in member and a second member on a raw socket, both going
 * through one chat server built on AppTest's shop server. Before each test a fresh phone number is
 * registered and logged in, the TCP port is pointed at the chat server, and every MediaPlayer
 * created is collected for sound checks. The tests send a message each way and follow its storage,
 * list row, delivery status and alert sound. They also acknowledge a message after its chat screen
 * has closed, and check that an order notice plays its sound and that logout disconnects the
 * client.
 */
package com.norravio.xibaoshangcheng.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.bean.ChatRecord;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.GreenDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import shopserver.ChatServer;

/** Chat through the chat server replacement: the app's member (TestBean) and another member (a plain socket). */
public class ChatActivityTest extends AppTest {

    /**
     * Started once per JVM on the first test, like AppTest's server, and built on that same
     * server.
     */
    private static ChatServer chat;
    /**
     * The counter is appended to the phone prefix, so each test registers a new number, from
     * 13910101000 upward.
     */
    private static int phones = 1000;
    /**
     * The create listener adds to this list while tests iterate over it, which a copy-on-write
     * list allows without ConcurrentModificationException.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private Data me;

    @Before
    public void logIn() {
        if (chat == null) {
            chat = new ChatServer(server).start(0);
        }
        YunLanTcpClient.TCP_PORT = chat.port();
        // An empty MediaInfo for every source lets the shadow players prepare and start without
        // real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        me = registerAndLogin("1391010" + phones++);
        NetWorkManager.getInstance().init(); // as after a login in LoginActivity: connects the chat client
    }

    @Test
    public void messageIsStoredShownAndAnswered() throws IOException {
        // The friend's code is the member's code with a prefix, so it differs from the member and
        // from the peers of other tests.
        try (Peer friend = new Peer("F" + me.memberCode)) {
            ChatActivity activity = open(friend.code).get();
            friend.send(me.memberCode, "text", "你好");
            // Both the stored record and the first list row must hold the text before the alert
            // sound is checked.
            waitFor(() -> GreenDaoUtils.getChatRecords(friend.code).size() == 1 && shown(activity, 0, R.id.tvContent).equals("你好"));
            waitFor(() -> played(R.raw.message_remind));

            activity.etContent.setText("收到");
            activity.findViewById(R.id.btnSend).performClick();
            // read skips acknowledgements, so this is the reply itself; message and sender arrive
            // as JSON strings nested inside svcCont and are parsed a second time.
            JSONObject reply = friend.read();
            assertEquals("收到", JSON.parseObject(reply.getJSONObject("svcCont").getString("message")).getString("data"));
            assertEquals(me.memberName, JSON.parseObject(reply.getJSONObject("svcCont").getString("sender")).getString("memberName"));
            // Row 1 is the sent reply: its label must reach delivered once the peer's side
            // acknowledges, and the stored record must hold SUCCESS.
            waitFor(() -> "已送达".equals(shown(activity, 1, R.id.tvStatus)));
            assertEquals("SUCCESS", GreenDaoUtils.getChatRecords(friend.code).get(1).status);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sound ends: its player is released
            assertTrue(players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
        }
    }

    @Test
    public void acknowledgementWhileChatIsClosedUpdatesTheRecord() throws IOException {
        // No peer is connected under this code when the message is sent, and its row is expected
        // to show only sent.
        String away = "A" + me.memberCode;
        ActivityController<ChatActivity> controller = open(away);
        controller.get().etContent.setText("在吗");
        controller.get().findViewById(R.id.btnSend).performClick();
        waitFor(() -> "已发送".equals(shown(controller.get(), 0, R.id.tvStatus)));
        // The screen is destroyed before the peer connects, so the acknowledgement comes with no
        // chat open and must still update the stored record.
        controller.pause().stop().destroy();

        try (Peer later = new Peer(away)) {
            // The peer that connects later is expected to receive the message sent while it was
            // away.
            assertEquals("在吗", JSON.parseObject(later.read().getJSONObject("svcCont").getString("message")).getString("data"));
            waitFor(() -> "SUCCESS".equals(GreenDaoUtils.getChatRecords(away).get(0).status));
        }
    }

    @Test
    public void orderNoticePlaysTheOrderSoundAndLogoutDisconnects() {
        // as WaitPayOrderDetailActivity's payment handler sends it, to the order's merchant: here the member logged in
        new Thread(() -> YunLanTcpClient.getInstance().sendMessage("您有新的订单，请及时处理", "order", me.memberCode)).start();
        // The member is the order's receiver here, so the client receives the notice itself and
        // must play the order sound.
        waitFor(() -> played(R.raw.order_remind));

        ConstantUtil.goLoginAndClearUserInfo(RuntimeEnvironment.getApplication());
        // After logout the client is expected to send nothing, and sendMessage returns null.
        assertNull(YunLanTcpClient.getInstance().sendMessage("您有新的订单，请及时处理", "order", me.memberCode));
    }

    /**
     * setup() takes the activity to resumed; the controller is returned so a test can pause, stop
     * and destroy it later.
     */
    private static ActivityController<ChatActivity> open(String memberCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("memberCode", memberCode);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /**
     * Gives an empty string while the row is not laid out yet, which keeps waitFor polling instead
     * of throwing.
     */
    private static String shown(ChatActivity activity, int position, int id) {
        View item = activity.rvChat.getLayoutManager().findViewByPosition(position);
        return item == null ? "" : ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * True only while a player for that sound resource is in STARTED.
     */
    private boolean played(int sound) {
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** Another member on a plain socket, in the wire protocol of YunLanTcpClient. */
    private static class Peer implements AutoCloseable {
        final String code;
        final Socket socket;
        final BufferedReader in;
        final Writer out;

        /**
         * Connects to the chat server with a 10 s read timeout, so a message that never comes
         * fails read instead of hanging, then logs in by sending a login frame with this code.
         */
        Peer(String code) throws IOException {
            this.code = code;
            socket = new Socket("127.0.0.1", chat.port());
            socket.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            write(new JSONObject().fluentPut("login", code));
        }

        /**
         * tcpContent routes the frame from this code to the receiver, and svcCont carries message
         * and sender, each serialized to a JSON string.
         */
        void send(String to, String messageType, String data) throws IOException {
            JSONObject message = new JSONObject().fluentPut("messageType", messageType).fluentPut("transactionID", "t" + code)
                    .fluentPut("data", data);
            write(new JSONObject()
                    .fluentPut("tcpContent", new JSONObject().fluentPut("serviceType", "message").fluentPut("groupCode", "")
                            .fluentPut("transactionID", "t" + code).fluentPut("sender", code).fluentPut("receiver", to))
                    .fluentPut("svcCont", new JSONObject().fluentPut("message", message.toJSONString())
                            .fluentPut("sender", new JSONObject().fluentPut("memberCode", code).toJSONString())));
        }

        /** The next datagram for this member that is not an acknowledgement. */
        JSONObject read() throws IOException {
            // Reads one JSON frame per line and loops past every frame whose serviceType is back.
            JSONObject d;
            do {
                d = JSON.parseObject(in.readLine());
            } while ("back".equals(d.getJSONObject("tcpContent").getString("serviceType")));
            return d;
        }

        /**
         * Frames are newline-delimited JSON and are flushed at once, so the server gets each frame
         * without waiting for a buffer to fill.
         */
        private void write(JSONObject line) throws IOException {
            out.write(line.toJSONString() + "\n");
            out.flush();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
