/*
 * TwitterApp.authorize calls one of these per sign-in attempt, passing the token on success or the
 * reason on failure.
 */
package com.altebex.AltebexLib;

/** Hears how a Twitter sign-in ended. */
public interface TwDialogListener {
	void onComplete(String value);

	void onError(String value);
}
