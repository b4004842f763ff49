/*
 * Timer task that, each time it fires, calls checkSdkReady on the ServiceBindingManager singleton.
 */
package app.injection;

import java.util.TimerTask;

public final class CacheCleanupTask extends TimerTask {
   @Override
   public final void run() {
      ServiceBindingManager.INSTANCE.checkSdkReady();
   }
}
