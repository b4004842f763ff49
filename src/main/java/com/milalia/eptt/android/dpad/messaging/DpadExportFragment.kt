/*
 * Runs a D-pad dialog where the user picks a start and end date and exports a conversation's
 * messages for that range, first to a CSV file and then to a zip file. onViewCreated reads the
 * thread id, thread size and earliest date from the arguments, fills in default dates and
 * registers three LiveData observers on the shared exportViewModel. A click on the export button
 * asks the view model to load messages. The first export observer writes them to CSV and asks the
 * repository to emit images. The second zips the images and the CSV, and each state change is
 * drawn by setUiExportState. The date fields are shared: the picker callbacks set them and the
 * export click reads them.
 */
package com.milalia.eptt.android.dpad.messaging

import util.CallUtils
import app.messaging.ExportDefault
import app.messaging.ExportDone
import app.messaging.ExportError
import app.messaging.ExportState
import app.messaging.Exporting
import app.messaging.Fetching
import app.messaging.Loading
import app.messaging.Preparing
import app.messaging.SoftKeyStateHolder
import app.messaging.UIExportState
import app.ui.binding.DialogBaseBinding
import datetime.toDpadString
import datetime.withTimeOfDay
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.R
import com.milalia.eptt.android.fragment.BaseExportFragment
import com.milalia.eptt.android.messaging.MessageExportError
import com.milalia.eptt.android.messaging.ResumeSoftKey
import com.milalia.eptt.android.messaging.TimeOfDay
import com.milalia.eptt.android.messaging.saveDataToCsv
import util.hide
import android.widget.Toast
import util.show
import com.milalia.eptt.jcommon.Debugger
import picker.DatePickerListener
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class DpadExportFragment : BaseExportFragment(), View.OnClickListener {
    /**
     * exportThreadId and exportThreadSize stay -1 if the fragment has no arguments. A bundle
     * without these keys gives 0 instead. Either value is passed unchanged to
     * loadExportMessagesForCxt.
     */
    private var exportThreadId: Long = -1L
    private var exportThreadSize: Int = -1
    /**
     * Earliest date the user may export from. It is null when the argument was negative; then the
     * start date defaults to today and the start picker has no lower bound.
     */
    private var minExportDate: Date? = null
    /**
     * Range chosen by the pickers. The end of onViewCreated sets its defaults and onDestroyView
     * resets both to null; while either is null, the export click shows a toast instead of
     * loading.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private lateinit var binding: DialogBaseBinding

    /**
     * Must be assigned before the cancel or OK button is clicked. Because it is lateinit, reading
     * it earlier throws.
     */
    lateinit var softKeyState: SoftKeyStateHolder

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Runs one action on each view in the array. It is used to hide groups of controls in one
         * call.
         */
        val applyToViews = { views: Array<View>, action: (View) -> Unit ->
            views.forEach(action)
        }

        /**
         * Updates the UI based on the current message export state.
         */
        val setUiExportState = arrow@{ dpadExportFragment: DpadExportFragment, uiState: UIExportState ->
            Debugger.i("DXFRAG", "setUiExportState state=$uiState")

            val binding = dpadExportFragment.binding
            // The branches are chosen from the view model's current exportState, not from uiState.
            // uiState only supplies the title and message texts below.
            val exportState = dpadExportFragment.exportViewModel.exportState
            val exportMessageNowButton = binding.txtEndDateText
            val exportMessages = binding.txtStartDate
            val exportImages = binding.txtEndDate
            val exportMsgLimitInfo = binding.txtStartDateText
            val exportTransComplete = binding.exportProgressBar
            val exportAgreement = binding.btnExport
            // Loading, Fetching and Preparing fall to the empty else branch here, so only the
            // second when changes the screen for them.
            when (exportState) {
                is Exporting -> {
                    // While exporting, the progress bar is the only one of these controls left
                    // visible. The date controls and the export button are hidden.
                    exportTransComplete.show()
                    applyToViews(arrayOf(exportMessages, exportImages, exportAgreement, exportMsgLimitInfo, exportMessageNowButton)) { it.hide() }
                }

                is ExportError -> {
                    val exportMessageFailedMessage = binding.txtExportStatus
                    exportMessageFailedMessage.text = dpadExportFragment.getString(R.string.messaging_export_failed)
                    applyToViews(arrayOf(exportTransComplete, exportMessages, exportImages, exportAgreement, exportMsgLimitInfo, exportMessageNowButton)) { it.hide() }
                }

                is ExportDone -> {
                    // The dismiss button is shown only on completion. The error branch leaves its
                    // visibility as it is.
                    binding.btnDismissExport.show()
                    val exportMessageFailedMessage = binding.txtExportStatus
                    exportMessageFailedMessage.text = dpadExportFragment.getString(R.string.messaging_export_complete)
                    applyToViews(arrayOf(exportTransComplete, exportMessages, exportImages, exportAgreement, exportMsgLimitInfo, exportMessageNowButton)) { it.hide() }
                }

                is ExportDefault -> {
                    // In the default state only the hint is hidden. Nothing is shown, so the date
                    // controls keep their current visibility.
                    val exportHint = binding.txtExportText
                    applyToViews(arrayOf(exportHint)) { it.hide() }
                }

                else -> {}
            }
            // For every state except ExportDefault, the hint is shown and both texts come from
            // uiState. The status text written by the error or done branch above is then replaced
            // by uiState.exportTitle.
            when (exportState) {
                is Loading,
                is Fetching,
                is Preparing,
                is Exporting,
                is ExportError,
                is ExportDone,
                    -> {
                    val exportHint = binding.txtExportText
                    exportHint.show()
                    val exportHeader = binding.txtExportStatus
                    exportHeader.text = uiState.exportTitle
                    exportHint.text = uiState.exportMessage
                }

                is ExportDefault -> null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every later method uses this binding, so onViewCreated, onClick and onDestroyView rely
        // on it being set here first.
        binding = DialogBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val messageExportButton = binding.txtStartDate
        messageExportButton.requestFocus()

        val imageExportButton = binding.txtEndDate
        imageExportButton.requestFocus()

        CallUtils.applyFocusStyle(messageExportButton)
        CallUtils.applyFocusStyle(imageExportButton)
        // All five controls send their clicks to onClick, which tells them apart by view id.
        binding.txtStartDate.setOnClickListener(this)
        binding.txtEndDate.setOnClickListener(this)
        binding.txtExportStatus.setOnClickListener(this)
        binding.btnExport.setOnClickListener(this)
        binding.btnDismissExport.setOnClickListener(this)

        // These observers are tied to viewLifecycleOwner. They stop when the view is destroyed and
        // are registered again if the view is recreated.
        exportViewModel.messageExportState().observe(this.viewLifecycleOwner) { exportState ->
            Debugger.i("DXFRAG", "observeMessageExportState exportState=$exportState")
            // mapExportState turns the domain state into the title and message that
            // setUiExportState puts on screen.
            val uiMessageExportState: UIExportState = mapExportState(exportState)
            setUiExportState(this, uiMessageExportState)
        }

        // If the fragment has no context at this point, neither this observer nor the zip observer
        // below is registered.
        context?.let { ctx ->
            exportViewModel.exportMessages().observe(viewLifecycleOwner) { contextMessages ->
                Debugger.i("DXFRAG", "observeExportTextMessages messages=${contextMessages.second.size}")
                viewLifecycleOwner.lifecycleScope.launch {
                    // An empty message list stops here and leaves the UI in whatever state it last
                    // showed.
                    if (contextMessages.second.isEmpty()) return@launch
                    // exportSource is a base-class field that names the CSV file, and it is set
                    // before saveDataToCsv receives it.
                    exportSource = contextMessages.first.getExportFileName()
                    val uiExportingState: UIExportState = mapExportState(Exporting.INSTANCE)
                    setUiExportState(this@DpadExportFragment, uiExportingState)
                    // On success the repository is asked to emit images and the CSV flag, which
                    // the messageExport observer below receives. On failure an EXPORT_ERROR state
                    // is drawn and no zip step is requested here.
                    val fileWriteSuccess = saveDataToCsv(ctx, exportSource, contextMessages.second)
                    Debugger.i("DXFRAG", "observeExportTextMessages fileWriteSuccess=$fileWriteSuccess")
                    if (fileWriteSuccess) {
                        Debugger.i("MESSEXPVM", "emitImagesAndAddCsvToZip")
                        exportViewModel.exportRepo.emitImagesAndAddCsvToZip()
                    } else {
                        val uiFailedExportState: UIExportState = mapExportState(ExportError(MessageExportError.EXPORT_ERROR))
                        setUiExportState(this@DpadExportFragment, uiFailedExportState)
                    }
                }
            }
        }

        context?.let { exportCxt ->
            // observer to load images and add csv (if any) to the export zip file
            exportViewModel.messageExport().observe(viewLifecycleOwner) { messageExport ->
                Debugger.i("DXFRAG", "observeAndDecodeExportImages")
                viewLifecycleOwner.lifecycleScope.launch {
                    // Nothing is zipped when there are no images and no CSV to add.
                    if (messageExport.exportImages.isEmpty() && !messageExport.addCsvFile) return@launch
                    setUiExportState(this@DpadExportFragment, mapExportState(Exporting.INSTANCE))
                    // exportToZippedFile returns the resulting state. It is mapped and drawn in
                    // place of the Exporting state set just above.
                    val exportState: ExportState = exportToZippedFile(exportCxt, messageExport)
                    Debugger.i("DXFRAG", "observeAndDecodeExportImages exportState=$exportState")

                    val uiMessageExportState: UIExportState = mapExportState(exportState)
                    setUiExportState(this@DpadExportFragment, uiMessageExportState)
                }
            }
        }

        // Bundle.getLong returns 0 for a missing key, and 0 passes the > -1 test. So a bundle
        // without EXPORT_MIN_START_DATE gives a minimum of the epoch; only a negative value such
        // as -1 leaves it null.
        arguments?.let { exportThreadBundle: Bundle ->
            val argInt = exportThreadBundle.getLong("EXPORT_MIN_START_DATE")
            minExportDate = if (argInt > -1) {
                Date(argInt)
            } else {
                null
            }
            exportThreadId = exportThreadBundle.getLong("EXPORT_THREAD_ID")
            exportThreadSize = exportThreadBundle.getInt("EXPORT_THREAD_SIZE")
            Debugger.i(
                "DXFRAG", "exportThreadBundle exportThread=$exportThreadId" +
                        " exportThreadSize=$exportThreadSize" + " minExportDate=${minExportDate.toDpadString()}"
            )
            Debugger.i("DXFRAG", "onViewCreated")
        } ?: run {
            Debugger.w("DXFRAG", "onViewCreated null export bundle")
        }

        Debugger.i("DXFRAG", "setDefaultExportDates set default export dates")
        // The start defaults to minExportDate or now, and the end to now. The labels show these
        // dates, while the stored values are widened to whole days. For example, with no minimum
        // and a view created mid-afternoon, startDate becomes the start of today and endDate the
        // end of today.
        val initialStartDate = minExportDate ?: Date()
        val startDateString = initialStartDate.toDpadString()
        binding.txtStartDateText.text = startDateString
        val defaultEndDate = Date().toDpadString()
        binding.txtEndDateText.text = defaultEndDate
        startDate = initialStartDate.withTimeOfDay(TimeOfDay.START_OF_DAY)
        endDate = Date().withTimeOfDay(TimeOfDay.END_OF_DAY)
    }

    /**
     * Displays a date picker dialog.
     *
     * @param setDate Callback to handle the selected date.
     * @param minDate Minimum selectable date (optional).
     * @param maxDate Maximum selectable date.
     */

    private fun showDatePickerDialog(
        setDate: (Date) -> Unit,
        minDate: Long?,
        maxDate: Long,
    ) {
        // Without a context, no dialog is shown and only a warning is logged.
        context?.let { ctx ->
            val c = Calendar.getInstance().apply {
                minDate?.let {
                    timeInMillis = it
                }
            }
            val initialYear = c.get(Calendar.YEAR)
            val initialMonth = c.get(Calendar.MONTH)
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
            // passed without adjustment.
            val initialDay = c.get(Calendar.DATE)

            // setDate is handed to DatePickerListener, the dialog's listener. Here setDate is
            // either setExportStartDate or setExportEndDate.
            val datePickerDialog = DatePickerDialog(
                ctx, DatePickerListener(setDate), initialYear, initialMonth, initialDay
            )

            minDate?.let {
                datePickerDialog.datePicker.minDate = it
            } ?: run {
                Debugger.w("DXFRAG","showDatePicker null min date")
            }

            // Every caller in this fragment passes the current time, so days after today cannot be
            // picked.
            datePickerDialog.datePicker.maxDate = maxDate
            datePickerDialog.show()
        } ?: run {
            Debugger.w("DXFRAG","showDatePickerDialog null context")
        }
    }

    override fun onClick(view: View?) {
        view?.let { button: View ->
            when (button.id) {
                R.id.export_start_date_button -> {
                    // Lower bound of the picker is one day before the earliest export date
                    val minDate = minExportDate?.let { date ->
                        Calendar.getInstance().apply {
                            time = date
                            // For example, a minExportDate of 172,800,000 ms gives a bound of
                            // 86,400,000 ms, one calendar day earlier. Without minExportDate,
                            // minDate is null and the picker has no lower bound.
                            add(Calendar.DATE, -1)
                        }.time.time
                    }
                    showDatePickerDialog(::setExportStartDate, minDate, Date().time)
                }

                // The end picker opens on the stored startDate and cannot go before it. If
                // startDate is null, it opens on today with no lower bound.
                R.id.export_end_button ->
                    showDatePickerDialog(::setExportEndDate, startDate?.time, Date().time)

                //Export messages for date range
                R.id.dpad_export_msg_button ->
                    viewLifecycleOwner.lifecycleScope.launch demo1@{

                        // The coroutine runs on the view lifecycle scope, so it is cancelled if
                        // the view is destroyed before it finishes.
                        val cxt = context
                        if (cxt == null) {
                            Debugger.w("DXFRAG", "loadExportMessages null cxt")
                            return@demo1
                        }

                        val endDt = endDate
                        val startDt = startDate
                        if (endDt == null || startDt == null) {
                            Toast.makeText(
                                cxt,
                                getString(R.string.msgs_search_select_dates),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@demo1
                        }

                        val exportCxtId = exportThreadId
                        val exportCxtSize = exportThreadSize
                        // The picked dates are widened here, so the start covers its whole day and
                        // the end runs to the end of its day. Picking the same day for both
                        // exports that entire day.
                        val startDay = startDt.withTimeOfDay(TimeOfDay.START_OF_DAY)
                        val endDay = endDt.withTimeOfDay(TimeOfDay.END_OF_DAY)
                        // The result does not come back here. It arrives through the
                        // exportMessages observer registered in onViewCreated.
                        exportViewModel.loadExportMessagesForCxt(exportCxtId, exportCxtSize, startDay, endDay)

                        Debugger.i(
                            "DXFRAG", "loadExportMessages" +
                                    " cxtThread=$exportCxtId" +
                                    " threadSize=${exportCxtSize}" +
                                    "startDate=${startDt.toDpadString()}" +
                                    " endDate=${endDt.toDpadString()}"
                        )
                    }
                R.id.export_cancel_button -> {
                    Debugger.i("DXFRAG", "resumeDpadSoftKeyState")
                    // Cancel and OK both set the soft keys back to RESUME before leaving.
                    softKeyState.setSoftKeyState(ResumeSoftKey.RESUME)
                    exitExportFragment()
                }
                R.id.export_ok_button -> {
                    Debugger.i("DXFRAG", "resumeDpadSoftKeyState")
                    softKeyState.setSoftKeyState(ResumeSoftKey.RESUME)
                    // OK differs from cancel only in its exit call: dismissAndCleanUpResources
                    // here, exitExportFragment for cancel.
                    dismissAndCleanUpResources()
                }
            }
        }
    }

    private fun setExportStartDate(date: Date) {
        // The field keeps the picked date as given. It is moved to the start of its day only when
        // export is clicked.
        startDate = date

        // From here this local shadows the field; it holds the formatted text, not the Date.
        val startDate = date.toDpadString("yyyy-MM-dd")
        val messageLimitString = getString(R.string.dpad_exporting_info_now, startDate)
        binding.txtStartDateText.text = messageLimitString
        Debugger.i("DXFRAG", "setExportStartDate startDate=$startDate")
    }

    private fun setExportEndDate(date: Date) {
        // The field keeps the picked date as given. It is moved to the end of its day only when
        // export is clicked, and the local below shadows it with the formatted text.
        endDate = date

        val endDate = date.toDpadString("yyyy-MM-dd")
        val exportToString = getString(R.string.dpad_export_to, endDate)
        binding.txtEndDateText.text = exportToString
        Debugger.i("DXFRAG", "setExportEndDate endDate=$endDate")
    }

    /**
     * Clean up resources.
     */
    override fun onDestroyView() {
        // After this, startDate, endDate and minExportDate stay null until onViewCreated runs
        // again and sets new defaults.
        super.onDestroyView()
        Debugger.i("DXFRAG", "onDestroyView called for DpadExportFragment")
        val exportMessageButton = binding.txtStartDate
        exportMessageButton.setOnClickListener(null)

        val dpadExportImgButton = binding.txtEndDate
        dpadExportImgButton.setOnClickListener(null)
        binding.txtExportStatus.setOnClickListener(null)
        binding.btnExport.setOnClickListener(null)
        binding.btnDismissExport.setOnClickListener(null)
        Debugger.i("DXFRAG", "cleanUpExportRes")
        endDate = null
        startDate = null
        minExportDate = null
        binding.unbind()
    }
}
