/*
 * Tests Twitter login, logout and posting through AltebexLib; the sign-in page is a dialog, where
 * cancelling fails the login and dismissing issues a token.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import twitter4j.Twitter;

public class TwitterTest extends GameTest {
	@Test
	public void loginReportsAndLogoutForgetsTheToken() {
		AltebexLib.loginWithTwitter();
		// Dialog.cancel also dismisses, and the page's dismiss sees the cancel flag, so this login
		// reports failure.
		ShadowDialog.getLatestDialog().cancel();
		assertEquals("Twitter connection failed", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("14:"), idle());
		NativeGame.calls.clear();
		assertFalse(AltebexLib.isLoggedInTwitter());

		AltebexLib.loginWithTwitter();
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals("Connected to Twitter", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("13:"), idle());
		assertTrue(AltebexLib.isLoggedInTwitter());

		AltebexLib.logoutFromTwitter();
		assertFalse(AltebexLib.isLoggedInTwitter());
	}

	@Test
	public void postToTwitterPostsUnderTheSignedInToken() throws Exception {
		// Expects IllegalStateException, which Twitter.updateStatus throws for a token it never
		// issued.
		assertThrows(IllegalStateException.class, () -> new TwitterApp(activity, "", "", "", "").updateStatus("No token"));

		AltebexLib.loginWithTwitter();
		ShadowDialog.getLatestDialog().dismiss();
		// postToTwitter is private and static, hence setAccessible and the null receiver.
		Method post = AltebexLib.class.getDeclaredMethod("postToTwitter", String.class);
		post.setAccessible(true);
		post.invoke(null, "Level 3!");
		assertEquals("Your tweet \"Level 3!\" has been post", ShadowToast.getTextOfLatestToast());
		String token = activity.getSharedPreferences("twitter", Context.MODE_PRIVATE).getString("access_token", "");
		// The status may be stored after invoke returns, so this polls up to 100 times at 20 ms,
		// about 2 seconds.
		for (int tries = 0; tries < 100 && Twitter.getStatuses(token).isEmpty(); tries++) {
			Thread.sleep(20);
		}
		assertEquals(List.of("Level 3!"), Twitter.getStatuses(token));
	}
}
