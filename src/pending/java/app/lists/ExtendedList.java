/*
 * Combines java.util.List and ListBase into one interface without adding members.
 */
package app.lists;

import java.util.List;

import app.markers.ListBase;

public interface ExtendedList extends List, ListBase {
}
