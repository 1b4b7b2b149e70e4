package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for AdMob's interstitial: once loaded it shows once, as a plain full-screen dialog
 * naming its ad unit; closing it tells the listener. Nothing is fetched.
 */
public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	/**
	 * Takes no AdRequest and is loaded at once once MobileAds.initialize has run; AdMob's
	 * loadAd(AdRequest) loads in the background.
	 */
	public void loadAd() {
		mLoaded = MobileAds.sAppId != null;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(mContext);
		text.setText("Ad " + mAdUnitId);
		dialog.setContentView(text);
		dialog.setOnDismissListener(d -> mListener.onAdClosed());
		dialog.show();
	}
}
