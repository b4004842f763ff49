/*
 * Resolves the lazy owner on first invoke and returns its ViewModelStore; a non-owner throws
 * ClassCastException.
 */
package com.milalia.eptt.android.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<Any>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (lazy.value as ViewModelStoreOwner).viewModelStore
}
