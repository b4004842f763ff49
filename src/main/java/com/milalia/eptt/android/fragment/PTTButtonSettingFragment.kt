/*
 * Shows a settings screen where the user picks a PTT button or headset type with five radio
 * buttons and, for Bluetooth types, scans for and connects to a button device. The chosen radio is
 * stored in ConfigManager as a headset-type number and read back in onResume. Type 4 counts as
 * BLE, and types 4 and 3 both count as SPP. In onResume the fragment registers itself as the
 * bleButtonManager listener, and onDestroyView clears it; scan, device and Bluetooth-state
 * callbacks are posted to a main-looper handler to refresh the menu and device list. Permission
 * and location problems are handled by re-reading the BLE client state and then showing dialogs or
 * requesting permissions, with permissionRequested stopping repeat requests.
 */
package com.milalia.eptt.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.milalia.eptt.android.R
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.service.BleButtonListener
import com.milalia.eptt.android.service.ScanState
import com.milalia.eptt.android.settings.preference.ble.BleDeviceAdapter
import com.milalia.eptt.android.util.ext.collectPermissionResult
import com.milalia.eptt.jcommon.Debugger
import app.config.ConfigManager
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.service.CoreServiceManager
import app.injection.AppEventHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.binding.ToolbarListBaseBinding
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import app.network.StateHolder
import app.network.PermissionResultState
import app.view.state.PTTButtonViewState
import app.util.DividerDecoration as setUpList

open class PTTButtonSettingFragment : BaseFragment(PTTButtonViewState.INSTANCE), BleButtonListener {

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var permissionManager: StateHolder

    lateinit var binding: ToolbarListBaseBinding

    /**
     * Shown only for a BLE headset while a scan runs; clicking it stops the scan (see
     * updateMenuItems).
     */
    @JvmField
    var filterEnabledMenuItem: MenuItem? = null
    /**
     * Shown only for a BLE headset while no scan runs; clicking it starts one.
     */
    @JvmField
    var filterDisabledMenuItem: MenuItem? = null
    /**
     * Shown for SPP headset types; clicking it asks for the Bluetooth permissions again.
     */
    private var sppMenuItem: MenuItem? = null
    /**
     * Switches filterActive on and off and redraws the device list; shown only for a BLE headset.
     */
    private var filterToggleMenuItem: MenuItem? = null

    lateinit var viewAdapter: BleDeviceAdapter

    /** The activity's progress state, which a scan drives when the screen has no progress bar of its own. */
    val activityProgressUseCase: StateHolder
        get() = permissionManager

    /**
     * Bound to the main looper so that UI updates started from BLE callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the list is limited to supported PTT devices. */
    @JvmField
    var filterActive = true

    /**
     * Set when a Bluetooth permission request has been started, so requestBluetoothPermissions
     * won't start another. It is cleared by processBluetoothPermissionResult, or in onResume when
     * the queued request tag is "bluetooth_fragment".
     */
    private var permissionRequested = false

    /**
     * Lazy, so the activity is read on first use, which happens in onViewCreated. It is null
     * without an activity, and every caller uses it null-safely.
     */
    private val dispatcher by lazy {
        activity?.onBackPressedDispatcher
    }

    /**
     * Keyed by MAC address, so a later update for the same device replaces the earlier entry
     * rather than adding a duplicate row. showBondedDevices both prunes and refills this map.
     */
    @JvmField
    val discoveredDevices = ConcurrentHashMap<String, RxBleDevice>()

    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AppEventHandler() as ActivityResultCallback<ActivityResult>)

    /**
     * Used by the fourth and fifth radios, which are not Bluetooth types: any scan is stopped and
     * the list and scan menu items are hidden.
     */
    private val defaultRadioClickListener = View.OnClickListener {
        stopScan()
        updateViewVisibility(false)
    }

    /**
     * Second radio (type 3, SPP): the scan list is hidden and the Bluetooth permissions are
     * requested.
     */
    private val secondRadioClickListener = View.OnClickListener {
        updateViewVisibility(false)
        requestBluetoothPermissions()
    }

    /**
     * First radio (type 4, BLE): shows the scan list; scanning itself is started from onResume or
     * the menu.
     */
    private val firstRadioClickListener = View.OnClickListener {
        updateViewVisibility(true)
    }

    /**
     * Writes the headset type for the radio that became checked, and ignores the unchecked side of
     * the change. For example, checking secondRadio stores 3, so isSppHeadset is true and
     * isBleHeadset is false: the SPP item shows and the filter items hide. This mapping must stay
     * the reverse of the one in onResume.
     */
    private val radioCheckedListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                val newValue = when (button) {
                    binding.firstRadio -> 4
                    binding.secondRadio -> 3
                    binding.thirdRadio -> 5
                    binding.fourthRadio -> 0
                    binding.fifthRadio -> 1
                    else -> 0
                }
                configManager.setHeadsetType(newValue)
                updateMenuItems()
            }
        }

    open val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back pops this screen, back to the settings that opened it.
            activity?.let { FragmentActivityExtKt.popFragmentAndNavBack(it, false, true) }
        }
    }

    /** The back callback this screen registers; the D-pad screen hands back its own. */
    open fun getBleCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * How the host shows this screen: a host that embeds it (isEvChat) keeps the toolbar and its
     * filter menu hidden; this screen on its own shows them.
     */
    class ViewCallback(@JvmField val isEvChat: Boolean)

    /**
     * false by default, so the toolbar and its filter menu are shown.
     */
    open val viewCallback: ViewCallback = ViewCallback(false)

    /**
     * Whatever the user answers, the result re-runs processBluetoothPermissionResult, which checks
     * the BLE client state again.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            processBluetoothPermissionResult()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read only for logging; it is null when the core service is not bound.
        val headsetType = if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.configuration?.headsetSoundProfile?.headsetType?.use
        } else {
            null
        }
        Debugger.i(TAG, "onViewCreated $headsetType")

        // Tied to viewLifecycleOwner, so the back callback is removed along with the view.
        dispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        collectPermissionResult { permissionResult ->
            processPermissionResult(permissionResult)
        }

        setButtonListeners(binding)

        // An embedded host hides the toolbar, so the menu item fields stay null and every menu
        // update becomes a no-op.
        if (viewCallback.isEvChat) {
            binding.toolbar.visibility = View.GONE
        } else {
            binding.toolbar.let { toolbar ->
                filterDisabledMenuItem = toolbar.menu.findItem(R.id.action_filter_disabled)
                filterEnabledMenuItem = toolbar.menu.findItem(R.id.action_filter_enabled)
                sppMenuItem = toolbar.menu.findItem(R.id.action_connect_spp)
                filterToggleMenuItem = toolbar.menu.findItem(R.id.action_filter_toggle)
                toolbar.setNavigationOnClickListener {
                    // The toolbar's up arrow goes through the dispatcher, so it takes the same
                    // path as the system back key.
                    dispatcher?.onBackPressed()
                }
            }
        }

        val rv = binding.rvBleScanList

        Debugger.i(TAG, "rv setup")

        // Starts with no rows; rows arrive through updateDeviceList and showBondedDevices.
        viewAdapter = BleDeviceAdapter().apply {
            devices = arrayOf()
        }
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv.layoutManager = LinearLayoutManager(rv.context)
        setUpList(rv)
        // The scan is stopped first, and the connect call runs 500 ms later on the RecyclerView's
        // handler. A fresh device object is fetched from bleClient by the row's MAC address.
        // Nothing happens if the service is not bound.
        viewAdapter.setOnRowClickedListener { device ->
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                    stopScan()
                    rv.handler.postDelayed({ handler.bleButtonManager?.run { connect(bleClient.getBleDevice(device.macAddress)) } }, 500L)
                }
            }
        }

        rv.adapter = viewAdapter

        if (!viewCallback.isEvChat) {
            updateMenuItems()
        }
    }

    /**
     * Null when there is no configuration or no headset type, and then both the BLE and SPP checks
     * are false.
     */
    private fun getHeadsetType(): Int? {
        return configManager.configuration?.headsetSoundProfile?.headsetType?.use
    }

    /**
     * Also true for type 4, so callers that branch on both test isBleHeadset first.
     */
    private fun isSppHeadset(): Boolean {
        return getHeadsetType() == 4 || getHeadsetType() == 3
    }

    fun isBleHeadset(): Boolean {
        return getHeadsetType() == 4
    }

    /**
     * Only the incoming device's state is used to refresh the list; the stored entry's older state
     * is just logged.
     */
    override fun onDeviceStateChanged(device: RxBleDevice) {
        val deviceName = device.name
        val currentDeviceState = device.connectionState.name
        val storedState = discoveredDevices[device.macAddress]?.connectionState?.name
        Debugger.i(
            TAG,
            "connection state updated: $deviceName,$currentDeviceState, $storedState"
        )
        Debugger.s(TAG, "address " + device.macAddress + " ")
        updateDeviceList(device)
    }

    /**
     * The state value is only logged: the menu is redrawn from isScanning when the posted runnable
     * runs.
     */
    override fun onScanStateChanged(state: ScanState) {
        Debugger.i(TAG, "state change: " + state.name)
        val runnable = Runnable {
            updateMenuItems()
        }
        mainHandler.post(runnable)
    }

    /**
     * The headset type is checked when the callback arrives, not when the posted block runs. A
     * state change for a non-Bluetooth type does nothing.
     */
    override fun onBleStateChanged(state: RxBleClient.State) {
        val isBle = isBleHeadset() || isSppHeadset()
        Debugger.i(TAG, "onStateChange $state BLE=${isBleHeadset()} SPP=${isSppHeadset()}")
        mainHandler.post {
            if (isBle) {
                processBluetoothPermissionResult()
            }
        }
    }

    /**
     * Only denied results for BLUETOOTH, BLUETOOTH_SERVICE or LOCATION_SERVICE_BLE_SCAN lead to a
     * re-check; granted results and other permissions are ignored.
     */
    private fun processPermissionResult(permissionResult: PermissionResultState) {
        Debugger.w(
            TAG, "processPermissionResult=$permissionResult BLE=${isBleHeadset()} SPP=${isSppHeadset()}"
        )
        val eventPermission = permissionResult.data
        when (eventPermission.permissionId) {
            PermissionIdEnum.BLUETOOTH, PermissionIdEnum.BLUETOOTH_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN -> {
                if (!eventPermission.allowed) {
                    processBluetoothPermissionResult()
                }
            }

            else -> {}
        }
    }

    /**
     * Clears permissionRequested first, so that a request can be made again from here. For a BLE
     * type the BLE client state picks the next step: a location dialog, a scan, or nothing. For
     * type 3 any scan and connection are dropped and the permissions are requested.
     */
    private fun processBluetoothPermissionResult() {
        Debugger.w(
            TAG, "processBluetoothPermissionResult BLE=${isBleHeadset()} SPP=${isSppHeadset()}"
        )
        permissionRequested = false
        if (isBleHeadset()) {
            // Null when the service is not bound, which falls through to the empty else branch.
            val state = if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager?.bleClient?.state
            } else {
                null
            }
            when (state) {
                RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {}
                RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {}
                RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                    showRequestLocationPermission()
                }
                RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                    showEnableLocation()
                }
                RxBleClient.State.READY -> {
                    startScan()
                }
                else -> {}
            }
        } else if (isSppHeadset()) {
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                    stopScan()
                    handler.bleButtonManager?.disconnect()
                }
            }
            requestBluetoothPermissions()
        }
    }

    /**
     * Requests the Bluetooth permissions that are missing; returns true only when both are already granted.
     */
    fun requestBluetoothPermissions(): Boolean {
        Debugger.i(
            TAG, "requestBluetoothPermissions permissionRequested=$permissionRequested isVisible=$isVisible"
        )
        // Also skipped while the fragment isn't visible, for example when it is called from a BLE
        // callback after onPause.
        if (permissionRequested || !isVisible) {
            Debugger.i(
                TAG, "requestBluetoothPermissions skip permissionRequested=$permissionRequested isVisible=$isVisible"
            )
            return false
        }

        // check bluetooth permissions
        if (!requestPermission(PermissionIdEnum.BLUETOOTH, PermissionScopeEnum.CONTEXTUAL)) {
            Debugger.i(TAG, "requestBluetoothPermissions request BLUETOOTH")
            permissionRequested = true
        } else if (!requestPermission(PermissionIdEnum.BLUETOOTH_SERVICE, PermissionScopeEnum.CONTEXTUAL)) {
            Debugger.i(TAG, "requestBluetoothPermissions request BLUETOOTH_SERVICE")
            permissionRequested = true
        } else {
            return true
        }
        return false
    }

    /**
     * Redraws every menu item from the current headset type and scan state. It is safe to call
     * again and again, because each call only replaces the click listeners.
     */
    private fun updateMenuItems() {
        filterEnabledMenuItem?.let { menu ->
            menu.isVisible = isBleHeadset() && isScanning
            menu.setOnMenuItemClickListener {
                stopScan()
                true
            }
        }
        filterDisabledMenuItem?.let { menu ->
            menu.isVisible = isBleHeadset() && !isScanning
            menu.setOnMenuItemClickListener {
                startScan()
                true
            }
        }
        sppMenuItem?.let { menu ->
            menu.isVisible = isSppHeadset()
            menu.setOnMenuItemClickListener {
                requestBluetoothPermissions()
                true
            }
        }
        // "Filter" toggle menu item (BLE mode only)
        filterToggleMenuItem?.let { menu ->
            menu.isVisible = isBleHeadset()
            // The title and icon are set before the click listener is attached, so they match
            // filterActive right away.
            updateMenuItemUi(this, menu)
            menu.setOnMenuItemClickListener {
                // Flipping the filter re-runs showBondedDevices. With the filter on, unsupported
                // devices are dropped from the map; with it off, all bonded devices are added
                // back.
                filterActive = !filterActive
                updateMenuItemUi(this, menu)
                showBondedDevices(this)
                true
            }
        }
    }

    /**
     * Hides or shows the list, its title and the scan-related menu items together. The scan items
     * also require a bound service and a known scan state, so a null bleButtonManager hides both
     * of them.
     */
    private fun updateViewVisibility(visible: Boolean) {
        binding.rvBleScanList.visibility = if (visible) View.VISIBLE else View.GONE
        binding.titleView.visibility = if (visible) View.VISIBLE else View.GONE
        if (!viewCallback.isEvChat) {
            with(binding.toolbar.menu) {
                filterEnabledMenuItem?.let { menu ->
                    menu.isVisible = visible && ServiceBindingManager.bound &&
                        ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager?.isScanning() == true
                }
                filterDisabledMenuItem?.let { menu ->
                    menu.isVisible = visible && ServiceBindingManager.bound &&
                        ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager?.isScanning() == false
                }
                filterToggleMenuItem?.isVisible = visible
            }
        }
    }

    /**
     * Every radio shares one checked-change listener; only the click listener differs by radio id.
     */
    private fun setButtonListeners(binding: ToolbarListBaseBinding) {
        Debugger.i(TAG, "setButtonListeners")
        listOf(
            binding.fourthRadio,
            binding.fifthRadio,
            binding.secondRadio,
            binding.firstRadio,
            binding.thirdRadio
        ).forEach { button ->
            button.setOnCheckedChangeListener(radioCheckedListener)
            button.setOnClickListener(
                when (button.id) {
                    R.id.first_radio -> firstRadioClickListener
                    R.id.second_radio -> secondRadioClickListener
                    else -> defaultRadioClickListener
                }
            )
        }
    }

    private fun showEnableLocation() {
        val context = context
        // The dialog tag stops a second location dialog from stacking on one that is already open.
        if (context != null && !dialogFactory.isDialogShowing("TAG_LOCATION_SETTINGS")) {
            Debugger.i(TAG, "show location error dialog")
            dialogFactory.showYesNoDialog(
                context.getString(R.string.location_services_disabled_title),
                context.getString(R.string.location_services_disabled_message, context.getString(R.string.app_name)),
                context.getString(R.string.settings),
                {
                    // Checked when the button is pressed, because the fragment may have gone off
                    // screen while the dialog was open.
                    if (isVisible) {
                        locationSettingsLauncher.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    }
                },
                context.getString(R.string.cancel),
                dialogTag = "TAG_LOCATION_SETTINGS"
            )
        }
    }

    fun showRequestLocationPermission() {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                val context = context
                if (context != null) {
                    // The runtime permissions the BLE client recommends for scanning; the list is
                    // launched unchanged when the user confirms.
                    val permissions = handler.bleButtonManager?.bleClient?.recommendedScanRuntimePermissions
                    permissions?.forEach { permission ->
                        Debugger.i(TAG, "show request location permission $permission")
                    }
                    dialogFactory.showYesDialog(
                        title = context.getString(R.string.location_permission_title),
                        message = context.getString(R.string.location_permission_message),
                        yesButton = context.getString(R.string.ok),
                        dialogTag = "TAG_BLE_LOCATION_ERROR",
                        yesListener = {
                            if (isVisible) {
                                locationPermissionLauncher.launch(permissions)
                            }
                        }
                    )
                } else {
                    Debugger.w(TAG, "showRequestLocationPermission null context")
                }
            }
        }
    }

    fun startScan() {
        // The permission check comes first and may itself start a request, in which case no scan
        // starts now; the permission result later re-enters through
        // processBluetoothPermissionResult.
        val hasPermissions = requestBluetoothPermissions()
        Debugger.i(TAG, "startScan hasPermissions=$hasPermissions")
        if (hasPermissions && ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                if (handler.bleButtonManager?.isScanning() == false) {
                    handler.bleButtonManager?.scan(0L, true)
                    discoveredDevices.clear()
                    showBondedDevices(this)
                }
            }
        }
    }

    fun onDeviceFound(device: RxBleDevice) = updateDeviceList(device)

    fun onDeviceConnectionChanged(device: RxBleDevice) = onDeviceStateChanged(device)

    fun showEnableLocationDialog() = showEnableLocation()

    /**
     * Stores the device and then posts two main-thread tasks: a menu refresh and a DeferredTask
     * for this fragment.
     */
    private fun updateDeviceList(device: RxBleDevice) {
        Debugger.i(
            TAG, "updateDeviceList: ${device.name}: ${device.connectionState.name}"
        )
        discoveredDevices[device.macAddress] = device
        mainHandler.post {
            updateMenuItems()
        }
        mainHandler.post(androidx.activity.DeferredTask(16, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ToolbarListBaseBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        Debugger.i(TAG, "onDestroyView")
        if (ServiceBindingManager.bound) {
            // Cleared so the manager stops sending callbacks to this fragment once its view and
            // binding are gone.
            ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager?.listener = null
        }
        binding.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the permission launcher when the fragment is destroyed.
        locationPermissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onPause() {
        Debugger.i(TAG, "onPause")
        super.onPause()
        // Scanning only runs while the fragment is resumed. The back callback is disabled so the
        // paused fragment does not pop itself.
        stopScan()
        updateViewVisibility(false)
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        Debugger.i(
            TAG,
            "onResume requestTag=${permissionQueueUseCase.requestTag} permissionRequested=$permissionRequested"
        )
        super.onResume()
        Debugger.i(TAG, "setHeadsetType")
        // The reverse of the mapping in radioCheckedListener. Setting isChecked here also fires
        // that listener, which stores the same value again.
        when (getHeadsetType()) {
            0 -> binding.fourthRadio
            1 -> binding.fifthRadio
            3 -> binding.secondRadio
            4 -> binding.firstRadio
            5 -> binding.thirdRadio
            else -> null
        }?.let { radio ->
            radio.isChecked = true
        }
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                handler.bleButtonManager?.listener = this
                // For BLE, the last known device is shown if there is one; otherwise a scan
                // starts. For SPP, any scan and connection are dropped and the permissions are
                // requested.
                if (binding.firstRadio.isChecked) {
                    handler.bleButtonManager?.let { manager ->
                        manager.lastDevice?.let { device ->
                            updateDeviceList(device)
                        } ?: run {
                            startScan()
                        }
                    }
                    updateViewVisibility(true)
                } else if (binding.secondRadio.isChecked) {
                    if (ServiceBindingManager.bound) {
                        ServiceBindingManager.binder?.service?.coreManager?.run {
                            stopScan()
                            bleButtonManager?.disconnect()
                        }
                    }
                    requestBluetoothPermissions()
                }
            }
        }
        updateMenuItems()
        showBondedDevices(this)
        backPressedCallback.isEnabled = true
        // A request started before the pause is re-checked now that the fragment is back in front.
        if (permissionRequested) {
            processBluetoothPermissionResult()
        }
        // The tag is read and cleared, so it counts only once; a "bluetooth_fragment" tag lets a
        // new Bluetooth request happen.
        val useCase = permissionQueueUseCase
        val requestTag = useCase.requestTag
        useCase.requestTag = null
        if (requestTag == "bluetooth_fragment") {
            permissionRequested = false
        }
    }

    companion object {
        private const val TAG = "BLEPREF"
        const val defaultIndex = 0

        /**
         * false when the service is not bound or the manager is missing, so the menu treats that
         * case as not scanning.
         */
        val isScanning: Boolean
            get() {
                val scanning = if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager?.isScanning()
                } else {
                    null
                }
                return scanning == true
            }

        @SuppressLint("MissingPermission")
        private fun isPttDevice(device: RxBleDevice): Boolean {
            // Matches anywhere in the name because contains is used. The ^ anchors only the first
            // alternative and the $ only the last group. A device with no name is never counted as
            // a PTT device.
            return device.name?.contains(
                "^PTT-Z|ASB[0-9A-Z]*|APTT[0-9A-Z]*|Blu-PTT|(C400|C300|C350|B450|B550)-XT$".toRegex()
            ) == true
        }

        @JvmStatic
        fun showBondedDevices(pbm: PTTButtonSettingFragment) {
            // With the filter on, discovered devices with unsupported names are removed first.
            // Then bonded devices are added if they are connected, connecting, have a supported
            // name, or match preferredButton. With the filter off, every bonded device is added.
            val filter = pbm.filterActive
            Debugger.i(TAG, "showBondedDevices filter=$filter")
            val discoveredDevices = pbm.discoveredDevices
            Debugger.s(
                TAG,
                "showBondedDevices devices=" + discoveredDevices.values.map { "${it.name},supported=${isPttDevice(it)}" }
            )
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                    val validDevices: Iterable<RxBleDevice>? = if (filter) {
                        // drop unsupported devices, then keep bonded devices that are connected, supported or preferred
                        discoveredDevices.filterNot { isPttDevice(it.value) }
                            .forEach { discoveredDevices.remove(it.key) }
                        handler.bleButtonManager?.bondedDevices?.filter {
                            it.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED ||
                                it.connectionState == RxBleConnection.RxBleConnectionState.CONNECTING ||
                                isPttDevice(it) ||
                                it.macAddress == handler.bleButtonManager?.preferredButton
                        }
                    } else {
                        handler.bleButtonManager?.bondedDevices
                    }
                    // Added by MAC address, so a bonded device that was already discovered
                    // replaces its own entry.
                    validDevices?.map { device ->
                        discoveredDevices[device.macAddress] = device
                    }
                    pbm.mainHandler.post {
                        pbm.updateMenuItems()
                    }
                    pbm.mainHandler.post(androidx.activity.DeferredTask(16, pbm))
                }
            }
        }

        @JvmStatic
        fun updateMenuItemUi(menu: PTTButtonSettingFragment, item: MenuItem) {
            // Without a context (fragment detached), only a warning is logged and the item stays
            // as it was.
            menu.context?.let { context: Context ->
                item.title = context.getString(
                    if (menu.filterActive) R.string.chat_ble_filter_filtered else R.string.chat_ble_filter_unfiltered
                )
                item.icon = ContextCompat.getDrawable(
                    context,
                    if (menu.filterActive) R.drawable.ic_filter_list_24dp else R.drawable.ic_list_24dp
                )
            } ?: run {
                Debugger.w(TAG, "updateMenuItemUi null context")
            }
        }

        @JvmStatic
        fun stopScan() {
            Debugger.i(TAG, "stopScan")
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { handler ->
                    if (handler.bleButtonManager?.isScanning() == true) {
                        handler.bleButtonManager?.scan(0L, false)
                    }
                }
            }
        }
    }
}
