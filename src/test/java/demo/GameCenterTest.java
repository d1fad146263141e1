/*
 * Tests consent, login, role reporting and exit through AdSdkUtil and the game-center SDK. Consent
 * is expected to store isAgreePrivacy=1 in the login preferences, make the ad SDK ready, and run
 * its init only once. Login is expected to succeed only after consent. The back key's exit dialog
 * kills the process only on confirm, while ExitGame kills it directly.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

public class GameCenterTest extends AppTest {

    @Test
    public void privacyConsentStoresTheFlagAndRunsInitSdkOnlyTheFirstTime() {
        start();
        // The debug-log flag serves as a marker: initSDK is expected to switch it off, so false
        // shows that init ran, and true after the second consent shows that it did not run again.
        MiMoNewSdk.setDebugLog(true);
        agreePrivacy();
        assertEquals("1", activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("isAgreePrivacy", null));
        assertFalse("initSDK ran", MiMoNewSdk.isDebugLog());
        assertTrue(MiMoNewSdk.isReady());
        assertTrue(AdSdkUtil.isAgreePrivacy);

        MiMoNewSdk.setDebugLog(true);
        agreePrivacy();
        assertTrue("initSDK did not run again", MiMoNewSdk.isDebugLog());
    }

    @Test
    public void loginSucceedsOnlyAfterConsentAndTellsJs() {
        start();
        // Login before consent leaves the player unset and sends nothing to JS, even after idle.
        AdSdkUtil.doLogin1();
        idle();
        assertNull(DeviceIdUtil.playerId);
        assertEquals(List.of(), js());

        agreePrivacy();
        // After consent the login is expected to finish within agreePrivacy's idle, with a local
        // player id built from the package name.
        assertEquals("local-com.xxwzdld.mi", DeviceIdUtil.playerId);
        assertEquals("Local player", DeviceIdUtil.playerName);
        assertEquals(List.of("AdSdkUtil.appLoginCallBack 1"), js());
    }

    @Test
    public void roleDataReachesTheGameCenter() {
        start();
        AdSdkUtil.sendRoleInfo("r1", "Hero", 12);
        // The role data's text is expected to hold the given id, name and level (the level as a
        // float), followed by values that sendRoleInfo supplies itself.
        assertEquals("r1 Hero level 12.0 0001 国服1 z1 蓬莱仙岛", MiCommplatform.getInstance().getRoleData().toString());
    }

    @Test
    public void exitKillsTheProcessOnlyWhenConfirmed() {
        start();
        // Declining the exit dialog must neither kill the process nor finish the activity.
        pressBack();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());

        pressBack();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The kill record is cleared so that the next check sees only the kill made by ExitGame,
        // which needs no dialog click.
        ShadowProcess.clearKilledProcesses();
        AdSdkUtil.ExitGame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private void pressBack() {
        // A key press needs both a down and an up event; the test expects this pair to bring up
        // the exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
