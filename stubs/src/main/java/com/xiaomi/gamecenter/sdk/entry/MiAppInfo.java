// Stand-in for Xiaomi's game-center SDK (a sign-in service no registry serves).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    /**
     * The id and key are dropped in this stub, while the real MiAppInfo keeps them for Init.
     */
    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
