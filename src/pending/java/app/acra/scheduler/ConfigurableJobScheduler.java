/*
 * Configures an Android JobInfo.Builder from an ACRA SchedulerConfiguration plugin config. The
 * config is read once in the constructor. configure copies its values into the builder's network,
 * charging, idle and, where supported, battery conditions, then sets an immediate deadline only if
 * none of them applies.
 */
package app.acra.scheduler;

import app.acra.InjectionHelper;

import app.compat.AudioFocusBuilders;

import android.app.job.JobInfo;
import android.content.Context;
import android.os.Build;

import org.acra.config.CoreConfiguration;
import org.acra.config.SchedulerConfiguration;

public final class ConfigurableJobScheduler extends BaseJobScheduler {
   public final SchedulerConfiguration schedulerConfig;

   public ConfigurableJobScheduler(Context context, CoreConfiguration config) {
      super(context, config);
      // The plugin config is looked up from the core config and cast; any other type makes
      // construction throw ClassCastException.
      this.schedulerConfig = (SchedulerConfiguration)InjectionHelper.getPluginConfiguration(config);
   }

   @Override
   public final void configure(JobInfo.Builder builder) {
      boolean hasConstraint = false;
      SchedulerConfiguration sc = this.schedulerConfig;
      builder.setRequiredNetworkType(sc.b);
      builder.setRequiresCharging(sc.c);
      builder.setRequiresDeviceIdle(sc.d);
      // A nonzero sc.b, or a true sc.c or sc.d, counts as a constraint; for example sc.b 0, sc.c
      // false and sc.d true sets hasConstraint.
      if (sc.b != 0 || sc.c || sc.d) {
         hasConstraint = true;
      }

      // The battery condition is applied only from API 26 on; on older devices sc.e is ignored and
      // cannot set hasConstraint.
      if (Build.VERSION.SDK_INT >= 26) {
         boolean requiresBatteryNotLow = sc.e;
         AudioFocusBuilders.setRequiresBatteryNotLow(builder, requiresBatteryNotLow);
         hasConstraint |= requiresBatteryNotLow;
      }

      // Without any constraint the job would never be scheduled, so run it at once
      if (!hasConstraint) {
         builder.setOverrideDeadline(0L);
      }

   }
}
