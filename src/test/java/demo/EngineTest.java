/*
 * Tests how MainActivity handles configuration changes and the APK update check. A configuration
 * change must reach the running activity and be reported to JS as a screen-mode flag. The update
 * check either goes on when online, asks for network settings when offline, or passes a configured
 * setting to a callback.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

public class EngineTest extends AppTest {

    @Test
    public void configurationChangeTellsJsTheScreenModeWithoutRecreating() {
        start();
        // Going to large and then back to normal is expected to send showall 1, then 0, while the
        // controller keeps the same activity instance.
        RuntimeEnvironment.setQualifiers("large");
        controller.configurationChange();
        RuntimeEnvironment.setQualifiers("normal");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(List.of("AdSdkUtil.PlatformManger_setFixedModeSCALE_SHOWALL 1",
                "AdSdkUtil.PlatformManger_setFixedModeSCALE_SHOWALL 0"), js());
    }

    @Test
    public void updateCheckGoesOnOnlineAndAsksForSettingsOffline() {
        start();
        activity.checkApkUpdate(activity);
        assertFalse(activity.isFinishing());
        // When online, the check neither finishes the activity nor shows a dialog.
        assertEquals(null, latestAlert());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        assertTrue(latestAlert().isShowing());
        // The positive button opens wireless settings for a result, tagged with AR_CHECK_UPDATE so
        // the result leads back to the check.
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // Back from the settings, still offline: the check runs again and asks again.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        assertTrue(latestAlert().isShowing());
        click(DialogInterface.BUTTON_NEGATIVE);
        // Declining while still offline finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckHandsAnyOtherSettingToAutoUpdate() {
        start();
        // Loads the config from an in-memory key=value stream holding only IsHandleUpdateAPK.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        List<Integer> results = new ArrayList<>();
        // With this setting, the callback form is expected to be called exactly once, with 1.
        activity.checkApkUpdate(activity, results::add);
        assertEquals(List.of(1), results);
        // The first message under log tag 0 is expected to be the check's entry line.
        assertEquals("==============Java流程 checkApkUpdate", ShadowLog.getLogsForTag("0").get(0).msg);
    }
}
