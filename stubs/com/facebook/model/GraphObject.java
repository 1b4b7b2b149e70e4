package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for Facebook SDK 3's Graph object: a JSON object read by property name. */
public class GraphObject {
	private final JSONObject mJson;

	public GraphObject(JSONObject json) {
		mJson = json;
	}

	public Object getProperty(String name) {
		return mJson.opt(name);
	}
}
