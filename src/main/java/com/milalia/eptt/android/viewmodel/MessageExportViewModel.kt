/*
 * Turns the export repository's image, message and export-state flows into LiveData for the
 * screen, and starts loading one conversation's messages for export between optional start and end
 * dates. Work launched in this view model's own scope runs on the default dispatcher.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.liveData
import androidx.lifecycle.asLiveData
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.messaging.ExportDefault
import messaging.ExportRepository
import app.messaging.ExportState
import app.messaging.ExportThread
import kotlin.coroutines.CoroutineContext

class MessageExportViewModel constructor(
    val exportRepo: ExportRepository,
    private val dispatcher: CoroutineDispatchers,
) : ResettableViewModel(), CoroutineScope {
    var exportState: ExportState = ExportDefault.INSTANCE

    init {
        Debugger.i("MESSEXPVM", "init called in MessageExportViewModel")
    }

    /**
     * A new SupervisorJob is created on every read, so coroutines started in this scope share no
     * parent job, and one failing does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher.default

    fun messageExport() = exportRepo.exportImagesFlow.asLiveData()

    /**
     * Re-emits each exported message while the LiveData has an active observer.
     */
    fun exportMessages() = liveData {
        exportRepo.exportMessagesFlow.collect { emit(it) }
    }
    fun messageExportState() = exportRepo.exportStateFlow.asLiveData()

    /** Zips the export's images, and the CSV file written from [exportMessages]. */
    suspend fun emitImagesAndAddCsvToZip() = exportRepo.emitImagesAndAddCsvToZip()


    suspend fun loadExportMessagesForCxt(cxtId: Long, threadSize: Int, startDate: Date?, endDate: Date?){
        Debugger.i("MESSEXPVM", "loadExportMessagesForCxt cxtId=$cxtId threadSize=$threadSize startDate=$startDate endDate=$endDate")
        val exportThread = ExportThread(cxtId, threadSize, 0)
        // Null start or end dates are passed to the repository unchanged.
        exportRepo.loadExportMessages(exportThread, startDate, endDate)
    }
    override fun onCleared() {
        Debugger.i("MESSEXPVM", "onCleared called in MessageExportViewModel")
    }
}
