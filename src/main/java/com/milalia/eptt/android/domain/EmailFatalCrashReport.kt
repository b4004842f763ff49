package com.milalia.eptt.android.domain

import app.network.FatalReport
import app.network.FatalState

class EmailFatalCrashReport(private val useCase: FatalCrashUseCase, private val report: FatalState) {
    suspend operator fun invoke() {
        // The cast throws if the report is not a FatalReport.
        useCase.emailSupportUseCase.emailSupport((report as FatalReport).title, null, true)
    }
}
