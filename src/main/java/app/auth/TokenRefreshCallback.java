/*
 * Success handler that checks both arguments for null, stores the token response on the user, and
 * then passes both to FirebaseAuth.C with true. Only onSuccess is implemented here.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.ResultCallback;

public class TokenRefreshCallback implements ResultCallback {
    public final FirebaseAuth auth;

	public TokenRefreshCallback(FirebaseAuth auth) {
		this.auth = auth;
	}

	@Override
	public final void onSuccess(zzadr resp, FirebaseUser user) {
		Preconditions.checkNotNull(resp);
		Preconditions.checkNotNull(user);
		user.setTokenResponse(resp);
		this.auth.C(user, resp, true);
	}
}
