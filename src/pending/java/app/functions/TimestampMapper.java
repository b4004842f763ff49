/*
 * Maps each value to a TimestampedValue holding the value, the result of B_2.b for the stored
 * unit, and that unit. The scheduler is only dereferenced, so a null scheduler makes apply throw
 * NullPointerException.
 */
package app.functions;

import io.reactivex.B_2;

import java.util.concurrent.TimeUnit;

import app.callbacks.ValueMapper;
import timing.TimestampedValue;

public final class TimestampMapper implements ValueMapper {
    public final B_2 scheduler;
    public final TimeUnit unit;

    public TimestampMapper(TimeUnit timeUnit, B_2 scheduler) {
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public Object apply(Object value) {
        this.scheduler.getClass();
        final TimeUnit timeUnit = this.unit;
        return new TimestampedValue(value, B_2.b(timeUnit), timeUnit);
    }
}
