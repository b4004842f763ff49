package app.map.state;

/**
 * The map screen as its view model knows it: MapFragment sets itself as MapViewModel.listener
 * when it resumes, and the view model reaches it through the live data the fragment observes.
 */
public interface MapViewListener {
}
