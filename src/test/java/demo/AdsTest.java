/*
 * Exercises each ad path of AdSdkUtil the way the game's JS would: banner, feed, feed
 * interstitial, interstitial, splash, video interstitial and reward video. Each test starts the
 * activity, gives privacy consent where the ad needs it, calls AdSdkUtil, then idles the main
 * looper so that load results posted by the ad SDK arrive. It then checks container contents and
 * placement, dialogs and the JS calls logged under ExportJavaFunction. Load answers come on a
 * later main-looper turn, so an assertion made before idle sees nothing loaded.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xxwzdld.mi.R;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Executors;

public class AdsTest extends AppTest {

    /**
     * Compares margins and size as one list, so a failure shows all four values; the cast fails if
     * the container sits in a layout other than RelativeLayout.
     */
    private static void assertPlace(ViewGroup container, int left, int top, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(List.of(left, top, width, height), List.of(params.leftMargin, params.topMargin, params.width, params.height));
    }

    @Test
    public void bannerAskedBeforeItLoadsShowsWhenItLoadsAndHides() {
        start();
        // Consent is given without the idle that agreePrivacy adds, so anything it posts has not
        // yet run when the banner is asked for.
        AdSdkUtil.AgreePrivacy();
        // The fractional 10.7 is expected to end up as a left margin of 10, and the height of 50
        // as WRAP_CONTENT.
        AdSdkUtil.showBanner(10.7, 20, 300, 50);
        // The load answer is posted to the main looper, so the container stays empty until idle
        // runs it.
        assertEquals(0, AdSdkUtil.mAdContainer.getChildCount());
        idle();
        assertEquals(1, AdSdkUtil.mAdContainer.getChildCount());
        assertPlace(AdSdkUtil.mAdContainer, 10, 20, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A banner's successful show is reported to JS as showNativeCallback 1.
        assertTrue(js().contains("AdSdkUtil.showNativeCallback 1"));

        AdSdkUtil.hideBanner();
        assertEquals(0, AdSdkUtil.mAdContainer.getChildCount());
        // Hiding does not remove the container; it parks it at 0,0 with a 1x1 size.
        assertPlace(AdSdkUtil.mAdContainer, 0, 0, 1, 1);
    }

    @Test
    public void feedAdRendersInPlaceUnlessHiddenAndItsCloseHidesIt() {
        start();
        agreePrivacy();
        AdSdkUtil.showNative(10, 20, 300, 200);
        // Hiding before the load answer arrives must stop the ad from rendering once the answer
        // comes.
        AdSdkUtil.hideNative();
        idle();
        assertEquals(0, AdSdkUtil.mNativeAdContainer.getChildCount());
        assertFalse(js().contains("AdSdkUtil.showNativeCallback 1"));

        AdSdkUtil.showNative(10, 20, 300, 200);
        idle();
        ViewGroup container = AdSdkUtil.mNativeAdContainer;
        assertEquals(1, container.getChildCount());
        assertPlace(container, 10, 20, 300, 200);
        // The delivered feed ad is expected to use the large-image layout, so its image view is
        // visible.
        assertEquals(View.VISIBLE, container.findViewById(R.id.view_large_image).getVisibility());
        assertTrue(js().contains("AdSdkUtil.showNativeCallback 1"));

        // Clicking the close image removes the ad, parks the container, and reports AdDislike 1 to
        // JS.
        container.findViewById(R.id.img_close).performClick();
        assertEquals(0, container.getChildCount());
        assertPlace(container, 0, 0, 1, 1);
        assertTrue(js().contains("AdSdkUtil.AdDislike 1"));
    }

    @Test
    public void feedInterstitialClosesByItsCloseOnlyWhenAskedAndByAnAdClick() throws Exception {
        start();
        agreePrivacy();
        ViewGroup box = AdSdkUtil.mNativeInterAdContainer;
        // Passing true asks for a working close; the false case below expects the close to be
        // neither clickable nor listened to.
        AdSdkUtil.showNativeInter(true);
        idle();
        assertEquals(View.VISIBLE, AdSdkUtil.native_black.getVisibility());
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The box is expected to be as wide as the display height and half of it tall; for
        // example, a display height of 800 gives 800 by 400.
        assertEquals(List.of(y, y / 2), List.of(box.getLayoutParams().width, box.getLayoutParams().height));
        box.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(0, box.getChildCount());

        AdSdkUtil.showNativeInter(false);
        idle();
        View close = box.findViewById(R.id.img_close);
        assertFalse(close.isClickable() || close.hasOnClickListeners());
        // Without a close, a click on the ad view itself is what closes the interstitial.
        box.findViewById(R.id.view_ad_view).performClick();
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(0, box.getChildCount());

        // The game's JS calls from its own thread.
        AdSdkUtil.showNativeInter(true);
        idle();
        // Waiting on the future makes the worker's call finish first; the idle after it runs any
        // work that the call posted to the main thread before the views are checked.
        Executors.newSingleThreadExecutor().submit(AdSdkUtil::hideNativeInter).get();
        idle();
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void feedInterstitialFallsBackToAnInterstitialOnALoadError() {
        String id = AdSdkUtil.nativeInterid;
        // The id is a static that other tests read, so it is blanked only here and restored in
        // finally; an empty id makes the load fail.
        AdSdkUtil.nativeInterid = "";
        try {
            start();
            agreePrivacy();
            AdSdkUtil.showNativeInter(true);
            idle();
        } finally {
            AdSdkUtil.nativeInterid = id;
        }
        // After the load error the black overlay stays hidden, and a plain interstitial dialog
        // shows instead.
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertTrue(latestAlert().isShowing());
    }

    @Test
    public void interstitialShowsAndItsCloseRestoresImmersiveMode() {
        start();
        agreePrivacy();
        AdSdkUtil.showInter();
        idle();
        assertShowingAdClosesIntoImmersiveMode();
    }

    @Test
    public void splashLoadsOnInitAndItsCloseRestoresImmersiveMode() {
        start();
        agreePrivacy();
        new Splashad().init();
        idle();
        assertShowingAdClosesIntoImmersiveMode();
    }

    private void assertShowingAdClosesIntoImmersiveMode() {
        assertTrue(latestAlert().isShowing());
        View decor = activity.getWindow().getDecorView();
        // Clearing the flags first means any immersive-sticky flag found after the close must have
        // been set by the close handling.
        decor.setSystemUiVisibility(0);
        closeAd();
        assertFalse(latestAlert().isShowing());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void videoInterstitialOnlyAfterConsentTellsJsWhileItShows() {
        start();
        AdSdkUtil.showVideoInter();
        idle();
        // Before consent nothing is shown, so no dialog was created in this test at all.
        assertEquals(null, latestAlert());

        agreePrivacy();
        AdSdkUtil.showVideoInter();
        idle();
        assertTrue(latestAlert().isShowing());
        // Only the last JS call is checked, so earlier entries in the log do not matter.
        assertEquals("AdSdkUtil.setisInterVideoShowingcode 1", js().get(js().size() - 1));
        closeAd();
        assertEquals("AdSdkUtil.setisInterVideoShowingcode 0", js().get(js().size() - 1));
    }

    @Test
    public void rewardVideoPlaysAndClosesRewardedOnlyIfWatchedOrReportsItsLoadError() {
        start();
        AdSdkUtil.loadVideoAd();
        idle();
        // Before consent the load fails, and the error callback with 0 is the only call that
        // reaches JS.
        assertEquals(List.of("AdSdkUtil.InciteVideoeErrorCallback 0"), js());

        agreePrivacy();
        AdSdkUtil.loadVideoAd();
        idle();
        assertEquals("AdSdkUtil.setisInterVideoShowingcode 1", js().get(js().size() - 1));
        closeAd();
        List<String> calls = js();
        // Closing after watching is expected to give, in order, showing 0, the rewarded close 1,
        // then showing 0 again; only the last three calls are compared.
        assertEquals(List.of("AdSdkUtil.setisInterVideoShowingcode 0", "AdSdkUtil.InciteVideoeCloseCallback 1",
                "AdSdkUtil.setisInterVideoShowingcode 0"), calls.subList(calls.size() - 3, calls.size()));

        AdSdkUtil.loadVideoAd();
        idle();
        // The negative button is Skip; skipping is expected to report close 0, so no reward, then
        // showing 0.
        click(DialogInterface.BUTTON_NEGATIVE);
        calls = js();
        assertEquals(List.of("AdSdkUtil.InciteVideoeCloseCallback 0", "AdSdkUtil.setisInterVideoShowingcode 0"),
                calls.subList(calls.size() - 2, calls.size()));
    }
}
