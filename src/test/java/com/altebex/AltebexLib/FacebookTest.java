/*
 * Exercises AltebexLib's Facebook calls against Request.GRAPH. Tests fill that map with the JSON
 * each graph path returns and read it back to see what was posted. Each test checks the
 * code:message strings NativeGame recorded, usually after clearing the login's callbacks so only
 * the call under test remains. Users and friends arrive as flat key;value; text, and each friend
 * or request entry ends with |.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class FacebookTest extends GameTest {
	/**
	 * %s takes the user's id, so each expected picture link is built from that id.
	 */
	private static final String PICTURE = "picture;http://graph.facebook.com/%s/picture?type=square;";

	private static JSONArray friends() throws Exception {
		return new JSONArray("[{id:'1',name:'Ann',installed:true},{id:'2',name:'Bob'},{id:'3',name:'Cid',installed:true},{id:'4',name:'Dan'}]");
	}

	/**
	 * Fields the friends list lacks, such as username and gender, are expected with empty values.
	 */
	private static String friend(String id, String name, boolean installed) {
		return "username;;first_name;;last_name;;name;" + name + ";id;" + id + ";gender;;token;;"
				+ String.format(PICTURE, id) + "installed;" + installed + ";|";
	}

	@Test
	public void loginLogoutAndSessionReports() {
		AltebexLib.loginWithFacebook();
		// Login is expected to report code 11 and then code 0; logout below reports 11 then 1.
		assertEquals(List.of("11:", "0:"), idle());
		assertTrue(AltebexLib.isLoggedInFacebook());

		NativeGame.calls.clear();
		AltebexLib.logoutFromFacebook();
		assertEquals(List.of("11:", "1:"), idle());
		assertFalse(AltebexLib.isLoggedInFacebook());

		AltebexLib.getInstance().onDestroy();
		// Once onDestroy has run, calling init again with a null second argument must make login
		// work again.
		AltebexLib.init(activity, null);
		NativeGame.calls.clear();
		AltebexLib.loginWithFacebook();
		assertEquals(List.of("11:", "0:"), idle());
	}

	@Test
	public void fetchUserSendsTheUserWithMissingFieldsEmpty() throws Exception {
		Request.GRAPH.put("me", new JSONObject("{id:'42',username:'hero',first_name:'Al',last_name:'Bo',name:'Al Bo'}"));
		AltebexLib.fetchUser();
		// Without a session, fetchUser sends nothing.
		assertTrue(idle().isEmpty());

		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.fetchUser();
		// Fields come in a fixed order, missing ones empty, the token from the active session, and
		// with no trailing | for a single user.
		assertEquals(List.of("2:username;hero;first_name;Al;last_name;Bo;name;Al Bo;id;42;gender;;token;"
				+ Session.getActiveSession().getAccessToken() + ";" + String.format(PICTURE, "42") + "installed;true;"), idle());
	}

	@Test
	public void fetchFriendsFiltersByInstalledAndStopsAtTheLimit() throws Exception {
		Request.GRAPH.put("me/friends", friends());
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.fetchFriends(AltebexLib.FRIEND_TYPE_INSTALLED, 10);
		AltebexLib.fetchFriends(AltebexLib.FRIEND_TYPE_NOT_INSTALLED, 10);
		AltebexLib.fetchFriends(AltebexLib.FRIEND_TYPE_ALL, 2);
		// Installed selects friends whose flag is true, a missing flag counts as not installed,
		// and a limit of 2 stops the all list after the first two in graph order.
		assertEquals(List.of("3:" + friend("1", "Ann", true) + friend("3", "Cid", true),
				"3:" + friend("2", "Bob", false) + friend("4", "Dan", false),
				"3:" + friend("1", "Ann", true) + friend("2", "Bob", false)), idle());
	}

	@Test
	public void sendRequestToFriendsPostsTheDataToEachFriend() throws Exception {
		Request.GRAPH.put("me", new JSONObject("{id:'42',name:'Al'}"));
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.sendRequestToFriends(AltebexLib.REQUEST_TYPE_GIFT, "Take this", "1,2", "gift;5;level;3", "");
		// Cancelling the dialog posts no request and reports nothing.
		ShadowDialog.getLatestDialog().cancel();
		assertTrue(idle().isEmpty());
		assertNull(Request.GRAPH.get("1/apprequests"));

		AltebexLib.sendRequestToFriends(AltebexLib.REQUEST_TYPE_GIFT, "Take this", "1,2", "gift;5;level;3", "");
		ShadowDialog.getLatestDialog().dismiss();
		// Dismissing reports code 4 and posts one request to each id in the comma-separated list.
		assertEquals(List.of("4:"), idle());
		for (String id : new String[] {"1", "2"}) {
			JSONArray requests = (JSONArray) Request.GRAPH.get(id + "/apprequests");
			assertEquals(1, requests.length());
			JSONObject data = new JSONObject(requests.getJSONObject(0).getString("data"));
			// The key;value pairs become JSON string fields after requestType, which holds
			// REQUEST_TYPE_GIFT's number.
			assertEquals("{\"requestType\":2,\"gift\":\"5\",\"level\":\"3\"}", data.toString());
		}

		AltebexLib.sendRequestToFriends(AltebexLib.REQUEST_TYPE_GIFT, "Take this", "1", "gift;5;level;;", "");
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(List.of("4:", "4:"), idle());
		JSONObject data = new JSONObject(((JSONArray) Request.GRAPH.get("1/apprequests")).getJSONObject(1).getString("data"));
		// An empty value between separators is kept as an empty string, and the trailing ; adds no
		// field.
		assertEquals("{\"requestType\":2,\"gift\":\"5\",\"level\":\"\"}", data.toString());
	}

	@Test
	public void checkRequestsSendsEachRequestAndDeletesIt() throws Exception {
		Request.GRAPH.put("me/apprequests", new JSONArray("[{id:'r1',message:'Hi',data:'{\"requestType\":2,\"gift\":\"5\"}',"
				+ "to:{id:'42',name:'Al'},from:{id:'1',name:'Ann'}},{id:'r2',message:'Yo',data:'{\"requestType\":3}',"
				+ "to:{id:'42',name:'Al'},from:{id:'2',name:'Bob'}}]"));
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.checkRequests();
		// Each data field is sent with a data prefix, so gift becomes datagift, while requestType
		// is sent bare.
		assertEquals(List.of("5:id;r1;message;Hi;requestType;2;datagift;5;receiverId;42;receiverName;Al;senderId;1;senderName;Ann;|"
				+ "id;r2;message;Yo;requestType;3;receiverId;42;receiverName;Al;senderId;2;senderName;Bob;|"), idle());
		// Every reported request is also deleted from the graph.
		assertEquals(0, ((JSONArray) Request.GRAPH.get("me/apprequests")).length());
	}

	@Test
	public void shareDialogReportsSendButNotCancel() {
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.openShareDialog("https://example.com", "Win", "cap", "desc", "pic.png");
		ShadowDialog.getLatestDialog().dismiss();
		AltebexLib.openShareDialog("https://example.com", "Win", "cap", "desc", "pic.png");
		ShadowDialog.getLatestDialog().cancel();
		// Only the dismissed dialog reports code 7 and posts to the feed; the cancelled one does
		// neither.
		assertEquals(List.of("7:"), idle());
		assertEquals(1, ((JSONArray) Request.GRAPH.get("me/feed")).length());
	}

	@Test
	public void sharePhotoUploadsThePhotoWithItsMessage() throws Exception {
		File file = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AltebexLib.loginWithFacebook();
		AltebexLib.sharePhoto("https://example.com", "Win", "cap", "desc", file.getPath());
		idle();
		JSONObject photo = ((JSONArray) Request.GRAPH.get("me/photos")).getJSONObject(0);
		// The expected message is the title with a # prefix, then the caption and description,
		// joined by spaces.
		assertEquals("#Win cap desc", photo.getString("message"));
		assertTrue(((byte[]) photo.get("photo")).length > 0);
	}

	@Test
	public void autoPostAsksForPublishPermissionThenPosts() throws Exception {
		AltebexLib.loginWithFacebook();
		NativeGame.calls.clear();
		AltebexLib.autoPost("Level up", "https://example.com", "Win", "cap", "desc", "pic.png");
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// autoPost first asks for publish permission through an activity started with
		// REQUEST_CODE_PERMISSION, and nothing is posted or reported before its result arrives.
		assertEquals(AltebexLib.REQUEST_CODE_PERMISSION, request.requestCode);
		assertTrue(idle().isEmpty());
		assertNull(Request.GRAPH.get("me/feed"));

		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		// A RESULT_OK answer lets the post through: code 8 is reported and the autoPost message
		// lands on the feed.
		assertTrue(idle().contains("8:"));
		assertEquals("Level up", ((JSONArray) Request.GRAPH.get("me/feed")).getJSONObject(0).getString("message"));
	}
}
