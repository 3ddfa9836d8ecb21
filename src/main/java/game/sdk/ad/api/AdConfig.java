/*
 * Immutable ad settings: the Builder collects values and build copies them into a new AdConfig, so
 * later Builder changes never reach one already built. Unset strings stay null and flags stay
 * false.
 */
package game.sdk.ad.api;

import app.sdk.ad.model.AdType;

/**
 * 广告初始化配置
 */
public class AdConfig {
    private final boolean adEnabled;
    private final boolean debug;
    private final String appId;
    private final String appKey;
    private final AdType platform;

    private AdConfig(Builder builder) {
        this.adEnabled = builder.adEnabled;
        this.debug = builder.debug;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.platform = builder.platform;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * 渠道名，即平台的枚举名
     */
    public String getChannelName() {
        // Gives the constant's name, not its label: GooglePlay yields "GooglePlay" rather than
        // "google_play"; null when no platform was set.
        return platform == null ? null : platform.name();
    }

    public static class Builder {
        private boolean adEnabled;
        private boolean debug;
        private String appId;
        private String appKey;
        private AdType platform;

        /**
         * Sets the adEnabled flag that isAdEnabled reports.
         */
        public Builder setLiveEnabled(boolean adEnabled) {
            this.adEnabled = adEnabled;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Stores the value getAppKey returns.
         */
        public Builder setAppSecret(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setPlatform(AdType platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Each call makes a fresh AdConfig from the current values, so one Builder can produce
         * several.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
