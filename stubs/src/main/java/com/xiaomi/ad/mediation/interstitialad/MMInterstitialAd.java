// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): shows as a plain dialog over
// the activity of its load.
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.AdDialog;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMInterstitialAd {
    private final MMAdConfig mConfig;

    MMInterstitialAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(final AdInsertActionListener listener) {
        AdDialog.show(mConfig.activity, "Interstitial ad", listener::onAdDismissed);
        listener.onAdShow();
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
