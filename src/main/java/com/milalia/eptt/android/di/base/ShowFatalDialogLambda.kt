/*
 * Puts the fatal-crash state into a FatalReport that carries the localized fatal-crash dialog
 * message. It then saves a prompt status of true.
 */
package com.milalia.eptt.android.di.base

import app.network.FatalReport
import com.milalia.eptt.android.R
import kotlin.jvm.internal.Lambda

internal class ShowFatalDialogLambda(val activity: BaseActivity) : Lambda<Unit>(0),
  () -> Unit {
  override fun invoke() {
    with (activity) {
      val fatalCrashUseCase = fatalCrashUseCase
      val str = getString(R.string.fatal_crash_dialog_message)
      fatalCrashUseCase.setFatalCrashState(FatalReport(str))
      activity.fatalCrashUseCase.saveFatalReportPromptStatus(activity, true)
    }
  }
}
