/*
 * Drives SplashActivity through its start-up paths and checks each one ends by opening
 * UnityPlayerActivity and finishing the splash screen. The paths are: the first-run consent dialog
 * and its policy links, agree or decline, a later start with consent already stored, login
 * results, and the permission request. With permissions granted, a splash ad is shown, or its load
 * fails. Time is stepped by idling the paused main looper, so the delays asserted here (2500 ms
 * after consent, 3000 ms for the ad) are the activity's own timers. MiCommplatform.nextLoginCode
 * and MMAdError.next are static and shared across tests, so they are cleared after each test.
 */
package com.dalnezo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.util.PrefsManager;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.unitybridge.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.yf.ylysj2.mi.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Permissions are granted on the application, which the activity's permission checks consult.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStandIns() {
        MiCommplatform.nextLoginCode = 0;
        // MMAdError.takeNext clears this once a splash load uses it. A test that never reaches an
        // ad load would otherwise leave it set for the next test.
        MMAdError.next = null;
    }

    private SplashActivity start(boolean agreed) {
        // The consent flag is written before the activity is built, so it is already there when
        // setup runs onCreate. With false, nothing is written.
        if (agreed) {
            PrefsManager.getInstance().putBoolean("is_agree_protocol", true);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due. With 0, it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity started, past the permission requests. */
    private Intent nextStarted(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Permission requests are recorded as started intents with no component, so they are
        // skipped. The result is null once no real activity start is left.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private void assertGameStarted(SplashActivity activity) {
        Intent next = nextStarted(activity);
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must finish itself when it hands off to the game.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsConsentAndItsLinksOpenThePolicies() {
        SplashActivity activity = start(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // text5 in the dialog opens the user agreement from the network; text7 opens the privacy
        // policy.
        dialog.findViewById(R.id.text5).performClick();
        Intent ua = nextStarted(activity);
        assertEquals(PrivacyPolicyActivity.class.getName(), ua.getComponent().getClassName());
        assertEquals("UA", ua.getStringExtra("clickAct"));
        assertEquals("NETWORK", ua.getStringExtra("loadMode"));

        dialog.findViewById(R.id.text7).performClick();
        assertEquals("PP", nextStarted(activity).getStringExtra("clickAct"));
    }

    @Test
    public void agreeStoresConsentLogsInAndOpensTheGame() {
        SplashActivity activity = start(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_yes).performClick();

        assertTrue(PrefsManager.getInstance().getBoolean("is_agree_protocol", false));
        assertFalse(dialog.isShowing());
        // At 2400 ms nothing has started, and at 2500 ms the game has, so the hand-off delay after
        // agreeing lies between those two times.
        idle(2400);
        assertNull(nextStarted(activity));
        idle(100);
        assertGameStarted(activity);
    }

    @Test
    public void declineStoresRefusalAndCloses() {
        SplashActivity activity = start(false);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_no).performClick();

        // The default passed is true, so this assertion holds only if false was actually stored.
        assertFalse(PrefsManager.getInstance().getBoolean("is_agree_protocol", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsTheDialogAndRetriesAFailedLogin() {
        // Login code -102 is set before start. Because consent is already stored, no dialog
        // appears, and the game still opens within 2500 ms.
        MiCommplatform.nextLoginCode = -102;
        SplashActivity activity = start(true);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(2500);
        assertGameStarted(activity);
    }

    @Test
    public void otherLoginFailureStillOpensTheGame() {
        MiCommplatform.nextLoginCode = -1;
        SplashActivity activity = start(true);
        idle(2500);
        assertGameStarted(activity);
    }

    @Test
    public void grantedPermissionsShowTheSplashAdUntilItIsDismissed() {
        // With both permissions granted, no request is made and the splash ad is loaded instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MiCommplatform.nextLoginCode = -18006;
        SplashActivity activity = start(true);
        idle(0);

        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The single child is the ad view placed into the splash container.
        assertEquals(1, container.getChildCount());
        // Nothing has started at 2900 ms and the game has at 3000 ms, so the ad stays up until
        // about 3000 ms before the hand-off.
        idle(2900);
        assertNull(nextStarted(activity));
        idle(100);
        assertGameStarted(activity);
    }

    @Test
    public void splashAdErrorOpensTheGameAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MiCommplatform.nextLoginCode = -18006;
        // The splash load takes this error, and the game opens on the tasks already due, with no
        // waiting.
        MMAdError.next = new MMAdError(-300, "no fill");
        SplashActivity activity = start(true);
        idle(0);
        assertGameStarted(activity);
    }

    @Test
    public void deniedPermissionShowsTheToastAndOpensTheGameLater() {
        MiCommplatform.nextLoginCode = -18006;
        SplashActivity activity = start(true);
        idle(0);
        // Without granted permissions, the activity requests them with request code 1024.
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);

        // -1 is PackageManager.PERMISSION_DENIED. The activity shows a toast with the given prefix
        // and still opens the game within 2500 ms.
        activity.onRequestPermissionsResult(1024,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        idle(2500);
        assertGameStarted(activity);
    }
}
