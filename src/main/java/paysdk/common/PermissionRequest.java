package paysdk.common;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for a set of runtime permissions. The result reaches it through handleResult, which the
 * game's onRequestPermissionsResult hands on; each request has its own request code, and results
 * for other codes are ignored.
 */
public class PermissionRequest {
	/**
	 * Each new request takes the next code under the class lock, so two requests never share a
	 * code and one request's result never reaches the other.
	 */
	private static int nextRequestCode = 0x5100;

	private final Activity activity;
	private final String[] permissions;
	private final int requestCode;
	private PermissionCallback callback;

	public PermissionRequest(Activity activity, String[] permissions) {
		this.activity = activity;
		this.permissions = permissions;
		synchronized (PermissionRequest.class) {
			this.requestCode = nextRequestCode++;
		}
	}

	public void setCallback(PermissionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Succeeds at once when every permission is already granted.
	 */
	public void request() {
		// One ungranted permission is enough to ask for the whole set again.
		for (String permission : permissions) {
			if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(permissions, requestCode);
				return;
			}
		}
		// With no callback set, an already granted set is not reported at all.
		if (callback != null) {
			callback.onPermissionReqSuccess();
		}
	}

	public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
		// A code from another request, or a missing callback, leaves the result unhandled.
		if (requestCode != this.requestCode || callback == null) {
			return;
		}
		// An empty result, as when the request is cancelled, counts as refused. Every entry has to
		// be granted.
		boolean granted = grantResults != null && grantResults.length > 0;
		for (int i = 0; granted && i < grantResults.length; i++) {
			granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			callback.onPermissionReqSuccess();
		} else {
			callback.onPermissionReqFail();
		}
	}
}
