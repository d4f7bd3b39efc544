package com.galvotia.bolonggame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper's due work while a test waits for the app's threads and the server. */
public class MainLooper {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Until done, at most 15 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
