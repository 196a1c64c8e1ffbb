/*
 * Log helpers for Robolectric tests: has checks one tag's captured log for a substring at that
 * moment, and await repeats a check, idling the main looper between tries.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

public final class TestLogs {
    public static boolean has(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Runs the main looper until the log shows text, for up to 5 s: requests answer there from their own thread. */
    public static boolean await(String tag, String text) {
        return await(() -> has(tag, text));
    }

    public static boolean await(BooleanSupplier condition) {
        // 250 tries with a 20 ms sleep between them give the 5000 ms limit. The looper is idled
        // before each check, so work posted before the call is seen on the first try.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the remaining
                // tries run without waiting.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
