/*
 * Callback told the view pager position of a newly selected index.
 */
package app.incall;

public interface TabLifecycleListener {

    public void onIndexSelected(int viewPagerPosition);
}
