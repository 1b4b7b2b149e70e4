package twitter4j;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Twitter's sign-in page and status service. The sign-in page is a plain dialog:
 * dismissing it signs in and issues an access token and secret for this app's consumer key, cancelling it
 * fails. A status update needs a token issued that way and is kept under it.
 */
public class Twitter {
	public interface SignInListener {
		void onSignedIn(String accessToken, String tokenSecret);

		void onFailed(String reason);
	}

	private static final Map<String, String> sIssuedTokens = new ConcurrentHashMap<>();
	private static final Map<String, List<String>> sStatusesByToken = new ConcurrentHashMap<>();
	private final String mConsumer;

	public Twitter(String consumerKey, String consumerSecret) {
		mConsumer = consumerKey + ":" + consumerSecret;
	}

	public void showSignIn(Context context, final SignInListener listener) {
		Dialog page = new Dialog(context) {
			private boolean mCancelled;

			@Override
			public void cancel() {
				mCancelled = true;
				super.cancel();
			}

			@Override
			public void dismiss() {
				super.dismiss();
				if (mCancelled) {
					listener.onFailed("Sign-in cancelled");
					return;
				}
				String accessToken = UUID.randomUUID().toString();
				String tokenSecret = UUID.randomUUID().toString();
				sIssuedTokens.put(accessToken, mConsumer + ":" + tokenSecret);
				listener.onSignedIn(accessToken, tokenSecret);
			}
		};
		page.setTitle("Sign in to Twitter");
		page.show();
	}

	/**
	 * twitter4j's updateStatus takes only the status, with the token set on the client, and throws
	 * TwitterException; here a token not issued by showSignIn gives IllegalStateException.
	 */
	public void updateStatus(String accessToken, String tokenSecret, String status) {
		if (!(mConsumer + ":" + tokenSecret).equals(sIssuedTokens.get(accessToken))) {
			throw new IllegalStateException("Invalid or expired token");
		}
		sStatusesByToken.computeIfAbsent(accessToken, token -> new CopyOnWriteArrayList<>()).add(status);
	}

	/** The statuses posted under an access token. */
	public static List<String> getStatuses(String accessToken) {
		return sStatusesByToken.getOrDefault(accessToken, new ArrayList<>());
	}
}
