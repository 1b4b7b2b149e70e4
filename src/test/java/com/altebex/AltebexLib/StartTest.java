/*
 * Checks that starting the activity puts the engine's GL view first in the content view, and that
 * openLink starts an ACTION_VIEW intent for the link.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void startShowsTheEngineViewAndOpenLinkViewsTheLink() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// getInstance answers the last view constructed, which here is the one the activity made.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));

		AltebexLib.openLink("https://example.com/news");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/news", started.getDataString());
	}
}
