/*
 * Loads and displays a full-screen interstitial ad through the imported ad mediation SDK, and
 * tells the JavaScript game layer whether an ad is on screen. One lazily created instance holds
 * the SDK loader and LiveData holders for the last loaded ad and the last load error. Call init
 * first, then requestAd; a successful load calls Show at once. Show displays the ad and sends "1"
 * to the script callback when it appears, and "0" when it closes, is skipped or fails to render.
 */
package demo;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import layaair.game.browser.ExportJavaFunction;

public class VideoInterstitialad {

    private static VideoInterstitialad instance;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    private MutableLiveData<MMFullScreenInterstitialAd> mAd;
    private MutableLiveData<MMAdError> mAdError;

    public VideoInterstitialad() {
        // Reads AdSdkUtil.mainActivity, so that activity must be set before the first Instance()
        // call, or getApplication throws a NullPointerException.
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.VideoInterid);
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
    }

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static VideoInterstitialad Instance() {
        if (instance == null) {
            instance = new VideoInterstitialad();
        }
        return instance;
    }

    public void init() {
        mFullScreenInterstitialAd.onCreate();
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A load callback with a null ad is stored as error code -100 and is not shown.
            if (ad == null) {
                mAdError.setValue(new MMAdError(-100));
            } else {
                mAd.setValue(ad);
                // Showing straight from the load callback means requestAd both fetches and
                // displays the ad.
                Show();
            }
            AdSdkUtil.printStatusMsg("全屏插屏 加载成功");
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            mAdError.setValue(error);
            AdSdkUtil.printStatusMsg("全屏插屏 error" + error);
        }
    };

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        // Image and view sizes are both set to a 1080x1920 portrait frame, and the main activity
        // is passed as the host for the ad.
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(AdSdkUtil.mainActivity);
        mFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * Requires mAd to hold a loaded ad. onAdShown resets mAd to null, so each display needs a new
     * requestAd first.
     */
    public void Show() {

        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                mAd.setValue(null);
                AdSdkUtil.printStatusMsg("全屏插屏 ad_shown");

                // The showing flag is passed to the script through CallBackToJS, run on the main
                // activity's UI thread.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "1");
                    }
                });
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                AdSdkUtil.printStatusMsg("全屏插屏 ad_click");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                // 全屏视频完整播放结束。
                AdSdkUtil.printStatusMsg("全屏插屏 ad_video_complete");

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                AdSdkUtil.printStatusMsg("全屏插屏 ad_close");

                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                    }
                });
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                AdSdkUtil.printStatusMsg("全屏插屏 ad_skip");
                // Skipping also ends the ad, so the flag goes back to "0" just as it does on
                // close.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                    }
                });
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                // 全屏视图展示失败
                AdSdkUtil.printStatusMsg(code + "全屏插屏 ad_show_error" + msg);
                // A render failure clears the flag as well, so the script is not left believing an
                // ad is still showing.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                    }
                });
            }
        });

        mAd.getValue().showAd(AdSdkUtil.mainActivity);
    }
}
