/*
 * Runs an email-link sign-in or reauthentication once a reCAPTCHA token is available, picking the
 * path from the isReauth flag fixed at construction and returning the Task from the chosen call.
 * Reauth completions go to ReauthCallback, and sign-in completions go to TokenRefreshCallback.
 */
package app.auth;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import firebase.auth.internal.RecaptchaAction;

public final class EmailLinkRecaptchaCallback extends RecaptchaAction {
	public final boolean isReauth;

	public final FirebaseUser user;

	public final FirebaseAuth auth;

	public final CredentialWithProvider credential;

	public EmailLinkRecaptchaCallback(FirebaseAuth auth, boolean isReauth, FirebaseUser user, CredentialWithProvider credential) {
		super();
		this.auth = auth;
		this.isReauth = isReauth;
		this.user = user;
		this.credential = credential;
	}

	@Override
	public final Task execute(String recaptchaToken) {
		// A null or empty token is only logged. Execution continues, and the token is forwarded as
		// given.
		if (TextUtils.isEmpty(recaptchaToken)) {
			Log.i("FirebaseAuth", "Email link login/reauth with empty reCAPTCHA token");
		} else {
			Log.i("FirebaseAuth", "Got reCAPTCHA token for login/reauth with email link");
		}
		if (this.isReauth) {
			// The user is needed only on this path, so a null user throws NullPointerException
			// here, while the sign-in path never reads it.
			return FirebaseAuth.V(this.auth).zzr(FirebaseAuth.T(this.auth), Preconditions.checkNotNull(this.user), this.credential, recaptchaToken, new ReauthCallback(this.auth));
		}
		return FirebaseAuth.V(this.auth).zzF(FirebaseAuth.T(this.auth), this.credential, recaptchaToken, new TokenRefreshCallback(this.auth));
	}
}
