/*
 * Completion handler for reauthentication. On success it stores the token response on the user and
 * then passes both to FirebaseAuth.F. On error it calls p() for four listed status codes and
 * ignores every other code.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.StatusCallback;

public final class ReauthCallback implements StatusCallback {

	public final FirebaseAuth auth;

	public ReauthCallback(FirebaseAuth auth) {
		this.auth = auth;
	}

	@Override
	public final void onSuccess(zzadr resp, FirebaseUser user) {
		// Both arguments are checked first, so a null response or user throws NullPointerException
		// before the user is changed.
		Preconditions.checkNotNull(resp);
		Preconditions.checkNotNull(user);
		user.setTokenResponse(resp);

		FirebaseAuth.F(auth, user, resp, true, true);
	}

	@Override
	public final void onError(Status status) {
		int code = status.h();
		if (code == 17011 || code == 17021 || code == 17005 || code == 17091) {
			auth.p();
		}
	}
}
