/*
 * Shows one of two bundled HTML documents in a WebView with a matching title, chosen by the
 * integer "type" extra of the launching intent. onCreate inflates the layout by resource name,
 * wires the back button to finish, sets the title and loads the asset page. onKeyDown then lets
 * the hardware back key step through WebView history before the activity is left. The two inner
 * clients only log page start and finish or pass events to the default behaviour.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.util.ResourceUtil;

public class Agreement extends Activity {
  private WebView webView;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this, "protocol2_webview"));
    // 初始化控件
    webView = findViewById(ResourceUtil.getId(this, "webview"));
    View backBtn = findViewById(ResourceUtil.getId(this, "btn_back"));
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    
    // A missing extra reads as 0, so the user agreement is the default; any other value, not only
    // 1, selects the privacy page and its title.
    int type = getIntent().getIntExtra("type", 0);
    TextView textView = (TextView) findViewById(ResourceUtil.getId(this, "textView"));
    String stringId = type == 0 ? "protocols_title" : "protocols_privacy";
    textView.setText(getResources().getIdentifier(stringId, "string", getPackageName()));
    
    String url = type == 0 ? "file:///android_asset/UserAgreement.html" : "file:///android_asset/PrivacyPolicy.html";
    webView.loadUrl(url);
    webView.setWebViewClient(new PageClient());
    // Fixed at 100 percent so the system font-size setting does not scale the page text.
    webView.getSettings().setTextZoom(100);
    webView.setWebChromeClient(new ChromeClient());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here only when the page has history to return to; otherwise the default
    // handling closes the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
      }
    return super.onKeyDown(keyCode, event);
    }

  class PageClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      Log.d("WebView", "访问网页结束");
      }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Log.d("WebView", "开始访问网页");
    }
  }

  class ChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  }
}
