/*
 * Requests an interstitial ad and shows it as soon as it loads. requestAd passes the shared
 * listener to the loader. The listener stores the first ad in a LiveData and calls Show, and it
 * stores failures in a second LiveData. The constructor builds the loader from
 * AdSdkUtil.mainActivity and interid, so mainActivity must be set before the first Instance call.
 */
package demo;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

public class Interstitialad {
    private MMAdInterstitial mHorInterstitialAd;
    private static Interstitialad instance;

    public static Interstitialad Instance() {
        if (instance == null) {
            instance = new Interstitialad();
        }
        return instance;
    }
    /**
     * Holds the latest loaded ad; LiveData.setValue must be called on the main thread.
     */
    private MutableLiveData<MMInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();


    public Interstitialad() {
        mHorInterstitialAd = new MMAdInterstitial(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.interid);
    }

    public void init(){
        mHorInterstitialAd.onCreate();
    }



    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Asks for 1080x1920 portrait images, shown in a 450x300 view.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(AdSdkUtil.mainActivity);
        mHorInterstitialAd.load(adConfig, mInsertAdListener);
    }

    public void Show(){
        // Shows the ad stored in mAd; onInsertAdLoaded sets it just before calling this method.
        mAd.getValue().show(new MMInterstitialAd.AdInsertActionListener() {

            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("ad_shown");
            }

            @Override
            public void onAdClicked() {
                //广告被点击
                AdSdkUtil.printStatusMsg("ad_click");
            }

            @Override
            public void onAdDismissed() {
                //广告关闭
                AdSdkUtil.printStatusMsg("ad_dismiss");
                // Closing the ad restores immersive full screen.
                AdSdkUtil.hideBar();//退出广告隐藏全屏
            }

            @Override
            public void onAdRenderFail(int errorcode, String erromsg) {
                //广告渲染失败
                AdSdkUtil.printStatusMsg("ad_show_error "+errorcode+" "+erromsg);

            }
        });
    }



    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
            // A null or empty result is recorded as error -100, and nothing is shown.
            if (ads != null && !ads.isEmpty()) {
                mAd.setValue(ads.get(0));
                Show();
            } else {
                // -100: 没有广告
                mAdError.setValue(new MMAdError(-100));
                AdSdkUtil.printStatusMsg("LOAD_NO_AD");
            }
        }

        @Override
        public void onInsertAdLoadError(MMAdError error) {
            mAdError.setValue(error);
            AdSdkUtil.printStatusMsg("onInsertAdLoadError:"+error);
        }
    };

}
