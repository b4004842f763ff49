package menu;

/**
 * The screen a context menu's selected action runs against; each action casts it to the fragment
 * that showed the menu.
 */
public interface MenuFragmentListener {
}
