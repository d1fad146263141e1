// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): init always succeeds and
// makes the SDK ready for loads.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static boolean ready, debugLog;

    /**
     * The app id, name and config go unused in this stub, unlike the real SDK, which needs them to
     * start.
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        ready = true;
        listener.onSuccess();
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setDebugLog(boolean debugLog) {
        MiMoNewSdk.debugLog = debugLog;
    }

    public static boolean isDebugLog() {
        return debugLog;
    }

    public static void setStaging(boolean staging) {
    }
}
