package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/** Stand-in for Facebook SDK 3's Graph response: an object or an error. */
public class Response {
	private final GraphObject mGraphObject;
	private final FacebookRequestError mError;

	Response(JSONObject json, FacebookRequestError error) {
		mGraphObject = json == null ? null : new GraphObject(json);
		mError = error;
	}

	public GraphObject getGraphObject() {
		return mGraphObject;
	}

	public FacebookRequestError getError() {
		return mError;
	}
}
