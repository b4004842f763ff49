/*
 * Empty interface with no members; providers inject objects of this type.
 */
package app.network;

public interface Marker {}
