/*
 * Logs each entry of an emitted back-stack list at verbose level, one line per entry with its
 * zero-based index. The shared INSTANCE holds no state.
 */
package navigation.state;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.milalia.eptt.jcommon.Debugger;
import kotlinx.coroutines.flow.FlowCollector;

import androidx.navigation.NavBackStackEntry;

import java.util.Iterator;
import java.util.List;

public final class VisibleEntriesLogger implements FlowCollector {
	public static final VisibleEntriesLogger INSTANCE = new VisibleEntriesLogger();

	@Override
	public final Object emit(Object arg, Continuation continuation) {
		// A value that is not a List fails this cast.
		Iterator iterator = ((List) arg).iterator();
		int index = 0;
		for (;;) {
			if (!iterator.hasNext()) break;
			Object entry = iterator.next();
			int nextIndex = index + 1;
			// Throws once the index wraps negative after Integer.MAX_VALUE entries.
			if (index < 0) CollectionsKt.throwIndexOverflow();
			Debugger.v("ESNG", "navController.visibleEntries[" + index + "] " + (NavBackStackEntry) entry);
			index = nextIndex;
		}
		return Unit.INSTANCE;
	}
}
