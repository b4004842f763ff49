/*
 * Lists each permission the app uses together with its current state, and sends a tapped row to
 * the permission's system settings. onCreate registers a back handler with the activity.
 * onViewCreated sets up the toolbar, a menu provider and the adapter, then collects permission
 * result events while the view is started. onResume rebuilds the rows. Back, the toolbar's
 * navigation button and the handler all end in closePermissionList, which pops this screen. The
 * companion functions build and refill the list without needing this fragment, so other screens
 * can reuse them.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.PermissionResultState
import app.permission.PermissionItemData
import app.permission.PermissionRequester
import app.ui.binding.RecyclerToolbarBinding
import app.ui.handlers.PermissionMenuListener
import app.ui.handlers.PermissionResultCollector
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.PermissionListAdapter
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionStateEnum
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.jcommon.Debugger
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Touch UI screen listing every permission the app uses with its current state; a row opens the
 * settings for that permission.
 */
class PermissionListFragment : ESChatDaggerFragment() {
    @Inject
    lateinit var navigator: ESChatNavigation
    @Inject
    lateinit var permissionQueueUseCase: PermissionQueueUseCase
    @Inject
    lateinit var permissionFactory: PermissionRequester
    @Inject
    lateinit var eschatEventListener: ESChatEventListener

    lateinit var binding: RecyclerToolbarBinding
    lateinit var viewAdapter: PermissionListAdapter

    /**
     * The callback is enabled from construction. Because it is registered with this fragment as
     * owner, it only intercepts back while the fragment is started and is removed when the
     * fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Debugger.i(TAG, "back press")
            closePermissionList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity nothing is registered, and back is then not intercepted by this
        // screen.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.permission_list_frag, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { closePermissionList() }
        // The menu provider is bound to viewLifecycleOwner, so it is removed along with the view.
        activity?.addMenuProvider(PermissionMenuListener(this, 1), viewLifecycleOwner)

        viewAdapter = listPermissions(binding.list, permissionFactory)

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and resumes when started again.
            // filterIsInstance passes on only result states to the collector.
            PermissionStateEnum.listenerEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .filterIsInstance<PermissionResultState>()
                .collect(PermissionResultCollector(this@PermissionListFragment, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        // The rows are rebuilt on each resume, so a permission changed in the system settings
        // shows its new state on return.
        refreshPermissions()
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * Rebuilds the rows from the current state of each permission, grouped by scope.
     */
    fun refreshPermissions() {
        // When the fragment has no context, the call returns and the rows stay as they are.
        refreshPermissions(viewAdapter, context ?: return)
    }

    /**
     * Opens this app's page in the system settings.
     */
    fun showSettings() {
        // Passing a null permission id opens the app's settings page rather than one permission's
        // entry.
        permissionFactory.showAppSettings(null)
    }

    fun closePermissionList() {
        Debugger.i(TAG, "closePermissionList")
        // parentFragmentManager throws when the fragment is not added, so the pop is skipped in
        // that case.
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val FIRST_INDEX = 0
        private const val TAG = "PLF"

        /** Lists the permissions in [list] (touch and D-pad screens); a row opens the permission's system settings. */
        @JvmStatic
        fun listPermissions(list: RecyclerView, requester: PermissionRequester): PermissionListAdapter =
            PermissionListAdapter { item: Any? -> requester.showAppSettings((item as PermissionItemData).permissionId) }.also {
                list.layoutManager = LinearLayoutManager(list.context)
                list.adapter = it
            }

        /** Rebuilds the rows from the current state of each permission, grouped by scope. */
        @JvmStatic
        fun refreshPermissions(adapter: PermissionListAdapter, ctx: Context) {
            // sortedBy is stable, so permissions that share a scope keep their order from the enum
            // entries. Scopes appear in the order of their ordinals.
            val items = PermissionIdEnum.getEntries()
                .sortedBy { it.scope.ordinal }
                .map { PermissionQueueUseCase.getPermissionItem(ctx, it) }
            // The rows are replaced as a whole, and notifyDataSetChanged redraws every row.
            adapter.permissions.clear()
            adapter.permissions.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }
}
