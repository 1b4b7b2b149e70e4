package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's Graph request, run against an in-memory graph instead of the
 * Graph API. GRAPH holds a node (JSONObject) or an edge (JSONArray) by path, such as "me",
 * "me/friends" or "42/apprequests"; tests seed it. GET answers a copy, POST adds to an edge,
 * DELETE removes an edge's item by id, and an unknown path answers an error. The callback runs
 * later on the main thread.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public static final Map<String, Object> GRAPH = new HashMap<>();
	private static int sNextId = 1;
	private final Session mSession;
	private final String mGraphPath;
	private final HttpMethod mHttpMethod;
	private final Callback mCallback;
	private Bundle mParameters;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters;
		mHttpMethod = httpMethod;
		mCallback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, null, HttpMethod.GET, callback);
	}

	public void setParameters(Bundle parameters) {
		mParameters = parameters;
	}

	/**
	 * Returns nothing and runs the lookup on the main thread; the SDK's executeAsync returns a
	 * RequestAsyncTask and makes the network call off the main thread.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> {
			Response response = mSession == null || !mSession.isOpened()
					? new Response(null, new FacebookRequestError(190))
					: run(mGraphPath, mParameters, mHttpMethod);
			if (mCallback != null) {
				mCallback.onCompleted(response);
			}
		});
	}

	private static synchronized Response run(String path, Bundle parameters, HttpMethod method) {
		Object found = GRAPH.get(path);
		try {
			if (method == HttpMethod.GET && found instanceof JSONArray) {
				return new Response(new JSONObject().put("data", new JSONArray(found.toString())), null);
			}
			if (method == HttpMethod.GET && found != null) {
				return new Response(new JSONObject(found.toString()), null);
			}
			if (method == HttpMethod.POST && !(found instanceof JSONObject)) {
				return new Response(new JSONObject().put("id", post(path, toJson(parameters))), null);
			}
			if (method == HttpMethod.DELETE) {
				for (Object value : GRAPH.values()) {
					for (int i = 0; value instanceof JSONArray edge && i < edge.length(); i++) {
						if (path.equals(edge.getJSONObject(i).optString("id"))) {
							edge.remove(i);
							return new Response(new JSONObject().put("success", true), null);
						}
					}
				}
			}
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(100));
		}
		return new Response(null, new FacebookRequestError(803));
	}

	public static JSONObject toJson(Bundle parameters) throws JSONException {
		JSONObject json = new JSONObject();
		for (String key : parameters.keySet()) {
			json.put(key, parameters.get(key));
		}
		return json;
	}

	/** Adds the item to the edge at path, which it creates when missing, and answers the new id. */
	public static synchronized String post(String path, JSONObject item) throws JSONException {
		JSONArray edge = GRAPH.get(path) instanceof JSONArray ? (JSONArray) GRAPH.get(path) : new JSONArray();
		String id = String.valueOf(sNextId++);
		edge.put(item.put("id", id));
		GRAPH.put(path, edge);
		return id;
	}
}
