package pins;

/**
 * What the pin location source holds as its listener; MapUseCase registers itself in
 * scheduleRefresh.
 */
public interface PinListener {
}
