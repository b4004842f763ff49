/*
 * Handles the "no" answer to the fatal-crash prompt. It saves a prompt status of true and then
 * deletes the fatal file with a reason string.
 */
package com.milalia.eptt.android.di.base

import kotlin.jvm.internal.Lambda

internal class NoPromptLambda(val activity: BaseActivity) : Lambda<Unit>(0),
  () -> Unit {
  override fun invoke() {
    with (activity) {
      fatalCrashUseCase.saveFatalReportPromptStatus(activity, true)
      fatalCrashUseCase.deleteFatalFile("User driven -> NO on prompt")
    }
  }
}
