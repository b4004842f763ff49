/*
 * Returns the provider's fragment cast to ViewModelStoreOwner, throwing ClassCastException
 * otherwise.
 */
package com.milalia.eptt.android.settings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val source: FragmentOwnerProvider) : Function0<Any> {
    override fun invoke(): Any = source.invoke() as ViewModelStoreOwner
}
