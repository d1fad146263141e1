/*
 * Manual run that starts MainActivity under Robolectric and prints the application class, whether
 * the splash dialog is showing, and the activity's view tree. It then takes the activity through
 * pause, stop and destroy. It asserts nothing and fails only if a lifecycle step throws.
 */
package demo;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, as the README says: `mvn -B test -Dtest=Launch`. Robolectric
 * creates MiAppApplication and MainActivity from the manifest; the activity goes through its
 * lifecycle and what its screen holds is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        // Sends Android log output to standard output, so the app's own logs appear next to the
        // printout.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Splash dialog showing: " + MainActivity.mSplashDialog.isShowing());
        print(activity.getWindow().getDecorView(), "");
        // Winding down runs the teardown callbacks, so any errors in them surface as well.
        controller.pause().stop().destroy();
    }

    private static void print(View view, String indent) {
        // Views without an id print bare; others show their resource entry name after an at sign.
        String id = view.getId() == View.NO_ID ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print depth-first, each level indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
