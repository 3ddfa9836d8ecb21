/*
 * Builds a bottom dialog from a layout found by name: onCreate sets the title, binds the content
 * area and both buttons, routes button clicks to the ButtonListener, then calls initContent so a
 * subclass fills the content. Back only notifies the ExitCallback, so any dismiss has to come from
 * listener or subclass code.
 */
package com.dalnezo.common.utils.protocol2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.ResourceUtil;
import com.dalnezo.common.utils.protocol.ExitCallback;

/**
 * Dialog with a title, a content area that subclasses fill in initContent, and cancel and confirm
 * buttons; back asks the host to exit through the ExitCallback.
 */
public abstract class BaseDialog extends Dialog {

  protected Context context;
  protected Button cancelButton;
  protected Button confirmButton;
  private String title;
  private ViewGroup contentLayout;
  private ButtonListener buttonListener;
  private ExitCallback exitCallback;

  public BaseDialog(Context context, String title, ExitCallback exitCallback) {
    super(context);
    this.context = context;
    this.title = title;
    this.exitCallback = exitCallback;
  }

  public abstract void initContent();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Not cancelable, so an outside tap cannot dismiss it; back is taken over by onBackPressed.
    setCancelable(false);
    setContentView(ResourceUtil.getLayoutId(context, "protocol2_base_dialog_bottom"));
    ((TextView) findViewById(ResourceUtil.getId(context, "dialog_title"))).setText(title);
    contentLayout = (ViewGroup) findViewById(ResourceUtil.getId(context, "dialog_content"));
    cancelButton = (Button) findViewById(ResourceUtil.getId(context, "dialog_cancel"));
    confirmButton = (Button) findViewById(ResourceUtil.getId(context, "dialog_confirm"));
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read on each click, so it may be set before or after show; with none
        // set, clicks do nothing.
        if (buttonListener != null) {
          buttonListener.onCancel(v);
        }
      }
    });
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (buttonListener != null) {
          buttonListener.onConfirm(v);
        }
      }
    });
    // Runs last so the subclass finds contentLayout and both buttons already bound.
    initContent();
  }

  /**
   * Only valid after onCreate, since contentLayout is null until then; removing the old children
   * first keeps exactly one content view.
   */
  public void setContentLayout(View view) {
    contentLayout.removeAllViews();
    contentLayout.addView(view);
  }

  public void setButtonListener(ButtonListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  public void setExitCallback(ExitCallback exitCallback) {
    this.exitCallback = exitCallback;
  }

  /**
   * Skips super, so back never dismisses; with no ExitCallback it does nothing.
   */
  @Override
  public void onBackPressed() {
    if (exitCallback != null) {
      exitCallback.onExit();
    }
  }

  public interface ButtonListener {

    void onConfirm(View v);

    void onCancel(View v);
  }
}
