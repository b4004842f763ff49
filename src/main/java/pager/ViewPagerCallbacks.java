package pager;

/**
 * Type under which the tab pager manager is handed to its pages.
 */
public interface ViewPagerCallbacks {
}
