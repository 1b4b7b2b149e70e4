package com.facebook;

/** Stand-in for Facebook SDK 3's error type. */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
