/*
 * Inflates the splash layout through DataBindingUtil and checks the generated binding. The binding
 * must be the concrete class, each bound field must be the same view found by id in the root, and
 * the root must map back to the binding.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.milalia.eptt.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application is used, so only resources and the generated binding mappers take part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingInflateTest {

    @Test
    public void splashLayoutInflatesThroughTheMappersAndBindsItsViews() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Passing a null parent with attach false makes the layout's own top view the root.
        ProgressBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.splash_frag, null, false);

        assertTrue(binding instanceof ProgressItemBinding);
        assertSame(binding.getRoot().findViewById(R.id.progressBar), binding.progressBar);
        // The titleView field is bound to the view with id progress, not to a view named after the
        // field.
        assertSame(binding.getRoot().findViewById(R.id.progress), binding.titleView);
        assertSame(binding.getRoot().findViewById(R.id.subtitleView), binding.subtitleView);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
