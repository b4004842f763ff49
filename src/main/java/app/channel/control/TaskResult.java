package app.channel.control;

/**
 * What ChannelEventHub's event flow carries: RxUpdateTimerExpired emits DefaultTxHandler.INSTANCE
 * when the Rx update timer expires, and FinishBlockCollector runs its block on it.
 */
public abstract class TaskResult {
}
