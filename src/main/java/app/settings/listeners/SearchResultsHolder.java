/*
 * Wraps one MutableSharedFlow with no replay and no extra buffer, so an emit suspends until
 * collectors take the value and late collectors miss earlier values.
 */
package app.settings.listeners;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SearchResultsHolder {
   public final MutableSharedFlow flow;

   public SearchResultsHolder() {
      this.flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
   }
}
