/*
 * Saves bitmaps as JPEG images through MediaStore and creates URIs for new image files.
 * createImageUri and saveBitmapToGallery name files with generateImageFileName, and from Android Q
 * on both put them in a folder named after the app under Pictures. saveBitmapToGallery inserts a
 * row and then streams the bitmap into it with writeBitmapToUri, whose checked exceptions escape
 * unchecked through rethrowUnchecked.
 */
package app.messaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import kotlin.jvm.functions.Function1;
import app.injection.DefaultObjectFactory;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import app.util.HashUtil;
import app.text.Checks;
import com.milalia.eptt.android.R;

import com.milalia.eptt.jcommon.Debugger;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class ImageSaver {
	public final static DefaultObjectFactory saveQueue = new DefaultObjectFactory( 19 );


	public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri) {
		try {
			// Mode "w" opens the target for writing; a null stream only logs a warning and writes
			// nothing.
			OutputStream out = context.getContentResolver().
				openOutputStream(uri, "w");

			if (out == null) {
				Debugger.w("ImOp", "compressBitMap null OutputStream");
			} else {
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (Throwable exception) {
					try {
						throw exception;
					} finally {
						// closeFinally closes the stream and attaches any close failure to the
						// original exception, which is then rethrown.
						CloseableKt.closeFinally(out, exception);
					}
				}
				CloseableKt.closeFinally(out, null);
			}
		} catch (Throwable throwable) {
			// Checked exceptions such as a FileNotFoundException from openOutputStream leave this
			// method without a throws clause.
			throw rethrowUnchecked(throwable);
		}

	} // writeBitmapToUri


	/**
	 * From Android Q this returns an already inserted MediaStore row. Below Q it returns a
	 * FileProvider URI for a file in the app's external pictures directory, and it does not create
	 * that file. The result is null when the insert fails or that directory is unavailable.
	 */
	public static Uri createImageUri( Context context ) {
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
			 Uri collection = MediaStore.Images.Media.getContentUri("external_primary");

			 File directory = new File( Environment.DIRECTORY_PICTURES, context.getString( R.string.app_name ) );
			 ContentResolver resolver = context.getContentResolver();

			 String filename = HashUtil.concat( generateImageFileName(), ".jpg" );
			 ContentValues contentValues = new ContentValues(  );

			 contentValues.put( MediaStore.Images.ImageColumns.DISPLAY_NAME, filename );
			 contentValues.put( MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg" );
			 // new File("Pictures", appName) prints as Pictures/appName, so adding the separator
			 // gives Pictures/appName/.
			 contentValues.put( MediaStore.Images.ImageColumns.RELATIVE_PATH, directory + File.separator );

			Uri insertedUri = resolver.insert( collection, contentValues );
			contentValues.clear();
			return insertedUri;
		} else {
			File storageDir = context.getExternalFilesDir( Environment.DIRECTORY_PICTURES );
			String imageFileName = HashUtil.concat( generateImageFileName(), ".jpg" );
			if ( storageDir != null ) {
				File imageFile = new File( storageDir, imageFileName );
				// The authority is the package name plus ".fileprovider", so a FileProvider must
				// be declared with exactly that authority.
				String fileProviderAuthority = context.getPackageName() + ".fileprovider";
				return FileProvider.getUriForFile( context, fileProviderAuthority, imageFile );
			}

		}

		return null;
	} // createImageUri


	public static String generateImageFileName() {
		// The name has one-second resolution: two calls in the same second both give IMG_ followed
		// by the same yyyyMMdd_HHmmss stamp.
		String ts = new SimpleDateFormat( "yyyyMMdd_HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());

		return HashUtil.concat( "IMG_", ts );
	} // generateImageFileName

	/**
	 * The callback gets true as soon as the row exists, before the bitmap is written. It gets
	 * false when the insert returns null, and the method then returns null.
	 */
	public static Uri saveBitmapToGallery( Context context, Bitmap bitmap, Function1 showSuccessOrFailToast) {
		Checks.checkNotNullParameter( "context", context );
		Checks.checkNotNullParameter( "showSuccessOrFailToast", showSuccessOrFailToast );
		Uri collection;

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {

			collection = MediaStore.Images.Media.getContentUri( "external_primary" );
		} else {

			collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}

		String fileName = generateImageFileName();
		ContentValues contentValues = new ContentValues();
		contentValues.put( MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName + ".jpg" );
		contentValues.put( MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg" );
		contentValues.put( MediaStore.Images.ImageColumns.SIZE, bitmap.getByteCount() );
		contentValues.put( MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth() );
		contentValues.put( MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight() );

		boolean has_capability = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

		Uri uri = null;
		Object uri_return = null;
		if ( has_capability ) {

			File directory = new File( Environment.DIRECTORY_PICTURES, context.getString( R.string.app_name ) );

			Debugger.i( "ImOp", " saving a Q image ..." );

			contentValues.put( MediaStore.Images.ImageColumns.RELATIVE_PATH, directory + File.separator );
			// IS_PENDING 1 keeps the row hidden from other apps while the bytes are written.
			contentValues.put( MediaStore.Images.ImageColumns.IS_PENDING, 1 );
			uri = context.getContentResolver().insert( collection, contentValues );

			if ( uri == null ) {
				showSuccessOrFailToast.invoke( false );
				return uri;
			}

			showSuccessOrFailToast.invoke( true );

			writeBitmapToUri( context, bitmap, uri );

			// Clearing first makes the update change only IS_PENDING, and setting it to 0
			// publishes the finished image.
			contentValues.clear();
			contentValues.put( MediaStore.Images.ImageColumns.IS_PENDING, 0 );
			context.getContentResolver().update( uri, contentValues, null, null );


		} else { // below Q

			Debugger.i( "ImOp", "saving an image below Q" );
			uri = context.getContentResolver().insert( collection, contentValues );

			if ( uri != null ) {

				showSuccessOrFailToast.invoke( true );

				writeBitmapToUri( context, bitmap, uri );
				// A non-null value here means a row was inserted, so only a null insert reaches
				// the failure callback below.
				uri_return = Unit.INSTANCE;
			}

			if ( uri_return == null ) {
				showSuccessOrFailToast.invoke( false );
			}


		} // below Q

		return uri;
	} // saveBitmapToGallery()


	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T {
		// The cast to T is erased and never checked, so the original throwable is thrown as is.
		// The RuntimeException return type lets callers write throw.
		throw (T) thrown;
	}

} // ImageSaver
