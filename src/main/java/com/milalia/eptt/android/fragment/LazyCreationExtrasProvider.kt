/*
 * Forces the lazy owner at call time and returns its default creation extras, or empty extras when
 * it has no default factory.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyCreationExtrasProvider(
    private val owner: Lazy<Any?>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // A value that is not a ViewModelStoreOwner makes this cast throw.
        val owner = owner.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
