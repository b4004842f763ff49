package messaging

import app.messaging.ChatExport
import app.messaging.ChatMessageExport
import app.messaging.ExportState
import app.messaging.ExportThread
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The message export repository as the export view model and screens use it: it loads the
 * messages of one conversation thread for export and reports through three flows.
 */
interface ExportRepository {
    /** The thread's name and its text messages, ready to be written to the CSV file. */
    val exportMessagesFlow: MutableSharedFlow<Pair<String, List<ChatMessageExport>>>

    /** The images (and whether to add the CSV file) to write into the export zip. */
    val exportImagesFlow: MutableSharedFlow<ChatExport>

    /** The export's progress. */
    val exportStateFlow: MutableSharedFlow<ExportState>

    /** Loads the thread's messages sent between the two dates (null: no bound) for export. */
    suspend fun loadExportMessages(exportThread: ExportThread, startDate: Date?, endDate: Date?)

    /** Emits the collected images with the CSV file on [exportImagesFlow]. */
    suspend fun emitImagesAndAddCsvToZip()
}
