/*
 * Lifecycle and result callbacks that an Activity passes on to a payment channel. Most of them
 * take the Activity itself, but onAttachedToWindow and onActivityResult get no Activity argument.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle calls that the game hands on to a payment channel.
 */
public interface IBase {
	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onDestroy(Activity activity);

	public void onAttachedToWindow();

	public void onNewIntent(Activity activity, Intent intent);

	public void onStart(Activity activity);

	public void onStop(Activity activity);

	public void onRetart(Activity activity);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults);
}
