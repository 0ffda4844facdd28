package com.norravio.xibaoshangcheng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;

import java.util.function.BooleanSupplier;

/**
 * Test helper: an HttpRequestCallback that records which of its methods was called, with what,
 * and whether on the main thread.
 */
public class Answer implements HttpRequestCallback {

    public String kind;
    public String code;
    public String message;
    public Object data;
    public boolean onMainThread;

    @Override
    public void onSuccess(ResponseBean responseBean) {
        record("success", responseBean.code, responseBean.message, responseBean.data);
    }

    @Override
    public void onFailure(String message) {
        record("failure", null, message, null);
    }

    @Override
    public void onDefeat(String code, String message) {
        record("defeat", code, message, null);
    }

    private void record(String kind, String code, String message, Object data) {
        this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
        this.code = code;
        this.message = message;
        this.data = data;
        this.kind = kind;
    }

    /** Idles the main looper until the answer has come. */
    public Answer await() {
        waitFor(() -> kind != null);
        return this;
    }

    /** Idles the main looper (where network answers land) until the condition holds; 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 2000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
