/*
 * Keeps one banner ad loaded into the shared container from AdSdkUtil and shows it on request. If
 * a show is requested with nothing cached, iswaitShow is set and a load starts, and the load
 * callback then shows the ad. After a shown banner is dismissed, a new one is loaded.
 */
package demo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import layaair.game.browser.ExportJavaFunction;

public class Banner {
    private static Banner instance;

    /**
     * Lazy and unsynchronised, so it should be called from one thread.
     */
    public static Banner Instance() {
        if (instance == null) {
            instance = new Banner();
        }
        return instance;
    }


    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    /**
     * True while a show request is waiting for a load to finish.
     */
    private boolean iswaitShow = false;
    private ViewGroup mContainer;

    public void initBanner() {
        mAdBanner = new MMAdBanner(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.bannerId);
        mAdBanner.onCreate();//sdk初始化
        mContainer = AdSdkUtil.mAdContainer;
        loadAd();

    }

    public void loadAd() {
        // Each load builds a new MMAdBanner and empties the container, so any banner already
        // rendered is removed before the next one arrives.
        mAdBanner = new MMAdBanner(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.bannerId);
        mAdBanner.onCreate();//sdk初始化
        mContainer = AdSdkUtil.mAdContainer;
        mContainer.removeAllViews();//移除
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Asks for 640x320 images, rendered in a 600x90 view.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320 ;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);//设置banner容器/
        adConfig.setBannerActivity(AdSdkUtil.mainActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first ad returned is kept; an empty or null list leaves the earlier
                // mBannerAd in place.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    if (iswaitShow) {
                        showAd();
                    }
                    AdSdkUtil.printStatusMsg("onBannerAdLoad ok  ");
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                AdSdkUtil.printStatusMsg("onBannerAdLoadError  " + mmAdError);
            }
        });

    }

    public void showAd() {

        // Clearing the flag first stops a later load from showing again unless another show is
        // requested.
        iswaitShow = false;
        if (mBannerAd != null) {
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    AdSdkUtil.printStatusMsg("onAdShow");
                    iswaitShow = false;
                    // A banner being shown also sets isAdd and raises the "showNativeCallback"
                    // script event.
                    AdSdkUtil.isAdd = true;
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "showNativeCallback", "1");//显示广告成功回调
                        }
                    });
                }

                @Override
                public void onAdClicked() {
                    AdSdkUtil.printStatusMsg("onAdClicked");

                }

                @Override
                public void onAdDismissed() {
                    // A dismissed banner triggers a new load, which also empties the container.
                    AdSdkUtil.printStatusMsg("onAdDismissed");
                    // 展示完成后，需重新加载广告
                    loadAd(); // 再次加载

                }

                @Override
                public void onAdRenderFail(int i, String s) {
                    AdSdkUtil.printStatusMsg("onAdRenderFail" + i + s);
                }
            });
        } else {
            // With no ad cached, the request is remembered and onBannerAdLoaded calls showAd when
            // the load succeeds; after a load error it stays pending until the next load.
            iswaitShow = true;
            loadAd(); // 再次加载

        }

    }

    /**
     * Releases only the current ad; the MMAdBanner is left as it is.
     */
    public void onDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

    }
}
