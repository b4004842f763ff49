/*
 * Receives a cursor of images from a loader and fills the picker fragment's adapter with content
 * URIs, up to a tuned maximum. On each change it hides the progress bar, sets the title, walks the
 * cursor collecting URIs for rows whose size is non-null, rewinds the cursor, hands the list to
 * the adapter and shows the empty view only when nothing was collected. The hasLoaded flag is set
 * after every delivery, including a null cursor, and ImagePickerViewModel reads it on teardown to
 * decide whether to empty the adapter.
 */
package imagepicker;

import app.text.Checks;


import app.ui.binding.ButtonsRecyclerBaseBinding;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.Observer;

import com.milalia.eptt.android.adapter.ImageAdapter;
import com.milalia.eptt.android.fragment.ImagePickerFragment;

import java.util.ArrayList;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;

import com.milalia.eptt.android.tunables.UiTunables;

public final class ImagePickerLoadObserver implements Observer {
    /**
     * Set true at the end of onChanged and never reset here.
     */
    public boolean hasLoaded = false;
    public final CursorLoader loader;
    /**
     * Typed as loader callbacks but cast to ImagePickerFragment in onChanged, so any other
     * implementation fails with ClassCastException.
     */
    public final LoaderManager.LoaderCallbacks fragment;

    public ImagePickerLoadObserver(CursorLoader loader, LoaderManager.LoaderCallbacks fragment) {
        this.loader = loader;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object obj) {
        Cursor cursor = (Cursor) obj;
        ImagePickerFragment sThis = (ImagePickerFragment)fragment;
        Cursor data = cursor;
        CursorLoader activity = loader;
        // Dereferences the fragment so a null one fails here, before any view is touched.
        sThis.getClass();
        Checks.checkNotNullNamed("loader", activity);

        ButtonsRecyclerBaseBinding progressBinding = sThis.imagePickerBinding;
        if (progressBinding == null) {
            Checks.throwUninitializedProperty("imagePickerBinding");
            throw null;
        }
        View progress = progressBinding.progressBar;
        Checks.checkNotNullWithMessage("progress", progress);
        // 8 equals View.GONE, so the progress bar is removed from layout once a result arrives.
        progress.setVisibility(8);
        ButtonsRecyclerBaseBinding titleBinding = sThis.imagePickerBinding;
        if (titleBinding == null) {
            Checks.throwUninitializedProperty("imagePickerBinding");
            throw null;
        }
        titleBinding.titleView.setText(sThis.titleRes);
        // A null cursor skips the adapter update, leaving the previous list and empty-view state
        // as they were.
        if (data != null) {
            int columnIndexId = data.getColumnIndex(MediaStore.Images.Media._ID);
            int columnIndexSize = data.getColumnIndex(MediaStore.Images.Media.SIZE);
            ArrayList imageUris = new ArrayList();
            UiTunables uiTunables = sThis.getUiTunables();
            // Stops at maxImageCount URIs or at the cursor's end; with a limit of 3 and 5 usable
            // rows, rows 4 and 5 are never read.
            while(imageUris.size() < uiTunables.maxImageCount) {
                if (!data.moveToNext()) {

                    break;
                }
                long idLong = data.getLong(columnIndexId);
                // Rows with a null SIZE value are skipped and do not count toward the limit.
                if (data.getString(columnIndexSize) == null) continue;

                // Appends the row id to the external images content URI, giving one item URI per
                // image.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idLong);
                Checks.checkNotNullWithMessage("withAppendedId(...)", uri);
                imageUris.add(uri);
            }
            // The loop above advanced the shared cursor, so it is rewound to before its first row.
            data.moveToPosition(-1);
            ImageAdapter imagesAdapter = sThis.imagesAdapter;
            if (imagesAdapter == null) {
                Checks.throwUninitializedProperty("imagesAdapter");
                throw null;
            }
            // Replaces the adapter's list wholesale, and notifyDataSetChanged then redraws every
            // item.
            imagesAdapter.uris = imageUris;
            imagesAdapter.notifyDataSetChanged();
            ButtonsRecyclerBaseBinding emptyBinding = sThis.imagePickerBinding;
            if (emptyBinding == null) {
                Checks.throwUninitializedProperty("imagePickerBinding");
                throw null;
            }
            View tvEmpty = emptyBinding.titleView;
            Checks.checkNotNullWithMessage("tvEmpty", tvEmpty);
            // The same titleView that received the title text doubles as the empty indicator,
            // visible only when no URI was collected.
            tvEmpty.setVisibility(imageUris.size() == 0 ? View.VISIBLE : View.GONE);
        }
        hasLoaded = true;
    }

    @Override
    public final String toString() {
        // Delegates to the fragment's toString.
        return fragment.toString();
    }
}
