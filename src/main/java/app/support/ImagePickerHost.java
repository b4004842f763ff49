package app.support;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's activities: an AppCompat activity whose fragments (settings, legal notices,
 * e-mail support, OAuth, the D-pad navigation) put their toolbar in as the action bar.
 */
public abstract class ImagePickerHost extends AppCompatActivity {

    /** Makes the fragment's toolbar this activity's action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
