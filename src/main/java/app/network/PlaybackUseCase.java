package app.network;

/**
 * The call recording playback use case as the view model is given it; the view model reaches its
 * members through the implementing class.
 */
public interface PlaybackUseCase {
}
