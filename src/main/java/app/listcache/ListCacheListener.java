/*
 * Receives list updates, failed-operation reports and state changes from the list cache.
 */
package app.listcache;

import com.milalia.eptt.core.common.List;

public interface ListCacheListener {

    void onListUpdated(List list);

    void onListOpFailed(int type, int listType, int gid);

    void onStateChanged(int state);

}
