package com.milalia.eptt.android.domain;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.sender.ReportSenderFactory;

import reports.CrashReportSender;

/**
 * Hands ACRA a reporter that forwards each crash report to FatalCrashReporter.
 */
public final class CustomSenderFactory implements ReportSenderFactory {
    @Override
    public CrashReportSender create(Context context, CoreConfiguration config) {
        return new FatalCrashReporter(config);
    }

    @Override
    public boolean enabled(CoreConfiguration config) {
        // The default enabled result is ignored; this sender is always reported as enabled.
        ReportSenderFactory.super.enabled(config);
        return true;
    }
}
