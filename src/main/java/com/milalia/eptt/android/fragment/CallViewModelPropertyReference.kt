/*
 * A bound property reference whose get ignores the receiver, name and signature it was built with
 * and returns MapFragment.borderDrawables.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.PropertyReference0Impl

internal class CallViewModelPropertyReference(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return MapFragment.borderDrawables
    }
}
