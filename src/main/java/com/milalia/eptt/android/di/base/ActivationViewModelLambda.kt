/*
 * Returns the activity's eschatViewModelFactory as a no-argument function, reading the property
 * each time it is invoked.
 */
package com.milalia.eptt.android.di.base

import kotlin.jvm.internal.Lambda

internal class ActivationViewModelLambda(val activity: BaseActivity) : Lambda<Any>(0),
  () -> Any {
  override fun invoke(): Any {
    return activity.eschatViewModelFactory
  }
}
