// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
