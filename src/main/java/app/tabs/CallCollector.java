package app.tabs;

/**
 * What a kind-0 ChannelAdapterDataObserver refreshes on every change of its adapter: the tab strip
 * that mirrors the pager's pages (the tab layout mediator), which rebuilds its tabs.
 */
public interface CallCollector {
    void refresh();
}
