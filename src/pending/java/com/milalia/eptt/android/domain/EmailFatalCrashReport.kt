package com.milalia.eptt.android.domain

import network.CrashReport
import network.ReportBase

class EmailFatalCrashReport(private val useCase: FatalCrashUseCase, private val report: ReportBase) {
    suspend operator fun invoke() {
        // The cast throws if the report is not a CrashReport.
        useCase.emailSupportUseCase.emailSupport((report as CrashReport).title, null, true)
    }
}
