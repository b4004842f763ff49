/*
 * Hands out the activity's view-model store through a no-argument function, looking it up again
 * each time it is invoked.
 */
package com.milalia.eptt.android.dpad

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DpadPttViewModelStore5(private val componentActivity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
