/*
 * Checks that AltebexLib's ad calls reach the views built during the activity's creation: the
 * banner switches visibility, an interstitial shows once, a fresh one is ready after the first
 * closes, and a Unity video opens a dialog.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altebex.OneTapQuest.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameTest {
	@Test
	public void bannerShowsAndHides() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Index 1 because the GL view set by MainActivity is the first child.
		View banner = content.getChildAt(1);
		assertTrue(banner instanceof AdView);
		AltebexLib.ShowRandomAdsBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		AltebexLib.HideRandomAdsBanner();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsAndTheNextLoadsWhenClosed() {
		AltebexLib.ShowRandomInterstitial();
		Dialog first = ShadowDialog.getLatestDialog();
		TextView text = (TextView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Ad " + activity.getString(R.string.admob_interstial_id), text.getText().toString());
		AltebexLib.ShowRandomInterstitial();
		// The showing ad is not loaded again until it closes, so a second show opens no new
		// dialog.
		assertEquals(first, ShadowDialog.getLatestDialog());

		first.dismiss();
		// Runs the close callback, and with it the reload, before the next show.
		idle();
		AltebexLib.ShowRandomInterstitial();
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unityVideoShows() {
		AltebexLib.ShowUnityAdVideo();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
