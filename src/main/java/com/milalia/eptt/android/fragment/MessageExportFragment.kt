/*
 * Runs a dialog that exports one message thread over a date range. onViewCreated reads the thread
 * and range arguments and asks the shared exportViewModel to load messages, then reacts to three
 * LiveData streams from it. Loaded messages are written to a CSV, and the view model is then asked
 * to emit images plus a CSV flag. That emission is zipped by the base class, and the result is
 * shown. Every state change goes through mapExportState and then setUiExportState.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ButtonBarBinding
import androidx.databinding.DataBindingUtil
import com.milalia.eptt.android.R
import com.milalia.eptt.android.messaging.ExportZipUtil
import com.milalia.eptt.android.messaging.MessageExportError
import com.milalia.eptt.android.messaging.saveDataToCsv
import com.milalia.eptt.jcommon.Debugger
import java.util.Date
import kotlinx.coroutines.launch
import app.voice.LogHelper
import app.messaging.ExportDone
import app.messaging.ExportError
import app.messaging.Exporting
import app.messaging.UIExportState
import util.DateUtil
import util.hide
import util.show

class MessageExportFragment : BaseExportFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var messExportBinding: ButtonBarBinding

    companion object {
        /**
         * Button and progress changes depend on the view model's current exportState, not on
         * uiState; uiState only supplies the two texts. So an Exporting update changes text only.
         * An error sets the negative button to close. Done also reveals the positive button and
         * labels the negative one done.
         */
        private fun setUiExportState(fragment: MessageExportFragment, uiState: UIExportState) {
            val exportState = fragment.exportViewModel.exportState
            Debugger.i("MESSEXPFRAG", "setUiExportState uiState=$uiState")
            when (exportState) {
                is ExportError -> {
                    val negativeButtonLabel = fragment.getString(R.string.close)
                    fragment.resetUiState(negativeButtonLabel)
                }
                is ExportDone -> {
                    fragment.messExportBinding.positiveButton.show()
                    val negativeButtonLabel = fragment.getString(R.string.done)
                    fragment.resetUiState(negativeButtonLabel)
                }
                else -> {
                    // ignore for now
                }
            }

            fragment.messExportBinding.messageText.setText(uiState.exportTitle)
            fragment.messExportBinding.titleText.setText(uiState.exportMessage)
        }
    }

    /**
     * The observers are registered before the load is launched, so results posted by
     * loadExportMessagesForCxt reach them while the view is active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messExportBinding.negativeButton.setOnClickListener(this)
        messExportBinding.positiveButton.setOnClickListener(this)

        observeMessageExportState()
        observeExportTextMessages(context)
        observeAndDecodeExportImages(context)
        // Without arguments nothing is loaded and only a warning is logged. A missing key reads as
        // 0, so an absent EXPORT_START_DATE becomes Date(0), the epoch.
        arguments?.let {
            // Tied to the view lifecycle, so the launch is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                // get export data bundle
                val exportStartDate = it.getLong("EXPORT_START_DATE")
                val exportEndDate = it.getLong("EXPORT_END_DATE")
                val exportCxtThreadId = it.getLong("EXPORT_THREAD_ID")
                val exportThreadSize = it.getInt("EXPORT_THREAD_SIZE")

                Debugger.i("MESSEXPFRAG", "date range from " +
                    "${DateUtil.format(Date(exportStartDate), "yyyy-MM-dd HH:mm:ss")} " +
                    "to " +
                    "${DateUtil.format(Date(exportEndDate), "yyyy-MM-dd HH:mm:ss")} " +
                        "cxtThreadId=$exportCxtThreadId threadSize=$exportThreadSize")
                exportViewModel.loadExportMessagesForCxt(
                    exportCxtThreadId, exportThreadSize, Date(exportStartDate), Date(exportEndDate))
            }
        } ?: let { Debugger.w("MESSEXPFRAG", "onViewCreated null export bundle") }
    }

    /**
     * Switches the negative button to its exit label and hides the progress bar once an export has
     * ended.
     */
    private fun resetUiState(exitButtonString: String) {
        Debugger.i("MESSEXPFRAG", "resetUiState")
        messExportBinding.negativeButton.text = exitButtonString
        messExportBinding.progressBar.hide()
    }

    // handle setting of UI elements
    private fun observeMessageExportState() {
        exportViewModel.messageExportState().observe(viewLifecycleOwner) {
            Debugger.i("MESSEXPFRAG", "observeMessageExportState exportState=$it")
            val uiState = mapExportState(it)
            setUiExportState(this, uiState)
        }
    }

    /**
     * With a null context no observer is registered. Each emission is destructured into a thread
     * id and its message list.
     */
    private fun observeExportTextMessages(context: Context?) {
        (context)?.let { cxt ->
            exportViewModel.exportMessages().observe(viewLifecycleOwner) { (threadId, messages) ->
                LogHelper.logInfoInt("observeExportTextMessages messages=", messages.size, "MESSEXPFRAG")

                viewLifecycleOwner.lifecycleScope.launch {
                    // convert message list to csv and write to disk
                    if (messages.isEmpty()) {
                        return@launch
                    }
                    // exportSource comes from the base class and must be set here, because
                    // saveDataToCsv uses it as the file name.
                    exportSource = threadId.getExportFileName()

                    val uiState = mapExportState(Exporting.INSTANCE)
                    setUiExportState(this@MessageExportFragment, uiState)

                    val fileWriteSuccess = saveDataToCsv(cxt, exportSource, messages)
                    LogHelper.logInfoBool("observeExportTextMessages fileWriteSuccess=", fileWriteSuccess, "MESSEXPFRAG")
                    // On success, the view model's next emission is handled by
                    // observeAndDecodeExportImages. On failure, an ExportError is mapped and shown
                    // instead.
                    if (fileWriteSuccess) {
                        exportViewModel.emitImagesAndAddCsvToZip()
                    } else {
                        val error = ExportError(MessageExportError.EXPORT_ERROR)
                        val uiError = mapExportState(error)
                        setUiExportState(this@MessageExportFragment, uiError)
                    }
                }
            }
        }
    }

    private fun observeAndDecodeExportImages(context: Context?) {
        (context)?.let { cxt ->
            exportViewModel.messageExport().observe(viewLifecycleOwner) {
                Debugger.i("MESSEXPFRAG", "observeAndDecodeExportImages")
                viewLifecycleOwner.lifecycleScope.launch {
                    // Emissions with no images and no CSV flag are ignored, so the UI stays as it
                    // was.
                    if (it.exportImages.isNotEmpty() || it.addCsvFile) {
                        val uiState = mapExportState(Exporting.INSTANCE)
                        setUiExportState(this@MessageExportFragment, uiState)

                        // Suspends while the base class writes the zip. The state it returns is
                        // mapped for the final UI update.
                        val exportState = exportToZippedFile(cxt, it)
                        Debugger.i("MESSEXPFRAG", "observeAndDecodeExportImages exportState=$exportState")
                        val postUiState = mapExportState(exportState)
                        setUiExportState(this@MessageExportFragment, postUiState)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Material dialog theme gives the fragment its dialog look.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root itself.
        messExportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_export, container, false)
        return messExportBinding.root
    }

    override fun onClick(view: View?) {
        view?.let {
            // Only the two button ids are handled; a click from any other view does nothing.
            when (view.id) {
                messExportBinding.negativeButton.id -> exitExportFragment()
                messExportBinding.positiveButton.id -> dismissAndCleanUpResources()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Debugger.i("MESSEXPFRAG", "onDestroyView called for export frag")
        // Clearing the listeners and unbinding drops the binding's hold on views. The field keeps
        // the unbound binding until onCreateView assigns a new one.
        messExportBinding.negativeButton.setOnClickListener(null)
        messExportBinding.positiveButton.setOnClickListener(null)
        messExportBinding.unbind()
    }
}
