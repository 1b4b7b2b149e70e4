/*
 * Answers each dialog on the device. Dismissing the dialog calls send(), which turns the
 * parameters into JSON and posts them to the in-memory Graph of Request. The real SDK instead
 * loads the dialog in a web view and takes its result from Facebook's servers.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's web dialogs, shown as a plain dialog titled with its title or
 * action. Dismissing it is the user pressing send, cancelling it is the user backing out. Sending
 * "feed" posts to "me/feed"; sending "apprequests" adds one request per id in "to" (all of
 * "me/friends" when "to" is empty) at "<id>/apprequests".
 */
public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Context mContext;
		private final Session mSession;
		private final String mAction;
		private final Bundle mParameters;
		private OnCompleteListener mListener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			mContext = context;
			mSession = session;
			mAction = action;
			mParameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			mListener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(mContext, mSession, mAction, mParameters);
			dialog.setOnCompleteListener(mListener);
			return dialog;
		}
	}

	public static class FeedDialogBuilder extends Builder {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "feed", parameters);
		}
	}

	private final Session mSession;
	private final String mAction;
	private final Bundle mParameters;
	private OnCompleteListener mListener;
	private boolean mCancelled;

	WebDialog(Context context, Session session, String action, Bundle parameters) {
		super(context);
		mSession = session;
		mAction = action;
		mParameters = parameters;
		setTitle(parameters.getString("title", action));
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mListener = listener;
	}

	@Override
	public void cancel() {
		mCancelled = true;
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		OnCompleteListener listener = mListener;
		mListener = null;
		if (listener == null) {
			return;
		}
		if (mCancelled) {
			listener.onComplete(null, new FacebookOperationCanceledException("User canceled the dialog"));
		} else if (mSession == null || !mSession.isOpened()) {
			listener.onComplete(null, new FacebookException("No open session"));
		} else {
			try {
				listener.onComplete(send(), null);
			} catch (JSONException e) {
				listener.onComplete(null, new FacebookException(e.getMessage()));
			}
		}
	}

	private Bundle send() throws JSONException {
		Bundle values = new Bundle();
		JSONObject item = Request.toJson(mParameters);
		if (mAction.equals("feed")) {
			values.putString("post_id", Request.post("me/feed", item));
			return values;
		}
		JSONObject me = (JSONObject) Request.GRAPH.get("me");
		item.put("from", new JSONObject().put("id", me.optString("id")).put("name", me.optString("name")));
		Map<String, String> names = new LinkedHashMap<>();
		JSONArray friends = (JSONArray) Request.GRAPH.get("me/friends");
		for (int i = 0; friends != null && i < friends.length(); i++) {
			names.put(friends.getJSONObject(i).getString("id"), friends.getJSONObject(i).optString("name"));
		}
		String to = mParameters.getString("to", "");
		List<String> requestIds = new ArrayList<>();
		for (String id : to.isEmpty() ? names.keySet() : Arrays.asList(to.split(","))) {
			item.put("to", new JSONObject().put("id", id).put("name", names.getOrDefault(id, "")));
			requestIds.add(Request.post(id + "/apprequests", new JSONObject(item.toString())));
		}
		values.putString("request", String.join(",", requestIds));
		return values;
	}
}
