/*
 * Ties a TokenRefreshManager to app lifecycle: a ForegroundListener registered at construction
 * toggles paused, while callers report activity through setActivityCount. updateExpiry stores a
 * new expiry and resets the retry delay. Refreshes are scheduled only when isActive holds, and
 * cancelled on the change to zero activity or to the background.
 */
package firebase.auth.internal;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.FirebaseApp;

/**
 * Schedules token refreshes for a {@link FirebaseApp} while its activity count is positive and
 * the app is not in the background.
 */
public final class TokenRefreshScheduler {
   public final TokenRefreshManager tokenManager;
   /**
    * Volatile so writes from the background listener and callers are seen across threads.
    */
   public volatile int activityCount;
   public volatile boolean paused;

   public TokenRefreshScheduler(FirebaseApp firebaseApp) {
      Context ctx = firebaseApp.getApplicationContext();
      TokenRefreshManager refreshManager = new TokenRefreshManager(firebaseApp);
      BackgroundDetector.initialize((Application) ctx.getApplicationContext());
      this.tokenManager = refreshManager;
      this.paused = false;
      this.activityCount = 0;
      BackgroundDetector.getInstance().addListener(new ForegroundListener(this));
   }

   public final void onBackground() {
      this.tokenManager.cancel();
   }

   /**
    * Acts only on transitions: 0 to 2 schedules, 2 to 3 just updates the count, 3 to 0 cancels.
    * The count is stored before isActive is checked so the check sees the new value.
    */
   public final void setActivityCount(int number) {
      if (number > 0 && this.activityCount == 0) {
         this.activityCount = number;
         if (this.isActive()) {
            this.tokenManager.scheduleRefresh();
         }
      } else if (number == 0 && this.activityCount != 0) {
         this.tokenManager.cancel();
      }

      this.activityCount = number;
   }

   public final void updateExpiry(zzadr tokenResponse) {
      if (tokenResponse != null) {
         long expiresIn = tokenResponse.zzb();
         // Fall back to one hour when no lifetime is given.
         if (expiresIn <= 0L) {
            expiresIn = 3600L;
         }

         long creationTime = tokenResponse.zzc();
         // zzb() is multiplied by 1000 and added to zzc(), so they are used as seconds and
         // milliseconds. Example: creation 1,000,000 and no lifetime give 1,000,000 + 3,600,000 =
         // 4,600,000.
         long expirationTime = creationTime + expiresIn * 1000L;
         TokenRefreshManager refreshManager = this.tokenManager;
         refreshManager.expirationTimeMillis = expirationTime;
         refreshManager.retryDelayMillis = -1L;
         if (this.isActive()) {
            this.tokenManager.scheduleRefresh();
         }

      }
   }

   public final boolean isActive() {
      return this.activityCount > 0 && !this.paused;
   }

   public static TokenRefreshManager getTokenManager(TokenRefreshScheduler scheduler) {
      return scheduler.tokenManager;
   }

   public static void setPaused(TokenRefreshScheduler scheduler, boolean paused) {
      scheduler.paused = paused;
   }

   public static boolean isActiveFor(TokenRefreshScheduler scheduler) {
      return scheduler.isActive();
   }
}
