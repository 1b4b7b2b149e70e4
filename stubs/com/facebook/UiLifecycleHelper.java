package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Facebook SDK 3's lifecycle helper: from onCreate to onDestroy its callback hears
 * every state change of the active session, and activity results reach that session.
 */
public class UiLifecycleHelper {
	private final Session.StatusCallback mCallback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		mCallback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.sLifecycleCallbacks.add(mCallback);
	}

	public void onDestroy() {
		Session.sLifecycleCallbacks.remove(mCallback);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(requestCode, resultCode);
		}
	}

	// The stand-in session lives in memory only, so these have nothing to keep or restore.
	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
