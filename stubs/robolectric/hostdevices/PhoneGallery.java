package hostdevices;

import android.content.ContentProvider;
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
 * Host stand-in for the phone's media store of pictures, the system's media provider, which Robolectric lacks: the
 * image files given are its MediaStore.Images rows (the id, from 1, and the size) and each row's uri reads its file.
 */
public final class PhoneGallery extends ContentProvider {
    private final List<File> photos = new ArrayList<>();

    /** The phone's gallery, registered for the media store's authority, holding these pictures. */
    public static PhoneGallery install(File... photos) {
        PhoneGallery gallery = Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        gallery.photos.addAll(List.of(photos));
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
        for (int i = 0; i < photos.size(); i++) rows.addRow(new Object[] {i + 1L, photos.get(i).length()});
        return rows;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (id < 1 || id > photos.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(photos.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the gallery is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the gallery is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the gallery is read only");
    }
}
