/*
 * Completion handler for sign-in. On success it passes the user and response straight to
 * FirebaseAuth.F. On error it calls p() only for the three listed status codes.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.StatusCallback;

public final class SignInCallback implements StatusCallback {
	public final FirebaseAuth auth;

	public SignInCallback(FirebaseAuth auth) {
		this.auth = auth;
	}

	@Override
	public final void onError(Status res) {
		int resHash = res.h();
		if (resHash == 17011 || resHash == 17021 || resHash == 17005) {
			this.auth.p();
		}
	}

	@Override
	public final void onSuccess(zzadr res, FirebaseUser user) {
		FirebaseAuth.F(this.auth, user, res, true, true);
	}
}
