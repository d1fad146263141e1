// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): show puts one plain view
// into the banner container of its load.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig mConfig;
    private TextView mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    /**
     * This stub shows at once and never calls onAdDismissed or onAdRenderFail, unlike the real
     * SDK, whose listener gets those calls when a banner closes or fails to render.
     */
    public void show(final AdBannerActionListener listener) {
        ViewGroup container = mConfig.bannerContainer;
        mView = new TextView(container.getContext());
        mView.setText("Banner ad");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        mView.setGravity(Gravity.CENTER);
        mView.setOnClickListener(v -> listener.onAdClicked());
        container.removeAllViews();
        container.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mConfig.viewHeight));
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
