/*
 * StateHolder whose result, entries and failure callbacks all do nothing, so any onResult,
 * onEntries or onFailure delivered to it is discarded.
 */
package app.contacts;

import app.callbacks2.StateHolder;
import com.milalia.eptt.core.common.ListManagementResponse;

public final class EmptyListManagementListener implements StateHolder {
    @Override
    public final void onResult(int tcId) {
    }

    @Override
    public final void onEntries(int originator, int requestId, ListManagementResponse.LmEntry[] array) {
    }

    @Override
    public final void onFailure(int ftCode, String ftError) {
    }
}
