/*
 * Lists the app's permissions on the D-pad device, each with its state. The view is inflated
 * through data binding from the permission list layout. The shared PermissionListFragment helper
 * fills the binding's list with an adapter that uses the injected requester. Each resume refreshes
 * that adapter against the current context, so the rows are read again when the user comes back
 * from the system settings a row opens. The order matters: binding is set in onCreateView, the
 * adapter in onViewCreated, and onResume reads the adapter, so both lateinit fields are set before
 * they are read.
 */
package com.milalia.eptt.android.dpad.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dpad2.SoftKeyManager
import app.permission.PermissionRequester
import app.ui.binding.ScrollingAppBarBinding
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.PermissionListAdapter
import com.milalia.eptt.android.fragment.PermissionListFragment
import com.milalia.eptt.android.di.base.ESChatDaggerFragment
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import javax.inject.Inject

class DpadPermissionListFragment : ESChatDaggerFragment() {

    @Inject
    lateinit var navigation: ESChatNavigation

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    @Inject
    lateinit var actionsController: ScreenActionsController

    @Inject
    lateinit var chatEventListener: ESChatEventListener

    @Inject
    lateinit var deviceManager: DpadDevice

    @Inject
    lateinit var softKeyManager: SoftKeyManager

    @Inject
    lateinit var permissionQueueUseCase: PermissionQueueUseCase

    @Inject
    lateinit var permissionRequester: PermissionRequester

    lateinit var binding: ScrollingAppBarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.permission_list_frag, container, false)
        return binding.root
    }

    lateinit var viewAdapter: PermissionListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each permission with its state; the center key on a row opens its system settings.
        viewAdapter = PermissionListFragment.listPermissions(binding.list, permissionRequester)
    }

    override fun onResume() {
        super.onResume()
        PermissionListFragment.refreshPermissions(viewAdapter, requireContext())
    }
}
