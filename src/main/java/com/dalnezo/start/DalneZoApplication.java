package com.dalnezo.start;

import android.app.Application;

import app.util.PrefsManager;

/**
 * Opens the settings that the splash screen reads, then reports the application initialized.
 */
public class DalneZoApplication extends Application {
    /**
     * Static, so it can be read without the Application. It stays false until the settings are
     * open.
     */
    public static boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.getInstance().openSettings(this);
        // Set after openSettings, so true means the settings can already be read.
        initialized = true;
    }
}
