/*
 * Handles the "never" answer to the fatal-crash prompt. It logs the choice, saves a prompt status
 * of false, and then deletes the fatal file with a reason string.
 */
package com.milalia.eptt.android.di.base

import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Lambda

internal class NeverPromptLambda(val activity: BaseActivity) : Lambda<Unit>(0),
  () -> Unit {
  override fun invoke() {
    with (activity) {
      val fatalCrashUseCase = fatalCrashUseCase
      Debugger.i("FCUC", "deleteFatalFileAndDoNotRePrompt promptStatus=false")
      // The status is false here, while the "no" path saves true.
      fatalCrashUseCase.saveFatalReportPromptStatus(fatalCrashUseCase.context, false)
      fatalCrashUseCase.deleteFatalFile("User driven -> Never on prompt")
    }
  }
}
