/*
 * Base job configurator that keeps a Context and an ACRA CoreConfiguration, both passed through
 * null checks at construction.
 */
package app.acra.scheduler;

import app.text.NullChecks;

import android.app.job.JobInfo;
import android.content.Context;

import org.acra.config.CoreConfiguration;

public class BaseJobScheduler implements JobConfigurator {
   public final Context context;
   public final CoreConfiguration config;

   public BaseJobScheduler(Context context, CoreConfiguration config) {
      NullChecks.checkNotNullParameter("context", context);
      NullChecks.checkNotNullParameter("config", config);
      this.context = context;
      this.config = config;
   }

   public void configure(JobInfo.Builder builder) {
      // An override deadline of zero makes the job runnable at once, without waiting on
      // conditions; subclasses override this to apply constraints.
      builder.setOverrideDeadline(0L);
   }
}
