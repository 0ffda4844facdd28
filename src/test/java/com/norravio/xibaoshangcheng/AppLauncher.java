/*
 * Runs the app once outside the test suite, against in-process shop and chat servers, and reports
 * what the first screen shows. main hands the single launch method to JUnit, so the Robolectric
 * runner builds the Android sandbox, and then turns the result into the exit code. launch starts
 * both servers on free ports and writes their addresses into the app's statics before
 * re-initialising the network manager. It then builds the launcher activity and lets the main
 * looper run for about a second. Last, it prints the visible view tree, saves a PNG of the decor
 * view and stops both servers.
 */
package com.norravio.xibaoshangcheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ChatServer;
import shopserver.ShopServer;

/**
 * "Start the app" outside mvn test (mvn -B -q test-compile exec:exec): runs the shop and chat server
 * replacements in-process, points the app at it, launches the manifest's launcher activity (or the
 * one named by -Dlaunch.activity), prints the visible view tree and writes
 * target/screenshots/launch.png. Not named *Test, so surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Going through JUnitCore, rather than calling launch directly, is what brings in the
     * RobolectricTestRunner and its sandbox. The exit code is 0 only when the one test passed,
     * otherwise 1, and each failure's trace goes to stderr.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        ShopServer server = new ShopServer();
        // Port 0 lets the server take any free port, so every address below is built from port()
        // rather than from a fixed number.
        server.start(0);
        ChatServer chat = new ChatServer(server).start(0);
        // Both ports are written into the app's statics before init(), the same order AppTest
        // keeps, so the re-initialised manager sees the local address.
        YunLanTcpClient.TCP_PORT = chat.port();
        Global.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        NetWorkManager.getInstance().init();

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The empty default keeps the manifest's launcher activity. A full class name given as
        // -Dlaunch.activity replaces only the component, so the launch intent keeps its action and
        // categories.
        String name = System.getProperty("launch.activity", "");
        if (!name.isEmpty()) {
            intent.setClassName(context, name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before the looper
        // loop below runs.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // 100 rounds of idling plus a 10 ms sleep give about a second for server answers to be
        // posted to the main looper and run there; there is no condition to wait on.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The decor view's laid-out size sets the bitmap size, and the class's NATIVE graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        chat.stop();
        server.stop();
        System.out.println("launched " + cls.getName() + ", screenshot " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with a TextView's text in
     * quotes; an invisible or gone view is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
