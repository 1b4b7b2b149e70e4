package com.facebook;

/** Stand-in for Facebook SDK 3's Graph request error. */
public class FacebookRequestError {
	private final int mErrorCode;

	FacebookRequestError(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
