/*
 * Keeps the picker's loader entries in an indexed list and tears them down when the view model is
 * cleared. For each entry, onCleared cancels and abandons its loader and removes the observer. If
 * that observer had delivered data, it also empties the fragment's adapter. It then requires the
 * loader's listener to be exactly this entry before detaching it and resetting the loader. Finally
 * it nulls the list's value slots and zeroes its count.
 */
package imagepicker;

import app.text.Checks;


import androidx.lifecycle.ViewModel;

import com.milalia.eptt.android.adapter.ImageAdapter;
import com.milalia.eptt.android.fragment.ImagePickerFragment;

import kotlin.collections.EmptyList;

import loading.CursorLoader;
import loading.LoadCompleteListener;

import util.IndexedList;

/**
 * Holds the loader entries of the image picker; clearing it cancels, detaches and resets every loader.
 */
public final class ImagePickerViewModel extends ViewModel {
    /**
     * Shared factory for ViewModelProvider.
     */
    public static final ImagePickerViewModelFactory FACTORY = new ImagePickerViewModelFactory();

    public final IndexedList<SaveBitmapToFile> entries = new IndexedList<>();

    public boolean released = false;

    @Override
    public final void onCleared() {
        super.onCleared();
        IndexedList<SaveBitmapToFile> list = entries;
        // Size is read once, so entries added during the loop are not visited.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SaveBitmapToFile entry = (SaveBitmapToFile) list.valueAt(i);
            CursorLoader loader = entry.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            ImagePickerLoadObserver observer = entry.observer;
            if (observer != null) {
                entry.removeObserver(observer);
                // Only an observer that has delivered a result clears the adapter; one that never
                // loaded leaves it untouched.
                if (observer.hasLoaded) {
                    ImagePickerFragment fragment = (ImagePickerFragment) observer.fragment;
                    fragment.getClass();
                    Checks.checkNotNullNamed("loader", observer.loader);
                    ImageAdapter imagesAdapter = fragment.imagesAdapter;
                    if (imagesAdapter == null) {
                        Checks.throwUninitializedProperty("imagesAdapter");
                        throw null;
                    }
                    EmptyList emptyList = EmptyList.INSTANCE;
                    Checks.checkNotNullNamed("value", emptyList);
                    imagesAdapter.uris = emptyList;
                    imagesAdapter.notifyDataSetChanged();
                }
            }
            // A missing listener throws IllegalStateException and a different listener throws
            // IllegalArgumentException, either way stopping the teardown of the remaining entries.
            LoadCompleteListener listener = loader.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != entry) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (observer != null) {
                boolean loaded = observer.hasLoaded;
            }
            loader.reset();
        }
        // Clears slots up to count to drop references, then resets count and garbage so the list
        // reads as empty.
        int count = list.count;
        Object[] values = list.values;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        list.count = 0;
        list.garbage = false;
    }
}
