/*
 * Checks how HttpRequestUtil turns a server reply into one of three outcomes recorded on an
 * Answer: success, defeat or failure. Each test puts canned bodies on a FixedServer, keyed by the
 * name of the Request method whose call should get them. It then builds calls through the Request
 * held by NetWorkManager, hands each call with an Answer to one of the four HttpRequestUtil
 * helpers, and blocks on await() before asserting. Success carries the parsed data, defeat carries
 * the server's code and message, and failure covers replies that cannot be read or never arrive.
 */
package com.norravio.xibaoshangcheng.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norravio.xibaoshangcheng.Answer;
import com.norravio.xibaoshangcheng.FixedServer;
import com.norravio.xibaoshangcheng.bean.WeChatPayBean;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

/**
 * Robolectric provides the Android main looper that the tests check the callbacks against through
 * onMainThread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    private FixedServer server;

    @Before
    public void setUp() throws Exception {
        server = new FixedServer();
        // Global.token is static, so it is cleared before each test; only the first test sets one
        // and expects the server to have received it.
        Global.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String ok(String data) {
        return "{\"code\":\"200\",\"message\":\"成功\",\"data\":" + data + "}";
    }

    private static Request request() {
        // The result of getInstance() is discarded; the call only precedes reading the static
        // getRequest().
        NetWorkManager.getInstance();
        return NetWorkManager.getRequest();
    }

    @Test
    public void successGivesEachWrapperItsShapeOnTheMainThread() {
        Global.token = "T1";
        // num and salePrice are sent as JSON numbers yet read back as the strings "3" and "2.5",
        // while currPage stays the int 2.
        server.bodies.put("requestUserInfo", ok("{\"memberCode\":\"M1\",\"num\":3,\"salePrice\":2.5,\"currPage\":2,"
                + "\"data\":[{\"id\":\"9\"}],\"imgList\":[\"a.png\"]}"));
        Answer forData = new Answer();
        HttpRequestUtil.httpRequestForData(request().requestUserInfo(new ParamInfo()), forData);
        forData.await();
        assertEquals("success", forData.kind);
        assertTrue(forData.onMainThread);
        assertEquals("T1", server.lastToken);
        Data data = (Data) forData.data;
        assertEquals("M1", data.memberCode);
        assertEquals("3", data.num);
        assertEquals("2.5", data.salePrice);
        assertEquals(2, data.currPage);
        assertEquals("9", data.data.get(0).id);
        assertEquals("a.png", data.imgList.get(0));

        // A null data field given to the list helper comes back as an empty list, not null.
        server.bodies.put("requestBanner", ok("null"));
        server.bodies.put("requestCategory", ok("[{\"id\":\"1\",\"merchantType\":\"水果\"}]"));
        Answer none = new Answer();
        Answer some = new Answer();
        HttpRequestUtil.httpRequestForList(request().requestBanner(new ParamInfo()), none);
        HttpRequestUtil.httpRequestForList(request().requestCategory(new ParamInfo()), some);
        assertTrue(((List<?>) none.await().data).isEmpty());
        assertEquals("水果", ((List<Data>) some.await().data).get(0).merchantType);

        server.bodies.put("requestWeChatPay", ok("{\"appId\":\"wx1\",\"packageMsg\":\"Sign=WXPay\",\"timeStamp\":\"170\"}"));
        Answer pay = new Answer();
        HttpRequestUtil.httpRequestWeChatPay(request().requestWeChatPay(new ParamInfo()), pay);
        // The WeChat helper keeps the whole envelope, so the pay fields sit under the bean's own
        // data member.
        WeChatPayBean.WeChatPayData payData = ((WeChatPayBean) pay.await().data).data;
        assertEquals("wx1", payData.appId);
        assertEquals("Sign=WXPay", payData.packageMsg);

        server.bodies.put("requestShopCartCount", ok("3"));
        server.bodies.put("requestUploadImage", ok("\"http://img/1.png\""));
        Answer count = new Answer();
        Answer url = new Answer();
        HttpRequestUtil.httpRequest(request().requestShopCartCount(new ParamInfo()), count);
        HttpRequestUtil.httpRequest(request().requestUploadImage(new ParamInfo()), url);
        // The untyped helper hands back the number 3 as a Double, hence the unboxing cast and an
        // exact delta of 0; the quoted URL arrives as a plain String.
        assertEquals(3.0, (double) count.await().data, 0);
        assertEquals("http://img/1.png", url.await().data);
    }

    @Test
    public void otherCodesAreDefeatsWithTheirCodeNeverNull() {
        // Code 401 with a string in data: each of the four helpers must report a defeat with the
        // server's code and message, whatever shape it expected for data.
        String expired = "{\"code\":\"401\",\"message\":\"请先登录\",\"data\":\"no member\"}";
        server.bodies.put("requestUserInfo", expired);
        server.bodies.put("requestShoppingCar", expired);
        server.bodies.put("requestWeChatPay", expired);
        server.bodies.put("requestShopCartCount", expired);
        Answer[] answers = {new Answer(), new Answer(), new Answer(), new Answer()};
        HttpRequestUtil.httpRequestForData(request().requestUserInfo(new ParamInfo()), answers[0]);
        HttpRequestUtil.httpRequestForList(request().requestShoppingCar(new ParamInfo()), answers[1]);
        HttpRequestUtil.httpRequestWeChatPay(request().requestWeChatPay(new ParamInfo()), answers[2]);
        HttpRequestUtil.httpRequest(request().requestShopCartCount(new ParamInfo()), answers[3]);
        for (Answer answer : answers) {
            answer.await();
            assertEquals("defeat", answer.kind);
            assertEquals("401", answer.code);
            assertEquals("请先登录", answer.message);
            assertTrue(answer.onMainThread);
        }

        // A reply with code 500 and no data, and one with no code at all, are still defeats; the
        // second must still get a non-null code.
        server.bodies.put("requestLogin", "{\"code\":\"500\",\"message\":\"密码错误\"}");
        server.bodies.put("requestRegister", "{\"message\":\"服务器异常\"}");
        Answer wrong = new Answer();
        Answer noCode = new Answer();
        HttpRequestUtil.httpRequestForData(request().requestLogin(new ParamInfo()), wrong);
        HttpRequestUtil.httpRequest(request().requestRegister(new ParamInfo()), noCode);
        assertEquals("500", wrong.await().code);
        assertEquals("密码错误", wrong.message);
        assertEquals("defeat", noCode.await().kind);
        assertNotNull(noCode.code);
    }

    @Test
    public void noAnswerOrAnUnreadableOneIsAFailure() throws Exception {
        // A body that is not JSON, and a code 200 envelope whose data is a string where an object
        // is expected, both count as failures, not defeats.
        server.bodies.put("requestProduct", "<html>502 Bad Gateway</html>");
        server.bodies.put("requestOrderDetail", ok("\"not an order\""));
        Answer unparsable = new Answer();
        Answer wrongShape = new Answer();
        HttpRequestUtil.httpRequestForData(request().requestProduct(new ParamInfo()), unparsable);
        HttpRequestUtil.httpRequestForData(request().requestOrderDetail(new ParamInfo()), wrongShape);
        assertEquals("failure", unparsable.await().kind);
        assertEquals("failure", wrongShape.await().kind);
        assertNotNull(unparsable.message);

        // Opening and closing a socket on port 0 yields a port that nothing listens on afterwards,
        // so the connection below is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Global.BASE_URL = "http://127.0.0.1:" + closedPort + "/";
        // init() is rerun so that the changed BASE_URL is used by the Request that request() hands
        // out.
        NetWorkManager.getInstance().init();
        Answer refused = new Answer();
        HttpRequestUtil.httpRequestForList(request().requestBanner(new ParamInfo()), refused);
        refused.await();
        assertEquals("failure", refused.kind);
        assertTrue(refused.onMainThread);
        // A refused connection still calls back on the main thread, and it carries no data.
        assertNull(refused.data);
    }
}
