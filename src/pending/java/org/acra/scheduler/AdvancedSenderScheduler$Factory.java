/*
 * Plugin factory tied to SchedulerConfiguration that builds a ConfigurableJobScheduler from a
 * context and a core configuration after checking that both are non-null.
 */
package org.acra.scheduler;

import app.text.Checks;


import app.acra.scheduler.ConfigurableJobScheduler;
import app.acra.scheduler.JobConfigurator;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.config.SchedulerConfiguration;
import org.acra.plugins.HasConfigPlugin;

/**
 * this class provides a factory for the scheduler
 */
public class AdvancedSenderScheduler$Factory extends HasConfigPlugin implements SenderSchedulerFactory {
    public AdvancedSenderScheduler$Factory() {
        super(SchedulerConfiguration.class);
    }

    @Override
    public JobConfigurator create(Context context, CoreConfiguration configuration) {
        Checks.checkNotNullNamed("context", context);
        Checks.checkNotNullNamed("config", configuration);
        // A new scheduler is built on every call; nothing is cached.
        return new ConfigurableJobScheduler(context, configuration);
    }
}
