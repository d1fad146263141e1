// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the splash is a plain dialog
// over the activity of its load.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdDialog;
import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash extends AdLoader {
    public MMAdSplash(Context context, String adId) {
        super(context, adId);
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        deliver(() -> {
            AdDialog.show(config.activity, "Splash ad", listener::onAdDismissed);
            listener.onAdShow();
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdSkip();

        void onAdClicked();

        void onAdDismissed();
    }
}
