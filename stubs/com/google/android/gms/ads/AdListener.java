package com.google.android.gms.ads;

/** Stand-in for AdMob's ad events; only closing is reported. */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
