/*
 * Provides the shared base for message-export dialogs. It writes decoded images, and optionally a
 * CSV file, into a zip in Downloads, and turns each export state into a title and message.
 * mapExportState stores every state it receives in the view model, and exitExportFragment later
 * reads that stored state to choose between asking for confirmation, opening Downloads or simply
 * closing. Set exportSource before calling exportToZippedFile, because it becomes the CSV file
 * name.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.fragment.app.viewModels
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseDialogFragment
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.messaging.ExportCleanable
import com.milalia.eptt.android.messaging.decodeExportImages
import com.milalia.eptt.android.messaging.saveExportFileToDownloads
import com.milalia.eptt.android.messaging.MessageExportError
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToast
import android.widget.Toast
import com.milalia.eptt.android.viewmodel.MessageExportViewModel
import com.milalia.eptt.jcommon.Debugger
import dates.formatDate
import app.messaging.ChatExport
import app.messaging.ChatImageExport
import app.messaging.ExportDefault
import app.messaging.ExportDone
import app.messaging.ExportError
import app.messaging.ExportState
import app.messaging.Exporting
import app.messaging.Fetching
import app.messaging.Loading
import app.messaging.Preparing
import app.messaging.UIExportState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base fragment for exporting messages.
 */
open class BaseExportFragment : BaseDialogFragment() {

    /**
     * Used only for the exit confirmation dialog; as a lateinit field, reading it before injection
     * throws.
     */
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Created lazily through the base class's viewModelFactory; its exportState is the single
     * record that mapExportState writes and exitExportFragment reads.
     */
    val exportViewModel: MessageExportViewModel by viewModels { viewModelFactory }

    /**
     * Passed on as the csvFileName of the zip write; it stays empty unless a subclass or caller
     * assigns it.
     */
    var exportSource: String = ""

    /**
     * Builds the zip file name and writes the export images (and optionally the CSV file) into it.
     */
    open suspend fun exportToZippedFile(
        context: Context,
        request: ChatExport,
    ): ExportState {
        Debugger.i(T, "exportToZippedFile addCsvFile=${request.addCsvFile}")
        // The name takes the form "<prefix>-<display name>-yyyy-MM-dd.zip"; a zipFileName of
        // "ADHOC" or "Unknown" is replaced by its localized text through toDisplayName.
        val fileNamePrefix = getString(R.string.export_file_name_prefix)
        val fileName = fileNamePrefix +
                "-" + toDisplayName(request.zipFileName) +
                "-" + formatDate(pattern = "yyyy-MM-dd") + ".zip"
        // ChatExport keeps a raw list; its entries are the ChatImageExport items of the request.
        @Suppress("UNCHECKED_CAST")
        val exportImages = request.exportImages as List<ChatImageExport>
        // Decoding runs on the Default dispatcher, while the zip write that follows runs in the
        // caller's coroutine context.
        val images = withContext(Dispatchers.Default) { exportImages.decodeExportImages() }
        val zipSuccess = saveExportFileToDownloads(
            context = context,
            zipFileName = fileName,
            csvFileName = exportSource,
            images = images,
            addCsvFile = request.addCsvFile,
        )
        // A failed write becomes ExportError with EXPORT_ERROR, which mapExportState shows as the
        // export_message_error text.
        return if (zipSuccess) {
            Debugger.i(T, "exportToZippedFile success writing to zip!!")
            ExportDone.INSTANCE
        } else {
            Debugger.i(T, "exportToZippedFile error exporting messages")
            ExportError(MessageExportError.EXPORT_ERROR)
        }
    }

    /**
     * Dismiss the export dialog and clean up resources.
     */
    fun dismissAndCleanUpResources() {
        // Dismissal comes first and repository cleanup second; the cast requires exportRepo to
        // implement ExportCleanable.
        Debugger.i(T, "dismissAndCleanUpResources")
        // Dismiss the dialog
        dismiss()
        // Clean up the view model resources
        Debugger.i("MESSEXPVM", "cleanUpExportResources")
        (exportViewModel.exportRepo as ExportCleanable).cleanUp()
    }

    fun exitExportFragment(){
        Debugger.i(T, "exitExportFragment uiExportState=${exportViewModel.exportState}")
        // In-progress states ask for confirmation first. "Yes" dismisses and cleans up, and the
        // empty "no" listener leaves the export running.
        when (val state = exportViewModel.exportState) {
            is Exporting, is Preparing, is Fetching -> {
                Debugger.i(T, "displayExportCancelDialog")
                context?.let {
                    dialogFactory.showYesNoDialog(
                        title = it.getString(R.string.export_exit_title),
                        message = it.getString(R.string.export_exit_message),
                        yesButton = it.getString(R.string.btn_ok),
                        yesListener = {
                            dismissAndCleanUpResources()
                        },
                        noButton = it.getString(R.string.export_exit_negative_btn),
                        noListener = {},
                        dialogTag = "TAG_CANCEL_MESSAGE_EXPORT",
                    )
                }
            }

            is ExportDone -> {
                // Cleanup happens before the Downloads view is opened; if the fragment has no
                // context at that point, the view is not opened.
                dismissAndCleanUpResources()
                // Open downloads folder after cleanup
                context?.let { ctx ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // This URI points to the root of the Downloads documents provider
                        data = DocumentsContract.buildRootUri(
                            "com.android.providers.downloads.documents",
                            "downloads",
                        )
                        addCategory(Intent.CATEGORY_DEFAULT)
                    }
                    try {
                        // resolveActivity checks that some app can handle the view intent, and a
                        // toast is shown instead when none can; any exception is logged and not
                        // rethrown.
                        if (intent.resolveActivity(ctx.packageManager) != null) {
                            startActivity(intent)
                        } else {
                            showToast(Toast.LENGTH_SHORT, ctx, "Please navigate to downloads folder manually!")
                        }
                    } catch (e: Exception) {
                        Debugger.e("openDownloadsFolder", "exception${e.message}")
                    }
                }
            }

            else -> {
                // Loading, ExportDefault and ExportError close at once without asking.
                dismissAndCleanUpResources()
            }
        }
    }

    /**
     * Update the export state in the [exportViewModel] and return a [UIExportState] mapped from
     * the provided [ExportState].
     */
    fun mapExportState(exportState: ExportState): UIExportState {
        Debugger.i(T, "processExportState exportState=$exportState")

        // The view model is written only when the new state differs by equals, so a repeated state
        // leaves it untouched.
        if (exportViewModel.exportState != exportState) {
            Debugger.i("MESSEXPVM", "uiExportState changed from ${exportViewModel.exportState} -> $exportState")
            exportViewModel.exportState = exportState
        }

        // This when has no else branch, so ExportState must be a closed hierarchy, and any new
        // subtype needs its own branch here.
        return when (exportState) {
            is Preparing -> UIExportState(
                getString(R.string.export_preparing_title),
                getString(R.string.export_preparing_msg),
            )
            is Loading -> UIExportState(
                getString(R.string.export_loading_title),
                getString(R.string.export_loading_msg),
            )
            is Fetching -> UIExportState(
                getString(R.string.export_fetching_title),
                getString(R.string.export_fetching_msg),
            )
            is Exporting -> UIExportState(
                getString(R.string.export_saving_title),
                getString(R.string.export_saving_msg),
            )
            is ExportDone -> UIExportState(
                getString(R.string.export_complete_title),
                getString(R.string.export_complete_message),
            )
            is ExportDefault -> UIExportState(
                getString(R.string.export_no_messages_title),
                getString(R.string.export_default_message),
            )
            is ExportError -> UIExportState(
                getString(R.string.export_error_title),
                when (exportState.errorMessage) {
                    // This inner when must likewise cover every MessageExportError value.
                    MessageExportError.LOADING_ERROR -> {
                        getString(R.string.export_loading_error)
                    }
                    MessageExportError.EXPORT_ERROR -> {
                        getString(R.string.export_message_error)
                    }
                },
            )
        }
    }

    /**
     * Get standardized file name for CSV files.
     */
    fun getExportFileName(csvFileName: String): String {
        // For example, "ADHOC" becomes the localized adhoc name followed by "-", the date as
        // yyyy-MM-dd and ".csv"; any other name is kept as given.
        return toDisplayName(csvFileName) + "-" + formatDate(pattern = "yyyy-MM-dd") + ".csv"
    }

    /** The CSV file name for this thread name, as [getExportFileName]. */
    @JvmName("exportFileNameOf")
    fun String.getExportFileName(): String = getExportFileName(this)

    /**
     * Only the exact, case-sensitive values "ADHOC" and "Unknown" are replaced, so "adhoc" passes
     * through unchanged.
     */
    fun toDisplayName(csvFileName: String): String {
        val result = when (csvFileName) {
            "ADHOC" -> getString(R.string.msg_export_adhoc_name)
            "Unknown" -> getString(R.string.msg_export_unknown_name)
            else -> csvFileName
        }
        return result
    }

    /**
     * The superclass runs first, then the dialog is made non-cancelable, so leaving it must go
     * through exitExportFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog cannot be cancelled by the user
        isCancelable = false
    }

    companion object {
        /**
         * Tag shared by this class's log lines; the view-model messages use their own "MESSEXPVM"
         * tag.
         */
        private const val T = "BEXPFRAG"
    }
}
