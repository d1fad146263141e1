// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): loads one feed ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed extends AdLoader {
    public MMAdFeed(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        deliver(() -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mAdId))),
                listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
