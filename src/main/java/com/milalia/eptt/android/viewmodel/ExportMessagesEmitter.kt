/*
 * Logs how many items the export pair's list holds, then emits the pair unchanged into the
 * LiveData scope.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveDataScope
import com.milalia.eptt.jcommon.Debugger

suspend fun LiveDataScope<Pair<*, List<*>>>.emitExportMessages(data: Pair<*, List<*>>) {
    Debugger.v("MESSEXPVM", "exportTextMessages=${data.second.size}")
    emit(data)
}
