/*
 * Shows the current Facebook user's profile picture above a grid of badges. A login callback and a
 * ProfileTracker both lead to updateProfile, which also runs on every resume. The picture
 * therefore follows the current access token and profile, whatever caused the change. Login
 * results arrive through onActivityResult, which passes them on to the CallbackManager.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.ProfilePictureView;

import simply.learn.german.R;
import simply.learn.logic.BadgeAdapter;

public class ProfileActivity extends BaseActivity {

	private CallbackManager callbackManager;
	private ProfileTracker profileTracker;

	private ProfilePictureView profilePicture;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profile);

		callbackManager = CallbackManager.Factory.create();
		// Success, cancel and error all call updateProfile, because each one ends the login
		// attempt and the picture must reflect whatever state remains.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				updateProfile();
			}

			@Override
			public void onCancel() {
				updateProfile();
			}

			@Override
			public void onError(FacebookException exception) {
				updateProfile();
			}
		});

		profilePicture = (ProfilePictureView)findViewById(R.id.profilePicture);
		// This tracker is stopped in onDestroy, which pairs with its creation here.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				updateProfile();
			}
		};

		GridView gridview = (GridView) findViewById(R.id.badges_gridview);
		gridview.setAdapter(new BadgeAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker.trackScreen(getLocalClassName());

		updateProfile();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		profileTracker.stopTracking();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this call, the login callback registered in onCreate would never receive its
		// result.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	final void updateProfile() {
		boolean hasAccessToken = AccessToken.getCurrentAccessToken() != null;
		Profile profile = Profile.getCurrentProfile();

		// Both a token and a profile are required. Otherwise a null profile id clears the picture
		// view, for example after logout.
		if (hasAccessToken && profile != null) {
			profilePicture.setProfileId(profile.getId());
		} else {
			profilePicture.setProfileId(null);
		}
	}

}
