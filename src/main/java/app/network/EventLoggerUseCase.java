package app.network;

import com.milalia.eptt.jcommon.EventLogger;

/**
 * The event-log use case the fatal-crash use case is built with: it holds the app's event log
 * (the files under the app's files directory that EventLogger writes).
 */
public final class EventLoggerUseCase {
    public final EventLogger eventLogger;

    public EventLoggerUseCase(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
}
