/*
 * Publishing platforms, each with a fixed label string that getLabel returns.
 */
package app.sdk.ad.model;

/**
 * 发布平台及其标签
 */
public enum AdType {
    GooglePlay("google_play");

    private final String label;

    AdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
