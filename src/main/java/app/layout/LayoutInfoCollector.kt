package app.layout

import app.channel.control.TaskResult
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

// Forwards the first folding feature of each layout info, if there is one
class LayoutInfoCollector(
    private val delegate: FlowCollector<FoldingFeature>,
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        val feature: FoldingFeature? = value.displayFeatures.firstOrNull { it is FoldingFeature } as FoldingFeature?
        if (feature != null) {
            delegate.emit(feature)
        }
    }
}

// Runs the finish block and then cancels the scope once a result arrives
class FinishBlockCollector(
    private val block: () -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<TaskResult> {
    override suspend fun emit(value: TaskResult) {
        block()
        Debugger.v("RXUT", "finish block")
        scope.cancel()
    }
}
