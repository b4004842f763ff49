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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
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

/**
 * The rest of ObjectUtils: the merged members that are copies of library code (androidx PathParser,
 * Glide's ImageHeaderParserUtils, the Maps SDK's BitmapDescriptorFactory, a looper check, ViewDragHelper.Callback),
 * moved out of ObjectUtils.java. The served libraries provide these; nothing in the app reaches them, so they stay
 * out of the build.
 */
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
				byteBuffer.rewind();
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
