/*
 * Callback receiving each changed list entry, which may be null.
 */
package app.network;

import com.milalia.eptt.core.common.List;

public interface ListEntryListener {
    void onListEntryChanged(List.Entry entry);
}
