/*
 * Mutable holder for a menu entry's id, title resource and visibility.
 */
package app.contextmenu;

public final class ContextMenuBuilder {
    public int id;
    public int title;
    public boolean show;
}
