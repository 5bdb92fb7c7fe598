/*
 * Relays app background changes to a TokenRefreshScheduler: going to the background pauses it and
 * cancels pending refreshes, while returning to the foreground unpauses it and reschedules only if
 * its activity count is still positive.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ForegroundListener implements BackgroundDetector.BackgroundStateChangeListener {
   public final TokenRefreshScheduler owner;

   public ForegroundListener(TokenRefreshScheduler refreshScheduler) {
      this.owner = refreshScheduler;
   }

   @Override
   public final void onBackgroundStateChanged(boolean inBackground) {
      if (inBackground) {
         TokenRefreshScheduler.setPaused(this.owner, true);
         this.owner.onBackground();
      } else {
         TokenRefreshScheduler.setPaused(this.owner, false);
         if (TokenRefreshScheduler.isActiveFor(this.owner)) {
            TokenRefreshScheduler.getTokenManager(this.owner).scheduleRefresh();
         }
      }

   }
}
