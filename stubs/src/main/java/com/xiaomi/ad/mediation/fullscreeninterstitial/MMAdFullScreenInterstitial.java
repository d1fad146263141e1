// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): loads one full-screen video.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial extends AdLoader {
    public MMAdFullScreenInterstitial(Context context, String adId) {
        super(context, adId);
    }

    /**
     * The config is ignored in this stub, while the real SDK loads using its activity and
     * settings.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        deliver(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
