/*
 * Enum of the four states a sync process can report.
 */
package sync;

public enum SyncState {
    STOPPED,
    IDLE,
    LIST_SYNC,
    OFFLINE
}
