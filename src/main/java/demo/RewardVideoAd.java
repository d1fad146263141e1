/*
 * Loads and plays rewarded videos and reports the results to the game's JavaScript through
 * ExportJavaFunction.CallBackToJS. requestAd builds a full-screen config and loads it with the
 * shared listener, and showVideo plays the stored ad with a per-show listener that tracks whether
 * a reward was granted. Load failures and playback errors send the error callback with "0". The
 * showing flag is set to "1" when the video appears and to "0" on a playback error, on completion
 * or on close. Every JavaScript callback is posted to the main activity's UI thread.
 */
package demo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import layaair.game.browser.ExportJavaFunction;

public class RewardVideoAd extends AndroidViewModel {
    private static RewardVideoAd instance = null;
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Creates and starts the loader during construction, so any instance is ready for requestAd.
     */
    public RewardVideoAd(Application application) {
        super(application);
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), AdSdkUtil.videoid);
        mAdRewardVideo.onCreate();
    }

    /**
     * Lazily creates the shared instance from the main activity's application, so
     * AdSdkUtil.mainActivity must be set before the first call.
     */
    public static RewardVideoAd Instance() {
        if (instance == null)
        {
            instance = new RewardVideoAd(AdSdkUtil.mainActivity.getApplication());
        }
        return  instance;
    }



    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * A single listener instance serves every requestAd call.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A loaded ad is stored and shown at once, so requestAd both fetches and plays. A null
            // ad is handled as load error -100.
            if (ad != null) {
                AdSdkUtil.printStatusMsg("onRewardVideoAdLoaded");
                mAd.setValue(ad);
                showVideo();
            } else {
                AdSdkUtil.printStatusMsg("onRewardVideoAdLoaded " + " LOAD_NO_AD");
                onRewardVideoAdLoadError(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            AdSdkUtil.printStatusMsg("onRewardVideoAdLoadError " + error);
            mAdError.setValue(error);

            // The game learns of a load failure only through InciteVideoeErrorCallback with "0";
            // mAdError is just recorded.
            AdSdkUtil.mainActivity.runOnUiThread(new Runnable(){
                public void run(){
                    ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
                }
            });
        }
    };

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward amount and name go to the SDK only; the game is told whether a reward
        // happened, not how much.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(AdSdkUtil.mainActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * Needs a stored ad, since the value is used without a null check; onAdShown clears mAd, so
     * each loaded ad can be shown once.
     */
    public void showVideo() {
        MMRewardVideoAd rewardVideoAd = getAd().getValue();
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // A new listener, and so a new flag, is created on every showVideo call, so a reward
            // from an earlier video never carries over to a later close.
            private boolean rewarded = false;

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                getAd().setValue(null);
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable(){
                    public void run(){
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "1");
                    }
                });
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                AdSdkUtil.printStatusMsg("onvideoAdClicked");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                AdSdkUtil.printStatusMsg("onAdError");
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable(){
                    public void run(){
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
                        // A playback error sends the error code and also clears the showing flag,
                        // whereas a load error leaves the flag untouched.
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                    }
                });
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                AdSdkUtil.printStatusMsg("onAdVideoSkipped");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                AdSdkUtil.printStatusMsg("onAdVideoComplete");
                // Completion only clears the flag; the reward result is reported later by
                // onAdClosed.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable(){
                    public void run(){
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                    }
                });
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                AdSdkUtil.printStatusMsg("onAdClosed");
                //cp 通知回调
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable(){
                    public void run(){
                        // Close reports "1" to the game if the reward was earned, else "0", clears
                        // the playing flag, and then hides the bar.
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", rewarded ? "1" : "0");
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "setisInterVideoShowingcode", "0");
                        AdSdkUtil.hideBar();
                    }
                });
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                AdSdkUtil.printStatusMsg("onAdReward");
                // Only this callback sets the flag; a skip leaves it false.
                rewarded = true;
            }
        });
        rewardVideoAd.showAd(AdSdkUtil.mainActivity);
    }
}
