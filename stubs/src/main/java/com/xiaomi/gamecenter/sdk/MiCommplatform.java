// Stand-in for Xiaomi's game-center SDK (a sign-in service no registry serves): init calls back at
// once, login needs the user's consent and signs in a local account, the role is kept, and exit asks
// in a plain dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    public static final int LOGIN_FAILED = -102;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10002;
    private static MiCommplatform instance;
    private boolean userAgreed;
    private RoleData roleData;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /**
     * The context and app info go unused in this stub, which reports success with no permissions
     * to ask for, unlike the real SDK.
     */
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!userAgreed) {
            listener.finishLoginProcess(LOGIN_FAILED, null);
            return;
        }
        // No Xiaomi account is used here: the uid comes from the package name and the session id
        // is new on each login.
        listener.finishLoginProcess(0, new MiAccountInfo("local-" + activity.getPackageName(),
                UUID.randomUUID().toString(), "Local player"));
    }

    public void submitRoleData(Activity activity, RoleData data) {
        roleData = data;
        Log.i("MiCommplatform", "role " + data);
    }

    public RoleData getRoleData() {
        return roleData;
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .setCancelable(false)
                .show();
    }
}
