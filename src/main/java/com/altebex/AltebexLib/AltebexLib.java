/*
 * Bridges a Cocos2d-x game's native code to Android services: Facebook login, graph queries, app
 * requests and posting; Twitter login and tweets; Google Play Games leaderboards; in-app billing;
 * ads; and Parse. All state lives in static fields shared by the static entry points and by the
 * single eagerly built instance, whose methods forward the host activity's lifecycle and own the
 * billing listeners. Most work is moved onto the activity's UI thread, and each outcome goes back
 * to the game through nativeFacebookSessionCallback with one of the RESPONSE_CODE values. Text
 * results are flat strings of "key;value;" pairs, with records ending in "|". The host activity
 * must call initParse before init for the Parse helper to receive the activity, and init before
 * any Facebook, leaderboard or link call, since those use mContext and mGLSurfaceView.
 */
package com.altebex.AltebexLib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.altebex.OneTapQuest.R;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points serve native calls, and instance methods are reached through getInstance().
 * Every field except the billing listeners is static, so all callers share one set of helpers
 * bound to the last activity passed to init.
 */
public class AltebexLib {
	
	/**
	 * Created in init. onResume, onPause, onDestroy, onSaveInstanceState and onActivityResult
	 * dereference it with no null check, so init must come first.
	 */
	private static UiLifecycleHelper mUiHelper;
	/**
	 * Activity from the latest init call. It is used for UI-thread hops, dialogs, toasts,
	 * resources and starting activities.
	 */
	private static Activity mContext = null;
	/**
	 * The Cocos2d-x GL view. Results are posted through its queueEvent so the native callback runs
	 * on the GL thread.
	 */
	private static GLSurfaceView mGLSurfaceView = null;
	/**
	 * Arguments of the last autoPost call that had to ask for publish permissions first.
	 * onActivityResult replays them once the permission request returns RESULT_OK.
	 */
	private static Bundle mAutoPostParams = null;
	private static GameHelper mGameHelper = null;
	private static TwitterApp mTwitter = null;
	private static ParseHelper mParseHelper = null;
	private static String TWITTER_API_KEY = "";
    private static String TWITTER_SECRET_KEY = "";
    private static String TWITTER_TOKEN_KEY = "";
    private static String TWITTER_TOKEN_SECRET_KEY = "";
    /**
     * Built when the class loads, so getInstance never returns null. Instance methods still read
     * and write the shared static fields.
     */
    private static AltebexLib mInstance = new AltebexLib();
    /**
     * Billing helper made by initIAP and cleared to null by onDestroy. The billing listeners test
     * for null, so callbacks that arrive after destruction do nothing.
     */
    public static IabHelper mHelper = null;

	/**
	 * Passed only when the leaderboard activity is started. No handler here checks it.
	 */
	public static final int REQUEST_CODE_UNUSED = 1001;
	/**
	 * Request code for the Facebook publish-permission request made by autoPost. onActivityResult
	 * matches it to resume the deferred post.
	 */
	public static final int REQUEST_CODE_PERMISSION = 1000;
	
	/**
	 * Filter values for fetchFriends' friendType argument.
	 */
	public static final int FRIEND_TYPE_ALL = 0;
	public static final int FRIEND_TYPE_INSTALLED = 1;
	public static final int FRIEND_TYPE_NOT_INSTALLED	= 2;
	
	/**
	 * Values for sendRequestToFriends' requestType. Each picks a default dialog title and is
	 * stored as "requestType" in the request data that checkRequests later reads back.
	 */
	public static final int REQUEST_TYPE_INVITE = 0;
	public static final int REQUEST_TYPE_CHALLENGE = 1;
	public static final int REQUEST_TYPE_GIFT= 2;
	public static final int REQUEST_TYPE_ASK	= 3;
	
	/**
	 * Codes sent to the native side as the first argument of nativeFacebookSessionCallback. Their
	 * numeric values are the contract with the game code and must stay in step with it.
	 */
	public static final int RESPONSE_CODE_LOGIN_SUCCESS	= 0;
	public static final int RESPONSE_CODE_LOGOUT_SUCCESS = 1;
	public static final int RESPONSE_CODE_FETCH_USER_SUCCESS =2;
	public static final int RESPONSE_CODE_FETCH_FRIENDS_SUCCESS =3;
	public static final int RESPONSE_CODE_SEND_REQUEST_SUCCESS = 4;
	public static final int RESPONSE_CODE_CHECK_REQUESTS_SUCCESS = 5;
	public static final int RESPONSE_CODE_SHARE_ERROR = 6;
	public static final int RESPONSE_CODE_SHARE_SUCCESS = 7;
	public static final int RESPONSE_CODE_AUTOPOST_SUCCESS = 8;
	public static final int RESPONSE_CODE_LOGIN_LEADERBOARD_SUCCESS = 9;
	public static final int RESPONSE_CODE_LOGIN_LEADERBOARD_FAILED = 10;
	public static final int RESPONSE_CODE_FB_LOGIN_SUCCESS = 11;
	public static final int RESPONSE_CODE_FB_LOGIN_FAILED = 12;
	public static final int RESPONSE_CODE_TWITTER_LOGIN_SUCCESS = 13;
	public static final int RESPONSE_CODE_TWITTER_LOGIN_FAILED = 14;
	public static final int RESPONSE_CODE_BUY_ITEM_SUCCESS = 15;
	public static final int RESPONSE_CODE_BUY_ITEM_FAILED = 16;
	
	/**
	 * Returns the eager singleton that the static IAP wrappers use to reach the instance-held
	 * billing listeners.
	 */
	public static AltebexLib getInstance()
    {
        return mInstance;
    }
	
	/**
	 * Shared by every loginWithTwitter call. It reports TWITTER_LOGIN_SUCCESS or
	 * TWITTER_LOGIN_FAILED straight from the listener's thread, not through the GL queue, and then
	 * shows a toast.
	 */
	private static final TwDialogListener mTwLoginDialogListener =
            new TwDialogListener() {
                    @Override
                    public void onComplete(String value) {
                            nativeFacebookSessionCallback(RESPONSE_CODE_TWITTER_LOGIN_SUCCESS,"");
                            Toast.makeText(mContext, "Connected to Twitter", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onError(String value) {
                            nativeFacebookSessionCallback(RESPONSE_CODE_TWITTER_LOGIN_FAILED,"");
                            Toast.makeText(mContext, "Twitter connection failed", Toast.LENGTH_LONG).show();
                    }
            };

	/**
	 * Facebook-only setup: stores the activity, hands it to the Parse helper if initParse already
	 * ran, and starts the Facebook lifecycle helper. No Play Games helper is made here, so the
	 * leaderboard calls need the other overload.
	 */
	public static void init(Activity context,Bundle savedInstanceState)
	{
		mContext = context;
		if(mParseHelper != null) {
			mParseHelper.InitActivity(context);
		}
		mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		// Every error-free Facebook session state change goes through updateGame, which tells the
		// game about opened or closed sessions.
		mUiHelper = new UiLifecycleHelper(mContext, new Session.StatusCallback() {
		    @Override
		    public void call(Session session, SessionState state, Exception exception) {
		      if (exception == null) {
		    	  updateGame();
			  }

		    }
	  	});
		// Must run during the activity's onCreate so the helper can restore a session from
		// savedInstanceState.
		mUiHelper.onCreate(savedInstanceState);
	}
	
	/**
	 * Full setup: the same Facebook wiring as the other overload, plus a Google Play Games helper
	 * whose sign-in result is sent to the native side. The appId argument is not read.
	 */
	public static void init(Activity context,String appId,Bundle savedInstanceState)
	{
		mContext = context;
		mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if(mParseHelper != null) {
			mParseHelper.InitActivity(context);
		}
		mUiHelper = new UiLifecycleHelper(mContext, new Session.StatusCallback() {
		    @Override
		    public void call(Session session, SessionState state, Exception exception) {
		      if (exception == null) {
		    	  updateGame();
			  }

		    }
	  	});
		Log.i("FXXXXXXXXXXXXXX","Login ggs mUiHelper "+ (mUiHelper != null ?"TRUE":"FALSE")+ " savedInstanceState "+ (savedInstanceState != null ?"TRUE":"FALSE"));
		mUiHelper.onCreate(savedInstanceState);
		
		/**
		 * GOOGLE PLAY GAME
		 */
		mGameHelper = new GameHelper(mContext);
		// Both outcomes are queued on the GL thread as LOGIN_LEADERBOARD_SUCCESS or
		// LOGIN_LEADERBOARD_FAILED.
		GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
				Log.i("Pavo","GGS sign in success");
				mGLSurfaceView.queueEvent( new Runnable() {
	                @Override 
	                public void run() {
	                		nativeFacebookSessionCallback(RESPONSE_CODE_LOGIN_LEADERBOARD_SUCCESS,"");
	                }
	            });
			}
			
			@Override
			public void onSignInFailed() {
				Log.i("Pavo","GGS sign in failed");
				mGLSurfaceView.queueEvent( new Runnable() {
	                @Override 
	                public void run() {
	                		nativeFacebookSessionCallback(RESPONSE_CODE_LOGIN_LEADERBOARD_FAILED,"");
	                }
	            });
			}
		};
		// Registers the listener. Sign-in itself is driven by onStart and by loginLeaderboard.
		mGameHelper.setup(listener);
		/**
		 * END GOOGLE PLAY GAME
		 */
	}
	
	/**
	 * Makes the billing helper with the app's licence public key and starts setup asynchronously.
	 * The setup result is only logged, so a purchase or query made before setup finishes, or after
	 * it fails, relies on the helper's own checks.
	 */
	public void initIAP(Activity context)
	{
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAglpwoRJyZZplxm1GrqiEikNEqo//dhWIQ2ENmnmtguZ+Z4Yop7SopdaAJEgwp0ULN6wTozNYAM4pB9EPgtrRTQhHTUMNTRkGFZjYIqgIm6P1fjisO9ertcXpTUvvPWzUBEOOTwI6zG/C1lxduZbXX3R+hH00oT7UuAER27uUA/REmUXDjmRJdUBp7LeQApgZUs1HnctrkIoVGdNM5U7JHvCOml09M4RoqQ6ml4yzfTlPkKy2NA7m3d0qAvkRKNt8sPq3iJG9mUpexQNdTVbfXlUyx0E7ZDRgqbjMEL3Llxnn/2My4LwnH6u2c798FbK02ttDqr9jWL9JpSrcihnwGwIDAQAB";
		mHelper = new IabHelper(context, base64EncodedPublicKey);
    	// Runs when setup completes. Neither branch notifies the game.
    	mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    	    public void onIabSetupFinished(IabResult result) {
    	        if (!result.isSuccess()) {
    	            Log.d("FX","Problem setting up In-app Billing: " + result);
    	        }
    	        else
    	        {
    	        	// Hooray, IAB is fully set up!
    	        	Log.d("FX","// Hooray, IAB is fully set up!" + result);
    	        }
    	    }
    	});
	}
	
	/**
	 * Initialises the ad singleton and configures AdMob with the banner app id and interstitial id
	 * from string resources. It reads mContext, so init must have run.
	 */
	public void initAds(Context context,Activity activity)
	{
		AdvertisementHelper.getInstance().Init(context, activity);
		AdvertisementHelper.getInstance().SetUpAdmob(mContext.getString(R.string.admob_app_id), mContext.getString(R.string.admob_interstial_id));
	}
	
	/**
	 * Forwards start to Play Games when init made its helper. It then builds a new TwitterApp from
	 * the four static key fields, which loginWithTwitter, logoutFromTwitter and isLoggedInTwitter
	 * need before they are called.
	 */
	public void onStart() 
	{
		if (mGameHelper != null)
		{
			mGameHelper.onStart(mContext);
		}
		mTwitter = new TwitterApp(mContext, TWITTER_API_KEY, TWITTER_SECRET_KEY, 
        		TWITTER_TOKEN_KEY, TWITTER_TOKEN_SECRET_KEY);
		AdvertisementHelper.getInstance().OnStart();
	}
	
	/**
	 * Mirrors onStart for Play Games and ads. The Twitter client is left in place.
	 */
	public void onStop() 
	{
		if (mGameHelper != null)
		{
			mGameHelper.onStop();
		}
		AdvertisementHelper.getInstance().OnStop();
	}
	
	/**
	 * mUiHelper must exist, so this is only valid after init.
	 */
	public void onResume()
	{
		mUiHelper.onResume();
		AdvertisementHelper.getInstance().OnResume();
	}
	
	public void onPause()
	{
		mUiHelper.onPause();
		AdvertisementHelper.getInstance().OnPause();
	}
	
	/**
	 * Disposes the billing helper and nulls it, so late billing callbacks find mHelper null and
	 * return early.
	 */
	public void onDestroy()
	{
	  mUiHelper.onDestroy();
	  if (mHelper != null)
		  mHelper.dispose();
	  mHelper = null;
	  AdvertisementHelper.getInstance().OnDestroy();
	}
	
	/**
	 * Must be called from the activity's onActivityResult. Each helper gets every result and
	 * ignores request codes it does not own: Facebook first, then the deferred autoPost replay,
	 * Play Games, Parse and billing.
	 */
	public static void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		mUiHelper.onActivityResult(requestCode, resultCode, data);
		// Only a granted publish-permission request replays the saved autoPost arguments.
		if (requestCode == REQUEST_CODE_PERMISSION && resultCode == Activity.RESULT_OK)
		{
			autoPost(mAutoPostParams.getString("message"), mAutoPostParams.getString("link"), 
					 mAutoPostParams.getString("name"), mAutoPostParams.getString("caption"), 
					 mAutoPostParams.getString("description"), mAutoPostParams.getString("picture"));
		}
		// The Play Games and Parse helpers are optional, depending on which init overload and
		// whether initParse ran.
		if(mGameHelper != null) {
			mGameHelper.onActivityResult(requestCode, resultCode, data);
		}
		if(mParseHelper != null){
			mParseHelper.onActivityResult(requestCode, resultCode, data);
		}
		if(mHelper != null)
			mHelper.handleActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Lets the Facebook lifecycle helper save session state. It needs init to have run.
	 */
	public static void onSaveInstanceState(Bundle savedState) { mUiHelper.onSaveInstanceState(savedState); }
	
	/**
	 * Opens a Facebook session and allows the login UI. Every exception-free state change this
	 * callback gets sends FB_LOGIN_SUCCESS directly, not through the GL queue. An exception is
	 * only logged.
	 */
	public static void loginWithFacebook()
	{
		//open for new session
	    Session.openActiveSession(mContext, true, new Session.StatusCallback() 
	    {
	      @Override
		  public void call(Session session, SessionState state, Exception exception) 
	      {
			if (exception != null)
			{
			  Log.i("Pavo", "loginWithFacebook exception " + exception.getMessage());
			  return;
			}
			//update game as UI
	    	nativeFacebookSessionCallback(RESPONSE_CODE_FB_LOGIN_SUCCESS,"");
	      }       
	    });
	}
	
	/**
	 * Closes the active session and clears its cached token. With no active session it does
	 * nothing.
	 */
	public static void logoutFromFacebook()
	{
	    Session session = Session.getActiveSession();
	    if (session != null) 
	    {
	    		session.closeAndClearTokenInformation();
	    }
	}
	
	/**
	 * True only when an active session exists and is open.
	 */
	public static boolean isLoggedInFacebook()
	{
	    Session session = Session.getActiveSession();
	    if (session != null)
	    	return session.isOpened();
	    return false;
	}
	
	/**
	 * Points the shared Twitter client at the login listener and starts authorisation. mTwitter is
	 * created in onStart.
	 */
	public static void loginWithTwitter()
	{
		Log.i("Quill", "loginWithTwitter");
		mTwitter.setListener(mTwLoginDialogListener);
		mTwitter.authorize();
	}
	
	public static void logoutFromTwitter()
	{
		mTwitter.resetAccessToken();
	}
	
	/**
	 * Reports whether the Twitter client made in onStart holds an access token.
	 */
	public static boolean isLoggedInTwitter()
	{
		Log.i("Quill", "isLoggedInTwitter");
	    return mTwitter.hasAccessToken();
	}
	
	/**
	 * Shows a toast on the UI thread, then sends the tweet on a new background thread. Any
	 * exception from updateStatus is only logged and never reaches the game.
	 */
	private static void postToTwitter(String message)
	{
		Log.i("Pavo", "postToTwitter message " + message);
		final String tweetText = message;
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(mContext, "Your tweet \"" + tweetText + "\" has been post", Toast.LENGTH_LONG).show();
            }
		});    

        new Thread() { 
                @Override 
                public void run() { 
                        try { 
                                mTwitter.updateStatus(tweetText);
                        } catch (Exception e) {
                        	Log.i("Pavo", "postToTwitter exception " + e.getMessage());
                        } 
                } 
        }.start(); 
}
	
	/**
	 * Maps the active session to a game event: open gives LOGIN_SUCCESS and closed gives
	 * LOGOUT_SUCCESS. Other states, such as a session still opening, send nothing.
	 */
	private static void updateGame()
	{
		//get session and update Game as UI 
		Session session = Session.getActiveSession();
        if (session.isOpened()) 
        {
	    	Log.i("Pavo","login sucessful");
	    	mGLSurfaceView.queueEvent( new Runnable() {
                @Override 
                public void run() {
                		nativeFacebookSessionCallback(RESPONSE_CODE_LOGIN_SUCCESS,"");	
                }
            });
        }
        else if (session.isClosed()) 
        {
        	Log.i("Pavo","logout sucessful");
        	mGLSurfaceView.queueEvent( new Runnable() {
                @Override 
                public void run() {
                		nativeFacebookSessionCallback(RESPONSE_CODE_LOGOUT_SUCCESS,"");	
                }
            });
        }
	}
	
	/**
	 * Asks the graph for the current user on the UI thread and queues a FETCH_USER_SUCCESS string
	 * to the GL thread. With no open session, a request error or no graph object, the game gets no
	 * callback.
	 */
	public static void fetchUser()
	{
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	Log.i("Pavo", "fetchUser");
            	Session session = Session.getActiveSession();
                if (session == null || !session.isOpened()) 
                {
                	return;
                }
                String graphPath = "me";
                Request request = Request.newGraphPathRequest(session, graphPath, new Request.Callback() {

                    @Override
                    public void onCompleted(Response response) {
                        FacebookRequestError error = response.getError();
                        if (error != null) 
                        {
                        }
                        else
                        {
                        	Log.i("Pavo", "start fetching user");
                    		// Builds one record with no trailing "|". Missing fields show as
                    		// "key;;", for example "username;;first_name;Ann;...".
                    		String result = "";
                    		GraphObject go  = response.getGraphObject();
                    		if (go != null)
                    		{
                    			result += getPropertyString(go,"username");
                    			result += getPropertyString(go,"first_name");
                    			result += getPropertyString(go,"last_name");
                    			result += getPropertyString(go,"name");
                    			result += getPropertyString(go,"id");
                    			result += getPropertyString(go,"gender");
                    			// The session's access token is included in the string sent to
                    			// native code.
                    			result += "token;" + session.getAccessToken() + ";";
                    			// Builds the public square-picture URL from the user's id.
                    			result += ("picture;http://graph.facebook.com/" + (String)go.getProperty("id") + "/picture?type=square;");
                    			result += "installed;true;";
                    			final String finalResult = result;
                    			mGLSurfaceView.queueEvent( new Runnable() {
                                    @Override 
                                    public void run() {
                                    		nativeFacebookSessionCallback(RESPONSE_CODE_FETCH_USER_SUCCESS,finalResult);	
                                    }
                                });
                    		}
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Names the fields to return. Each is read through getPropertyString in this
                // order.
                parameters.putString("fields","username,first_name,last_name,name,id,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }
        });
		
	}
	
	/**
	 * Fetches the user's friends, keeps those matching friendType, and sends at most limit records
	 * as "|"-terminated records. For example, 10 friends with limit 3 and FRIEND_TYPE_INSTALLED
	 * add the first 3 installed friends and stop. With only 2 installed, the loop runs to the end
	 * and sends 2.
	 */
	public static void fetchFriends(final int friendType, final int limit)
	{
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	
            	Session session = Session.getActiveSession();
                if (session == null || !session.isOpened()) 
                {
                	return;
                }
                String graphPath = "me/friends";
                Request request = Request.newGraphPathRequest(session, graphPath, new Request.Callback() {

                    @Override
                    public void onCompleted(Response response) {
                        FacebookRequestError error = response.getError();
                        if (error != null) 
                        {
                        	Log.i("Pavo", "error fetching friends");
                        }
                        else
                        {
                        	Log.i("Pavo", "start fetching friends");
	                		try 
	                		{
	                			String result = "";
	                    		GraphObject go = response.getGraphObject();
	            	            JSONArray jsonArray = (JSONArray)go.getProperty("data");
	            	            //Here is the list of user friend
	            	            int numOfFriends = jsonArray.length();
	            	            Log.i("Pavo", "numOfFriends = " + numOfFriends);
	            	            //Here we get info about a user friend
	            	            int count = 0;
	            	            // Caps the limit at the list size. A limit of 0 makes the first
	            	            // check below break at once, so an empty string is sent. A
	            	            // negative limit never matches count, so every matching friend is
	            	            // included.
	            	            final int actualLimit = Math.min(limit, numOfFriends);
	            	            for (int i = 0; i < numOfFriends; i++) 
	                            {
	            	            	JSONObject friend = jsonArray.getJSONObject(i);
	            	            	boolean needAdd = false;
	            	            	// A friend counts as installed if the object has an
	            	            	// "installed" key at all, whatever its value.
	            	            	boolean installed = friend.has("installed");
	            	            	if(friendType == FRIEND_TYPE_ALL || 
	            	            	  (friendType == FRIEND_TYPE_INSTALLED && installed) ||
	            	            	  (friendType == FRIEND_TYPE_NOT_INSTALLED && !installed))
	            	            		needAdd = true;
	            	            	if(needAdd)
	            	            	{
	            	            		 count++;
	                            		 result += getPropertyString(friend,"username");
	                        			 result += getPropertyString(friend,"first_name");
	                        			 result += getPropertyString(friend,"last_name");
	                        			 result += getPropertyString(friend,"name");
	                        			 result += getPropertyString(friend,"id");
	                        			 result += getPropertyString(friend,"gender");
	                        			 result += ("token;;");
	                        			 result += ("picture;http://graph.facebook.com/" + friend.getString("id") + "/picture?type=square;");
	                        			 if (installed)
	                        				 result += "installed;true;|";
	                        			 else
	                        				 result += "installed;false;|";
	            	            	}
	            	            	// Checked on every pass, not just after an add, so a limit
	            	            	// already met stops the scan early.
	            	            	if(count == actualLimit) 
	            	        			break;
	                            }
	            	            final String finalResult = result;
	                			mGLSurfaceView.queueEvent( new Runnable() {
	                                @Override 
	                                public void run() {
	                                		nativeFacebookSessionCallback(RESPONSE_CODE_FETCH_FRIENDS_SUCCESS,finalResult);	
	                                }
	                            });
	                		} catch (JSONException e) {
	            	        	Log.i("Pavo", "json exception " + e.getMessage());
	            	        }
                        }
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields","username,first_name,last_name,name,id,gender,installed");
                request.setParameters(parameters);
                request.executeAsync();
            	
            }
        });
	}
	
	/**
	 * Shows the Facebook app-request dialog on the UI thread. The title comes from requestType
	 * unless customTitle is non-empty, and data is a "key;value;key;value" string turned into
	 * JSON. Only a completed dialog with a non-empty result sends SEND_REQUEST_SUCCESS. Errors and
	 * empty results are only logged.
	 */
	public static void sendRequestToFriends (final int requestType, final String message, final String friends, final String data, final String customTitle)
	{
		Log.i("Pavo", "sendRequestToFriends Java");
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	String title = "";
		        switch(requestType)
		        {
		        	case REQUEST_TYPE_INVITE:
		        		title = "Invite Friends";
		        		break;
		        	case REQUEST_TYPE_CHALLENGE:
		        		title = "Challenge Friends";
		        		break;
		        	case REQUEST_TYPE_ASK:
		        		title = "Ask For Gifts";
		        		break;
		        	case REQUEST_TYPE_GIFT:
		        		title = "Send Gifts";
		        		break;
		        	default:
		        		break;
		        }
            	// A custom title replaces the type's title. An unknown requestType with no custom
            	// title leaves the title empty.
            	if (customTitle != null && customTitle.length() > 0)
            	{
            		title = customTitle;
            	}
            	// Example: "gold;5;life" splits into three parts and gives
            	// {"requestType":1,"gold":"5","life":""} for a challenge. A trailing ";" changes
            	// nothing because split drops trailing empty parts.
            	String[]dataStrs = data.split(";");
            	Log.i("Pavo", "length = " + dataStrs.length);
            	JSONObject dataObject = new JSONObject();
            	try {
					dataObject.put("requestType", requestType);
					
					// Fewer than two parts means no pairs, and the data object then holds only
					// requestType. A last key whose empty value split dropped gets "".
					if (dataStrs.length >= 2)
					{
						for (int i = 0; i < dataStrs.length; i = i + 2)
						{
							String value = i + 1 < dataStrs.length ? dataStrs[i+1] : "";
							Log.i("Pavo", "key =" + dataStrs[i] + "value = " +  value);
							dataObject.put(dataStrs[i],value);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	Log.i("Pavo", "friends = " + friends);
            	Bundle params = new Bundle();
		        params.putString("message", message);
		        params.putString("title",title);
		        params.putString("to",friends);
		        params.putString("data", dataObject.toString());
		        // "to" carries the friends argument as given, and "data" carries the JSON text
		        // that checkRequests parses back.
		        WebDialog.Builder webBuilder = new WebDialog.Builder(mContext, Session.getActiveSession(),"apprequests", params).setOnCompleteListener(new WebDialog.OnCompleteListener() {
						@Override
						public void onComplete(Bundle values, FacebookException error) {
							// An empty values bundle counts as a failure, so the game is not told.
							if (error != null || values.isEmpty())
							{
								Log.i("Pavo", "send request error");
								if (error != null)
									error.printStackTrace();
							}
							else
							{
								mGLSurfaceView.queueEvent( new Runnable() {
	                                @Override 
	                                public void run() {
	                                		nativeFacebookSessionCallback(RESPONSE_CODE_SEND_REQUEST_SUCCESS,"");	
	                                }
	                            });
							}
								
						}
		        });
		        WebDialog myWebDialog = webBuilder.build();
                // Sets full-screen flags on the dialog's window before it is shown.
                Window dialog_window = myWebDialog.getWindow();
                dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                myWebDialog.show();
            }
		});
		
	}
	
	/**
	 * Reads the user's pending app requests and turns each into one "|"-terminated record of id,
	 * message, requestType, data-prefixed custom keys, receiver and sender. It deletes each
	 * request on the server while building the string and queues the whole result as
	 * CHECK_REQUESTS_SUCCESS. A graph error sends nothing, and a JSON error is only logged.
	 */
	public static void checkRequests()
	{
		Log.i("Pavo", "check requests java");
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	Session session = Session.getActiveSession();
                if (session == null || !session.isOpened())
                	return;
                String graphPath = "me/apprequests";
                Request request = Request.newGraphPathRequest(session, graphPath, new Request.Callback() {

                    @Override
                    public void onCompleted(Response response) {
                        FacebookRequestError error = response.getError();
                        if (error != null) 
                        {
                        
                        }
                        else
                        {
                        	try {
                        		String result = "";
                        		GraphObject go = response.getGraphObject();
		        	            JSONArray jsonArray = (JSONArray)go.getProperty("data");
		        	            //Here is the list of app requests
		        	            int numOfRequests = jsonArray.length();
		        	            // Zero requests still send CHECK_REQUESTS_SUCCESS, with an empty
		        	            // string.
		        	            for (int i = 0; i < numOfRequests; i++) 
		                        {
		            	            JSONObject jsonObject = jsonArray.getJSONObject(i);
		            	            String requestId = jsonObject.getString("id");
		            	            result += getPropertyString(jsonObject,"id");
		            	            result += getPropertyString(jsonObject,"message");
		            	            // The request's data field is itself a JSON string and is
		            	            // parsed again here; a request without one has no data keys.
		            	            JSONObject data = new JSONObject(jsonObject.optString("data", "{}"));
		            	            Iterator<String> ite = data.keys();

		            	            while ( ite.hasNext() ) {
		            	            	 String key = ite.next();
		            	            	 // Custom keys from sendRequestToFriends come back with a
		            	            	 // "data" prefix. For example, "gold":"5" becomes
		            	            	 // "datagold;5;", while requestType keeps its bare name.
		            	            	 String value = data.getString(key);
		            	            	 Log.i("Pavo","key = "+ key + "value = "+ value);
		            	            	 if (key.equalsIgnoreCase("requestType"))
		            	            	 // requestType is stored by sendRequestToFriends and passed without the "data" prefix
		            	            		 result += key + ";" + value + ";";
		            	            	 else
		            	                	 result += "data" + key + ";" + value + ";";
		            	             }
		            	            
		            	            // The "to" and "from" objects must each have id and name, or a
		            	            // JSONException ends the whole scan.
		            	            JSONObject jsonUser = jsonObject.getJSONObject("to");
		            	            result += "receiverId;" + jsonUser.getString("id") + ";";
		            	            result += "receiverName;" + jsonUser.getString("name") + ";";
		            	            jsonUser = jsonObject.getJSONObject("from");
		            	            result += "senderId;" + jsonUser.getString("id") + ";";
		            	            result += "senderName;" + jsonUser.getString("name") + ";";
		            	            result += "|";	
		            	            // Deletion is queued per request before the loop finishes, so
		            	            // each request is read once and then removed from the server.
		            	            deleteRequest(requestId);
		                        }  
		        	            
		        	            final String finalResult = result;
		        	            Log.i("Pavo", finalResult);
		        	            mGLSurfaceView.queueEvent( new Runnable() {
	                                @Override 
	                                public void run() {
	                                		nativeFacebookSessionCallback(RESPONSE_CODE_CHECK_REQUESTS_SUCCESS,finalResult);	
	                                }
	                            });
                        	} catch (JSONException e) {
                                Log.i("Pavo",e.getMessage());
                    }
                        }
                    }
                });
                request.executeAsync();
            }
        });
		
	}
	/**
	 * Sends an async graph DELETE for one request id. Without an open session it returns quietly,
	 * and the result is only logged.
	 */
	public static void deleteRequest(String requestId)
	{
		//Delete Request
        Log.i("Pavo", "delete request with id = "+ requestId);
        Session session = Session.getActiveSession();
        if (session == null || !session.isOpened())
        	return;
        Request request = new Request(session, requestId, null, HttpMethod.DELETE,
        		new Request.Callback() 
        		{
        			@Override
        			public void onCompleted(Response response) 
        			{
        				FacebookRequestError error = response.getError();
        				if (error != null) 
        					Log.i("Pavo", "delete request error" + error.getErrorCode());
        				else Log.i("Pavo", "delete request ok");
        			}
        });
        request.executeAsync();
	}
	
	/**
	 * Opens the Facebook feed dialog on the UI thread with the given fields. Errors other than a
	 * cancellation send SHARE_ERROR, and a completed share with a non-empty result sends
	 * SHARE_SUCCESS.
	 */
	public static void openShareDialog(final String link, final String name, final String caption, final String description, final String picture)
	{
		
		final Bundle params = new Bundle();
        params.putString("link", link);
        params.putString("name", name);
        params.putString("caption", caption);
        params.putString("description", description);
        params.putString("picture", picture);
        
        mContext.runOnUiThread(new Runnable() {
            public void run() {
            	Session session = Session.getActiveSession();
                if (session == null || !session.isOpened())
                	return;
            	// Built and shown only when a session is open, with the params bundle captured
            	// from the calling thread.
            	WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(mContext,Session.getActiveSession(),params)).build();
                feedDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() 
                {
					@Override
					public void onComplete(Bundle values, FacebookException error) {
						// A cancelled dialog, like an empty result bundle, reports nothing.
						if (error != null && !(error instanceof FacebookOperationCanceledException))
						{
							mGLSurfaceView.queueEvent( new Runnable() {
                                @Override 
                                public void run() {
                                		nativeFacebookSessionCallback(RESPONSE_CODE_SHARE_ERROR,"");	
                                }
                            });
						}
						else if (!(error instanceof FacebookOperationCanceledException)) 
						{  				
							if (!values.isEmpty())
							{
								mGLSurfaceView.queueEvent( new Runnable() {
	                                @Override 
	                                public void run() {
	                                		nativeFacebookSessionCallback(RESPONSE_CODE_SHARE_SUCCESS,"");	
	                                }
	                            });
							}
						}
					}
				});
                feedDialog.show();
        	}
        });
	}
	
	/**
	 * Uploads the image file at picturepath to the user's photos with an async graph POST on the
	 * calling thread, not the UI thread. The outcome is only logged, so the game gets no response
	 * code.
	 */
	public static void sharePhoto(final String link, final String name, final String caption, final String description, final String picturepath)
	{
			//All Publish operations require the actively opened Session
		Session session = Session.getActiveSession();
		Log.i("Pavo", "sharePhoto");
	    if (session == null || !session.isOpened())
	    {
	    	return;
	    }
	    Log.i("Pavo", "picturepath " + picturepath);
		// Decodes the file and re-encodes it as PNG in memory. The quality value does not change
		// PNG output.
		Bitmap bm = BitmapFactory.decodeFile(picturepath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] data = baos.toByteArray();

		Bundle postParams = new Bundle();
		postParams.putByteArray("photo", data);
		// Example: name "Quest", caption "Lv 5" and description "won" give "#Quest Lv 5 won".
		postParams.putString("message", "#"+name + " " + caption + " " + description);
		postParams.putString("link", link);
		postParams.putString("access_token", session.getAccessToken());
		Log.i("Pavo", "sharePhoto 3");
		Request request = new Request(session, "me/photos", postParams, HttpMethod.POST,
		    new Request.Callback() {
		        @Override
		        public void onCompleted(Response response) {
		        	FacebookRequestError error = response.getError();
    				if (error != null) 
    					Log.i("Pavo", "request error" + error.getErrorCode());
    				else Log.i("Pavo", "request ok");		        
		        }
		});

		request.executeAsync();
	}
	
	/**
	 * Posts to the user's feed. If the open session lacks either publish permission, it first
	 * requests both with REQUEST_CODE_PERMISSION, saves the arguments and returns, and
	 * onActivityResult calls back in with them. Only a post without a graph error sends
	 * AUTOPOST_SUCCESS.
	 */
	public static void autoPost(final String message, final String link, final String name, final String caption, final String description, final String picture)
	{
		Log.i("Quill", "autoPost");
	    Session session = Session.getActiveSession();

	    if (session != null && session.isOpened()) 
	    {
	    	Log.i("Quill", "autoPost1");
	    	// containsAll below needs both permissions. Holding just one still triggers the
	    	// request.
	    	final String PERMISSION_ARRAY_PUBLISH[] = {"publish_actions","publish_stream"};
	    	List<String> permission = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
    	    if (!session.getPermissions().containsAll(permission)) 
    	    {
        	    Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(mContext, permission);
        	    newPermissionsRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
        	    newPermissionsRequest.setRequestCode(REQUEST_CODE_PERMISSION);
        	    session.requestNewPublishPermissions(newPermissionsRequest);
        	    // Saved after the request is issued. The replay reads them in onActivityResult,
        	    // which only runs once the permission activity returns.
        	    mAutoPostParams = new Bundle();
        	    mAutoPostParams.putString("message", message);
        	    mAutoPostParams.putString("link", link);
        	    mAutoPostParams.putString("name", name);
        	    mAutoPostParams.putString("caption", caption);
        	    mAutoPostParams.putString("description", description);
        	    mAutoPostParams.putString("picture", picture);
        	    return;
    	    }
	    }
	    
	    // Reached when permissions are already held or no session is open. In the second case the
	    // UI-thread check below finds no open session, posts nothing and sends no callback.
	    mContext.runOnUiThread(new Runnable() 
	    {
	    	@Override
	        public void run() 
	        {
	    		// Re-checks the session captured before the hop, since it may close before this
	    		// runs.
	    		if(session != null && session.isOpened())
	    	    {
			    		String graphPath = "me/feed";
			    		Bundle params = new Bundle();
			    		params.putString("message", message);
			    		params.putString("link", link);
			    		params.putString("name",name);
			    		params.putString("caption",caption);
			    		params.putString("description",description);
			    		params.putString("picture", picture);
			    	    Request request = new Request(session, graphPath, params, HttpMethod.POST,new Request.Callback() {
			                @Override
			                public void onCompleted(Response response) {
	
			                    FacebookRequestError error = response.getError();
			                    if (error == null)
			                    {
			                    	mGLSurfaceView.queueEvent( new Runnable() {
		                                @Override 
		                                public void run() {
		                                		nativeFacebookSessionCallback(RESPONSE_CODE_AUTOPOST_SUCCESS,"");	
		                                }
		                            });
			                    }
			                    	
			                }
			            });
			            request.executeAsync();
	    	    }
	        }
	    });
	    
	}
	
	/**
	 * Formats one graph property as "key;value;", or "key;;" when the property is absent. It casts
	 * the value to String.
	 */
	private static String getPropertyString(GraphObject go, String key)
	{
		String result = key + ";";
		if(go.getProperty(key) != null)
		{
			result += ((String)go.getProperty(key));
		}
		else result += "";
		return result + ";";
	}
	
	/**
	 * Same format for a JSON object. A missing key or a value getString cannot return gives
	 * "key;;".
	 */
	private static String getPropertyString(JSONObject jsonObject, String key)
	{
		String result = key + ";";
		try {
			result += (jsonObject.getString(key));
		} catch (JSONException e) {
			result += "";
		}
		return result + ";";
	}
	
	/**
	 * Implemented in the game's native library. Each call hands one RESPONSE_CODE and its text
	 * result to the game.
	 */
	private static native void nativeFacebookSessionCallback(final int responseCode, final String message);

	/**
	 * GOOGLE PLAY GAME
	 */
	public static void loginLeaderboard()
	{
		// Starts Play Games sign-in on the UI thread. The result comes back through the GameHelper
		// listener set up in init.
		mContext.runOnUiThread(new Runnable() {
            public void run() {
                mGameHelper.beginUserInitiatedSignIn();
            }
        });
	}
	
	/**
	 * Submits the score to the leaderboard named in string resources. It needs init with the Play
	 * Games helper and a signed-in games client.
	 */
	public static void submitScore(final int score)
	{
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	mGameHelper.getGamesClient().submitScore(mContext.getString(R.string.leaderboard_high_scores),score);
	            }
	    });
	}
	
	/**
	 * Opens the leaderboard screen for the same resource id, using REQUEST_CODE_UNUSED.
	 */
	public static void openLeaderboard()
	{
		mContext.runOnUiThread(new Runnable() {
            public void run() {
            	mContext.startActivityForResult(mGameHelper.getGamesClient().getLeaderboardIntent(mContext.getString(R.string.leaderboard_high_scores)),REQUEST_CODE_UNUSED);
            }
        });
	}
	/**
	 * END GOOGLE PLAY GAME
	 */
	
	/**
	 * open link
	 */
	public static void openLink(final String link)
	{
		// Opens the link in whatever app handles an ACTION_VIEW intent for the parsed URI.
		mContext.runOnUiThread(new Runnable(){
			public void run()
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				mContext.startActivity(browserIntent);
			}
		});
		
	}
	
	/**
	 * Starts the purchase flow for the remove-ads product with request code 0. The result arrives
	 * through onActivityResult and then mPurchaseFinishedListener.
	 */
	public void BuyRemoveAds()
	{
		final String itemName = "com.asuragame.onetapquest.removeads";
		
        mHelper.launchPurchaseFlow(mContext, itemName, 0, mPurchaseFinishedListener, "");
		
	} 
	/**
	 * An exception from starting the purchase flow is reported as BUY_ITEM_FAILED.
	 */
	public void BuyItem(String itemid)
	{
		// The exception path calls native code directly on the caller's thread, not through the GL
		// queue.
		try {
			mHelper.launchPurchaseFlow(mContext, itemid, 0, mPurchaseFinishedListener, "");
		} catch (Exception ex) {
			nativeFacebookSessionCallback(RESPONSE_CODE_BUY_ITEM_FAILED,"");
			}
	}
	
	/**
	 * Queries owned items on the UI thread. mGotInventoryListener handles the answer.
	 */
	public void QuerryIAPItem()
	{
			mContext.runOnUiThread(new Runnable() {
		        public void run() {
		        		mHelper.queryInventoryAsync(mGotInventoryListener);
		        }
			});
	
	}
	
	/**
	 * Each ad method below is a static wrapper over the ad singleton set up by initAds.
	 */
	public static void ShowUnityAdVideo()
	{
		AdvertisementHelper.getInstance().ShowUnityAdVideo(); 
	}
	
	public static void ShowRandomAdsBanner()
	{
		AdvertisementHelper.getInstance().ShowRandomAdsBanner();
	}
	
	public static void HideRandomAdsBanner()
	{
		AdvertisementHelper.getInstance().HideRandomAdsBanner();
	}
	
	public static void ShowRandomInterstitial()
	{
		AdvertisementHelper.getInstance().ShowRandomInterstitial();
	}
	
	
	/**
	 * Static entry for native code. It goes through the singleton because the purchase listener is
	 * an instance field.
	 */
	public static void BuyIAPItem(String itemid)
	{
		Log.i("FX","BuyIAPItem " + itemid);
		AltebexLib.getInstance().BuyItem(itemid);
	}
	
	/**
	 * Static entry for the inventory query, through the singleton for the same reason.
	 */
	public static void QuerryIAPList()
	{
		Log.i("FX","QuerryIAPList ");
		AltebexLib.getInstance().QuerryIAPItem();
	}
	
	  //IAP 
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    // Only ownership of the remove-ads product is reported, as BUY_ITEM_SUCCESS with its SKU.
	    // A failed query or an inventory without that purchase sends nothing.
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	    	
	        Log.d("FX","Query inventory finished.");
	        if (mHelper == null) { Log.d("FX","NULL Helper");return; }
	        
	        // Is it a failure?
	        if (result.isFailure()) {
	            Log.d("FX","Querry failure");
	        }
	        else
	        {
	        	Log.d("FX", "Query inventory was successful.");
	        	final String itemName = "com.asuragame.onetapquest.removeads";
	            // The owned purchase is not consumed here, so it stays owned and is reported again
	            // on every query.
	            final Purchase removeAdsPurchase = inventory.getPurchase(itemName);

	            // Is the remove-ads item owned?
	            if (removeAdsPurchase != null) {
	            	Log.d("FX","Consuming purchased pack.");
	            	mGLSurfaceView.queueEvent( new Runnable() {
		                @Override 
		                public void run() {
		                		nativeFacebookSessionCallback(RESPONSE_CODE_BUY_ITEM_SUCCESS,removeAdsPurchase.getSku());	
		                }
		            });
	            }	
	        }
	      
	    }
	};
	/**
	 * Failure sends BUY_ITEM_FAILED. The remove-ads product is reported as bought at once and
	 * kept, while any other SKU is consumed first and reported from mConsumeFinishedListener.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            Log.d("FX", "Purchase finished: " + result);
            if (mHelper == null)
            	return;
 
            if (result.isFailure()) {
                Log.d("FX", "Error purchasing: " + result);
                mGLSurfaceView.queueEvent( new Runnable() {
	                @Override 
	                public void run() {
	                		nativeFacebookSessionCallback(RESPONSE_CODE_BUY_ITEM_FAILED,"");	
	                }
	            });
            } 
            else 
            {
                Log.d("FX", "Purchase" + purchase.getSku() + "success");
                // Only this SKU is left unconsumed, which lets a later inventory query find it
                // again.
                if(purchase.getSku().equals("com.asuragame.onetapquest.removeads"))
				{
	            	mGLSurfaceView.queueEvent( new Runnable() {
	                @Override 
	                public void run() {
	                		nativeFacebookSessionCallback(RESPONSE_CODE_BUY_ITEM_SUCCESS,purchase.getSku());	
	                }
	            	});
				}
				else
				{
					// Consumable items report success only after consumption succeeds.
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
                Log.d("FX", "Purchase successful called consume.");
            } 
        }
    };
    /**
     * Sends BUY_ITEM_SUCCESS with the SKU when consumption succeeds. A failed consume is only
     * logged, so the game gets no callback for that purchase.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
        new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                Log.d("FX", "Consumption finished. Purchase: " + purchase + ", result: " + result);
                
                if (mHelper == null)
                	return;
                if (result.isSuccess()) {
                	mGLSurfaceView.queueEvent( new Runnable() {
	                @Override 
	                public void run() {
	                		nativeFacebookSessionCallback(RESPONSE_CODE_BUY_ITEM_SUCCESS,purchase.getSku());	
	                }
	            });
                }

                Log.d("FX", "End consumption flow.");
            }
        };
        
        /**Parse.com**/
        public void initParse(Context context) 
        {
        	// Must run before init for the Parse helper to be given the activity there. The static
        	// Parse wrappers below assume mParseHelper is set.
        	mParseHelper = ParseHelper.getInstance();
        	mParseHelper.Init(context);
        }
        
        /**
         * Delegates Facebook login through Parse to the helper.
         */
        public static void loginParseWithFacebook() 
        {
        	mParseHelper.loginParseWithFacebook();
        }
        
        /**
         * Passes the player's progress values to the Parse helper in this argument order.
         */
        public static void pushParseUserInfo(int currentLife, int currentLevel, int currentGold, int powerMachineLevel, int stoneMachineLevel, int diamondMachineLevel, int tntMachineLevel, int timeMachineLevel)
        {
        	mParseHelper.pushParseUserInfo(currentLife, currentLevel, currentGold,powerMachineLevel, stoneMachineLevel, diamondMachineLevel, tntMachineLevel, timeMachineLevel);
        }
        
        /**
         * Returns true without consulting any session or the Parse helper.
         */
        public static boolean isLoggedInFacebookWithParse()
		{
		    return true;
		}
        
        /**
         * Reads a stored integer field through the Parse helper.
         */
        public static int getIntegerByField(String fieldName) {
        	return mParseHelper.getIntegerByField(fieldName);
        }
        
        /**
         * Reads a stored string field through the Parse helper.
         */
        public static String getStringByField(String fieldName) {
        	return mParseHelper.getStringByField(fieldName);
        }

        /**
         * Delegates to the Parse helper. It is unrelated to the Facebook app-request dialog in
         * sendRequestToFriends.
         */
        public static void sendRequestToFriend() {
                mParseHelper.sendRequestToFriend();
        }
     
}
