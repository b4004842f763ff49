package app.text;

import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * A state of the list cache (0 idle, 1 load, 2 store, 3 fetch). Each default handler logs and
 * ignores the event; the boolean ones return false, marking the request as not handled. A state
 * overrides only the events it accepts.
 */
public abstract class ListCacheState {

    public abstract int stateId();

    public void onListFetched(List list) {
        DebugLog.debug2(8, "LC: State(", stateId(), ") ignore listFetched");
    }

    public boolean fetchList(int type, int gid) {
        DebugLog.debug2(2, "LC: State(", stateId(), ") ignore fetchList");
        return false;
    }

    public void onFetchError(int status, String strCode) {
        DebugLog.debug2(8, "LC: State(", stateId(), ") ignore fetchError");
    }

    public boolean storeList(List list) {
        DebugLog.debug2(2, "LC: State(", stateId(), ") ignore storeList");
        return false;
    }

    public boolean loadList(int type, int gid) {
        DebugLog.debug5(2, "LC: State(", stateId(), ") ignore loadList: ", type, ":", gid);
        return false;
    }

    public void onStoreComplete() {
        DebugLog.debug2(8, "LC: State(", stateId(), ") ignore storeFileComplete");
    }

    public void onLoadData(byte[] data) {
        DebugLog.debug2(8, "LC: State(", stateId(), ") ignore loadFileComplete");
    }

    public void onError(int status, String strCode) {
        DebugLog.debug2(8, "LC: State(", stateId(), ") ignore dbError");
    }
}
