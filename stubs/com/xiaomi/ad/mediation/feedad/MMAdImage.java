// Stand-in for the Xiaomi mediation SDK's feed ad image (the SDK is not served here).
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
