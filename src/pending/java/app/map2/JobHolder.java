package app.map2;

import app.injection.TimerExpiryHandler;
import com.milalia.eptt.android.googlemap.domain.MapPin;

final public class JobHolder {
    public MapPin task;
    /**
     * Each holder owns its own handler, created with a reference back to this holder.
     */
    public final TimerExpiryHandler handler = new TimerExpiryHandler(4, this);
}
