/*
 * Loads a full-screen splash ad into the main activity with a 1000 splash timeout and calls
 * AdSdkUtil.hideBar once the splash is dismissed. Errors, show and click events are only logged,
 * and a skip does nothing.
 */
package demo;

import android.view.LayoutInflater;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xxwzdld.mi.R;

/**
 * Splash ad wrapper. init creates mAdSplash and then loads the ad with requestAd.
 */
public class Splashad {

    /**
     * Static slot id passed to MMAdSplash in init; it is assigned only here.
     */
    private static String AD_TAG_ID = "YOUR_AD_TAG_ID";
    private MMAdSplash mAdSplash;
    private View mView;

    public void init() {
        mView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.fragment_feed_ad, null, false);
        mAdSplash = new MMAdSplash(AdSdkUtil.mainActivity, AD_TAG_ID);
        mAdSplash.onCreate();
        requestAd();
    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = 1000;
        adConfig.setSplashActivity(AdSdkUtil.mainActivity);

        // The listener only receives events; onAdDismissed is the only one that changes the UI.
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onError(MMAdError error) {
                AdSdkUtil.printStatusMsg("ad_load_error "+error.errorMessage);
            }

            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("ad_loaded");
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdClicked() {
                AdSdkUtil.printStatusMsg("ad_click");
            }

            @Override
            public void onAdDismissed() {
                AdSdkUtil.hideBar();
            }
        });
    }

}
