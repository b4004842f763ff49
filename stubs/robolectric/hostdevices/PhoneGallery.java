package hostdevices;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * Host stand-in for the phone's media store, the system's media provider, which Robolectric lacks: the picture files
 * given are its MediaStore.Images rows (the id, from 1, and the size); a file an app adds (a download) is written to
 * the folder given, under its display name, with the next id; each id's uri reads (or writes) its file.
 */
public final class PhoneGallery extends ContentProvider {
    private final List<File> files = new ArrayList<>();
    private int pictures;
    private File folder;

    /** The phone's media store, registered for its authority, holding these pictures and saving into the folder. */
    public static PhoneGallery install(File folder, File... photos) {
        PhoneGallery gallery = Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        gallery.files.addAll(List.of(photos));
        gallery.pictures = photos.length;
        gallery.folder = folder;
        return gallery;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPath().contains("/images/media")) return null;
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE});
        for (int i = 0; i < pictures; i++) rows.addRow(new Object[] {i + 1L, files.get(i).length()});
        return rows;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files.get(id - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        files.add(new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("no app here deletes from the media store");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("no app here updates the media store");
    }
}
