/*
 * Runs the message compose screen on D-pad handsets, building on MessageComposeFragment and adding
 * soft keys, a screen action menu, image save and share, and export. onViewCreated starts several
 * lifecycle-bound collectors: device key events, toolbar screen actions, two soft key state
 * sources and the image save state. Each feeds a DpadComposeUiCollector built with a different
 * integer. The softKeyStates field decides what the right soft key does, either scrolling to the
 * last message or opening the image picker. A storage permission request sets a flag that onResume
 * checks later to save or share the held image. Everything registered in onViewCreated and
 * setUpView is undone in onDestroyView.
 */
package com.milalia.eptt.android.dpad.messaging

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.milalia.eptt.android.adapter.MessageThreadAdapter
import com.milalia.eptt.android.dpad.KyoceraSoftKeyManager
import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.dpad.actions.dsl.action_group
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.kyoceraMenuSoftKey
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.dpad.rightSoftKey
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.dpad.setKyoceraSoftKeyListener
import com.milalia.eptt.android.fragment.MessageComposeFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.jcommon.Debugger
import navigation.state.ToolbarHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.DpadTitleListener
import listeners.TitleUpdater
import app.network.PermissionRequest
import app.dpad2.SoftKeyManager
import app.messaging.SoftKeyStateHolder
import app.ui.binding.MainScreenBinding
import com.milalia.eptt.android.R
import com.milalia.eptt.android.viewmodel.MessagingViewModel

/**
 * As a TitleUpdater it gets titles through setTitle, which stores them in the view model; the
 * messTitle observer in onViewCreated then pushes them to the toolbar.
 */
class DpadComposeFragment : MessageComposeFragment(), DpadTitleListener, TitleUpdater {
    // Soft keys and key events are handled only on a D-pad device.
    private fun hasDpad(): Boolean = uiTunables.isDpad

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var dpadSoftKeyMng: SoftKeyManager

    @Inject
    lateinit var dpadMenuHandler: DpadContextMenuBuilder

    @Inject
    lateinit var dpadImageLoader: DpadImageLoader

    @Inject
    lateinit var screenActions: ScreenActionsController

    @Inject
    lateinit var customDrawer: ToolbarHolder

    @Inject
    lateinit var esChatNavigation: ESChatNavigation

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    @Inject
    lateinit var softKeyStateUsc: SoftKeyStateHolder

    /**
     * The string that onResume hands to dpadImageLoader.decodeAndSave once storage permission is
     * settled; onDestroy clears it.
     */
    var imageData: String? = null
    /**
     * Set when a permission request is submitted, so repeat calls to requestStoragePermission
     * don't queue duplicates; onResume handles the result and resets it.
     */
    var requestedStoragePermission = false
    /**
     * Chooses what onResume does with imageData once permission is granted: true saves it to the
     * gallery, false shares it.
     */
    var pendingOp = false

    /**
     * Holds messTitle, which is written by setTitle and read by the observer in onViewCreated and
     * by onResume.
     */
    private val viewMessVm: MessagingViewModel by viewModels { eschatViewModelFactory }

    /**
     * Read by runSoftKeyAction and onResume; within this class only setSoftKeyStates assigns it,
     * so dpadSoftKeyMng.setSoftKeyState calls alone do not change it.
     */
    @JvmField
    var softKeyStates = SoftKeyStates.SCROLL

    /** The last image save result not yet shown; the save-state collector clears it. */
    @JvmField
    var pendingImageSaveState: ImageSaveState? = null

    /** The compose screen's view binding. */
    val binding: MainScreenBinding
        get() = composeBinding

    fun setSoftKeyStates(states: SoftKeyStates) {
        softKeyStates = states
    }

    /**
     * The getter builds a new action group on every read, so addAction and removeAction each get
     * their own instance; the show lambdas read live fragment state.
     */
    private val layout
        get() =
            action_group {
                index = ESChatScreen.Compose.id
                action {
                    id = ScreenAction.RemoveImageSelection.id
                    title = ScreenAction.RemoveImageSelection.title
                    // Offered only while at least one image URI is selected.
                    show { imagesAdapter.uris.size > 0 }
                }
                action {
                    id = ScreenAction.NewMessage.id
                    title = ScreenAction.NewMessage.title
                    // Hidden while the message input has focus, or whenever the tunable hides it.
                    show {
                        !composeBinding.searchInput.hasFocus() &&
                            !uiTunables.hideNewMessage
                    }
                }
                action {
                    id = ScreenAction.JumpToNewMessages.id
                    title = ScreenAction.JumpToNewMessages.title
                    // A null pendingMessagingData counts as 0, so the action needs at least two
                    // new messages; a count of 1 keeps it hidden.
                    show {
                        (pendingMessagingData?.newMessCount ?: 0) > 1
                    }
                }
                action {
                    id = ScreenAction.JumpToBottom.id
                    title = ScreenAction.JumpToBottom.title
                }
                action {
                    id = ScreenAction.ExportMessages.id
                    title = ScreenAction.ExportMessages.title
                }
            }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        Debugger.i(TAG, "onViewCreated called for Dpad Compose")
        setUpView()

        // Both registrations use this fragment as the key, which onDestroyView passes to
        // unregister.
        dpadMenuHandler.menuItems.register(this)
        dpadImageLoader.saveEvents.register(this)

        // Key events are collected only on D-pad devices; repeatOnLifecycle stops the collection
        // when the view drops below STARTED and restarts it on the next start.
        if (hasDpad()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    dpadDevice.eventFlow.collect(DpadComposeUiCollector(this@DpadComposeFragment, 4))
                }
            }
        }

        // Cleared with null in onDestroyView so the Kyocera manager stops calling into this
        // fragment once its view is gone.
        setKyoceraSoftKeyListener(KyoceraSoftKeyManager.getInstance())
        kyoceraMenuSoftKey {
            toolbarController.openDrawer("", true)
        }
        rightSoftKey {
            runSoftKeyAction()
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarController.screenActionFlow.collect(DpadComposeUiCollector(this@DpadComposeFragment, 1))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dpadSoftKeyMng.softKeyState.collect(DpadComposeUiCollector(this@DpadComposeFragment, 3))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dpadImageLoader.saveState.collect(DpadComposeUiCollector(this@DpadComposeFragment, 0))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Listen soft keys
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                softKeyStateUsc.softKeyState.collect(DpadComposeUiCollector(this@DpadComposeFragment, 2))
            }
        }

        // A resId other than -1 picks the string resource; otherwise text is used. For example
        // ToolbarTitle(-1, "Ops") shows "Ops", and a null title falls back to compose_title.
        viewMessVm.messTitle.observe(viewLifecycleOwner) { messTitle ->
            val title =
                messTitle?.run { if (resId != -1) getString(resId) else text }
                    ?: context?.getString(R.string.compose_title)
            if (title != null && orientationManager.canShowTitle()) {
                toolbarController.setTitle(title)
            }
        }

        // setUpView has already installed the focus listener, so on a D-pad device this request
        // moves the soft keys from SCROLL to CHAT unless skipInputFocusListener is set.
        composeBinding.searchInput.requestFocus()
    }

    private fun setUpView() {
        Debugger.i(TAG, "setUpView")
        val binding = composeBinding
        binding.root.setBackgroundResource(R.drawable.dpad_compose_background)
        val drawer = customDrawer
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu)
        binding.toolbar.setNavigationOnClickListener { drawer.toolbar.openDrawer("", true) }
        binding.imageTwo.isVisible = !uiTunables.hideSend

        // Removed again with removeAction in onDestroyView.
        screenActions.addAction(layout)

        if (hasDpad()) {
            // The screen starts in SCROLL. The listener below only switches to CHAT when focus
            // arrives; leaving the input does not restore SCROLL, and switchFocus handles that
            // direction.
            dpadSoftKeyMng.setSoftKeyState(SoftKeyStates.SCROLL)
            if (!uiTunables.skipInputFocusListener) {
                composeBinding.searchInput.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            dpadSoftKeyMng.setSoftKeyState(SoftKeyStates.CHAT)
                        }
                    }
            }
        }
    }

    /**
     * Passes dpadMenuHandler so the adapter can reach the same handler that onContextItemSelected
     * calls.
     */
    override fun createThreadAdapter(): MessageThreadAdapter =
        DpadMessageThreadAdapter(
            commUsc,
            requireContext(),
            dateFor,
            messUsc,
            dpadMenuHandler,
        )

    /**
     * Wraps the text with resId -1, which tells the messTitle readers to use the text instead of a
     * string resource; a null title is ignored.
     */
    override fun setTitle(title: String?) {
        title?.let {
            viewMessVm.messTitle.value = app.calls.ui.ToolbarTitle(-1, it)
        }
    }

    /**
     * Runs when the right soft key is pressed. SCROLL scrolls to the last message, CHAT opens the
     * image picker, and every other state does nothing.
     */
    private fun runSoftKeyAction() {
        when (softKeyStates) {
            SoftKeyStates.SCROLL -> {
                scrollToLastMessage()
            }

            SoftKeyStates.CHAT -> {
                Debugger.i(TAG, "initImagesView")
                // Showing a dialog fragment after state is saved throws, so the picker is skipped
                // then. The state moves to ATTACHMENT only if show returned without an exception.
                if (!childFragmentManager.isStateSaved) {
                    try {
                        DpadImagePickerFragment().show(childFragmentManager, null)
                    } catch (ex: Exception) {
                        Debugger.e(TAG, "initDpadImagePicker exception=${ex.message}")
                        return
                    }
                    dpadSoftKeyMng.setSoftKeyState(SoftKeyStates.ATTACHMENT)
                } else {
                    Debugger.w(
                        TAG,
                        "initDpadImagePicker cannot show image picker",
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Opens the export dialog for the active thread. The arguments carry the thread id, its
     * initial size and the earliest allowed start date, with -1 when there is no minimum date.
     */
    fun displayExportFrag() {
        lifecycleScope.launch {
            val exportThread = composeVm.getActiveExportContext()
            val minDate = composeVm.minExportDate
            val minStartDate = minDate?.time ?: -1L
            // Checked after the export context is fetched, because the coroutine can run on after
            // the fragment's state has been saved.
            if (childFragmentManager.isStateSaved) {
                Debugger.w(TAG, "createDpadExportFrag cannot show dpad export frag")
                return@launch
            }
            Debugger.i(TAG, "createDpadExportFrag creating dpad export frag")
            DpadExportFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong("EXPORT_THREAD_ID", exportThread.cxtThreadId)
                        putInt("EXPORT_THREAD_SIZE", exportThread.initialThreadSize)
                        putLong("EXPORT_MIN_START_DATE", minStartDate)
                    }
            }.show(childFragmentManager, "DPAD_EXPORT_FRAG_TAG")
        }
    }

    /**
     * Returns true only when storage permission is already granted. Otherwise it submits a request
     * once, until onResume resets the flag, and returns false; a detached fragment returns false
     * without asking.
     */
    fun requestStoragePermission(): Boolean {
        val context = context
        if (null == context) {
            Debugger.w(TAG, "skip requestStoragePermission context null")
            return false
        }

        val permission = PermissionIdEnum.WRITE_EXTERNAL_STORAGE
        val permissionItem = PermissionQueueUseCase.getPermissionItem(context, permission)
        val alreadyHaveStoragePermission = permissionItem.allowed
        if (!alreadyHaveStoragePermission) {
            if (!requestedStoragePermission) {
                requestedStoragePermission = true
                PermissionQueueUseCase.submitInput(
                    PermissionRequest(
                        context = context,
                        scope = PermissionScopeEnum.CONTEXTUAL,
                        permissionId = permission,
                    ),
                    viewLifecycleOwner.lifecycleScope,
                )
            }
        }
        return alreadyHaveStoragePermission
    }

    /**
     * Shows the soft keys for the given state on the activity window and does nothing when there
     * is no activity or window; the log reports the softKeyStates field, not the argument.
     */
    fun resumeSoftKeyState(states: SoftKeyStates) {
        Debugger.i(TAG, "resumeSoftKeyState currentSoftKeyStates=${softKeyStates.name}")
        activity?.window?.let {
            dpadSoftKeyMng.showSoftKeys(states, it)
        }
    }

    /**
     * Returning false for other items, or when no media is pending, lets Android offer the
     * selection to the other handlers.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val mediaData = threadAdapter.pendingMediaData
        // 7 is the group of the dpad image context menu
        if (item.groupId == 7 && mediaData != null) {
            Debugger.i(TAG, "context menu selected in dpad compose fragment")
            dpadMenuHandler.dpadSelectedContextMenuItem(item.itemId, mediaData)
            return true
        }
        return false
    }

    /**
     * Enabled from creation. Because onCreate adds it with this fragment as the lifecycle owner,
     * the dispatcher removes it when the fragment is destroyed, and back presses go back to normal
     * handling.
     */
    private val dpadBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Consumes the hardware back press
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this, dpadBackPressedCallback)
            ?: Debugger.w(TAG, "onCreate skip")
    }

    override fun onDestroy() {
        super.onDestroy()
        Debugger.i(TAG, "onDestroy called for Dpad Compose")
        imageData = null
    }

    /**
     * Reverses, in one place, the listener, registrations, screen action and observers set up in
     * onViewCreated and setUpView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Debugger.i(TAG, "onDestroyView called for Dpad Compose")
        setKyoceraSoftKeyListener(null)
        composeBinding.unbind()
        dpadImageLoader.saveEvents.unregister(this)
        dpadMenuHandler.menuItems.unregister(this)
        screenActions.removeAction(layout)
        viewMessVm.messTitle.removeObservers(viewLifecycleOwner)
        composeVm.unOpenedMess.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        Debugger.i(TAG, "onPause : called for Dpad Compose")
        getLastSeenMessage()
    }

    /**
     * A permission dialog pauses the fragment, so the result of a request made through
     * requestStoragePermission is read here when the screen returns.
     */
    override fun onResume() {
        Debugger.i(
            TAG,
            "onResume this=$this requestedStoragePermission=$requestedStoragePermission",
        )
        super.onResume()

        resumeSoftKeyState(softKeyStates)

        if (uiTunables.showTitleOnResume) {
            val messTitle = viewMessVm.messTitle.value
            if (messTitle == null) {
                Debugger.w(TAG, "setDpadTitle messTitle is null")
            } else {
                val title = messTitle.run { if (resId != -1) getString(resId) else text }
                toolbarController.setTitle(title)
            }
        }

        // Runs only after a request. The flag is reset at the end even when the context is null,
        // so each request's result is handled at most once.
        if (requestedStoragePermission) {
            val context = context
            if (context != null) {
                val permission = PermissionIdEnum.WRITE_EXTERNAL_STORAGE
                val permissionItem = PermissionQueueUseCase.getPermissionItem(context, permission)
                val hasImageData = imageData != null

                Debugger.i(
                    TAG,
                    "processStoragePermissionResult allowed=${permissionItem.allowed} pendingOp=$pendingOp imageData=$hasImageData",
                )

                // pendingOp picks save or share, and permissionItem.allowed picks between acting
                // and showing the matching permission toast.
                if (pendingOp) {
                    if (permissionItem.allowed) {
                        imageData?.let { b64str ->
                            this.context?.let { currentContext ->
                                showToast(R.string.saving_to_gallery)
                                // The false flag asks the loader to save the image; the share
                                // branch below passes true.
                                dpadImageLoader.decodeAndSave(currentContext, b64str, false)
                            }
                        }
                    } else {
                        showToast(R.string.save_image_needs_permission)
                    }
                } else {
                    if (permissionItem.allowed) {
                        imageData?.let { b64str ->
                            this.context?.let { currentContext ->
                                showToast(R.string.sharing_image)
                                dpadImageLoader.decodeAndSave(currentContext, b64str, true)
                            }
                        }
                    } else {
                        showToast(R.string.share_image_needs_permission)
                    }
                }
            }

            requestedStoragePermission = false
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Moves the focus between the message input and the message list, and the soft keys with
         * it: CHAT while typing, SCROLL while reading.
         */
        @JvmStatic
        fun switchFocus(fragment: DpadComposeFragment) {
            val binding = fragment.composeBinding
            if (binding.searchInput.hasFocus()) {
                binding.listSecondary.requestFocus()
                fragment.dpadSoftKeyMng.setSoftKeyState(SoftKeyStates.SCROLL)
            } else {
                binding.searchInput.requestFocus()
                fragment.dpadSoftKeyMng.setSoftKeyState(SoftKeyStates.CHAT)
            }
        }
        private const val TAG = "DMCF"
    }
}
