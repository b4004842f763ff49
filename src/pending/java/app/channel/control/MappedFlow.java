package app.channel.control;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow that collects the upstream flow through a {@link MappingCollector}
 * in the mode given by {@code choice}.
 */
public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final int choice;

    /**
     * Wraps the provided flow.
     * @param upstream the flow to be collected
     * @param choice the mode handed to the wrapping collector
     */
    public MappedFlow(kotlinx.coroutines.flow.MutableSharedFlow upstream, int choice) {
        this.choice = choice;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector transformer, Continuation continuation) {
        switch (choice) {
            case 0: {
                Object result = upstream.collect(new MappingCollector(transformer, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = upstream.collect(new MappingCollector(transformer, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
