// Stand-in for the Umeng analytics SDK's page tracking (analytics is not rebuilt here).
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { LEGACY_AUTO }

    /**
     * Does nothing here; Umeng's own method applies the mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
