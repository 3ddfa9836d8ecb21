package com.dalnezo.common.utils.protocol;

/**
 * Lets a dialog ask its host to quit the app.
 */
public interface ExitCallback {
  /**
   * callback of exit
   */
  void onExit();
}
