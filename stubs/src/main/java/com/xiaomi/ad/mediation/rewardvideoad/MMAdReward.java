// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
