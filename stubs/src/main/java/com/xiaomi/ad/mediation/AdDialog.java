// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the plain dialog that stands
// for a full-screen ad; closing it in any way runs onClosed, after onSkipped when "Skip" was tapped.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.AlertDialog;

public class AdDialog {
    public static void show(Activity activity, String text, final Runnable onClosed) {
        show(activity, text, null, onClosed);
    }

    public static void show(Activity activity, String text, final Runnable onSkipped, final Runnable onClosed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> onClosed.run());
        if (onSkipped != null) {
            builder.setNegativeButton("Skip", (dialog, which) -> onSkipped.run());
        }
        builder.show();
    }
}
