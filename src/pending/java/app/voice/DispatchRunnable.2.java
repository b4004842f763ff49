package app.voice;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;
import android.os.PersistableBundle;
import app.text.NullChecks;
import org.acra.ErrorReporter;
import org.acra.collector.Collector;
import org.acra.collector.CollectorException;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.JobSenderService;
import reportbuilder.CrashReportBuilder;
import reportcollect.CollectorRunner;
import org.acra.ACRA;

/**
 * The rest of DispatchRunnable: the merged cases that are copies of library code (ACRA's report
 * collector run and scheduled report sending), moved out of DispatchRunnable.java. The served library
 * provides them; nothing in the app creates these kinds, so they stay out of the build.
 */
public final class DispatchRunnable implements Runnable {

    public void run() {
        switch (kind) {
            case 1: {
                Collector collector = (Collector) target;
                CollectorRunner runner = (CollectorRunner) first;
                CrashReportBuilder builder = (CrashReportBuilder) second;
                CrashReportData crashReportData = (CrashReportData) third;
                NullChecks.checkNotNullParameter("$collector", collector);
                NullChecks.checkNotNullParameter("this$0", runner);
                NullChecks.checkNotNullParameter("$builder", builder);
                NullChecks.checkNotNullParameter("$crashReportData", crashReportData);
                // Collector failures are reported and absorbed here, so one failing collector
                // never ends report building; CollectorException is logged with an empty message
                // and anything else with the collector's class name.
                try {
                    ErrorReporter errorReporter = ACRA.getErrorReporter();
                    collector.collect(runner.context, runner.config, builder, crashReportData);
                } catch (CollectorException e) {
                    ErrorReporter errorReporter = ACRA.getErrorReporter();
                    com.bumptech.glide.c_2.S("", e);
                } catch (Throwable th) {
                    ErrorReporter errorReporter = ACRA.getErrorReporter();
                    com.bumptech.glide.c_2.S("Error in collector " + collector.getClass().getSimpleName(), th);
                }
                return;
            }
            default: {
                JobService service = (JobSenderService) target;
                CoreConfiguration configuration = (CoreConfiguration) first;
                PersistableBundle extras = (PersistableBundle) second;
                JobParameters params = (JobParameters) third;
                int ignored = JobSenderService.a;
                NullChecks.checkNotNullParameter("this$0", service);
                NullChecks.checkNotNullParameter("$extras", extras);
                NullChecks.checkNotNullParameter("$params", params);
                // The extras are copied into a plain Bundle before sending; jobFinished follows
                // with reschedule false, so the job is not retried by the scheduler.
                new android.support.v4.media.session.n_2(service, configuration, 27).L(new Bundle(extras));
                service.jobFinished(params, false);
                return;
            }
        }
    }
}
