/*
 * Base class for the tests. Each test gets a freshly created MainActivity, an empty Request.GRAPH
 * and an empty callback list. Each test ends with a Facebook logout and takes the activity through
 * pause, stop and destroy. The shadow swaps out AltebexLib's native session callback, so tests
 * read exactly what the game would have received.
 */
package com.altebex.AltebexLib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altebex.OneTapQuest.MainActivity;
import com.facebook.Request;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Starts the game's activity for each test; NativeGame plays the native game's side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.NativeGame.class)
public abstract class GameTest {
	/** Records each callback to the native game as "code:message". */
	@Implements(AltebexLib.class)
	public static class NativeGame {
		/**
		 * Static, so it outlives each activity; startGame clears it after setup to drop the
		 * callbacks made during creation.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void nativeFacebookSessionCallback(int responseCode, String message) {
			calls.add(responseCode + ":" + message);
		}
	}

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		// Clears graph data left by the previous test before the new activity starts.
		Request.GRAPH.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		NativeGame.calls.clear();
	}

	@After
	public void stopGame() {
		// The active Facebook session is static, so logging out here keeps one test's login from
		// carrying into the next.
		AltebexLib.logoutFromFacebook();
		controller.pause().stop().destroy();
	}

	/** Runs what is posted to the main thread and answers the callbacks so far. */
	protected static List<String> idle() {
		// Work posted to the main looper runs only here, so assertions on calls must follow idle.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the live list, not a copy, so later callbacks also show up in a list a test
		// already holds.
		return NativeGame.calls;
	}
}
