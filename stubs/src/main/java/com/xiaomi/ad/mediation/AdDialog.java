// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the plain dialog that stands
// for a full-screen ad; closing it in any way runs onClosed.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.AlertDialog;

public class AdDialog {
    public static void show(Activity activity, String text, final Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> onClosed.run())
                .show();
    }
}
