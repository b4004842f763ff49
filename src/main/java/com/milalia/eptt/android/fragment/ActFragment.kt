/*
 * Shows and edits the settings of an automatic call tester: six numeric settings per ModeType, a
 * group spinner, an e-mail switch and a start/stop button. onCreateView restores the saved modes
 * through AutoCallViewModel, binds the active mode into the views, attaches the input listeners
 * and then observes three LiveData streams: group lists go to updateGroupList, mode changes go to
 * bindModeData and the tester state goes to the start/stop button. bindFieldValue reads values
 * from the view model's per-mode states. In onPause, saveFields writes the fields back into the
 * active mode before the modes are stored. groupIndexById is rebuilt with each group list and
 * links group ids to spinner positions for both the group-list and mode-binding paths.
 */
package com.milalia.eptt.android.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ScreenBackPressedCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import viewdata.AutoCallModeData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.service.EmergencyCallManager.AutoCallTesterEmailCondition
import com.milalia.eptt.android.util.datastructures.ModeType
import com.milalia.eptt.android.viewmodel.AutoCallViewModel
import com.milalia.eptt.core.common.AutoCallState
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import app.ui.binding.AbstractSettingsBinding
import app.ui.handlers.ClearFocusOnDoneListener
import app.ui.handlers.GroupSelectionListener
import app.ui.handlers.GroupSpinnerAdapter
import app.ui.handlers.ModeRadioCheckListener
import app.ui.handlers.NumberFieldWatcher
import app.ui.handlers.ViewClickListener
import app.injection.ServiceBindingManager
import app.view.state.AutoCallTesterViewState
import util.hide

class ActFragment : BaseFragment(AutoCallTesterViewState.instance) {
    /**
     * Names the six numeric settings, one per input field input1 to input6, so bindFieldValue can
     * pick which stored mode value to show.
     */
    @Keep
    enum class Field {
        VOICE_BURSTS_PER_CALL,
        FLOOR_IDLE_DURATION,
        DELAY_BETWEEN_CALLS,
        FLOOR_GRANTED_DURATION,
        START_DELAY,
        EMAIL_NUM
    }

    /**
     * Scoped to this fragment through viewModels, so it outlives configuration changes and holds
     * the per-mode states the screen reads and writes.
     */
    val viewModel: AutoCallViewModel by viewModels(factoryProducer = { eschatViewModelFactory })

    /**
     * Assigned in onCreateView. bindModeData, updateGroupList and onPause all use it, so calling
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractSettingsBinding

    private val editorActionListener = ClearFocusOnDoneListener()
    /**
     * Maps a group id to its row position in the spinner adapter. It is cleared and refilled by
     * updateGroupList and stays empty while only the placeholder row is shown.
     */
    private val groupIndexById = mutableMapOf<Int, Int>()

    /** Ids of the real groups in the spinner; empty when it holds only the placeholder row. */
    val groups: Collection<Int>
        get() = groupIndexById.keys

    companion object {
        /**
         * Spinner position used when the selected group is not in the current list.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Pushes one mode into the views; it is called for the active mode in onCreateView and again
     * for each modeLive emission. Field text comes from the view model's stored state for
     * modeData.modeType, not from values held in modeData. Visibility, the switch and the spinner
     * selection come from modeData itself.
     */
    fun bindModeData(modeData: AutoCallModeData) = with(binding) {
        val modeType = modeData.modeType
        input1VoiceBurstsPerCall.bindFieldValue(modeType, Field.VOICE_BURSTS_PER_CALL)
        input2FloorIdleDuration.bindFieldValue(modeType, Field.FLOOR_IDLE_DURATION)
        input3DelayBetweenCalls.bindFieldValue(modeType, Field.DELAY_BETWEEN_CALLS)
        input4FloorGrantedDuration.bindFieldValue(modeType, Field.FLOOR_GRANTED_DURATION)
        input5StartDelay.bindFieldValue(modeType, Field.START_DELAY)
        input6EmailAfterCallNum.bindFieldValue(modeType, Field.EMAIL_NUM)

        // All six layouts share modeData.isLayoutVisible, so they are shown or hidden together.
        layout1VoiceBurstsPerCall.setLayoutVisibility(modeData)
        layout2FloorIdleDuration.setLayoutVisibility(modeData)
        layout3DelayBetweenCalls.setLayoutVisibility(modeData)
        layout4FloorGrantedDuration.setLayoutVisibility(modeData)
        layout5StartDelay.setLayoutVisibility(modeData)
        layout6EmailAfterCallNum.setLayoutVisibility(modeData)


        switchToggle.apply {
            val switchVisible = modeData.isSwitchVisible
            // Setting isChecked fires the listener attached in onCreateView whenever the state
            // changes, so this line can itself call viewModel.setCallSwitch. While the switch is
            // hidden, its checked state is left as it was.
            if (switchVisible) {
                isChecked = modeData.emailCondition == AutoCallTesterEmailCondition.SPECIFIED_CALL_NUMBER &&
                        modeData.callSwitch
            }
            visibility = if (switchVisible) View.VISIBLE else View.GONE
        }

        // Skipped until a non-empty group list has arrived. Example: groups with ids 7 and 12 give
        // {7→0, 12→1}; a selected entry with id 12 selects position 1, while id 5 or no selected
        // entry selects DEFAULT_INDEX.
        if (groupIndexById.isNotEmpty()) {
            modeData.selectedEntry?.let { entry -> groupIndexById[entry.id] }?.let {
                spinner.setSelection(it)
            } ?: spinner.setSelection(DEFAULT_INDEX)
        }
    }

    /**
     * Writes one setting of the given mode into this field as decimal text. The outer when picks
     * the mode's state in the view model, and the inner when picks the value for field.
     */
    private fun TextInputEditText.bindFieldValue(modeType: ModeType, field: Field) {
        setText(
            when (modeType) {
                ModeType.DEFAULT -> when (field) {
                    Field.VOICE_BURSTS_PER_CALL -> viewModel.defaultModeState.burstsPerCall.toString()
                    Field.FLOOR_IDLE_DURATION -> viewModel.defaultModeState.interBurstDelay.toString()
                    Field.DELAY_BETWEEN_CALLS -> viewModel.defaultModeState.interCallTimeout.toString()
                    Field.FLOOR_GRANTED_DURATION -> viewModel.defaultModeState.recordTimeout.toString()
                    Field.START_DELAY -> viewModel.defaultModeState.startupDelay.toString()
                    Field.EMAIL_NUM -> viewModel.defaultModeState.callNumber.toString()
                }
                ModeType.HISTORY -> when (field) {
                    Field.VOICE_BURSTS_PER_CALL -> viewModel.historyModeState.burstsPerCall.toString()
                    Field.FLOOR_IDLE_DURATION -> viewModel.historyModeState.interBurstDelay.toString()
                    Field.DELAY_BETWEEN_CALLS -> viewModel.historyModeState.interCallTimeout.toString()
                    Field.FLOOR_GRANTED_DURATION -> viewModel.historyModeState.recordTimeout.toString()
                    Field.START_DELAY -> viewModel.historyModeState.startupDelay.toString()
                    Field.EMAIL_NUM -> viewModel.historyModeState.callNumber.toString()
                }
                ModeType.RECORDING -> when (field) {
                    Field.VOICE_BURSTS_PER_CALL -> viewModel.recordingModeState.burstsPerCall.toString()
                    Field.FLOOR_IDLE_DURATION -> viewModel.recordingModeState.interBurstDelay.toString()
                    Field.DELAY_BETWEEN_CALLS -> viewModel.recordingModeState.interCallTimeout.toString()
                    Field.FLOOR_GRANTED_DURATION -> viewModel.recordingModeState.recordTimeout.toString()
                    Field.START_DELAY -> viewModel.recordingModeState.startupDelay.toString()
                    Field.EMAIL_NUM -> viewModel.recordingModeState.callNumber.toString()
                }
                ModeType.CUSTOM -> when (field) {
                    Field.VOICE_BURSTS_PER_CALL -> viewModel.customModeState.burstsPerCall.toString()
                    Field.FLOOR_IDLE_DURATION -> viewModel.customModeState.interBurstDelay.toString()
                    Field.DELAY_BETWEEN_CALLS -> viewModel.customModeState.interCallTimeout.toString()
                    Field.FLOOR_GRANTED_DURATION -> viewModel.customModeState.recordTimeout.toString()
                    Field.START_DELAY -> viewModel.customModeState.startupDelay.toString()
                    // Int.MAX_VALUE is shown as an empty field
                    Field.EMAIL_NUM -> when (viewModel.customModeState.callNumber.toString()) {
                        // The match is on the text form, so only exactly Int.MAX_VALUE is blanked;
                        // every other number is shown as is.
                        Int.MAX_VALUE.toString() -> ""
                        else -> viewModel.customModeState.callNumber.toString()
                    }
                }
            }
        )
    }

    private fun TextInputLayout.setLayoutVisibility(modeData: AutoCallModeData) {
        val newVisibility = if (modeData.isLayoutVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Assigns only on a change, so an unchanged layout is not touched again on every modeLive
        // emission.
        if (visibility != newVisibility) {
            visibility = newVisibility
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity attached, no back handling is added and a warning is logged instead.
        activity?.run {
            // Back (and the toolbar's up) pops the screen (ScreenBackPressedCallback's call-tester
            // case).
            val callback = ScreenBackPressedCallback(this@ActFragment, 9)
            // Registered with the fragment as lifecycle owner, so the dispatcher uses the callback
            // only while the fragment is started and drops it when the fragment is destroyed.
            onBackPressedDispatcher.addCallback(this@ActFragment, callback)
        } ?: Debugger.w("BF", "onBackPressHandler skip")

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu, so this screen shows no options items added before this call.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractSettingsBinding.inflate(inflater, container, false)

        // Restored before anything below reads activeModeState, so the radio check and
        // bindModeData see the saved mode and its values.
        viewModel.restoreActiveMode()
        viewModel.restoreModes()

        // Below API 26 the four mode radio buttons get the smaller text size from
        // n_accessibility_small; newer versions keep the layout's size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val fontSize = resources.getDimension(R.dimen.n_accessibility_small)
            binding.optionRadio4.textSize = fontSize
            binding.optionRadio3.textSize = fontSize
            binding.optionRadio2.textSize = fontSize
            binding.optionRadio1.textSize = fontSize
        }

        // The toolbar is set up as the action bar only when the portrait layout is not active.
        // Otherwise the toolbar is hidden.
        if (!orientationManager.isPortraitActive()) {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            val binderToolbarTitle: String = getString(R.string.n_settings_title)
            binding.toolbar.title = binderToolbarTitle
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.setNavigationOnClickListener {
                // Routes the up arrow through the same dispatcher, so it reaches the callback
                // registered in onCreate.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } else {
            binding.toolbar.hide()
        }

        with(binding) {
            // The radio is checked before setOnCheckedChangeListener is called below, so restoring
            // the saved mode does not fire ModeRadioCheckListener.
            binding.optionGroup.check(
                when (viewModel.activeModeState.modeType) {
                    ModeType.CUSTOM -> R.id.n_option_radio_1
                    ModeType.DEFAULT -> R.id.n_option_radio_2
                    ModeType.HISTORY -> R.id.n_option_radio_3
                    ModeType.RECORDING -> R.id.n_option_radio_4
                }
            )

            bindModeData(viewModel.activeModeState)

            optionGroup.setOnCheckedChangeListener(
                ModeRadioCheckListener(this@ActFragment, 0)
            )

            // One shared listener instance serves all six fields.
            input1VoiceBurstsPerCall.setOnEditorActionListener(editorActionListener)
            input2FloorIdleDuration.setOnEditorActionListener(editorActionListener)
            input3DelayBetweenCalls.setOnEditorActionListener(editorActionListener)
            input4FloorGrantedDuration.setOnEditorActionListener(editorActionListener)
            input5StartDelay.setOnEditorActionListener(editorActionListener)
            input6EmailAfterCallNum.setOnEditorActionListener(editorActionListener)

            input1VoiceBurstsPerCall.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input1VoiceBurstsPerCall)
            )
            input2FloorIdleDuration.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input2FloorIdleDuration)
            )
            input3DelayBetweenCalls.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input3DelayBetweenCalls)
            )
            input4FloorGrantedDuration.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input4FloorGrantedDuration)
            )
            input5StartDelay.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input5StartDelay)
            )
            input6EmailAfterCallNum.addTextChangedListener(
                NumberFieldWatcher(this@ActFragment, input6EmailAfterCallNum)
            )

            // Forwards every change to the view model as the call switch, including changes made
            // by bindModeData setting isChecked.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.setCallSwitch(true)
                } else {
                    viewModel.setCallSwitch(false)
                }
            }

            actStartStopButton.setOnClickListener(
                ViewClickListener(this@ActFragment, 0, actStartStopButton)
            )

            viewModel.observeCoreEvents()

            // Each emitted group list rebuilds the spinner through updateGroupList. Observing with
            // viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.stateLive.observe(viewLifecycleOwner) {
                updateGroupList(it)
            }

            viewModel.modeLive.observe(viewLifecycleOwner) {
                bindModeData(it)
            }

            viewModel.configLive.observe(viewLifecycleOwner) { state ->
                val running = state != AutoCallState.DISABLED
                // Any state other than DISABLED counts as running. isSelected records which label
                // is showing, so the text changes only on a transition: DISABLED to a running
                // state sets selected and Stop, and a second running state changes nothing.
                actStartStopButton.apply {
                    if (running) {
                        if (!isSelected) {
                            isSelected = true
                            text = getString(R.string.n_stop)
                        }
                    } else {
                        if (isSelected) {
                            isSelected = false
                            text = getString(R.string.n_start)
                        }
                    }
                }
            }

            // The core manager's group list is read only while the service is bound. Otherwise
            // null is passed, and updateGroupList leaves the spinner without an adapter until
            // stateLive delivers a list.
            val activityCE =
                if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager
                } else {
                    null
                }

            updateGroupList(activityCE?.groupList)

            // Returns root from onCreateView from inside the with block.
            return root
        }
    }


    override fun onPause() {
        // The fields are read before storeModes, so text typed since the last watcher update is
        // included in what gets stored.
        binding.saveFields()
        super.onPause()

        viewModel.storeModes()
        viewModel.storeActiveMode()

        viewModel.clearJobs()
    }

    fun updateGroupList(groupList: GroupList?) {
        // A null list leaves the previous adapter and id map unchanged.
        if (groupList == null) {
            return
        }

        // Rebuilt from scratch so that ids from an earlier list cannot point to stale positions.
        groupIndexById.clear()
        val groupArray = arrayListOf<GroupList.Entry>()
        val entries = groupList.entries
        if (entries != null) {
            entries.forEachIndexed { index, entry ->
                val groupEntry = entry as GroupList.Entry
                groupArray.add(groupEntry)
                // The index in entries equals the row's position in groupArray and so in the
                // adapter. If an id repeats, the later position wins.
                groupIndexById[groupEntry.id] = index
            }
        }

        // With no real groups, a single placeholder row named n_select_group is shown.
        // groupIndexById stays empty, which groups reports and bindModeData uses to skip
        // selection.
        if (groupArray.isEmpty()) {
            val item = GroupList.Entry().apply {
                name = getString(R.string.n_select_group)
            }
            groupArray.add(item)
        }

        binding.spinner.adapter =
            GroupSpinnerAdapter(requireContext(), 0, groupArray)

        // A selected entry missing from the new list falls back to DEFAULT_INDEX. With no selected
        // entry, the selection is not set here.
        viewModel.activeModeState.selectedEntry?.let {
            val index = groupIndexById[it.id] ?: DEFAULT_INDEX
            binding.spinner.setSelection(index)
        }

        // The selection listener is attached on each update, with the groupArray the spinner shows.
        binding.spinner.onItemSelectedListener =
            GroupSelectionListener(groupArray, this@ActFragment)
    }

    /**
     * Reads the six fields back into the mode on screen, as the field watchers do while typing:
     * a blank or unreadable field keeps the stored value, except the custom mode's e-mail number,
     * where blank means no limit (Int.MAX_VALUE, shown empty again by bindFieldValue).
     */
    private fun AbstractSettingsBinding.saveFields() {
        // Writes into activeModeState, the mode currently shown. Parsing trims spaces, so " 15 "
        // stores 15, while "1.5" or "abc" leave the old value.
        val mode = viewModel.activeModeState
        input1VoiceBurstsPerCall.text?.toString()?.trim()?.toIntOrNull()?.let { mode.burstsPerCall = it }
        input2FloorIdleDuration.text?.toString()?.trim()?.toIntOrNull()?.let { mode.interBurstDelay = it }
        input3DelayBetweenCalls.text?.toString()?.trim()?.toIntOrNull()?.let { mode.interCallTimeout = it }
        input4FloorGrantedDuration.text?.toString()?.trim()?.toIntOrNull()?.let { mode.recordTimeout = it }
        input5StartDelay.text?.toString()?.trim()?.toIntOrNull()?.let { mode.startupDelay = it }
        val emailNum = input6EmailAfterCallNum.text?.toString()?.trim()
        // Example: a blank field stores Int.MAX_VALUE in custom mode but leaves callNumber
        // unchanged in the other modes, while "30" stores 30 in any mode.
        if (emailNum.isNullOrEmpty() && mode.modeType == ModeType.CUSTOM) {
            mode.callNumber = Int.MAX_VALUE
        } else {
            emailNum?.toIntOrNull()?.let { mode.callNumber = it }
        }
    }
}
