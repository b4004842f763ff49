/*
 * Supplies the activity's default view-model creation extras through a no-argument function,
 * reading the property again on every call.
 */
package com.milalia.eptt.android.dpad

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DpadPttCreationExtras6(private val componentActivity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return componentActivity.defaultViewModelCreationExtras
    }
}
