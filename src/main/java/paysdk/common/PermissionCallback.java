package paysdk.common;

/**
 * The outcome of a PermissionRequest.
 */
public interface PermissionCallback {
	/**
	 * Called only when every requested permission was granted.
	 */
	void onPermissionReqSuccess();

	void onPermissionReqFail();
}
