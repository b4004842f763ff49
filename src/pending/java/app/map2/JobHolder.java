package app.map2;

import app.injection.TimerExpiryHandler;

final public class JobHolder {
    public MapPin task;
    /**
     * Each holder owns its own handler, created with a reference back to this holder.
     */
    public final TimerExpiryHandler handler = new TimerExpiryHandler(4, this);
}
