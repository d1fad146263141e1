// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the video is a plain dialog;
// closing it counts as watched to the end and earns the reward, unless "Skip" was tapped.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdDialog;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener mListener;
    private boolean mSkipped;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        AdDialog.show(activity, "Reward video ad", () -> {
            mSkipped = true;
            mListener.onAdVideoSkipped(this);
        }, () -> {
            if (!mSkipped) {
                mListener.onAdVideoComplete(this);
                mListener.onAdReward(this, new MMAdReward());
            }
            mListener.onAdClosed(this);
        });
        mListener.onAdShown(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
