/*
 * Declares getFlowable, which returns f_2 from the io.reactivex package.
 */
package app.rx;

import io.reactivex.f_2;

public interface FlowableProvider {
	f_2 getFlowable();
}
