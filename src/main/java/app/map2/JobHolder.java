package app.map2;

import app.injection.TimerExpiryHandler;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import pins.PinListener;

final public class JobHolder {
    public MapPin task;
    /** The map use case that asks for pin locations on each refresh (MapUseCase.scheduleRefresh sets it; null stops the refreshes). */
    public PinListener listener;
    /**
     * Each holder owns its own handler, created with a reference back to this holder.
     */
    public final TimerExpiryHandler handler = new TimerExpiryHandler(4, this);
}
