package com.milalia.eptt.android.util.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.permissions.PermissionStateEnum
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * permission result collector helper
 */
fun Fragment.collectPermissionResult(onResult:(PermissionStateEnum)->Unit) {
    // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
    // destroyed; flowWithLifecycle also pauses it below STARTED.
    lifecycleScope.launch {
        PermissionStateEnum._listenerEventFlow.asSharedFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterIsInstance<PermissionStateEnum>()
            .collect {
                // Results emitted while the fragment is stopped are not delivered here.
                onResult(it)
            }
    }
}
