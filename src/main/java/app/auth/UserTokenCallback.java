/*
 * Token callback bound to one user. On success it calls A() only when U(auth) returns non-null and
 * its uid equals this user's uid, ignoring case. On error it calls p() for three listed status
 * codes.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.TokenCallback;

public final class UserTokenCallback implements TokenCallback {
	public final FirebaseUser user;
	public final FirebaseAuth auth;

	public UserTokenCallback(FirebaseAuth auth, FirebaseUser user) {
		this.auth = auth;
		this.user = user;
	}

	@Override
	public final void onTokenSuccess() {
		// For example, "abc" and "ABC" count as a match, while a null uid on this callback's user
		// never matches, because equalsIgnoreCase(null) is false.
		if (FirebaseAuth.U(auth) != null && FirebaseAuth.U(auth).getUid().equalsIgnoreCase(user.getUid())) {
			auth.A();
		}
	}

	@Override
	public final void onError(Status status) {
		if (status.h() == 17011 || status.h() == 17021 || status.h() == 17005) {
			auth.p();
		}

	}
}
