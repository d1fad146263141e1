/*
 * Checks what a start leaves behind: the application class, a title-less full-screen window, the
 * showing splash dialog, and a content view holding the game view plus three ad roots. It then
 * checks that each lifecycle step reaches the engine, in order. It also checks the fold-display
 * property and that openUrl starts a view intent.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xxwzdld.mi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void startShowsGameViewSplashAndAdOverlaysAndDrivesTheEngine() {
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiAppApplication);
        assertTrue(MiAppApplication.miSplashEnd);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertFalse(activity.isFoldDisplay);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Order matters: the plain View at index 0 lies under the three ad roots, so the later
        // children draw above it.
        assertEquals(4, content.getChildCount());
        assertEquals(View.class, content.getChildAt(0).getClass());
        assertEquals(AdSdkUtil.adRootView, content.getChildAt(1));
        assertEquals(AdSdkUtil.nativeadRootView, content.getChildAt(2));
        assertEquals(AdSdkUtil.nativeInterAdRootView, content.getChildAt(3));
        assertEquals(View.GONE, activity.findViewById(R.id.native_black).getVisibility());

        controller.pause().resume().pause().stop().destroy();
        List<String> engine = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameEngine")) {
            // Only the first word of each GameEngine log line is kept, so anything after it is
            // ignored.
            engine.add(item.msg.split(" ")[0]);
        }
        // setup already logged init and resume, and the pause, resume, pause, destroy after them
        // come from the calls above; stop is not expected to reach the engine.
        assertEquals(List.of("init", "resume", "pause", "resume", "pause", "destroy"), engine);
    }

    @Test
    public void foldDisplayPropertyTwoSetsTheFoldFlag() {
        // The override must come before start, since the flag is expected to be set while the
        // activity starts.
        ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        assertTrue(start().isFoldDisplay);
    }

    @Test
    public void openUrlStartsAViewIntent() {
        start();
        AdSdkUtil.openUrl("https://example.com/news");
        // Robolectric records the started intent without launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }
}
