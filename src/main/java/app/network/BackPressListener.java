package app.network;

/**
 * Marks a use case that back presses may be reported to; FatalCrashUseCase implements it and
 * handles no back press itself, so the interface declares nothing.
 */
public interface BackPressListener {
}
