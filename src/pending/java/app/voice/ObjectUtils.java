package app.voice;

import viewdrag.DragCallbacks;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.milalia.eptt.jcommon.Debugger;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import remote.RemoteLoader;
import remote.RemoteLoaderStub;
import proxy.MarkerProxyBase;
import pathdata.PathSegment;
import pool.ArrayPool;
import utils.StreamUtils;
import imageheader.ImageParser;
import imageheader.OrientationReader;
import looper.HasLooper;
import app.strings.StringConcat;
import markers.BitmapDescriptorFactoryDelegate;
import markers.MarkerDelegateClientProxy;
import markers.ParcelUtils;
import maps.marker.IconHolder;

public abstract class ObjectUtils implements DragCallbacks {
	public static BitmapDescriptorFactoryDelegate bitmapFactory;

	/**
	 * Deep copy: each segment and its params array are new, so editing the copy never changes the
	 * source segments.
	 */
	public static PathSegment[] copyPathSegments(PathSegment[] pathSegmentsFrom) {
		if (pathSegmentsFrom == null) return null;

		PathSegment[] pathSegmentsTo = new PathSegment[pathSegmentsFrom.length];
		for (int i = 0; i < pathSegmentsFrom.length; i++) {
			PathSegment pathSegment = pathSegmentsFrom[i];
			PathSegment pathSegment2 = new PathSegment();
			pathSegment2.kind = pathSegment.kind;
			pathSegment2.params = copyFloats(pathSegment.params, pathSegment.params.length);
			pathSegmentsTo[i] = pathSegment2;
		}
		return pathSegmentsTo;
	}

	/**
	 * bitmapFactory must be set first. Otherwise this throws NullPointerException with the message
	 * below. The factory must also be a MarkerDelegateClientProxy, or the cast fails.
	 */
	public static IconHolder fromBitmap(Bitmap bitmap) {
		try {
			BitmapDescriptorFactoryDelegate factory = bitmapFactory;
			checkNotNullWithMessage(factory, "IBitmapDescriptorFactory is not initialized");
			MarkerProxyBase delegateClientProxy = (MarkerDelegateClientProxy) factory;
			Parcel data = delegateClientProxy.obtainParcel();
			ParcelUtils.writeBitmap(data, bitmap);

			Parcel reply = delegateClientProxy.transactForParcel(data, 6);
			// The binder is read before the reply Parcel is recycled, because the Parcel must not
			// be used after recycle.
			RemoteLoader remoteLoader = RemoteLoaderStub.asInterface(reply.readStrongBinder());
			reply.recycle();
			return new IconHolder(remoteLoader);
		} catch (RemoteException e) {
			// The checked RemoteException is rethrown unchecked, so callers do not declare it.
			throw new RuntimeRemoteException(e);
		}
	}

	public static int getOrientation(ArrayPool arrayPool, InputStream inputStream, List<ImageParser> list) throws IOException {
		if (inputStream == null) {
			return -1;
		}
		// Parsers need mark/reset, so a stream without it is wrapped in a buffered stream that
		// supports it.
		if (!inputStream.markSupported()) {
			inputStream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(inputStream, arrayPool);
		}
		// The mark allows up to 5 MiB (5242880 bytes) to be read before reset stops working.
		inputStream.mark(5242880);
		return getOrientationFromParsers(list, new android.support.v4.media.j_2(inputStream, 15, arrayPool));
	}

	/**
	 * Parsers are tried in list order, and the first result other than -1 wins. An empty list
	 * gives -1.
	 */
	public static int getOrientationFromParsers(List<ImageParser> list, OrientationReader orientationReader) throws IOException {
		for (int i = 0; i < list.size(); i++) {
			int orientation = orientationReader.readOrientation(list.get(i));
			if (orientation != -1) {
				return orientation;
			}
		}
		return -1;
	}

	public static ImageHeaderParser$ImageType getImageTypeFromBuffer(List<ImageParser> list, ByteBuffer byteBuffer) throws IOException {
		if (byteBuffer == null) {
			return ImageHeaderParser$ImageType.UNKNOWN;
		}
		for (int i = 0; i < list.size(); i++) {
			ImageParser imageParser = list.get(i);
			try {
				ImageHeaderParser$ImageType type = imageParser.parseType(byteBuffer);
				if (type != ImageHeaderParser$ImageType.UNKNOWN) {
					return type;
				}
			} finally {
				StreamUtils.closeQuietly(byteBuffer);
			}
		}
		return ImageHeaderParser$ImageType.UNKNOWN;
	}

	public static ImageHeaderParser$ImageType getImageTypeFromStream(ArrayPool arrayPool, InputStream inputStream, List<ImageParser> list) throws IOException {
		if (inputStream == null) {
			return ImageHeaderParser$ImageType.UNKNOWN;
		}
		if (!inputStream.markSupported()) {
			inputStream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(inputStream, arrayPool);
		}
		inputStream.mark(5242880);
		for (int i = 0; i < list.size(); i++) {
			ImageParser imageParser = list.get(i);
			try {
				ImageHeaderParser$ImageType type = imageParser.parseStreamType(inputStream);
				if (type != ImageHeaderParser$ImageType.UNKNOWN) {
					return type;
				}
			} finally {
				// The stream is reset after every parser, whether it succeeded or threw. This way
				// each parser starts at the same position.
				inputStream.reset();
			}
		}
		return ImageHeaderParser$ImageType.UNKNOWN;
	}

	/**
	 * Never throws for an argument. A null becomes "null", and a toString that throws becomes
	 * "<Class@hash threw ExceptionClass>" after a warning is logged. Note that args is overwritten
	 * in place with these strings.
	 */
	public static String lenientFormat(String template, Object... args) {
		int placeholderStart;

		for (int argIndex = 0; argIndex < args.length; argIndex++) {
			Object obj = args[argIndex];
			if (obj == null) {
				obj = "null";
			} else {
				try {
					obj = obj.toString();
				} catch (Exception e) {
					String className = obj.getClass().getName();
					String hashHex = Integer.toHexString(System.identityHashCode(obj));
					StringBuilder sb = new StringBuilder(className.length() + 1 + String.valueOf(hashHex).length());
					sb.append(className);
					sb.append('@');
					sb.append(hashHex);
					String objectString = sb.toString();
					Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectString), (Throwable) e);
					String exceptionName = e.getClass().getName();
					StringBuilder replacement = new StringBuilder(objectString.length() + 8 + 1 + exceptionName.length());
					replacement.append("<");
					replacement.append(objectString);
					replacement.append(" threw ");
					replacement.append(exceptionName);
					replacement.append(">");
					obj = replacement.toString();
				}
			}
			args[argIndex] = obj;
		}
		// Unfilled placeholders stay as literal "%s", and extra arguments go in brackets at the
		// end. For example, ("%s is %s", 1) gives "1 is %s", and ("x %s", 1, 2) gives "x 1 [2]".
		StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
		int argIndex = 0;
		int templateStart = 0;
		while (true) {
			placeholderStart = 0;
			if (argIndex >= args.length || (placeholderStart = template.indexOf("%s", templateStart)) == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[argIndex]);
			templateStart = placeholderStart + 2;
			argIndex++;
		}
		builder.append(template, templateStart, template.length());
		if (argIndex < args.length) {
			builder.append(" [");
			builder.append(args[argIndex]);
			for (int rest = argIndex + 1; rest < args.length; rest++) {
				builder.append(", ");
				builder.append(args[rest]);
			}
			builder.append(']');
		}
		return builder.toString();
	}

	public int getEdgeSize() {
		return 0;
	}

	public int getDragRange(View view) {
		return 0;
	}

	public void onViewCaptured(View view, int i) {

	}

	public void onEdgeStateChanged(int i) {

	}

	public void onEdgeDragStarted(int i, int i2) {

	}

	public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
		if (inputStream != null) {
			byte[] buffer = new byte[128000];
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			int count = 0;
			while (true) {
				int next = count + 1;
				try {
					// Reads one byte at a time until EOFException. The end of the stream is the
					// only normal way out of this loop.
					buffer[count] = dataInputStream.readByte();
					count = next;
				} catch (EOFException e) {
					dataInputStream.close();
					byte[] swapped = new byte[count];
					// swap the byte order of every 16-bit sample
					for (int pair = 0; pair < count / 2; pair++) {
						int low = pair * 2;
						int high = low + 1;
						// sample = (high << 8) | low, so the bytes come out swapped. For example,
						// 0x12 0x34 becomes 0x34 0x12. With an odd count, the last byte is not
						// copied and stays 0 in the result.
						int sample = ((buffer[high] & 255) << 8) | (buffer[low] & 255);
						swapped[low] = (byte) (sample >> 8);
						swapped[high] = (byte) (sample & 255);
					}
					return swapped;
				}
			}
		}
		// A null stream, for example a missing resource, returns null without an exception.
		Debugger.w("AF", "stream is null");
		return null;
	}

	public static byte[] loadBeep(String str) {
		// A missing resource gives a null stream, which readStreamBytes turns into a null result.
		// An IOException also returns null.
		InputStream resourceAsStream = ObjectUtils.class.getResourceAsStream("/com/milalia/eptt/android/common/audio/beeps/" + str);
		try {
			byte[] clip = readStreamBytes(resourceAsStream);
			return clip;
		} catch (IOException e) {
			LogHelper.logInfoStrings("Could not find beep resource: ", str, "AF");
			Debugger.e("AF", "loadClip threw up: ", e);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * True only when both arrays have the same length, and at each index the kind and params
	 * length match. The param values may differ.
	 */
	public static boolean canMorph(PathSegment[] pathSegmentArr, PathSegment[] pathSegmentArr2) {
		if (pathSegmentArr == null || pathSegmentArr2 == null) {
			return false;
		}
		if (pathSegmentArr.length != pathSegmentArr2.length) {
			return false;
		}
		for (int i = 0; i < pathSegmentArr.length; i++) {
			if (pathSegmentArr[i].kind != pathSegmentArr2[i].kind || pathSegmentArr[i].params.length != pathSegmentArr2[i].params.length) {
				return false;
			}
		}
		return true;
	}

	public static void checkArgument(String errorMessage, boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static void checkArgumentFormat(boolean expression, String template, Object... args) {
		if (!expression) {
			throw new IllegalArgumentException(String.format(template, args));
		}
	}

	public static void requireSet(Object object, Class aClass) {
		if (object == null) {
			throw new IllegalStateException(aClass.getCanonicalName() + " must be set");
		}
	}

	/**
	 * Compares Looper identity. A thread without a Looper always fails here, and the message then
	 * reports "null current looper".
	 */
	public static void checkOnLooperThread(HasLooper hasLooper) {
		Looper current = Looper.myLooper();
		if (current == hasLooper.getLooper()) {
			return;
		}
		throw new IllegalStateException("Must be called on " + hasLooper.getLooper().getThread().getName() + " thread, but got " + (current != null ? current.getThread().getName() : "null current looper") + ".");
	}

	public static void checkNotNullWithMessage(Object obj, String str) {
		if (obj == null) {
			throw new NullPointerException(str);
		}
	}

	public static void checkNotNull(Object obj) {
		if (obj == null) {
			throw new NullPointerException("null reference");
		}
	}

	public static void checkProvidesNonNull(Object obj) {
		if (obj == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
	}

	/**
	 * Returns a new array of newLength: longer lengths pad with 0f, shorter ones truncate. For
	 * example, {1, 2, 3} with 2 gives {1, 2}, and with 5 gives {1, 2, 3, 0, 0}.
	 */
	public static float[] copyFloats(float[] source, int newLength) {
		if (newLength < 0) {
			throw new IllegalArgumentException();
		}
		int length = source.length;
		if (length < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		float[] copy = new float[newLength];
		System.arraycopy(source, 0, copy, 0, Math.min(newLength, length));
		return copy;
	}

	@Override
	public void onViewDropped(View view) {
	}

	public static PathSegment[] parsePathData(String pathData) {
		float[] params;
		if (pathData == null) {
			return null;
		}
		ArrayList<PathSegment> arrayList = new ArrayList<PathSegment>();
		int start = 0;
		int end = 1;
		while (end < pathData.length()) {
			// advance to the next command letter; 'e' and 'E' belong to exponents
			while (end < pathData.length()) {
				char c = pathData.charAt(end);
				if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
					break;
				}
				end++;
			}
			String segment = pathData.substring(start, end).trim();
			if (segment.length() > 0) {
				if (segment.charAt(0) == 'z' || segment.charAt(0) == 'Z') {
					params = new float[0];
				} else {
					try {
						float[] values = new float[segment.length()];
						// values is sized to the segment length because every number takes at
						// least one character, so count can never pass it.
						int length = segment.length();
						int count = 0;
						// Starts at 1 to skip the command letter at index 0.
						int numberStart = 1;
						while (numberStart < length) {
							boolean prevWasExponent = false;
							boolean seenDot = false;
							boolean foundSeparator = false;
							boolean endsWithNegOrDot = false;
							int numberEnd;
							for (numberEnd = numberStart; numberEnd < segment.length(); numberEnd++) {
								char c = segment.charAt(numberEnd);
								if (c != ' ') {
									if (c != 'E' && c != 'e') {
										switch (c) {
											case ',':
												prevWasExponent = false;
												foundSeparator = true;
												break;
											case '-':
												// a minus not following an exponent starts the next number
												if (numberEnd != numberStart && !prevWasExponent) {
													foundSeparator = true;
													endsWithNegOrDot = true;
												}
												prevWasExponent = false;
												break;
											case '.':
												if (!seenDot) {
													seenDot = true;
												} else {
													// a second dot starts the next number
													foundSeparator = true;
													endsWithNegOrDot = true;
												}
												prevWasExponent = false;
												break;
											default:
												prevWasExponent = false;
												break;
										}
									} else {
										prevWasExponent = true;
									}
								} else {
									prevWasExponent = false;
									foundSeparator = true;
								}
								if (foundSeparator) {
									break;
								}
							}
							if (numberStart < numberEnd) {
								values[count] = Float.parseFloat(segment.substring(numberStart, numberEnd));
								count++;
							}
							// When a '-' or second '.' ended the number, that character starts the
							// next one and is not skipped. For example, "l.5.5-2" parses to {0.5,
							// 0.5, -2} and "M10-5" to {10, -5}.
							numberStart = endsWithNegOrDot ? numberEnd : numberEnd + 1;
						}
						params = copyFloats(values, count);
					} catch (NumberFormatException e) {
						throw new RuntimeException(LogHelper.concatThree("error in parsing \"", segment, "\""), e);
					}
				}
				PathSegment path = new PathSegment();
				path.kind = segment.charAt(0);
				path.params = params;
				arrayList.add(path);
			}
			start = end;
			end++;
		}
		// A command letter in the last position is never turned into a segment inside the loop, so
		// it is added here with no params. This covers a trailing "z" as in "M1 1z" and a
		// one-character string. An empty string yields an empty array.
		if (end - start == 1 && start < pathData.length()) {
			float[] emptyParams = new float[0];
			PathSegment path2 = new PathSegment();
			path2.kind = pathData.charAt(start);
			path2.params = emptyParams;
			arrayList.add(path2);
		}
		return (PathSegment[]) arrayList.toArray(new PathSegment[arrayList.size()]);
	}

	/**
	 * Returns null only for null input. Errors from appendToPath are rethrown with the source
	 * string attached.
	 */
	public static Path toPath(String str) {
		Path path = new Path();
		PathSegment[] segments = parsePathData(str);
		if (segments != null) {
			try {
				PathSegment.appendToPath(segments, path);
				return path;
			} catch (RuntimeException e) {
				throw new RuntimeException(StringConcat.concat("Error in parsing ", str), e);
			}
		}
		return null;
	}

	@Override
	public void onOrientationChanged() {
	}

	public abstract void onEdgeLocked(int i);

	public abstract boolean tryCaptureView(View view, int i);

	public abstract void onViewPositionChanged(View view, int i, int i2);

	public abstract void onViewReleased(View view, float f, float f2);

	public abstract int clampViewPositionHorizontal(View view, int i);

	public abstract int clampViewPositionVertical(View view, int i);
}
