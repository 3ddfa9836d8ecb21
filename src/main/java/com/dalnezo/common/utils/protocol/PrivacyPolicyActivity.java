/*
 * Displays either the user agreement or the privacy policy in a WebView under a toolbar, picking
 * the document from the "clickAct" extra and its source from the "loadMode" extra. onCreate sets
 * up the window, toolbar and WebView settings, then loads either a bundled asset file or a remote
 * page. The remote address comes from getPrivacyUrl or getUserAgreementUrl. Both helpers map the
 * app's package name to a per-package page by substring tests and fall back to a generic page when
 * no test matches.
 */
package com.dalnezo.common.utils.protocol;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnezo.sdk.channel.xiaomi.unionads.R;

/**
 * use :隐私政策
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

  private WebView webView;
  private Toolbar toolbar;
  private TextView titleView;

  /**
   * Tests run top to bottom and the first match wins, so a short substring can catch names meant
   * for a later branch; for example a package containing both "cq" and "my" gets the cqwx page,
   * because "cq" is tested first.
   */
  private String getPrivacyUrl(){
    String url = "https://www.publisher.example/legal/xm/PrivacyPolicy.html";
    if (getPackageName().contains("cqwx") || getPackageName().contains("cq")){
      url = "https://www.publisher.example/legal/xm/cqwx/PrivacyPolicy.html";
    }else if (getPackageName().contains("yzy")){
      url = "https://www.publisher.example/legal/xm/yzy/PrivacyPolicy.html";
    }else if (getPackageName().contains("ymtx") || getPackageName().contains("ym")){
      url = "https://www.publisher.example/legal/xm/ymtx/PrivacyPolicy.html";
    }else if (getPackageName().contains("yfhy") || getPackageName().contains("yf")){
      url = "https://www.publisher.example/legal/xm/yfhy/PrivacyPolicy.html";
    }else if (getPackageName().contains("mytx") || getPackageName().contains("my")){
      url = "https://www.publisher.example/legal/xm/mytx/PrivacyPolicy.html";
    }else if (getPackageName().contains("zjyd") || getPackageName().contains("zj")){
      url = "https://www.publisher.example/legal/xm/zjyd/PrivacyPolicy.html";
    }
    return url;
  }

  /**
   * Uses the same substring tests in the same order as getPrivacyUrl, so a given package name
   * resolves to the same folder for both documents.
   */
  private String getUserAgreementUrl(){
    String url =  "https://www.publisher.example/legal/xm/UserAgreement.html";
    if (getPackageName().contains("cqwx") || getPackageName().contains("cq")){
      url = "https://www.publisher.example/legal/xm/cqwx/UserAgreement.html";
    }else if (getPackageName().contains("yzy")){
      url = "https://www.publisher.example/legal/xm/yzy/UserAgreement.html";
    }else if (getPackageName().contains("ymtx") || getPackageName().contains("ym")){
      url = "https://www.publisher.example/legal/xm/ymtx/UserAgreement.html";
    }else if (getPackageName().contains("yfhy") || getPackageName().contains("yf")){
      url = "https://www.publisher.example/legal/xm/yfhy/UserAgreement.html";
    }else if (getPackageName().contains("mytx") || getPackageName().contains("my")){
      url = "https://www.publisher.example/legal/xm/mytx/UserAgreement.html";
    }else if (getPackageName().contains("zjyd") || getPackageName().contains("zj")){
      url = "https://www.publisher.example/legal/xm/zjyd/UserAgreement.html";
    }
    return url;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }
    setContentView(R.layout.activity_privacy);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The toolbar's own title is blanked so that titleView, set later from the chosen document, is
    // the only title shown.
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    titleView = (TextView) findViewById(R.id.toolbar_title);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    webView = (WebView) findViewById(R.id.wv_webview);
    WebSettings webSettings = webView.getSettings();
    // 自适应屏幕
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    //允许js
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    String loadMode = getIntent().getStringExtra("loadMode");
    String clickAct = getIntent().getStringExtra("clickAct");
    // Only the exact value "UA" selects the user agreement; a null, empty or other value falls
    // through to the privacy policy.
    if(!TextUtils.isEmpty(clickAct) && clickAct.equals("UA")){
      titleView.setText("用户协议");
      // Only "LOCAL" loads the asset copy; a missing or different mode loads the remote page from
      // the package-name lookup.
      if (!TextUtils.isEmpty(loadMode) && loadMode.equals("LOCAL")){
        webView.loadUrl("file:///android_asset/UserAgreement.html");
      }else {
        webView.loadUrl(getUserAgreementUrl());
      }
    }else {
      titleView.setText("隐私政策");
      if (!TextUtils.isEmpty(loadMode) && loadMode.equals("LOCAL")){
        webView.loadUrl("file:///android_asset/PrivacyPolicy.html");
      }else {
        webView.loadUrl(getPrivacyUrl());
      }
    }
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
