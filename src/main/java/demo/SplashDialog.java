/*
 * Builds a full-screen dialog whose whole content is one centred TextView showing the app's label
 * from the package manager, in large white text on a solid background colour; callers open it
 * through showSplash.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Full-screen dialog over the game view while it starts: a solid background with the app's name.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView name = new TextView(context);
        name.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        name.setTextColor(Color.WHITE);
        name.setTextSize(32);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        setContentView(name);
        // Back presses cannot close the splash, so it stays up until code dismisses it.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }
}
