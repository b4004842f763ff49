/*
 * Supplies CreationExtras for an owner resolved lazily on first invoke. It returns the owner's
 * default extras when the owner also provides a default factory, otherwise CreationExtras.Empty.
 */
package com.milalia.eptt.android.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelExtrasProvider(private val lazy: Lazy<Any>) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Throws ClassCastException if the lazy value is not a ViewModelStoreOwner.
        val owner = lazy.value as ViewModelStoreOwner
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        return if (hasFactory != null) {
            hasFactory.defaultViewModelCreationExtras
        } else {
            androidx.lifecycle.viewmodel.CreationExtras.Empty
        }
    }
}
