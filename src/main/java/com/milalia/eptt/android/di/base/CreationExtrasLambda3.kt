/*
 * Returns the activity's default ViewModel creation extras on each call. The activity is held as a
 * ComponentActivity, so only that API is reached.
 */
package com.milalia.eptt.android.di.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda3(activity: BaseActivity) : Lambda<CreationExtras>(0),
  () -> CreationExtras {
  val activity: ComponentActivity = activity

  override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
