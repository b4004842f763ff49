/*
 * Shows the permission request at the head of a queue held by PermissionQueueUseCase, and closes
 * the screen once that queue is empty. configure fills the toolbar, texts and action button from a
 * PermissionItemRequest, while the action and settings methods post events back to the queue use
 * case. Permission events, back presses, toolbar navigation and onResume go through navigateBack,
 * and onStop calls dismissPermission directly. Both post a DismissEvent, and navigateBack also
 * pops the back stack, but only when forced or when the queue reports no entries. The dismissed
 * and poppedBack flags keep the DismissEvent post and the pop to at most once per fragment
 * instance.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.permissions.PermissionSourceEnum
import com.milalia.eptt.android.permissions.PermissionStateEnum
import com.milalia.eptt.android.permissions.PermissionTypeEnum
import com.milalia.eptt.android.viewState.AppViewStateManager as ViewStateManager
import com.milalia.eptt.jcommon.Debugger
import app.ui.binding.ActionBarBinding as FragmentPermissionBinding
import androidx.databinding.DataBindingUtil
import app.ui.handlers.PermissionMenuListener
import app.ui.handlers.ViewClickListener
import app.events.dispatch.EventHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ContextRequest
import app.network.DismissAction as DismissEvent
import app.network.RequestPermission as RequestEvent
import app.network.ShowSettings as ShowSettingsEvent
import app.permission.PermissionRequester as PermissionFactory
import app.network.PermissionRequest
import app.permission.PermissionItemData
import app.permission.PermissionItemRequest
import app.view.state.PermissionViewState

open class PermissionFragment : ESChatDaggerFragment() {
    /**
     * Assigned in onCreateView and unbound in onDestroyView, so it is only usable while the view
     * exists.
     */
    lateinit var binding: FragmentPermissionBinding
    @Inject
    lateinit var navigationController: ESChatNavigation
    @Inject
    lateinit var permissionQueueUseCase: PermissionQueueUseCase
    @Inject
    lateinit var permissionFactory: PermissionFactory
    @Inject
    lateinit var viewStateManager: ViewStateManager
    /**
     * Set by configure and null until then; readers treat null as "nothing to show", so
     * isPermissionNeeded returns false and dismissPermission only logs.
     */
    @JvmField
    var request: PermissionItemRequest? = null
    /**
     * Guards popBack so the back stack is popped at most once, even when several exit paths fire.
     */
    private var poppedBack: Boolean = false
    /**
     * Set just before a DismissEvent or PermissionRequest is posted; once true, every later
     * dismissPermission call returns immediately.
     */
    private var dismissed: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the soft keyboard of whichever view had focus in the activity, so it does not
        // cover the permission screen.
        activity?.currentFocus?.let { currentFocus ->
            val inputMethodManager =
                activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        if (uiTunables.LT_INTERCOM || uiTunables.LT_MENUS) {
            // Tied to viewLifecycleOwner, so the menu provider is removed when this view is
            // destroyed.
            activity?.addMenuProvider(PermissionMenuListener(this, 0), viewLifecycleOwner)
        }

        // Takes the queue head without removing it; on an empty queue, request stays null and the
        // inflated layout is left unfilled.
        permissionQueueUseCase.peek()?.let { configure(it) }

        // Collects only while STARTED. After each event it tries to go back unforced, so with two
        // entries still queued nothing happens, while with zero entries the request is dismissed
        // and the screen popped.
        viewLifecycleOwner.lifecycleScope.launch {
            PermissionStateEnum.listenerEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    val pie = permissionQueueUseCase.peek()?.permission?.id
                    val perm = request?.permission?.id
                    Debugger.w("PRF", "onEvent event=$event perm=$perm queuedPerm=$pie")
                    // The screen's own handler shows the queue's next request or a denial first.
                    EventHandler(17, this@PermissionFragment).processEventToUi(event)
                    navigateBackFromUi(this@PermissionFragment, "onEvent")
                }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.permission_frag, container, false)
        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
        Debugger.i("PRF", "onDestroy this=$this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Debugger.i("PRF", "onDestroyView")
        binding.unbind()
    }

    final override fun onStop() {
        super.onStop()
        Debugger.i("PRF", "onStop")
        // Source is OS unless a dismissal already happened, in which case dismissPermission
        // returns at once; unforced, so it only posts when the queue is empty.
        dismissPermission(
            request?.permission?.id,
            if (dismissed) PermissionSourceEnum.UI else PermissionSourceEnum.OS,
            false,
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Debugger.i("PRF", "onCreate this=$this act=${activity}")
        // Registered with this fragment as lifecycle owner, so the dispatcher enables it only
        // while the fragment is started and drops it on destroy.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
            ?: Debugger.w("PRF", "onBackPressedDispatcher.addCallback skip")
    }

    fun navigateBack(
        m_: String,
        force: Boolean,
    ) {
        val pse = PermissionSourceEnum.UI
        Debugger.i(
            "PRF",
            "back: $m_ source=$pse force=$force",
        )
        val pie = request?.permission?.id
        // Dismissal runs before the pop, and both re-check shouldDismiss against the queue as it
        // is at that moment unless force is set.
        dismissPermission(pie, pse, force)
        popBack(m_, pse, force)
    }

    override fun onResume() {
        super.onResume()
        val dismissed_ = dismissed
        val n0 = request
        val pie = permissionQueueUseCase.peek()
        Debugger.i(
            "PRF",
            "onResume this=$this dismissed=$dismissed_ perm=$n0 queuedPerm=$pie",
        )

        // Cleared when the permission is already granted, so the permission view state is not set
        // for a request that was just resolved.
        var allow = true
        context?.let { ctx ->
            val pie = request?.permission?.id ?: return@let
            val res = permissionQueueUseCase.checkPermission(ctx, pie)
            if (res.allowed) {
                dismissForAllowed()
                allow = false
            }
        }

        // An empty queue closes the screen even when the permission check above already posted a
        // request.
        if (shouldDismiss()) {
            Debugger.w("PRF", "onResume abort")
            navigateBackFromUi(this, "onResume")
        } else {
            if (allow) viewStateManager.changeViewState(PermissionViewState.INSTANCE)
        }
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackFromUi(this@PermissionFragment, "back")
            }
        }

    open fun configure(n0: PermissionItemRequest) {
        request = n0

        // Only a denied request gets an extra explanation line, chosen by whether the id is a
        // plain permission or a feature; otherwise the reason is empty.
        val reason =
            if (n0.denied) {
                when (n0.permission.id.type) {
                    PermissionTypeEnum.PERMISSION -> {
                        "${getString(R.string.permission_reason_permission)}\n"
                    }

                    PermissionTypeEnum.FEATURE -> {
                        "${getString(R.string.permission_reason_feature)}\n"
                    }
                }
            } else {
                ""
            }
        configureToolBar(n0.denied)
        binding.titleView.text = getString(n0.permission.id.nameResId)
        binding.subtitleView.text =
            getString(
                R.string.permission_subheader,
                getString(n0.permission.id.scope.labelResId),
                getString(n0.permission.id.type.labelResId),
            )
        // The suffix depends on isPermissionNeeded, so it must run after request is set above.
        binding.messageView.text =
            getString(
                R.string.permission_info,
                reason,
                n0.permission.id.descriptionStr,
                if (isPermissionNeeded()) {
                    getString(
                        R.string.permission_info_suffix_denied,
                        getString(R.string.permission_info_suffix),
                    )
                } else {
                    getString(R.string.permission_info_suffix_grant)
                },
            )
        with(binding.actionButton) {
            setOnClickListener(ViewClickListener(n0, 1, this@PermissionFragment))
            // Shown only for a request that is neither denied nor already granted, matching
            // isPermissionNeeded.
            visibility = if (!isPermissionNeeded()) View.GONE else View.VISIBLE
        }
    }

    private fun configureToolBar(back: Boolean) {
        activity?.let { activity ->
            (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
            // A true flag (the request's denied state) selects the denied title; otherwise the
            // requesting title is used.
            binding.toolbar.title = getString(if (!back) R.string.permission_requesting else R.string.permission_denied)

            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(true)
            binding.toolbar.setNavigationOnClickListener {
                navigateBackFromUi(this, "toolbar")
            }
        } ?: Debugger.w("PRF", "configureToolBar skip activity null")
    }

    /**
     * Returns true only when context and request both exist, the request is not denied, and the
     * check reports the permission as not allowed.
     */
    fun isPermissionNeeded(): Boolean {
        val ctx = context ?: return false
        val pie = request?.permission?.id ?: return false
        val hasPermission = permissionQueueUseCase.checkPermission(ctx, pie).allowed
        return request?.denied == false && !hasPermission
    }

    /**
     * Uses viewLifecycleOwner, so it must only be called while the view exists.
     */
    fun showSettings(pie: PermissionIdEnum) {
        context?.let { ctx ->
            permissionQueueUseCase.post(ShowSettingsEvent(ctx, pie, permissionFactory), viewLifecycleOwner.lifecycleScope)
        } ?: Debugger.w("PRF", "showSettings skip")
    }

    fun requestPermission(pie: PermissionIdEnum) {
        context?.let { ctx ->
            permissionQueueUseCase.post(RequestEvent(ctx, pie, PermissionScopeEnum.ANY, permissionFactory), viewLifecycleOwner.lifecycleScope)
        } ?: Debugger.w("PRF", "requestPermission skip")
    }

    /**
     * Skips without posting when already dismissed, when there is no context or id, or when
     * neither force is set nor the queue is empty.
     */
    fun dismissPermission(
        pie: PermissionIdEnum?,
        pse: PermissionSourceEnum,
        force: Boolean,
    ) {
        if (dismissed) {
            Debugger.i("PRF", "dismiss id=$pie source=$pse skip repeat")
            return
        }
        context?.let { ctx ->
            pie?.let { id ->
                if (force || shouldDismiss()) {
                    Debugger.i(
                        "PRF",
                        "dismiss id=$id source=$pse force=$force",
                    )
                    // Set before posting, so a re-entrant call during the post already sees the
                    // screen as dismissed.
                    dismissed = true
                    permissionQueueUseCase.post(
                        DismissEvent(
                            ctx,
                            id,
                            pse,
                        ),
                        viewLifecycleOwner.lifecycleScope,
                    )
                }
            } ?: Debugger.w("PRF", "dismiss source=$pse skip id null")
        } ?: Debugger.w("PRF", "dismiss id=$pie source=$pse skip context null")
    }

    /**
     * Unlike dismissPermission, this posts whatever the queue size and even if dismissed was
     * already set.
     */
    fun dismissForAllowed() {
        context?.let { ctx ->
            request?.permission?.id?.let { pie ->
                Debugger.i("PRF", "dismissForAllowed id=$pie dismissed=$dismissed")
                dismissed = true
                permissionQueueUseCase.post(
                    PermissionRequest(ctx, PermissionScopeEnum.ANY, pie),
                    viewLifecycleOwner.lifecycleScope,
                )
            } ?: Debugger.w("PRF", "dismissForAllowed dismissed=$dismissed skip id null")
        } ?: Debugger.w("PRF", "dismissForAllowed dismissed=$dismissed skip context null")
    }

    /**
     * With DEFAULT_INDEX at 0, a size of 0 returns true and a size of 1 or more returns false; the
     * peeked ids are only logged.
     */
    fun shouldDismiss(): Boolean {
        val size = permissionQueueUseCase.size()
        val queuedPerm = permissionQueueUseCase.peek()?.permission?.id
        val perm = request?.permission?.id
        Debugger.w(
            "PRF",
            "shouldDismiss size=$size scope=${queuedPerm?.scope} queuedPerm=$queuedPerm perm=$perm",
        )
        return size <= DEFAULT_INDEX
    }

    open fun popBack(
        m_: String,
        pse: PermissionSourceEnum,
        force: Boolean,
    ) {
        Debugger.i(
            "PRF",
            "popBack source=$pse m=$m_ force=$force poppedBack=$poppedBack",
        )

        // Same gate as dismissPermission, so an unforced call with entries still queued leaves the
        // screen open.
        if (force || shouldDismiss()) {
            // Posted on a new main-thread scope rather than the view's scope, so the post does not
            // depend on the view that the pop is about to end.
            activity?.let { activity ->
                permissionQueueUseCase.post(ContextRequest(activity), CoroutineScope(Dispatchers.Main))
            }
            if (!poppedBack) {
                activity?.let { activity ->
                    activity.supportFragmentManager.popBackStack()
                } ?: Debugger.w("PRF", "abort back: source=$pse m=$m_")
                // Set even when the activity was null and no pop happened, so later calls will not
                // retry.
                poppedBack = true
            }
        }
    }

    companion object {
        /**
         * Queue-size threshold at or below which shouldDismiss reports the queue as finished.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun navigateBackFromUi(
            fragment: PermissionFragment,
            m: String,
        ) {
            val pse = PermissionSourceEnum.UI
            // Always unforced, so closing depends on shouldDismiss at the time of the call.
            fragment.navigateBack(m, false)
        }
    }
}

/** The queued request's permission data, read by the screen as the request's permission. */
private val PermissionItemRequest.permission: PermissionItemData
    get() = data

/** The id of the permission the data describes. */
private val PermissionItemData.id: PermissionIdEnum
    get() = permissionId

/** Set once the request was denied, so the screen explains the denial. */
private val PermissionItemRequest.denied: Boolean
    get() = requestType
