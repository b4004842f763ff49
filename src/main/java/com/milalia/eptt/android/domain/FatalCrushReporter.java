/*
 * Acts as an ACRA ReportSender that writes each crash report to a file on the IO dispatcher
 * instead of sending it anywhere. The class is its own coroutine scope for that work, and it keeps
 * the ACRA configuration it was built with.
 */
package com.milalia.eptt.android.domain;

import android.content.Context;

import app.util.DebugLog;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;

public final class FatalCrushReporter implements ReportSender, CoroutineScope {
    public final CoreConfiguration config;

    public FatalCrushReporter(CoreConfiguration config) {
        this.config = config;
    }

    @Override
    public final void send(Context ctx, CrashReportData reportData) {
        // Fire-and-forget: send returns before the report reaches the file.
        DebugLog.launch(
                this,
                Dispatchers.getIO(),
                null,
                (scope, continuation) -> {
                    // The reporter itself is passed along, so the writer can reach its
                    // configuration next to the report data and context.
                    WriteToFileKt.writeToFile(this, reportData, ctx);
                    return Unit.INSTANCE;
                },
                2
        );
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call builds a new Job, so coroutines from separate send calls share no parent, and
        // nothing in the class cancels them as a group.
        return JobKt.Job(null).plus(Dispatchers.getIO());
    }
}
