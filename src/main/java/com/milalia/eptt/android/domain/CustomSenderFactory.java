/*
 * Lets ACRA send crash reports through FatalCrushReporter. create builds a new reporter from the
 * report configuration on each call, and enabled always returns true, discarding the default
 * enabled result.
 */
package com.milalia.eptt.android.domain;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.sender.ReportSenderFactory;

import org.acra.sender.ReportSender;

public final class CustomSenderFactory implements ReportSenderFactory {
    @Override
    public ReportSender create(Context context, CoreConfiguration config) {
        return new FatalCrushReporter(config);
    }

    @Override
    public boolean enabled(CoreConfiguration config) {
        ReportSenderFactory.super.enabled(config);
        return true;
    }
}
