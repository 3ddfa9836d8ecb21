/*
 * Builds a consent dialog on top of BaseDialog whose body is a caller-supplied view. Its tip line
 * holds linked words that open the Agreement activity for the user agreement or the privacy
 * policy. onCreate looks up the view's children by resource name, fills the tip text with
 * clickable coloured spans and installs confirm and cancel handlers. Confirming records acceptance
 * in ProtocolStore and reports onAgree to the listener given to setListener; cancelling reports
 * onCancel. If no listener has been set, both callbacks are skipped.
 */
package com.dalnezo.common.utils.protocol2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.storage.ProtocolStore;
import com.dalnezo.common.utils.protocol.Agreement;

public class AgreementDialog extends BaseDialog {

  private View contentView;
  private DialogCallback listener;
  /**
   * Starts true; only the agree image's click handler toggles it, and onConfirm refuses to proceed
   * while it is false.
   */
  private boolean agreed = true;

  public AgreementDialog(Context context, String title, View contentView) {
    super(context, title, null);
    this.contentView = contentView;
  }

  @Override
  public void initContent() {
    setContentLayout(contentView);
  }

  public void setListener(DialogCallback listener) {
    this.listener = listener;
  }

  @Override
  public void cancel() {
    super.cancel();
  }

  @Override
  public void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);
    TextView view = (TextView) contentView.findViewById(
        context.getResources().getIdentifier("center_content", "id", context.getPackageName()));
    // Lets the main body text scroll when it is longer than its view.
    view.setMovementMethod(ScrollingMovementMethod.getInstance());
    TextView tipTextView = (TextView) contentView.findViewById(
        context.getResources().getIdentifier("agree_tip", "id", context.getPackageName()));

    final ImageView agreeImage = (ImageView) contentView.findViewById(
        context.getResources().getIdentifier("agree_img", "id", context.getPackageName()));
    agreeImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          if(agreed) {
            agreed = false;
            agreeImage.setBackgroundResource(context.getResources().getIdentifier("select_no", "drawable", context.getPackageName()));
          }else {
            agreed = true;
            agreeImage.setBackgroundResource(context.getResources().getIdentifier("select_yes", "drawable", context.getPackageName()));
          }
      }
    });

    SpannableStringBuilder ssb = new SpannableStringBuilder();
    cancelButton.setVisibility(View.VISIBLE);
    confirmButton.setText(context.getResources().getIdentifier("protocol_agreen", "string", context.getPackageName()));
    ssb.append(context.getString(context.getResources().getIdentifier("agree_tip_1", "string", context.getPackageName())));
    // Hidden, so the user has no visible box to untick and agreed normally keeps its initial true.
    agreeImage.setVisibility(View.GONE);
    ClickableSpan userAgreementClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(getContext(), Agreement.class);
        intent.putExtra("type", 0);
        getContext().startActivity(intent);
      }
    };

    ClickableSpan privacyClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(getContext(), Agreement.class);
        intent.putExtra("type", 1);
        getContext().startActivity(intent);
      }
    };

    // 用户协议点击文字
    ssb.setSpan(userAgreementClickSpan, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 用户协议点击文字颜色
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 23,
       29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 隐私协议点击文字
    ssb.setSpan(privacyClickSpan, 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 隐私协议点击文字颜色
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),
        30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is what makes the ClickableSpans respond to taps.
    tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
    tipTextView.setText(ssb);
    setButtonListener(new ButtonListener() {

      @Override
      public void onConfirm(View v) {
        if (!agreed) {
          Toast.makeText(context,
              "请勾选我已阅读并同意《用户协议》和《隐私政策》中的所有条款", Toast.LENGTH_SHORT).show();
          return;
        }
        // Acceptance is stored only on confirm, after the dialog is dismissed, and the listener is
        // passed a literal false whatever the stored value.
        dismiss();
        ProtocolStore.getInstance(context).setProtocolAccepted(true);
        if (listener != null) {
          listener.onAgree(false);
        }
      }

      @Override
      public void onCancel(View v) {
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
    });
  }

  public interface DialogCallback {

    void onCancel();

    void onAgree(boolean isAccepted);
  }
}
