/*
 * Fits the About screen to the D-pad UI: the base fragment asks getBackPressedCallback for its
 * back handler, and this fragment returns a ScreenBackPressedCallback created once per fragment.
 */
package com.milalia.eptt.android.dpad.about

import androidx.activity.OnBackPressedCallback
import androidx.activity.ScreenBackPressedCallback
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.fragment.AboutFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import javax.inject.Inject

class DpadAboutFragment : AboutFragment() {

    /**
     * Both lateinit fields are set by injection, and reading one before then throws.
     */
    @Inject
    lateinit var navigation: ESChatNavigation

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    // Back leaves About for the default screen instead of popping the stack.
    private val dpadBackPressedCallback = ScreenBackPressedCallback(3, this)

    override fun getBackPressedCallback(): OnBackPressedCallback = dpadBackPressedCallback
}
