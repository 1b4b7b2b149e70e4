/*
 * Tests Play games sign-in and leaderboards through AltebexLib, answering each started activity
 * with Robolectric's shadow activity; GamesClient remembers a successful sign-in on the device and
 * keeps each board's best score.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altebex.OneTapQuest.R;
import com.google.android.gms.games.GamesClient;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PlayGamesTest extends GameTest {
	/**
	 * Answers the sign-in screen that loginLeaderboard must start for a result, with the given
	 * result code.
	 */
	private void signIn(int resultCode) {
		AltebexLib.loginLeaderboard();
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signIn.intent, resultCode, null);
	}

	@Test
	public void signInFailsUntilThePlayerSignsInThenSucceedsOnStart() {
		controller.pause().stop().restart().resume();
		signIn(Activity.RESULT_CANCELED);
		signIn(Activity.RESULT_OK);
		// Only the RESULT_OK result was saved by onSignInResult, so this restart's connect finds
		// it, unlike the first restart.
		controller.pause().stop().restart().resume();
		assertEquals(List.of("10:", "10:", "9:", "9:"), idle());
	}

	@Test
	public void openLeaderboardShowsTheBestScore() {
		AltebexLib.submitScore(1200);
		AltebexLib.submitScore(900);
		AltebexLib.openLeaderboard();
		ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AltebexLib.REQUEST_CODE_UNUSED, shown.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_high_scores), shown.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		// GamesClient merges scores with Math::max, so 1200 then 900 leaves max(1200, 900) = 1200.
		assertEquals(1200L, shown.intent.getLongExtra(GamesClient.EXTRA_SCORE, 0));
	}
}
