// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): a large-image web-page ad
// whose pictures are the system's own drawables, so nothing is fetched.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private static final String LOCAL = "android.resource://android/";
    private final String mAdId;
    private List<View> mClickViews = Collections.emptyList();

    MMFeedAd(String adId) {
        mAdId = adId;
    }

    /**
     * The title, description, brand and button text are fixed here, while the real SDK returns
     * those of the ad it served.
     */
    public String getTitle() {
        return "Feed ad " + mAdId;
    }

    public String getDescription() {
        return "Stand-in feed ad";
    }

    public String getBrand() {
        return "MiMo stand-in";
    }

    public String getCTAText() {
        return "Open";
    }

    public MMAdImage getIcon() {
        return new MMAdImage(LOCAL + android.R.drawable.sym_def_app_icon);
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage(LOCAL + android.R.drawable.star_big_on));
    }

    public int getPatternType() {
        return 1;
    }

    public int getInteractionType() {
        return 2;
    }

    /**
     * Only clickViews and the listener are used here, onAdShown fires at once, and onAdError is
     * never called, while the real SDK can report errors for a registered ad through it.
     */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams params,
                             final FeedAdInteractionListener listener, View extraView) {
        mClickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        for (View view : mClickViews) {
            view.setOnClickListener(null);
        }
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
