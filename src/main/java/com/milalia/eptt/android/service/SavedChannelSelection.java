package com.milalia.eptt.android.service;

/**
 * The transmit channel selection saved in the service preferences ("selectedTxGroup",
 * "selectedTxSource", "selectedTxApiSource"): the group id, the ordinal of the selector source
 * that chose it and the API source.
 */
public final class SavedChannelSelection {
    public final int groupId;
    public final int source;
    public final int apiSource;

    public SavedChannelSelection(int groupId, int source, int apiSource) {
        this.groupId = groupId;
        this.source = source;
        this.apiSource = apiSource;
    }
}
