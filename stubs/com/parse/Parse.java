package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Parse's start-up: the device keeps its logged-in user in the app's storage. */
public class Parse {
	static SharedPreferences sDevice;

	public static void initialize(Context context, String applicationId, String clientKey) {
		sDevice = context.getSharedPreferences("parse." + applicationId, Context.MODE_PRIVATE);
	}
}
