package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's start-up: it keeps the app id that the ads it shows are for. */
public class MobileAds {
	static String sAppId;

	public static void initialize(Context context, String appId) {
		sAppId = appId;
	}
}
