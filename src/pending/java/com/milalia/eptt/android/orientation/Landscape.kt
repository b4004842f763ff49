/*
 * Manages the right-hand pane of a two-pane layout, tracking which screen it shows in
 * rightViewState and swapping fragments in R.id.rightFragmentContainer through the activity's
 * supportFragmentManager. showRightFragment is the entry point: it ignores requests during the six
 * setup states, then either routes through showFragment for the tagged screens or through
 * showMapRightFragment, which shows the map or a splash fallback. Every fragment transaction goes
 * through processWhenReady, so nothing is committed after state is saved or while the container
 * view is absent. checkRightFragments detaches back-stack screens whose feature checks now fail.
 */
package com.milalia.eptt.android.orientation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.q_2
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.fragment.MapFragment
import com.milalia.eptt.android.fragment.SplashFragment
import com.milalia.eptt.android.util.ext.popFragmentAndNavBack
import com.milalia.eptt.android.util.ext.showAddContactToGroup
import com.milalia.eptt.android.util.ext.showCreateGroup
import com.milalia.eptt.android.util.ext.showMessageCompose
import com.milalia.eptt.android.util.ext.showPlayBack
import com.milalia.eptt.android.util.ext.showViewImage
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.CommonUseCase

internal class Landscape(baseFragment: BaseFragment?, val featureFlags: CommonUseCase, val viewStateManager: AppViewStateManager) : q_2(baseFragment) {
    private val baseFragment = baseFragment
    /**
     * Starts as Splash and is only reassigned by showFragment and showMapRightFragment.
     * getTitleResId returns null for Splash, and it is also the state re-shown when
     * showRightFragment gets a null state.
     */
    private var rightViewState: ViewState = ViewState.Splash
    /**
     * Cached map instance supplied through setMapFragment; showMapRightFragment reattaches and
     * reuses it instead of creating a new one.
     */
    private var mapFragment: MapFragment? = null

    override fun getTitleResId(): Int? {
        return when (this.rightViewState) {
            ViewState.Map -> R.string.map_fragment
            ViewState.Compose -> R.string.newMessageChannelName
            ViewState.ViewImage -> R.string.view_image
            ViewState.Playback -> R.string.playback_toolbar_title
            ViewState.AddContactToGroup -> R.string.add_contact_frg
            ViewState.CreateGroup -> R.string.create_group
            else -> null
        }
    }

    /**
     * Walks the activity back stack and the current fragments, detaching any right-pane screen
     * whose feature checks now fail. Detaching keeps the fragment in the manager, unlike the
     * remove done by showFragment.
     */
    override fun checkRightFragments() {
        Debugger.i("LA", "checkRightFragment")
        baseFragment?.activity?.supportFragmentManager?.let { manager ->
            if (manager.backStackEntryCount > 0) {
                manager.backStackEntryCount.let {
                    for (i in 0 until it) {
                        val entry = manager.getBackStackEntryAt(i)
                        Debugger.i(
                            "LA",
                            "checkRightFragment found tag=${entry.name} f=${entry}"
                        )
                        // Entries with any other name, or a null name, match no branch and are
                        // left alone.
                        when (entry.name) {
                            "view_image",
                            "compose" -> {
                                if (featureFlags.isMessagingEnabled()) {
                                    continue
                                }
                                hideRightFragmentByTag(
                                    entry.name,
                                    remove = false
                                )
                            }
                            "create group",
                            "add contact to group" -> {
                                // Group screens stay only when check 4 passes together with check
                                // 12 or check 23. For example, 4 on with 12 and 23 both off falls
                                // through to the detach.
                                if ((featureFlags.isFeatureEnabled(4))) {
                                    if ((featureFlags.isFeatureEnabled(12) || featureFlags.isFeatureEnabled(23))) {
                                        continue
                                    }
                                }
                                hideRightFragmentByTag(
                                    entry.name,
                                    remove = false
                                )
                            }
                            "playback" -> {
                                if ((featureFlags.isFeatureEnabled(13))) {
                                    val count = featureFlags.getFeatureValue(6)
                                    // Playback stays only when check 13 passes and value 6 is
                                    // present and positive. A null value or 0 falls through to the
                                    // detach.
                                    if (count != null && count.toInt() > 0) {
                                        continue
                                    }
                                }
                                hideRightFragmentByTag(
                                    entry.name,
                                    remove = false
                                )
                            }
                        }
                    }
                }
            }
        }

        // When the map is disabled, the attached "map" fragment is detached and
        // showMapRightFragment takes its disabled branch, putting the splash screen in the pane.
        baseFragment?.activity?.supportFragmentManager?.fragments?.forEach { f ->
            if (f.tag == "map") {
                if (!featureFlags.isMapEnabled()) {
                    hideRightFragmentByTag(
                        f.tag,
                        remove = false
                    )
                    showMapRightFragment()
                }
            }
        }
    }

    override fun getRightViewState(): ViewState {
        return rightViewState
    }

    /**
     * Pops through popFragmentAndNavBack, then shows a follow-up screen chosen from the state
     * before the pop. Leaving ViewImage returns to Compose, and leaving any other state goes to
     * the map or the splash fallback.
     */
    override fun popRightFragment(fromOffTab: Boolean) {
        Debugger.i("LA", "popRightFragment state=${rightViewState.name} fromOffTab=${fromOffTab}")
        baseFragment?.activity?.popFragmentAndNavBack(portraitMode = false, notify = fromOffTab)
        showRightFragment(if (rightViewState == ViewState.ViewImage) ViewState.Compose else ViewState.Map)
    }

    override fun showRightFragment(viewState: ViewState?, hideOnly: Boolean, forceState: Boolean) {
        val vsm = viewStateManager.viewState
        // During these setup states the request is dropped entirely, so rightViewState keeps its
        // previous value.
        if (vsm == ViewState.Activation ||
            vsm == ViewState.Authentication ||
            vsm == ViewState.Eula ||
            vsm == ViewState.Loading ||
            vsm == ViewState.Permissions ||
            vsm == ViewState.SignIn) {
            Debugger.i("LA", "showRightFragment ignore vsmState=${viewStateManager.viewState.name} detachExisting=${hideOnly} prevRightViewState=${rightViewState.name} rightViewState=${viewState?.name} force=${forceState}")
            return
        }
        Debugger.i("LA", "showRightFragment vsmState=${viewStateManager.viewState.name} detachExisting=${hideOnly} prevRightViewState=${rightViewState.name} rightViewState=${viewState?.name} force=${forceState}")
        when {
            // A null request re-shows the cached state. The recursive call passes a non-null
            // state, so it recurses only once.
            viewState == null -> {
                Debugger.i("LA", "showRightFragment show cached state=$rightViewState")
                showRightFragment(rightViewState)
            }
            viewState == ViewState.Compose -> {
                showFragment(viewState, "compose", forceState) {
                    baseFragment?.activity?.showMessageCompose(R.id.rightFragmentContainer)
                }
            }
            viewState == ViewState.ViewImage -> {
                showFragment(viewState, "view_image", forceState) {
                    baseFragment?.activity?.showViewImage(R.id.rightFragmentContainer)
                }
            }
            viewState == ViewState.Playback -> {
                showFragment(viewState, "playback", forceState) {
                    baseFragment?.activity?.showPlayBack(R.id.rightFragmentContainer)
                }
            }
            viewState == ViewState.AddContactToGroup -> {
                showFragment(viewState, "add contact to group", forceState) {
                    baseFragment?.activity?.showAddContactToGroup(R.id.rightFragmentContainer)
                }
            }
            viewState == ViewState.CreateGroup -> {
                showFragment(viewState, "create group", forceState) {
                    baseFragment?.activity?.showCreateGroup(R.id.rightFragmentContainer)
                }
            }
            else -> {
                showMapRightFragment()
            }
        }
    }

    override fun setMapFragment(fragment: MapFragment?) {
        mapFragment = fragment
        printFragment(fragment)
    }

    /**
     * Looks up the fragment by tag and either removes it or only detaches it. If there is no such
     * fragment, or processWhenReady refuses, nothing happens.
     */
    private fun hideRightFragmentByTag(tag: String?, remove: Boolean) {
        baseFragment?.activity?.supportFragmentManager?.let { manager ->
            processWhenReady(manager, "hideRightFragmentByTag") {
                manager.findFragmentByTag(tag)?.let { f ->
                    Debugger.i("LA", "hideRightFragmentByTag found tag=$tag f=$f remove=$remove")
                    manager.commit {
                        setReorderingAllowed(true)
                        if (remove) {
                            manager.T()
                            remove(f)
                        } else {
                            detach(f)
                        }
                    }
                }
            }
        }
    }

    private fun printFragment(f: Fragment?) {
        if (f == null) {
            Debugger.i("LA", "printFragment null")
        } else {
            Debugger.i("LA", "printFragment f=$f isVisible=${f.isVisible} isHidden=${f.isHidden} isDetached=${f.isDetached} isAdded=${f.isAdded} isRemoving=${f.isRemoving} isInLayout=${f.isInLayout}")
        }
    }

    /**
     * The returned flag reports whether the action ran, but every caller in this class ignores it.
     * Skipping when isStateSaved is true avoids the IllegalStateException that commit throws after
     * the activity's state has been saved.
     */
    private fun processWhenReady(manager: FragmentManager, debugMarker: String, ready: () -> Unit): Boolean {
        val v = baseFragment?.activity?.findViewById<FragmentContainerView>(R.id.rightFragmentContainer)
        return if (manager.isStateSaved || v == null) {
            Debugger.w("LA", "Skipped process $debugMarker v=$v")
            false
        } else {
            ready()
            true
        }
    }

    /**
     * Replaces the pane with a tagged screen. With forceState false and Compose already current, a
     * Compose request is skipped. With forceState true, the old "view_image" and "compose"
     * fragments are removed and showMessageCompose runs again.
     */
    private fun showFragment(state: ViewState, tag: String, forceState: Boolean, func: () -> Unit) {
        if (!forceState && rightViewState.name == state.name) {
            Debugger.i("LA", "showFragment skip force=${forceState} ${rightViewState.name} -> ${state.name}")
            return
        }
        // An image view left on top of another screen is removed first, unless the image view
        // itself is the target.
        if (tag != "view_image") {
            hideRightFragmentByTag(
                "view_image",
                remove = true
            )
        }
        hideRightFragmentByTag(tag, remove = true)

        // The removals above may be skipped by processWhenReady, but func and the state update
        // below still run.
        func.invoke()

        rightViewState = state
    }

    /**
     * Splash is in the accepted list, so the only caller's check with state Splash always passes.
     */
    private fun isValidRightViewState(state: ViewState?): Boolean {
        Debugger.i("LA", "isValidRightViewState state=${state?.name}")
        return when (state) {
            ViewState.AddContactToGroup,
            ViewState.CallHistory,
            ViewState.Chat,
            ViewState.Compose,
            ViewState.ViewImage,
            ViewState.Contacts,
            ViewState.CreateGroup,
            ViewState.Groups,
            ViewState.Map,
            ViewState.Messages,
            ViewState.Playback,
            ViewState.Settings,
            ViewState.Splash -> true
            else -> false
        }
    }

    /**
     * With the map enabled, the cached map is put in the pane under tag "map". Otherwise a splash
     * screen with its progress indicator turned off stands in, and the state becomes Splash.
     */
    private fun showMapRightFragment() {
        if (featureFlags.isMapEnabled()) {
            printFragment(mapFragment)
            baseFragment?.activity?.supportFragmentManager?.let { manager ->
                processWhenReady(manager, "showRightMapFragment") {
                    Debugger.i("LA", "showRightMapFragment mapFragment=${mapFragment} findByTag=${manager.findFragmentByTag("map")}")
                    // If no map fragment has been cached, no transaction happens, yet the line
                    // after this block still records Map as the state.
                    mapFragment?.let { mf ->
                        manager.commit {
                            manager.T()
                            setReorderingAllowed(true)

                            // reattach the cached map fragment if it was detached before
                            if (mf.isDetached) {
                                attach(mf)
                            }

                            // Tagging it "map" is what lets checkRightFragments find it and detach
                            // it later.
                            replace(R.id.rightFragmentContainer, mf, "map")
                        }
                    }
                    rightViewState = ViewState.Map
                }
            }
        } else {
            val state = ViewState.Splash
            val args = Bundle(1)
            args.putBoolean("showProgress", false)
            baseFragment?.activity?.supportFragmentManager?.let { manager ->
                processWhenReady(manager, "showRightFragment") {
                    if (isValidRightViewState(state) && state != ViewState.Map) {
                        // A splash already in the manager is not replaced again, but the state is
                        // still set to Splash.
                        if (manager.findFragmentByTag("splash") == null) {
                            Debugger.i("LA", "showRightFragment state=${state.name} tag=splash frag=${SplashFragment::class.java}")
                            manager.commit {
                                setReorderingAllowed(true)
                                replace(R.id.rightFragmentContainer, SplashFragment::class.java, args, "splash")
                            }
                        }
                        rightViewState = state
                    }
                }
            }
        }
    }
}
