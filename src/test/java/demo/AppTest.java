/*
 * Base for the app's Robolectric tests. It resets static state before each test, starts
 * MainActivity on demand, and gives helpers that drain the main looper, read back the JS calls and
 * press dialog buttons. Tests must call start before using controller or activity, which stay null
 * until then.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

/**
 * Starts the app as Robolectric does from the manifest. The test plays the game's JS: it calls
 * AdSdkUtil and reads the calls back to JS from the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The app and the SDKs keep their state in static fields, which outlive a test here. */
    @Before
    public void freshProcess() throws Exception {
        // Each listed class keeps a singleton in a static field named instance; nulling it makes
        // the next getter build a new one, and a class without that field makes getDeclaredField
        // throw, failing every test in setup.
        for (Class<?> c : new Class<?>[] {Banner.class, Native.class, NativeInter.class, Interstitialad.class,
                VideoInterstitialad.class, RewardVideoAd.class, MiCommplatform.class, config.class}) {
            setStatic(c, "instance", null);
        }
        // The SDK is put back to not ready, so each test begins before ad SDK init, and loads fail
        // until consent runs it.
        setStatic(MiMoNewSdk.class, "ready", false);
        AdSdkUtil.isAgreePrivacy = false;
        AdSdkUtil.isAdd = false;
        AdSdkUtil.isHide = false;
        // Only playerId is cleared; playerName can keep a value from an earlier test.
        DeviceIdUtil.playerId = null;
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        // setAccessible allows writing private fields; the null receiver in set works because the
        // fields are static.
        field.setAccessible(true);
        field.set(null, value);
    }

    protected MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so onCreate and onResume have
        // both run when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper, such as posted ad-load results,
        // without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void agreePrivacy() {
        AdSdkUtil.AgreePrivacy();
        idle();
    }

    /** The calls to the game's JS so far, each as "AdSdkUtil.method value". */
    protected static List<String> js() {
        List<String> calls = new ArrayList<>();
        // Only messages under the ExportJavaFunction tag count, kept in the order they were
        // logged; each call builds a fresh list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            calls.add(item.msg);
        }
        return calls;
    }

    protected static AlertDialog latestAlert() {
        // Gives null when no AlertDialog was created during the test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void click(int button) {
        // The dialog must already be showing for getButton to return a button; the idle lets any
        // work the click posted run before the caller checks.
        latestAlert().getButton(button).performClick();
        idle();
    }

    protected static void closeAd() {
        // The positive button is the ad dialog's Close.
        click(DialogInterface.BUTTON_POSITIVE);
    }
}
