package recorder;

/**
 * Where the voice recorder thread is: waiting for a start, opening the microphone, delivering
 * audio, or closing it.
 */
public enum RecorderState {
    STOPPED,
    STARTING,
    RECORDING,
    STOPPING
}
