/*
 * Wraps one GamesClient and turns each sign-in outcome into a single listener call. setup must run
 * before onStart or beginUserInitiatedSignIn, since both use the client and listener it creates.
 * The activity passed to onStart replaces the constructor's, so the sign-in screen is launched
 * from whichever activity started last.
 */
package com.altebex.AltebexLib;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/**
 * Google Play games sign-in. onStart signs a player who signed in before back in silently and
 * reports failure otherwise; beginUserInitiatedSignIn shows the sign-in screen, whose result
 * comes back through onActivityResult.
 */
public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * The host activity must pass its results to onActivityResult; results with any other request
	 * code are ignored there.
	 */
	static final int RC_SIGN_IN = 9001;
	private Activity mActivity;
	private GameHelperListener mListener;
	private GamesClient mGamesClient;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGamesClient = new GamesClient(mActivity);
	}

	public void onStart(Activity activity) {
		mActivity = activity;
		notifyListener(mGamesClient.connect());
	}

	public void onStop() {
		mGamesClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// An existing connection counts as success, and no sign-in screen is shown.
		if (mGamesClient.isConnected()) {
			notifyListener(true);
			return;
		}
		mActivity.startActivityForResult(mGamesClient.getSignInIntent(), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			notifyListener(mGamesClient.onSignInResult(responseCode));
		}
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	private void notifyListener(boolean signedIn) {
		if (signedIn) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}
}
