/*
 * Handles a permission result unless the recent view model says to ignore it; only the
 * read-media-images permission is acted on, where a denial shows a long toast when a context
 * exists and either outcome clears the activity's permission-screen flag.
 */
package com.milalia.eptt.android.fragment

import android.widget.Toast
import app.network.PermissionResultState
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToast
import com.milalia.eptt.jcommon.Debugger

class PermissionResultHandler(
    private val fragment: MessageComposeFragment
) : (PermissionResultState) -> Unit {
    override operator fun invoke(permissionResult: PermissionResultState) {
        if (!fragment.recentViewModel.shouldIgnorePermissionResult()) {
            val item = permissionResult.data
            when (item.permissionId) {
                PermissionIdEnum.READ_MEDIA_IMAGES -> {
                    if (!item.allowed) {
                        fragment.context?.let { context ->
                            val str = fragment.getString(R.string.permission_denied)
                            showToast(Toast.LENGTH_LONG, context, str)
                        }
                    }

                    // Runs on grant and denial alike; a null activity skips the call, while a
                    // non-null activity that is not a PttActivity makes the cast throw.
                    Debugger.i("MCF", "resetPermissionStateInLandscape showingPermissionScreen reset")
                    (fragment.activity as PttActivity?)?.setShowingPermissionScreen(false)
                }

                else -> {}
            }
        }
    }
}
