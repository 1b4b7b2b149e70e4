package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** Stand-in for Unity Ads: a video is a plain full-screen dialog; nothing is fetched. */
public class UnityAds {
	private static Activity sActivity;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void show() {
		Dialog dialog = new Dialog(sActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(sActivity);
		text.setText("Video ad");
		dialog.setContentView(text);
		dialog.show();
	}
}
