package selection;

import com.milalia.eptt.android.settings.SettingsFragment;

/**
 * The settings search's jump: scrolls the settings list to the setting found, once its group is
 * open. Runs at once when the fragment has a view, else when the view is created.
 */
public final class SelectGroupRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final String key;

    public SelectGroupRunnable(SettingsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final void run() {
        if (key != null) {
            fragment.scrollToPreference(key);
        }
    }
}
