/*
 * Forces the lazy owner and returns its view-model store; the cast throws if the value is no
 * ViewModelStoreOwner.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(
    private val owner: Lazy<Any?>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
