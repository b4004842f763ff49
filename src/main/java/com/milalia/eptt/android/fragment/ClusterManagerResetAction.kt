/*
 * Zero-argument callback that resets the fragment's cluster manager controller each time it is
 * invoked.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class ClusterManagerResetAction(val fragment: MapFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.clusterManagerController.reset()
    }
}
