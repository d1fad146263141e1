// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): loads one interstitial.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends AdLoader {
    public MMAdInterstitial(Context context, String adId) {
        super(context, adId);
    }

    public void load(final MMAdConfig config, final InsertAdListener listener) {
        deliver(() -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config))),
                listener::onInsertAdLoadError);
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
