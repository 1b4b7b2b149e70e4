package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Facebook SDK 3's login session. Opening logs in at once (the user accepts), each
 * session gets its own access token, and publish permissions are granted when the permission
 * screen's activity result comes back OK.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final Activity mActivity;
		private final List<String> mPermissions;
		private int mRequestCode;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			mActivity = activity;
			mPermissions = permissions;
		}

		// Every post goes to the same in-memory feed, so the audience changes nothing here.
		public NewPermissionsRequest setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}

		public NewPermissionsRequest setRequestCode(int requestCode) {
			mRequestCode = requestCode;
			return this;
		}
	}

	static final List<StatusCallback> sLifecycleCallbacks = new ArrayList<>();
	private static Session sActiveSession;
	private final List<StatusCallback> mCallbacks = new ArrayList<>();
	private final List<String> mPermissions = new ArrayList<>();
	private final String mAccessToken = UUID.randomUUID().toString();
	private SessionState mState = SessionState.CREATED;
	private NewPermissionsRequest mPendingRequest;

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		sActiveSession = session;
		session.mCallbacks.add(callback);
		session.setState(SessionState.OPENED);
		return session;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public boolean isOpened() {
		return mState == SessionState.OPENED || mState == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return mState == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public List<String> getPermissions() {
		return new ArrayList<>(mPermissions);
	}

	public void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		mPendingRequest = request;
		request.mActivity.startActivityForResult(new Intent("com.facebook.LoginActivity"), request.mRequestCode);
	}

	/**
	 * Package-private and given only the codes here; the SDK's Session.onActivityResult is public
	 * and also takes the activity and the result intent.
	 */
	void onActivityResult(int requestCode, int resultCode) {
		if (mPendingRequest == null || requestCode != mPendingRequest.mRequestCode) {
			return;
		}
		List<String> granted = mPendingRequest.mPermissions;
		mPendingRequest = null;
		if (resultCode == Activity.RESULT_OK) {
			mPermissions.addAll(granted);
			setState(SessionState.OPENED_TOKEN_UPDATED);
		}
	}

	private void setState(SessionState state) {
		mState = state;
		List<StatusCallback> callbacks = new ArrayList<>(mCallbacks);
		callbacks.addAll(sLifecycleCallbacks);
		for (StatusCallback callback : callbacks) {
			callback.call(this, state, null);
		}
	}
}
