package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play games' client. Sign-in goes through the sign-in screen's activity
 * result (OK signs in, anything else fails), and the device remembers a player who signed in so
 * that connect signs them back in silently. Leaderboards keep each one's best score.
 */
public class GamesClient {
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
	public static final String EXTRA_SCORE = "score";
	private static final Map<String, Long> sBestScores = new HashMap<>();
	private final SharedPreferences mDevice;
	private boolean mConnected;

	public GamesClient(Context context) {
		mDevice = context.getSharedPreferences("games", Context.MODE_PRIVATE);
	}

	/**
	 * Answers at once from the flag kept on the device; Play games' connect returns nothing and
	 * reports through connection callbacks.
	 */
	public boolean connect() {
		mConnected = mDevice.getBoolean("signed_in", false);
		return mConnected;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.games.SIGN_IN");
	}

	/** Takes the sign-in screen's result code and answers whether the player is now signed in. */
	public boolean onSignInResult(int resultCode) {
		mConnected = resultCode == Activity.RESULT_OK;
		mDevice.edit().putBoolean("signed_in", mConnected).apply();
		return mConnected;
	}

	public void submitScore(String leaderboardId, long score) {
		sBestScores.merge(leaderboardId, score, Math::max);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
				.putExtra(EXTRA_SCORE, sBestScores.get(leaderboardId));
	}
}
