/*
 * Runtime-permission helpers that act only on API 23 and above. Below that level,
 * requestPermissions does nothing and hasAllPermissions reports every permission as granted.
 * getDeniedPermissions narrows a list to the permissions still denied, which callers can pass to
 * requestPermissions. hasAllPermissions gives the matching yes/no answer.
 */
package app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 权限申请
 *
 */
public final class PermissionUtil {

	/**
	 * Read-only list: attempts to add or remove entries throw UnsupportedOperationException.
	 */
	public static final List<String> requiredPermissions = Collections.unmodifiableList(
			Arrays.asList(
		        Manifest.permission.READ_PHONE_STATE)
	);

	/**
	 * 请求权限
	 * 6.0及以上发起权限请求
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static void requestPermissions(final Activity activity,
			final String[] permissions, final int requestCode) {
		if (isRuntimePermissionSupported()) {
			activity.requestPermissions(permissions, requestCode);
		}
	}

	/**
	 * 是否支持运行时权限
	 */
	private static boolean isRuntimePermissionSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * 获取尚未授权的权限列表，若为空则表示已经获取到所有权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static String[] getDeniedPermissions(final Activity activity,
			final List<String> requestedPermissions) {
		// Returns null, never an empty array, when nothing is denied, and also for a null
		// activity, an empty list or an API level below 23, so callers must check for null before
		// requesting.
		if (activity != null && requestedPermissions.size() != 0 && isRuntimePermissionSupported()) {
			List<String> deniedPermissions = new ArrayList<>();
			for (final String permission : requestedPermissions) {
				if (PackageManager.PERMISSION_DENIED == activity.checkSelfPermission(permission)) {
					deniedPermissions.add(permission);
				}
			}

			if (!deniedPermissions.isEmpty()) {
				return deniedPermissions.toArray(new String[deniedPermissions.size()]);
			}
		}
		return null;
	}

	/**
	 * 是否授予了所有请求的权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean hasAllPermissions(final Activity activity,
			final List<String> requestedPermissions) {
		// A null activity is the only case reported as not granted without checking; an empty list
		// returns true.
		if(activity == null) {
			return false;
		}
		if (requestedPermissions.size() != 0 && isRuntimePermissionSupported()) {
			for (final String permission : requestedPermissions) {
				if (PackageManager.PERMISSION_DENIED == activity.checkSelfPermission(permission)) {
					return false;
				}
			}
		}
		return true;
	}
}
