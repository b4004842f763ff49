package pager;

/**
 * The holder FeatureManagerListener reports feature support to (its tabFragmentHolder); the view
 * pager manager registers itself as this.
 */
public interface FeatureListener {
}
