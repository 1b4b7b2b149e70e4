/*
 * Holds one shared instance that puts an AdMob banner and interstitial over the game's activity
 * and shows Unity video ads. Init must run before SetUpAdmob, because SetUpAdmob builds both AdMob
 * views from the context and activity that Init stores. After setup, every show or hide call posts
 * its view work to the activity's UI thread, so the game may call them from any thread. The banner
 * only has its visibility switched, and the interstitial is loaded once at setup.
 */
package com.altebex.AltebexLib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

/**
 * Banner and interstitial ads from AdMob and video ads from Unity Ads, shown over the game's
 * activity. Each closed interstitial loads the next one.
 */
public class AdvertisementHelper {
	/**
	 * Created when the class loads, so getInstance never returns null, but its fields stay null
	 * until Init and SetUpAdmob run.
	 */
	private static AdvertisementHelper mInstance = new AdvertisementHelper();
	private Context mContext;
	private Activity mActivity;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	public static AdvertisementHelper getInstance() {
		return mInstance;
	}

	public void Init(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		UnityAds.init(activity);
	}

	public void SetUpAdmob(String appId, String interstitialId) {
		MobileAds.initialize(mContext, appId);
		mAdView = new AdView(mContext);
		mAdView.setVisibility(View.GONE);
		// Added as an extra content view rather than replacing the game's view, so it sits full
		// width along the bottom edge above the GL surface.
		mActivity.addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mInterstitialAd = new InterstitialAd(mContext);
		mInterstitialAd.setAdUnitId(interstitialId);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Reloading here keeps one ad ready for the next ShowRandomInterstitial; without
				// it only the first call would ever show anything.
				mInterstitialAd.loadAd();
			}
		});
		mInterstitialAd.loadAd();
	}

	// The stand-in ads run no work between these calls.
	public void OnStart() {
	}

	public void OnStop() {
	}

	public void OnResume() {
	}

	public void OnPause() {
	}

	public void OnDestroy() {
		// mAdView is set only in SetUpAdmob, so this needs SetUpAdmob to have run.
		mAdView.destroy();
	}

	public void ShowUnityAdVideo() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityAds.show();
			}
		});
	}

	public void ShowRandomAdsBanner() {
		setBannerVisibility(View.VISIBLE);
	}

	public void HideRandomAdsBanner() {
		setBannerVisibility(View.GONE);
	}

	public void ShowRandomInterstitial() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// A show request while nothing is loaded is dropped, not queued, so a call made
				// too early shows nothing.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	private void setBannerVisibility(final int visibility) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mAdView.setVisibility(visibility);
			}
		});
	}
}
