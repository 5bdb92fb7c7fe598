/*
 * Handles a failed refresh started by TokenRefreshTask: only an rg.m_2 exception is logged and
 * makes the task's TokenRefreshManager schedule a retry; other failures are ignored.
 */
package firebase.auth.internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class RefreshFailureListener implements OnFailureListener {
   public final TokenRefreshTask refresher;

   public RefreshFailureListener(TokenRefreshTask refreshTask) {
      this.refresher = refreshTask;
   }

   @Override
   public final void onFailure(Exception e) {
      if (e instanceof rg.m_2) {
         TokenRefreshManager.getLogger().log("Failure to refresh token; scheduling refresh after failure");
         this.refresher.tokenManager.scheduleRetry();
      }
   }
}
