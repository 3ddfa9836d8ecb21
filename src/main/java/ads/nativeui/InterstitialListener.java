/*
 * Callbacks for an interstitial's load, caching, showing, closing, clicks and failures.
 */
package ads.nativeui;

public interface InterstitialListener {

    void onError(String s);

    void onAdLoaded();

    void onAdCached(String s);

    void onShow();

    void onAdClosed();

    void onClicked();

    void onRenderFailed(String s);
}
