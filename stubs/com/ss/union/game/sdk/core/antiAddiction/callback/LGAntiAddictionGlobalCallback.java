package com.ss.union.game.sdk.core.antiAddiction.callback;

import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;

/**
 * Stand-in for the LG SDK: told when anti-addiction is triggered.
 */
public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction(LGAntiAddictionGlobalResult antiAddictionResult);
}
