package views;

/**
 * The holder FeatureManagerListener reports feature support to (its tabFragmentHolder).
 */
public interface TabFragmentHolder {
}
