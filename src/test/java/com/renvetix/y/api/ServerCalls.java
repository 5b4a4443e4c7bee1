/*
 * Lets tests wait for server calls whose results reach the main looper. An Answer is handed to a
 * call as its subscriber and keeps whichever of data, failure code or error arrives. await runs
 * all queued main-looper work and then checks the condition, sleeping 5 ms between rounds. If the
 * condition is still false after 10000 ms, the test fails.
 */
package com.renvetix.y.api;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valtalia.library.http.BaseSubscriber;

import java.util.function.BooleanSupplier;

/**
 * Test helper: a subscriber that records what came back, and a wait that idles the main looper
 * (where AndroidSchedulers.mainThread() delivers) until the answer is there.
 */
class ServerCalls {

    static class Answer extends BaseSubscriber<String> {
        String data;
        String code;
        Throwable error;

        Answer(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String data) {
            this.data = data;
        }

        @Override
        public void onFail(String code) {
            super.onFail(code);
            this.code = code;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            error = e;
        }

        boolean done() {
            // An onSuccess with null data leaves this false, so await would run until its
            // deadline.
            return data != null || code != null || error != null;
        }
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("no answer from the stand-in server");
    }
}
