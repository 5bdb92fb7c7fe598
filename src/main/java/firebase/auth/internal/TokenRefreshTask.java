/*
 * Runnable that looks up the named app's FirebaseAuth on each run and, when g() is non-null,
 * requests getAccessToken(true), logs the start, and attaches RefreshFailureListener so matching
 * failures lead back to this task's manager.
 */
package firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class TokenRefreshTask implements Runnable {
   public final TokenRefreshManager tokenManager;
   public final String appName;

   public TokenRefreshTask(TokenRefreshManager refreshManager, String appName) {
      this.tokenManager = refreshManager;
      // checkNotEmpty throws at construction for a null or empty name.
      this.appName = Preconditions.checkNotEmpty(appName);
   }

   @Override
   public final void run() {
      FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(this.appName));
      if (firebaseAuth.g() != null) {
         Task task = firebaseAuth.getAccessToken(true);
         TokenRefreshManager.getLogger().log("Token refreshing started");
         task.addOnFailureListener(new RefreshFailureListener(this));
      }
   }
}
