package app.call;

/**
 * The map screen as the map call originator knows it: MapFragment sets itself as
 * MapCall.listener while its view exists, and a call started from the map updates that screen's
 * pins.
 */
public interface MapCallListener {
}
