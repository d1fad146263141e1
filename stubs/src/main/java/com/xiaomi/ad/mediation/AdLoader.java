// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves): the load rules its loaders
// share. A load fails before MiMoNewSdk.init, before onCreate or for an empty ad id; otherwise one
// ad is delivered. Either way the answer comes later, on the main thread.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.function.Consumer;

public abstract class AdLoader {
    protected final String mAdId;
    private boolean mCreated;

    protected AdLoader(Context context, String adId) {
        mAdId = adId;
    }

    public void onCreate() {
        mCreated = true;
    }

    protected void deliver(Runnable onAd, final Consumer<MMAdError> onError) {
        final MMAdError error = !MiMoNewSdk.isReady() ? new MMAdError(-1, "MiMoNewSdk is not initialised")
                : !mCreated ? new MMAdError(-2, "onCreate was not called")
                : TextUtils.isEmpty(mAdId) ? new MMAdError(-3, "empty ad id") : null;
        new Handler(Looper.getMainLooper()).post(error == null ? onAd : () -> onError.accept(error));
    }
}
