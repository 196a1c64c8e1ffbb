package com.ss.union.game.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * Stand-in for the LG SDK's real-name and anti-addiction service. It keeps the device's real-name
 * record, none by default; nothing here triggers anti-addiction.
 */
public class LGSDKDevKit {
    private static final RealNameManager realNameManager = new RealNameManager();

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static class RealNameManager {
        private LGAntiAddictionGlobalCallback antiAddictionCallback;

        public void checkDeviceRealName(LGRealNameCallback callback) {
            Context context = LGSDKCore.getInitedContext();
            if (context == null) {
                callback.onFail(LGSDKCore.ERROR_NOT_INIT, "sdk not initialized");
                return;
            }
            boolean verifiedAdult = records(context).getBoolean("verified_adult", false);
            callback.onSuccess(verifiedAdult, verifiedAdult);
        }

        /** Records the device's user as a verified adult (what the real-name form would do). */
        public void recordVerifiedAdult(Context context) {
            records(context).edit().putBoolean("verified_adult", true).apply();
        }

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionCallback = callback;
        }

        private static SharedPreferences records(Context context) {
            return context.getSharedPreferences("lg_real_name", Context.MODE_PRIVATE);
        }
    }
}
