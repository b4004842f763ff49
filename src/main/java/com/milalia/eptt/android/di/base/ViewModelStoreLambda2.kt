/*
 * Returns the activity's ViewModelStore on each call, reached through the activity's
 * ComponentActivity type.
 */
package com.milalia.eptt.android.di.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda2(activity: BaseActivity) : Lambda<ViewModelStore>(0),
  () -> ViewModelStore {
  val activity: ComponentActivity = activity

  override fun invoke() = activity.viewModelStore
}
