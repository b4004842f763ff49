/*
 * Mutable scratch holder for one item's fields, filled by addItem's block.
 */
package app.menu;

public final class OptionsMenuItemBuilder {
    public int id;
    public int title;
    public boolean show;
}
