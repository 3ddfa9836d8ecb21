/*
 * Runs the launch screen: it gets consent to the user agreement and privacy policy, initialises
 * and logs into the ad SDK, shows a splash ad, and then opens the next activity, which is looked
 * up by class name. SplashHandler ties the steps together. Message 1000 waits for application
 * start-up and then checks permissions or shows the ad, and message 2000 opens the next activity.
 * The resumed flag is shared by the ad callbacks, onResume and onPause, and makes the ad-driven
 * launch wait until the ad has ended and the screen is in the foreground.
 */
package com.dalnezo.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.util.PrefsManager;
import ads.nativeui.AdEventListener;
import app.sdk.ad.model.AdType;
import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLog;
import game.sdk.ad.api.AdSplashConfig;
import game.sdk.ad.api.UserInfo;

import com.yf.ylysj2.mi.R;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.start.DalneZoApplication;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
	/**
	 * Set true by onResume and by the first ad-end callback, and cleared by onPause; whichever of
	 * these events comes second sees true and launches. Example: an ad dismissed while the app is
	 * in the background sets true, and onResume on return sees true and launches.
	 */
	private boolean resumed = false;
	/**
	 * Passed to AdLog.showSplash. Message 1000 raises it to 3000 before any path reaches
	 * showSplashAd, so the ad is never given the starting value of 1000.
	 */
	private int delayMillis = 1000;
	private AlertDialog protocolDialog = null;
	/**
	 * Holds this activity from onCreate onward, for the listeners and the launch method; a login
	 * failure with code -12 clears it just before the process exits.
	 */
	private Activity activity = null;
	private SplashHandler handler = new SplashHandler();

	private class SplashHandler extends Handler {
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what) {
				case 1000:
					// While DalneZoApplication.initialized is false, the message re-posts itself
					// every 200 ms, so the SDK start and the ad wait for application start-up.
					if (DalneZoApplication.initialized) {
						delayMillis = 3000;
						//启动SDK
						AdLog.start(SplashActivity.this, "YOUR_AD_APP_KEY");
						// Runtime permissions exist only from API 23 (M); on older devices they
						// are granted at install time, so the ad is shown directly.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							checkAndRequestPermissions();
						} else {
							showSplashAd();
						}
					} else {
						sendEmptyMessageDelayed(1000, 200);
					}
					break;
				case 2000:
					startUnityActivity();
					break;
			}
		}
	}
	@RequiresApi(api = Build.VERSION_CODES.M)
	private void checkAndRequestPermissions() {
		// Collects only the permissions that are not yet granted; if none are missing, the ad is
		// shown at once and no request is made.
		List<String> permissionsList = new ArrayList<>();
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (permissionsList.size() == 0) {
			showSplashAd();
			return;
		}
		String[] permissions = new String[permissionsList.size()];
		permissionsList.toArray(permissions);
		// Request code 1024 must match the check in onRequestPermissionsResult, which schedules
		// the launch instead of showing the ad.
		requestPermissions(permissions, 1024);
	}

	private boolean allPermissionsGranted(int[] grantResults) {
		int length = grantResults.length;
		for (int i = 0; i < length; i++) {
			// An empty result array counts as all granted.
			if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	private void startUnityActivity(){
		try {
			// The target activity is loaded by name through reflection; if the class is absent,
			// the exception is only printed and the splash screen stays open.
			Intent mainIntent = new Intent(activity, Class.forName("com.dalnezo.unitybridge.UnityPlayerActivity"));
			activity.startActivity(mainIntent);
			// Finishing removes the splash from the back stack, so Back on the next screen does
			// not return here.
			activity.finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the ad SDK config, initialises the SDK with the application context, and then posts
	 * message 1000 to start the wait-for-start-up and splash-ad path.
	 */
	private void initSdk(){
		AdConfig.Builder adConfigBuilder = new AdConfig.Builder();
		adConfigBuilder.setLiveEnabled(false);
		adConfigBuilder.setDebug(true);
		adConfigBuilder.setAppId("YOUR_APP_ID");
		adConfigBuilder.setAppSecret("YOUR_APP_SECRET");
		adConfigBuilder.setPlatform(AdType.GooglePlay);
		AdConfig adConfig = adConfigBuilder.build();
		AdLog.init(getApplicationContext(), adConfig);
		handler.sendEmptyMessage(1000);
	}

	private void login(){
		//登录成功或失败会回调AdSplashConfig中的数据
		AdLog.login(this, new AdSplashConfig() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// 100 * 25 is 2500 ms before message 2000 opens the next activity.
				handler.sendEmptyMessageDelayed(2000, 100 * 25);
			}

            @Override
            public void onFailed(int code, String message) {
                // Code -12 finishes the activity and ends the whole process; -102 calls login
                // again at once, with no delay or limit; any other code goes on to the launch, as
                // on success.
                if (code == -12) {
                    activity.finish();
                    activity = null;
                    System.exit(0);
                } else if (code == -102) {
                    login();
                } else {
                    handler.sendEmptyMessageDelayed(2000, 100 * 25);
                }
            }

        });
	}

	private void showSplashAd() {
		setContentView(R.layout.ym_activity_splash);
		// onAdInfo launches at once without checking resumed, while dismiss and skip go through
		// the resumed hand-off; click and show do nothing.
		AdLog.showSplash(this, (ViewGroup)findViewById(R.id.splash_container), delayMillis,
                new AdEventListener() {
                    @Override
                    public void onAdInfo(String errCode, String msg) {
                        startUnityActivity();
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdDismissed() {
                        if (resumed) {
                            startUnityActivity();
                        } else {
                            resumed = true;
                        }
                    }
                    @Override
                    public void onAdShow() {
                    }
                    @Override
                    public void onAdSkip() {
                        if (resumed) {
                            startUnityActivity();
                        } else {
                            resumed = true;
                        }
                    }
                });
	}
	
	private void checkProtocolAgreement(){
		//查看是否同意过协议
		boolean agreeProtocol = PrefsManager.getInstance().getBoolean("is_agree_protocol", false);
		//同意协议后无需重复弹出提示
		if (!agreeProtocol) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DuiaAlertDialogBackground);
			LayoutInflater inflater = activity.getLayoutInflater();
			final View layout = inflater.inflate(R.layout.ym_protocol_dialog_layout, null);
			TextView user = (TextView) layout.findViewById(R.id.text5);
			user.setClickable(true);
			// Both links open PrivacyPolicyActivity with loadMode NETWORK; clickAct picks the
			// page, UA for this link and PP for the one below.
			user.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(activity, PrivacyPolicyActivity.class);
					intent.putExtra("loadMode","NETWORK");
					intent.putExtra("clickAct","UA");
					activity.startActivity(intent);
				}
			});
			TextView privacy = (TextView) layout.findViewById(R.id.text7);
			privacy.setClickable(true);
			privacy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("loadMode","NETWORK");
					intent.putExtra("clickAct","PP");
					intent.setClass(activity, PrivacyPolicyActivity.class);
					activity.startActivity(intent);
				}
			});
			TextView no = (TextView) layout.findViewById(R.id.dialog_no);
			no.setClickable(true);
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Declining stores false and closes the splash, so the dialog appears again on
					// the next launch.
					PrefsManager.getInstance().putBoolean("is_agree_protocol", false);
					activity.finish();
				}
			});
			View yes = layout.findViewById(R.id.dialog_yes);
			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Agreeing saves consent, closes the dialog and starts SDK init and login, the
					// same path taken when consent was already stored.
					PrefsManager.getInstance().putBoolean("is_agree_protocol", true);
					if (protocolDialog != null) {
						protocolDialog.dismiss();
					}
					initSdk();
					login();
				}
			});
			// Because the dialog cannot be cancelled, neither by Back nor by touching outside it,
			// the two buttons are the only way out.
			builder.setView(layout).setCancelable(false);
			protocolDialog = builder.show();
			protocolDialog.setCanceledOnTouchOutside(false);
		} else {
			initSdk();
			login();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before checkProtocolAgreement, which builds the dialog and its listeners from this
        // field.
        activity = this;
		getWindow().getDecorView().setSystemUiVisibility(3842);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.ym_welcome_layout);
        checkProtocolAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from leaking when the activity is destroyed
        // while the dialog is still shown.
        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
        if (handler != null) {
            // A null token removes every pending message, so a delayed 1000 or 2000 cannot run
            // against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Home and Back, so Back cannot leave the splash screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME: {
                return true;
            }
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @SuppressLint("NewApi")
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a result for another request code, adds a long toast; both branches
        // schedule message 2000 after 2500 ms, so this path goes on to the next activity without
        // showing the splash ad.
        if (requestCode != 1024 || !allPermissionsGranted(grantResults)) {
            String str = "\u5e94\u7528\u7f3a\u5c11\u5fc5\u8981\u7684\u6743\u9650\uff01\u8bf7\u70b9\u51fb\"\u6743\u9650\"\uff0c\u6253\u5f00\u6240\u9700\u8981\u7684\u6743\u9650\u3002";
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(2000, 100 * 25);
        } else {
            handler.sendEmptyMessageDelayed(2000, 100 * 25);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so it only becomes true; a later resume,
        // after an ad end has set it true, triggers the launch.
        if (resumed) {
            startUnityActivity();
        }
        resumed = true;
    }
}
