package pager;

import views.TabFragmentHolder;

/**
 * The view pager manager's side of the feature holder: it registers itself as FeatureManagerListener's
 * tabFragmentHolder.
 */
public interface FeatureListener extends TabFragmentHolder {
}
