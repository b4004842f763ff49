package events;

import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.core.common.ListManagementResponse;

import java.util.Arrays;

/**
 * A page of list-manager search results, as the service's list callback hands them on (onEntries: the
 * page index, the total number of matches and the page's entries, which may be null or empty).
 */
public final class ListErrorEvent extends ListManagerEvent {
    public final int pageIndex;
    public final int totalResults;
    public final ListManagementResponse.LmEntry[] entries;

    public ListErrorEvent(int pageIndex, int totalResults, ListManagementResponse.LmEntry[] entries) {
        super(null);
        this.pageIndex = pageIndex;
        this.totalResults = totalResults;
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "SearchResults(pageIndex=" + pageIndex + ", totalResults=" + totalResults + ", entries="
                + (entries != null ? entries.length : 0) + ")";
    }
}
