/*
 * Keeps one shared instance that initializes Parse with the constants below, logs a Parse user in
 * through Facebook, and reads and writes that user's game fields. InitActivity must run before
 * loginParseWithFacebook, which passes the stored activity to the login. Every read and write goes
 * through ParseUser.getCurrentUser. Until a login succeeds, pushes do nothing, numbers read as 0
 * and strings read as empty. Login only logs its outcome, so callers learn the result by reading
 * fields afterwards.
 */
package com.altebex.AltebexLib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

/**
 * The game's Parse account: a user logged in with the open Facebook session, whose progress is
 * pushed to and read from the server by field name.
 */
public class ParseHelper {
	private static final String PARSE_APPLICATION_ID = "";
	private static final String PARSE_CLIENT_KEY = "";
	private static ParseHelper mInstance = new ParseHelper();
	private Activity mActivity;

	public static ParseHelper getInstance() {
		return mInstance;
	}

	public void Init(Context context) {
		Parse.initialize(context, PARSE_APPLICATION_ID, PARSE_CLIENT_KEY);
	}

	public void InitActivity(Activity activity) {
		mActivity = activity;
	}

	// Login reuses the Facebook session that is already open, so no activity result is awaited.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void loginParseWithFacebook() {
		ParseFacebookUtils.logIn(mActivity, new LogInCallback() {
			@Override
			public void done(ParseUser user, ParseException e) {
				if (user == null) {
					Log.i("Parse", "Login with Facebook failed: " + e.getMessage());
				} else {
					Log.i("Parse", "Logged in as " + user.getString("username"));
				}
			}
		});
	}

	public void pushParseUserInfo(int currentLife, int currentLevel, int currentGold, int powerMachineLevel, int stoneMachineLevel, int diamondMachineLevel, int tntMachineLevel, int timeMachineLevel) {
		ParseUser user = ParseUser.getCurrentUser();
		if (user == null) {
			return;
		}
		user.put("currentLife", currentLife);
		user.put("currentLevel", currentLevel);
		user.put("currentGold", currentGold);
		user.put("powerMachineLevel", powerMachineLevel);
		user.put("stoneMachineLevel", stoneMachineLevel);
		user.put("diamondMachineLevel", diamondMachineLevel);
		user.put("tntMachineLevel", tntMachineLevel);
		user.put("timeMachineLevel", timeMachineLevel);
		// Saves all eight fields in one background request, and the method returns before the
		// server has them.
		user.saveInBackground();
	}

	public int getIntegerByField(String fieldName) {
		ParseUser user = ParseUser.getCurrentUser();
		// 0 also stands for no logged-in user, so a caller cannot tell that from a stored zero.
		return user == null ? 0 : user.getInt(fieldName);
	}

	public String getStringByField(String fieldName) {
		ParseUser user = ParseUser.getCurrentUser();
		return user == null ? "" : user.getString(fieldName);
	}

	public void sendRequestToFriend() {
		// ParseTest expects this to open a dialog titled Invite Friends and, once it is dismissed,
		// to post one request to each friend.
		AltebexLib.sendRequestToFriends(AltebexLib.REQUEST_TYPE_INVITE, "Come and play with me!", "", "", "");
	}
}
