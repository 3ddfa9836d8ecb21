/*
 * Opens a WebView on a remote privacy policy page chosen from the app's package name, with link
 * taps kept inside the same view.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnezo.sdk.channel.xiaomi.unionads.R;

public class WebActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ym_web_layout);
        WebView webView = (WebView)findViewById(R.id.wv_webview);
        // Starts from the cq page, so a package name matching no test gets the same address as the
        // first branch. The tests run in order and the first substring match wins; for example a
        // name containing both "yzy" and "ym" gets the yzy page.
        String url = "https://www.publisher.example/agreement/privacypolicy_xm_cq.html";
        if (getPackageName().contains("cqwx") || getPackageName().contains("cq")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_cq.html";
        }else if (getPackageName().contains("yzy")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_yzy.html";
        }else if (getPackageName().contains("ymtx") || getPackageName().contains("ym")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_ymtx.html";
        }else if (getPackageName().contains("yfhy") || getPackageName().contains("yf")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_yf.html";
        }else if (getPackageName().contains("mytx") || getPackageName().contains("my")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_my.html";
        }else if (getPackageName().contains("zjyd") || getPackageName().contains("zj")){
            url = "https://www.publisher.example/agreement/privacypolicy_xm_zj.html";
        }
        webView.loadUrl(url);

        // 链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


}
