/*
 * Checks four utility helpers under Robolectric: the MD5 hex string, the platform label lookup,
 * the list of denied permissions, and where the banner container sits in landscape. The last two
 * build a real UnityPlayerActivity so that permission state and screen size come from the
 * simulated device.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalnezo.unitybridge.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void md5IsTheHexOfTheDigestHighBytesIncluded() {
        // The known digest of "abc" starts with byte 0x90, which is above 0x7F, and has 0x01 as
        // its second byte. A conversion that sign-extends bytes or drops leading zeros would not
        // give this exact 32-character string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
    }

    @Test
    public void labelForNameGivesThePlatformLabelOrNothing() {
        assertEquals("google_play", SdkUtils.getLabelForName("GooglePlay"));
        // An unknown name gives the empty string, not null.
        assertEquals("", SdkUtils.getLabelForName("Unknown"));
    }

    @Test
    public void deniedPermissionsAreListedAndNullOnceGranted() {
        // With nothing granted, READ_PHONE_STATE is the only required permission reported as
        // denied. Once it is granted, the result is null rather than an empty array.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                PermissionUtil.getDeniedPermissions(activity, PermissionUtil.requiredPermissions));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(PermissionUtil.getDeniedPermissions(activity, PermissionUtil.requiredPermissions));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBannerContainerIsHalfWidthAtTheBottomCentre() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        FrameLayout container = DisplayUtil.addBannerContainer(activity, Gravity.BOTTOM);
        Point screen = new Point();
        // The screen size is read through the same display the activity uses, so the expected
        // half-width follows whatever size Robolectric configures.
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(screen.x / 2, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
    }
}
