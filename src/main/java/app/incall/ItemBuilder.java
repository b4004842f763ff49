/*
 * Mutable holder whose fields ItemCollector.addItem copies into a menu item.
 */
package app.incall;

public final class ItemBuilder {
    public int index;
    public boolean selected;
    public int icon;
    public int id;
    public int nameRes;
}
