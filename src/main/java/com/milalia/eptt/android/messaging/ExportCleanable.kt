package com.milalia.eptt.android.messaging

/**
 * An export repository whose buffers and collected files can be released when the export screen
 * closes.
 */
interface ExportCleanable {
    fun cleanUp()
}
