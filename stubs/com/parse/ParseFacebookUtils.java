package com.parse;

import android.app.Activity;

import com.facebook.Session;

/** Stand-in for Parse's Facebook login: it logs in the user of the open Facebook session. */
public class ParseFacebookUtils {
	public static void logIn(Activity activity, LogInCallback callback) {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			callback.done(null, new ParseException("No open Facebook session"));
			return;
		}
		Parse.sDevice.edit().putString("currentUser", session.getAccessToken()).apply();
		callback.done(ParseUser.getCurrentUser(), null);
	}
}
