/*
 * Supplies a new ImagePickerViewModel for any requested class, without checking that the class
 * matches.
 */
package imagepicker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ImagePickerViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass) {
        return new ImagePickerViewModel();
    }
}
