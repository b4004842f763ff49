/*
 * Receives arrays of named locations, or a failure with state and reason.
 */
package app.callbacks2;

import com.milalia.eptt.core.common.NamedLocationInfo;

public interface NamedLocationListener {

	void onLocations(NamedLocationInfo[] locations);
	void onFailure(int state, String reason);
}
