package com.parse;

/** Stand-in for Parse's login callback: a user, or the error. */
public interface LogInCallback {
	void done(ParseUser user, ParseException e);
}
