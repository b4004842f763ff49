/*
 * Bundles the call event listener, the call use case and a coroutine scope. Each is rejected at
 * construction if null, so holders can reach all three through one object.
 */
package app.channel.control;

import app.network.CallUseCase;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.text.Checks;

import com.milalia.eptt.android.sdklisteners.CallEventListener;

public final class CallDependencies {
    public final CallEventListener callEventListener;
    public final CallUseCase callManagerUseCase;
    public final CoroutineScope appScope;
    /**
     * The only mutable field; the constructor leaves it null and nothing here assigns it.
     */
    public Job appScopeJob;

    public CallDependencies(CallEventListener callEventListener,
                            CallUseCase callManagerUseCase,
                            CoroutineScope appScope) {
        Checks.checkNotNullParameter("callEventListener", callEventListener);
        Checks.checkNotNullParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNullParameter("appScope", appScope);
        this.callEventListener = callEventListener;
        this.callManagerUseCase = callManagerUseCase;
        this.appScope = appScope;
    }
}
