package app.contacts;

import app.listmanagement.StateHolder;
import com.milalia.eptt.core.common.ListManagementResponse;

/**
 * A listener that ignores every callback, for callers that don't need list-management results.
 */
public final class EmptyListManagementListener implements StateHolder {
    @Override
    public final void onComplete(int tcId) {
    }

    @Override
    public final void onResult(int originator, int requestId, ListManagementResponse.LmEntry[] array) {
    }

    @Override
    public final void onFailure(int ftCode, String ftError) {
    }
}
