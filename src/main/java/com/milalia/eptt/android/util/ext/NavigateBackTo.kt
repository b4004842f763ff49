package com.milalia.eptt.android.util.ext

import androidx.fragment.app.FragmentActivity
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.jcommon.Debugger

/**
 * Goes back [levels] entries of the activity's back stack; with [doLogout] the touch activity
 * signs out first, showing its sign-out progress. Skipped once the state is saved, where a pop
 * would throw.
 */
fun FragmentActivity.navigateBackTo(doLogout: Boolean, levels: Int) {
    if (doLogout) {
        (this as? PttActivity)?.signOut(true)
    }
    val manager = supportFragmentManager
    if (manager.isStateSaved) {
        Debugger.w("FRGACTEXT", "navigateBackTo skip levels=$levels")
        return
    }
    repeat(levels) { manager.popBackStack() }
}
