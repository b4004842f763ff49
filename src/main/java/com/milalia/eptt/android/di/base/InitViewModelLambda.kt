/*
 * Returns the activity's eschatViewModelFactory as a no-argument function, read fresh at each
 * call.
 */
package com.milalia.eptt.android.di.base

import kotlin.jvm.internal.Lambda

internal class InitViewModelLambda(val activity: BaseActivity) : Lambda<Any>(0),
  () -> Any {
  override fun invoke(): Any {
    return activity.eschatViewModelFactory
  }
}
