package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences管理类
 *
 */
public final class PrefsManager {

	private static PrefsManager           instance;
	private static final byte[]           lock = {};

	private SharedPreferences             prefs;
	private SharedPreferences.Editor      editor;

	private PrefsManager() {}

	/**
	 * Double-checked locking without a volatile instance field.
	 */
	public static PrefsManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new PrefsManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化SharedPreference
	 * @param ctx           Context
	 * @param prefsName     打开名称
	 */
	private void init(Context ctx, String prefsName) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * 获取long记录值
	 * @param key
	 *              key
	 * @return      记录值，默认0
	 */
	public long getLong(String key) {
		// prefs and editor stay null until openSettings is called, so every accessor throws
		// NullPointerException before then.
		return prefs.getLong(key, 0L);
	}

	/**
	 * 打开文件
	 * @param ctx           Context
	 */
	public void openSettings(Context ctx) {
		this.init(ctx, "com.xiaomi.mobilead_settings");
	}

	/**
	 * 存储long记录值
	 * @param key           key
	 * @param value         记录值
	 */
	public void putLong(String key, long value) {
		// One shared editor is reused. commit writes synchronously on the calling thread.
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 获取记录值
	 * @param key           key
	 * @param defValue      默认值
	 * @return              记录值
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 设置记录值
	 * @param key           key
	 * @param value         记录值
	 */
	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

}
