/*
 * Checks the Parse side through AltebexLib. A Parse login needs an open Facebook session, pushed
 * fields can be read back after logging in again, and the Parse invite reaches every friend the
 * graph lists.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ParseTest extends GameTest {
	@Test
	public void loginNeedsAnOpenFacebookSession() {
		AltebexLib.loginParseWithFacebook();
		// Without a Facebook session no Parse user exists, so string fields read as empty.
		assertEquals("", AltebexLib.getStringByField("username"));

		AltebexLib.loginWithFacebook();
		AltebexLib.loginParseWithFacebook();
		assertTrue(AltebexLib.getStringByField("username").startsWith("user"));
	}

	@Test
	public void pushedUserInfoIsKeptOnTheServer() {
		AltebexLib.loginWithFacebook();
		AltebexLib.loginParseWithFacebook();
		AltebexLib.pushParseUserInfo(3, 12, 450, 1, 2, 3, 4, 5);
		assertEquals(450, AltebexLib.getIntegerByField("currentGold"));
		assertEquals(5, AltebexLib.getIntegerByField("timeMachineLevel"));

		AltebexLib.pushParseUserInfo(2, 13, 600, 1, 2, 3, 4, 6);
		// Logging in again reloads the user, so the new values must have reached the server, not
		// just the local object.
		AltebexLib.loginParseWithFacebook();
		assertEquals(600, AltebexLib.getIntegerByField("currentGold"));
		assertEquals(6, AltebexLib.getIntegerByField("timeMachineLevel"));
	}

	@Test
	public void sendRequestToFriendInvitesEveryFriend() throws Exception {
		Request.GRAPH.put("me", new JSONObject("{id:'42',name:'Al'}"));
		Request.GRAPH.put("me/friends", new JSONArray("[{id:'1',name:'Ann'},{id:'2',name:'Bob'}]"));
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.sendRequestToFriend();
		assertEquals("Invite Friends", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		ShadowDialog.getLatestDialog().dismiss();
		// Dismissing the invite reports code 4 and posts exactly one request to each friend.
		assertEquals(List.of("4:"), idle());
		assertEquals(1, ((JSONArray) Request.GRAPH.get("1/apprequests")).length());
		assertEquals(1, ((JSONArray) Request.GRAPH.get("2/apprequests")).length());
	}
}
