/*
 * Receives list-management entries, a failure reason, or a plain result state code.
 */
package app.callbacks2;

import com.milalia.eptt.core.common.ListManagementResponse;

public interface StateHolder {

	void onEntries(int state, int inState, ListManagementResponse.LmEntry[] entries);
	void onFailure(int state, String reason);
	void onResult(int state);
}
