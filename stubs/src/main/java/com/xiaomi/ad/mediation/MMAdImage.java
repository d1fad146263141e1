// Stand-in for Xiaomi's MiMo ad SDK (an ad service no registry serves).
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
