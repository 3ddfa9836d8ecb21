/*
 * Gates app start on a consent dialog and on runtime permissions, with no layout of its own.
 * onCreate calls checkProtocolState. When enterCount in the "Album" preferences is below 1, it
 * shows AgreementDialog unless ProtocolStore already records acceptance. Agreeing leads to
 * checkPermissions, while cancelling or the dialog's exit callback ends the whole process with
 * System.exit(0). checkPermissions requests any denied permissions with request code 0, and the
 * activity finishes once the result arrives.
 */
package com.dalnezo.common.utils.protocol2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.PermissionUtil;
import app.util.storage.ProtocolStore;
import com.dalnezo.common.utils.protocol.ExitCallback;

public class ProtocolActivity extends Activity implements AgreementDialog.DialogCallback, ExitCallback {

  private void exitActivity() {
    finish();
  }

  /**
   * Checks against PermissionUtil.requiredPermissions. If all are granted, the flow returns to
   * checkProtocolState; if the check fails but no permission is reported denied, the activity just
   * finishes.
   */
  private void checkPermissions() {
    if (PermissionUtil.hasAllPermissions(this, PermissionUtil.requiredPermissions)) {
      checkProtocolState();
    } else {
      String[] deniedPermissions =
          PermissionUtil.getDeniedPermissions(this, PermissionUtil.requiredPermissions);
      if (deniedPermissions == null || deniedPermissions.length == 0) {
        finish();
      } else {
        PermissionUtil.requestPermissions(this, deniedPermissions, 0);
      }
    }
  }

  private void checkProtocolState() {
    SharedPreferences preferences = getSharedPreferences("Album", MODE_PRIVATE);
    int enterCount = preferences.getInt("enterCount", 0);
    if (enterCount < 1) {
      boolean isAccepted = ProtocolStore.getInstance(this).isProtocolAccepted();
      if (!isAccepted) {
        showProtocolDialog();
      } else {
        exitActivity();
      }
    } else {
      checkPermissions();
    }
  }

  private void showProtocolDialog() {

    AgreementDialog dialog = new AgreementDialog(
        this,
        getString(getResources().getIdentifier("protocol_title", "string", getPackageName())),
        LayoutInflater.from(this).inflate(
            getResources().getIdentifier("protocol2_dialog_content", "layout", getPackageName()),
            null)
    );
    dialog.setListener(this);
    dialog.setExitCallback(this);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public void onCancel() {
    System.exit(0);
  }

  @Override
  public void onAgree(boolean isAccepted) {
    checkPermissions();
  }

  @Override
  public void onExit() {
    System.exit(0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkProtocolState();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 0) {
      finish();
    }
    finish();
  }

}
