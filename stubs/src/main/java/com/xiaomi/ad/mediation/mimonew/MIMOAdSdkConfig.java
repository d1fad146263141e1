// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves).
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public static class Builder {
        /**
         * Both flags are dropped in this stub, while the real builder keeps them for the SDK.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setStaging(boolean staging) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
