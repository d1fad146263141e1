// Stand-in for Xiaomi's game-center SDK (a sign-in service no registry serves).
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> permissionList, int business);

    void onMiSplashEnd();
}
