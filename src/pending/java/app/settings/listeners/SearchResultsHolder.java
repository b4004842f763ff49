package app.settings.listeners;

import kotlinx.coroutines.flow.f_2;

import app.flow.FlowFactory;

/**
 * Holds a shared flow created once per holder for search results.
 */
public final class SearchResultsHolder {
   public final f_2 flow;

   public SearchResultsHolder() {
      this.flow = FlowFactory.createSharedFlow(0, null, 7);
   }
}
