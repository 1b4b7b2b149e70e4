/*
 * Makes the engine's GL view the whole content, then sets up AltebexLib's Parse, core, billing and
 * ads parts in that order. It forwards lifecycle calls, activity results and saved state to
 * AltebexLib. AdsTest expects the banner to be the content's second child, which holds only while
 * setContentView runs before initAds.
 */
package com.altebex.OneTapQuest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altebex.AltebexLib.AltebexLib;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's launcher: shows the engine's GL view and hands every lifecycle call to AltebexLib.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
		AltebexLib.getInstance().initParse(this);
		AltebexLib.init(this, getPackageName(), savedInstanceState);
		AltebexLib.getInstance().initIAP(this);
		AltebexLib.getInstance().initAds(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AltebexLib.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AltebexLib.getInstance().onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AltebexLib.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AltebexLib.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		// AltebexLib is torn down before super.onDestroy, while the activity is still whole; every
		// other callback calls AltebexLib after super.
		AltebexLib.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code is passed on unfiltered.
		AltebexLib.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AltebexLib.onSaveInstanceState(outState);
	}
}
