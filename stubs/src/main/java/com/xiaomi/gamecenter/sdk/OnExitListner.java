// Stand-in for Xiaomi's game-center SDK (a sign-in service no registry serves).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
