package com.milalia.eptt.android.domain;

import kotlin.coroutines.CoroutineContext;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import app.crash.CrashReportWriter;
import app.helper.InjectionHelper;
import org.acra.config.CoreConfiguration;

/**
 * Writes crash reports for the crash library on its own coroutine scope, so writing does not block
 * the thread that reports the crash.
 */
public final class FatalCrushReporter implements CrashReportWriter, CoroutineScope {
    public final CoreConfiguration config;

    public FatalCrushReporter(CoreConfiguration config) {
        this.config = config;
    }

    @Override
    public final void writeToFile(Context ctx, org.acra.data.a_2 reportData) {
        // Fire-and-forget: writeToFile returns before the report reaches the file.
        DebugLog.launch(
                this,
                Dispatchers.getIO(),
                null,
                new FatalCrushReporter$writeToFile$1(this,
                        reportData, ctx, null),
                2
        );
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call builds a fresh context from a new job plus the dispatcher, so one failed write
        // does not cancel later ones.
        return InjectionHelper.withDispatcher(s5.b_2.a(), Dispatchers.getIO());
    }
}
