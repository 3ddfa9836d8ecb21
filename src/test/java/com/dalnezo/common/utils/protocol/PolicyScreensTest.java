/*
 * Checks which page each policy screen loads into its WebView and what title it shows. It covers
 * three screens: Agreement, chosen by an int "type" extra; PrivacyPolicyActivity, chosen by the
 * "clickAct" and "loadMode" string extras; and WebActivity, which takes no extras. Each screen is
 * built from an explicit intent, and the URL is read back through the WebView shadow. The tests
 * also check that the back button and the toolbar navigation finish the screen.
 */
package com.dalnezo.common.utils.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.yf.ylysj2.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreensTest {

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class on the caller's intent keeps its extras while pointing it at the
        // screen under test.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String loadedUrl(Activity activity, int webViewId) {
        // Returns the last URL passed to loadUrl on that WebView, as recorded by Robolectric's
        // shadow.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void agreementShowsTheBundledPageForItsTypeAndBackCloses() {
        // Type 0 loads the bundled user agreement and type 1 loads the bundled privacy policy,
        // each with its own title.
        Agreement userAgreement = start(Agreement.class, new Intent().putExtra("type", 0));
        assertEquals("file:///android_asset/UserAgreement.html", loadedUrl(userAgreement, R.id.webview));
        assertEquals("用户协议", ((TextView) userAgreement.findViewById(R.id.textView)).getText().toString());

        Agreement privacy = start(Agreement.class, new Intent().putExtra("type", 1));
        assertEquals("file:///android_asset/PrivacyPolicy.html", loadedUrl(privacy, R.id.webview));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.textView)).getText().toString());

        privacy.findViewById(R.id.btn_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsLocalOrRemotePageByClickAndMode() {
        // "LOCAL" loads the bundled asset and "NETWORK" loads the same file name from the
        // publisher's site. "UA" picks the user agreement and "PP" the privacy policy.
        PrivacyPolicyActivity localUa = start(PrivacyPolicyActivity.class,
                new Intent().putExtra("clickAct", "UA").putExtra("loadMode", "LOCAL"));
        assertEquals("file:///android_asset/UserAgreement.html", loadedUrl(localUa, R.id.wv_webview));
        assertEquals("用户协议", ((TextView) localUa.findViewById(R.id.toolbar_title)).getText().toString());

        PrivacyPolicyActivity remoteUa = start(PrivacyPolicyActivity.class,
                new Intent().putExtra("clickAct", "UA").putExtra("loadMode", "NETWORK"));
        assertEquals("https://www.publisher.example/legal/xm/yfhy/UserAgreement.html",
                loadedUrl(remoteUa, R.id.wv_webview));

        PrivacyPolicyActivity localPp = start(PrivacyPolicyActivity.class,
                new Intent().putExtra("clickAct", "PP").putExtra("loadMode", "LOCAL"));
        assertEquals("file:///android_asset/PrivacyPolicy.html", loadedUrl(localPp, R.id.wv_webview));

        // An intent with no extras gives the remote privacy policy, so missing extras end up as
        // "PP" loaded from the network.
        PrivacyPolicyActivity remotePp = start(PrivacyPolicyActivity.class, new Intent());
        assertEquals("https://www.publisher.example/legal/xm/yfhy/PrivacyPolicy.html",
                loadedUrl(remotePp, R.id.wv_webview));
        assertEquals("隐私政策", ((TextView) remotePp.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void privacyPolicyToolbarNavigationCloses() {
        PrivacyPolicyActivity activity = start(PrivacyPolicyActivity.class, new Intent());
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is an ImageButton child of the toolbar with no id in the layout,
        // so every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityLoadsThePrivacyPageForThePackage() {
        // WebActivity needs no extras; it always loads the privacy page URL for this package.
        WebActivity activity = start(WebActivity.class, new Intent());
        assertEquals("https://www.publisher.example/agreement/privacypolicy_xm_yf.html",
                loadedUrl(activity, R.id.wv_webview));
    }
}
