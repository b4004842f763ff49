package app.network;

/**
 * The group list's model, which takes the filter text once the typing has paused (see
 * DelayedActionTask kind 1).
 */
public interface GroupFilterListener {
}
