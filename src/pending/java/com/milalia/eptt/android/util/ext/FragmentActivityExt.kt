/*
 * Shows and removes screens in the activity's fragment container. Each show* function reuses a
 * fragment of the wanted type found in R.id.fragmentContainer or creates one. It then hands that
 * fragment to addAndAddToBackstack under a fixed tag, and the tag also names the back-stack entry
 * that isBackstackTop checks. showOauth instead goes through addFragment or replaceFragment, which
 * leave the back stack untouched. popFragmentAndNavBack and popAllBackStack take stacked screens
 * off again.
 */
package com.milalia.eptt.android.util.ext

import android.content.Context
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.inTransaction
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.fragment.AboutFragment
import com.milalia.eptt.android.fragment.AddContactToGroupFragment
import com.milalia.eptt.android.fragment.CreateGroupFragment
import com.milalia.eptt.android.fragment.EmailSupportFragment
import com.milalia.eptt.android.fragment.MessageComposeFragment
import com.milalia.eptt.android.fragment.OauthFragment
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment
import com.milalia.eptt.android.fragment.PlayBackFragment
import com.milalia.eptt.android.fragment.ViewImageFragment
import com.milalia.eptt.android.settings.SettingsFragment
import com.milalia.eptt.jcommon.Debugger

// add frag to frame layout, not backstack, i.e. overlay
fun FragmentActivity.addFragment(
    frag: Fragment,
    tag: String,
) {
    supportFragmentManager.inTransaction {
        add(R.id.fragmentContainer, frag, tag)
    }
}

fun FragmentActivity.addAndAddToBackstack(
    f: Fragment,
    tag: String,
    container: Int = R.id.fragmentContainer,
) {
    // The tag check runs inside the transaction lambda. When the tag is already registered and the
    // given fragment is visible, the transaction gets no operations, so showing the same screen
    // twice does not stack a duplicate.
    supportFragmentManager.inTransaction {
        // don't add again a fragment with this tag that is still visible
        if (supportFragmentManager.findFragmentByTag(tag) == null || !f.isVisible) {
            Debugger.i("FRGACTEXT", "addAndAddToBackstack add f=$f")
            add(container, f, tag)
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }
}

/**
 * Returns true only when the back stack is non-empty and its newest entry carries this name. With
 * an empty stack the count check short-circuits before getBackStackEntryAt, which would otherwise
 * get index -1.
 */
fun FragmentActivity.isBackstackTop(tag: String): Boolean {
    if (supportFragmentManager.backStackEntryCount > 0 &&
        supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name == tag
    ) return true
    return false
}

fun FragmentActivity.showAbout() {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? AboutFragment }
        ?: AboutFragment()
    addAndAddToBackstack(f, "about")
}

fun FragmentActivity.showAddContactToGroup(container: Int) {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? AddContactToGroupFragment }
        ?: AddContactToGroupFragment()
    addAndAddToBackstack(f, "add contact to group", container)
}

/**
 * An existing compose fragment is reused only when the target is the main container. For any other
 * container a new MessageComposeFragment is always created.
 */
fun FragmentActivity.showMessageCompose(container: Int) {
    val f = if (container == R.id.fragmentContainer) {
        supportFragmentManager.findFragmentById(container)
            ?.let { it as? MessageComposeFragment }
    } else null
    addAndAddToBackstack(f ?: MessageComposeFragment(), "compose", container)
}

fun FragmentActivity.showCreateGroup(container: Int) {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? CreateGroupFragment }
        ?: CreateGroupFragment()
    addAndAddToBackstack(f, "create group", container)
}

fun FragmentActivity.showEmailSupport() {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? EmailSupportFragment }
        ?: EmailSupportFragment()
    addAndAddToBackstack(f, "email_support")
}

/**
 * If an OauthFragment is already in the container, it is reused and url and method are not passed
 * to it. With add true the fragment is laid over the current content; otherwise it replaces that
 * content. Neither path adds a back-stack entry.
 */
fun FragmentActivity.showOauth(url: String, method: String, add: Boolean = false) {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? OauthFragment }
        ?: OauthFragment(url, method)
    if (add) addFragment(f, "oauth")
    else replaceFragment(f, "oauth")
}

fun FragmentActivity.showPttButtonSetting() {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? PTTButtonSettingFragment }
        ?: PTTButtonSettingFragment()
    addAndAddToBackstack(f, "bluetooth_fragment")
}

fun FragmentActivity.showPlayBack(container: Int) {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? PlayBackFragment }
        ?: PlayBackFragment()
    addAndAddToBackstack(f, "playback", container)
}

fun FragmentActivity.showSettings() {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? SettingsFragment }
        ?: SettingsFragment()
    addAndAddToBackstack(f, "settings")
}

fun FragmentActivity.showViewImage(container: Int) {
    val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.let { it as? ViewImageFragment }
        ?: ViewImageFragment()
    addAndAddToBackstack(f, "view_image", container)
}

fun FragmentActivity.popAllBackStack() {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, returning to whatever the
    // container held before the first stacked add.
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * When navigateBack is true the activity must be a PttActivity, because the cast throws otherwise.
 * Once state is saved, popBackStack would throw IllegalStateException, so the pop is skipped and
 * only logged, and the screen stays.
 */
fun FragmentActivity.popFragmentAndNavBack(hideNav: Boolean = false, navigateBack: Boolean = true) {
    if (navigateBack) {
        (this as PttActivity).setNavVisible(!hideNav)
    }
    if (!supportFragmentManager.isStateSaved) supportFragmentManager.popBackStack()
    else Debugger.w("FRGACTEXT", "popFragmentAndNavBack skip $hideNav $navigateBack")
}

fun FragmentActivity.addBackPressCallback(
    frag: Fragment,
    backPress: OnBackPressedCallback,
) {
    // Tying the callback to frag's lifecycle means it gets back presses only while frag is at
    // least started, and it is removed when frag is destroyed.
    onBackPressedDispatcher.addCallback(frag, backPress)
}

fun FragmentActivity.replaceFragment(frag: Fragment, tag: String) {
    supportFragmentManager.inTransaction {
        replace(R.id.fragmentContainer, frag, tag)
    }
}

fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, length).show()
}

fun FragmentActivity.showToast(message: String, length: Int = Toast.LENGTH_SHORT) {
    showToast(this, message, length)
}
