/*
 * Receives an ad's show, dismiss, skip, click and info or error-code events.
 */
package ads.nativeui;

public interface AdEventListener {
    void onAdShow();
    void onAdDismissed();
    void onAdSkip();
    void onAdInfo(String errCode,String msg);
    void onAdClicked();
}
