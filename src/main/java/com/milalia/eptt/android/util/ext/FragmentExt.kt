package com.milalia.eptt.android.util.ext

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.network.PermissionResultState
import com.milalia.eptt.android.permissions.PermissionStateEnum
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * permission result collector helper
 */
fun Fragment.collectPermissionResult(onResult:(PermissionResultState)->Unit) {
    // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
    // destroyed; flowWithLifecycle also pauses it below STARTED.
    lifecycleScope.launch {
        PermissionStateEnum._listenerEventFlow.asSharedFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterIsInstance<PermissionResultState>()
            .collect {
                // Results emitted while the fragment is stopped are not delivered here.
                onResult(it)
            }
    }
}

/**
 * This app's package info, or null when there is no package manager or the package is not found.
 */
fun Context.getPackageInfoCompat(flags: Int): PackageInfo? {
    val pm = packageManager ?: return null
    return try {
        // Android 13 (API 33) and later take the flags as PackageInfoFlags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, flags)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
