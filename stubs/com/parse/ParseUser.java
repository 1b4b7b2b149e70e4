package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Parse's user, kept by the stand-in server in memory: one user per Facebook access
 * token, with a username the server makes. Fields put are kept on the server once saved.
 */
public class ParseUser {
	private static final Map<String, Map<String, Object>> sServer = new HashMap<>();
	private final String mAuthToken;
	private final Map<String, Object> mFields;

	private ParseUser(String authToken) {
		mAuthToken = authToken;
		mFields = new HashMap<>(sServer.computeIfAbsent(authToken, token -> new HashMap<>(
				Map.of("username", "user" + UUID.randomUUID().toString().substring(0, 8)))));
	}

	/**
	 * Each call makes a new user from the saved fields, so unsaved puts don't carry over, unlike
	 * Parse's single cached current user.
	 */
	public static ParseUser getCurrentUser() {
		String authToken = Parse.sDevice.getString("currentUser", null);
		return authToken == null ? null : new ParseUser(authToken);
	}

	public void put(String key, Object value) {
		mFields.put(key, value);
	}

	public int getInt(String key) {
		Object value = mFields.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = mFields.get(key);
		return value instanceof String ? (String) value : null;
	}

	public void saveInBackground() {
		sServer.put(mAuthToken, new HashMap<>(mFields));
	}
}
