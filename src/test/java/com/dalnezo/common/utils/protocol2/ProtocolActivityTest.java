/*
 * Checks ProtocolActivity's consent flow against the acceptance flag kept in ProtocolStore. When
 * the flag is not set, the activity shows an AgreementDialog with two clickable links in its tip
 * text, and each link opens Agreement with the matching type. Confirming sets the flag, closes the
 * dialog and finishes the activity. When the flag is already set, the activity finishes without a
 * dialog.
 */
package com.dalnezo.common.utils.protocol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.util.storage.ProtocolStore;
import com.dalnezo.common.utils.protocol.Agreement;
import com.yf.ylysj2.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notAcceptedYet() {
        ProtocolStore.getInstance(app).setProtocolAccepted(false);
    }

    @Test
    public void firstStartShowsTheAgreementDialogWithItsLinks() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("同意并继续", dialog.confirmButton.getText().toString());

        TextView tip = dialog.findViewById(R.id.agree_tip);
        Spanned text = (Spanned) tip.getText();
        // The test expects two ClickableSpans in the tip, the user agreement link first and the
        // privacy policy link second.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // The loop index is also the expected "type" extra: link 0 opens type 0 and link 1 opens
        // type 1.
        for (int type = 0; type < 2; type++) {
            links[type].onClick(tip);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(Agreement.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", -1));
        }
        // Following a link opens the page but leaves the consent screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmStoresAcceptanceChecksPermissionsAndFinishes() {
        // READ_PHONE_STATE is granted first, so the permission check after confirming finds it
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();

        assertTrue(ProtocolStore.getInstance(app).isProtocolAccepted());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAcceptanceFinishesAtOnce() {
        ProtocolStore.getInstance(app).setProtocolAccepted(true);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // With acceptance stored, the activity finishes during setup.
        assertTrue(activity.isFinishing());
    }
}
