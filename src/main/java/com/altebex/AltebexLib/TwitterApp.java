/*
 * Wraps a Twitter client and a private SharedPreferences file named twitter that holds the access
 * token and its secret. authorize saves the new pair before it tells the listener. updateStatus
 * reads the stored pair on every call, so a new sign-in takes effect at once without rebuilding
 * the client.
 */
package com.altebex.AltebexLib;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;

/**
 * Twitter sign-in and status updates for the app's consumer key. The access token that sign-in
 * obtains is kept in the app's SharedPreferences; the token handed to the constructor is used
 * until one is stored.
 */
public class TwitterApp {
	private static final String TOKEN = "access_token";
	private static final String TOKEN_SECRET = "access_token_secret";
	private final Context mContext;
	private final Twitter mTwitter;
	private final SharedPreferences mPrefs;
	private TwDialogListener mListener;

	public TwitterApp(Context context, String consumerKey, String consumerSecret, String accessToken, String tokenSecret) {
		mContext = context;
		mTwitter = new Twitter(consumerKey, consumerSecret);
		mPrefs = context.getSharedPreferences("twitter", Context.MODE_PRIVATE);
		// Checks whether the key exists, not its value, so a token cleared by resetAccessToken is
		// not overwritten by the constructor's token on a later launch.
		if (!mPrefs.contains(TOKEN)) {
			saveAccessToken(accessToken, tokenSecret);
		}
	}

	public void setListener(TwDialogListener listener) {
		mListener = listener;
	}

	public void authorize() {
		mTwitter.showSignIn(mContext, new Twitter.SignInListener() {
			@Override
			public void onSignedIn(String accessToken, String tokenSecret) {
				saveAccessToken(accessToken, tokenSecret);
				// setListener must run before authorize, because both outcomes call the listener
				// without a check.
				mListener.onComplete(accessToken);
			}

			@Override
			public void onFailed(String reason) {
				mListener.onError(reason);
			}
		});
	}

	public boolean hasAccessToken() {
		return !mPrefs.getString(TOKEN, "").isEmpty();
	}

	public void resetAccessToken() {
		saveAccessToken("", "");
	}

	public void updateStatus(String status) {
		mTwitter.updateStatus(mPrefs.getString(TOKEN, ""), mPrefs.getString(TOKEN_SECRET, ""), status);
	}

	private void saveAccessToken(String token, String tokenSecret) {
		// apply writes to disk in the background but updates the in-memory values at once, so
		// hasAccessToken and updateStatus see the new pair immediately.
		mPrefs.edit().putString(TOKEN, token).putString(TOKEN_SECRET, tokenSecret).apply();
	}
}
