/*
 * Static helpers for building messages, checking arguments and loading 16-bit audio clips.
 * lenientFormat turns each argument into text without letting a failing toString escape, then
 * fills %s placeholders in order. The check methods throw a chosen exception when their condition
 * fails. loadBeep reads a bundled resource through readStreamBytes, which swaps the byte order of
 * each two-byte pair.
 */
package app.voice;


import com.milalia.eptt.jcommon.Debugger;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;


public abstract class ObjectUtils {
	/**
	 * Each argument is replaced in the caller's own args array by its string form. A null argument
	 * becomes the text null. If toString throws, a warning is logged and the argument becomes
	 * <ClassName@hexhash threw ExceptionClass>.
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
		StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
		int argIndex = 0;
		int templateStart = 0;
		while (true) {
			placeholderStart = 0;
			// The loop stops at the first missing placeholder or once the arguments run out, and
			// any extra %s markers stay as written: the template a %s b %s with the single
			// argument 1 gives a 1 b %s.
			if (argIndex >= args.length || (placeholderStart = template.indexOf("%s", templateStart)) == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[argIndex]);
			templateStart = placeholderStart + 2;
			argIndex++;
		}
		builder.append(template, templateStart, template.length());
		// Arguments left without a placeholder are appended in brackets, so x=%s with arguments 1
		// and 2 yields x=1 [2].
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

	/**
	 * The stream is read one byte at a time until EOFException, and it is closed only on that
	 * path. A null stream is logged and yields null rather than throwing.
	 */
	public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
		if (inputStream != null) {
			byte[] buffer = new byte[128000];
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			int count = 0;
			while (true) {
				int next = count + 1;
				try {
					buffer[count] = dataInputStream.readByte();
					count = next;
				} catch (EOFException e) {
					dataInputStream.close();
					byte[] swapped = new byte[count];
					// swap the byte order of every 16-bit sample
					for (int pair = 0; pair < count / 2; pair++) {
						int low = pair * 2;
						int high = low + 1;
						// For example, bytes 0x12 at low and 0x34 at high form sample 0x3412,
						// which is stored back as 0x34 then 0x12.
						int sample = ((buffer[high] & 255) << 8) | (buffer[low] & 255);
						swapped[low] = (byte) (sample >> 8);
						swapped[high] = (byte) (sample & 255);
					}
					return swapped;
				}
			}
		}
		Debugger.w("AF", "stream is null");
		return null;
	}

	/**
	 * fileName is resolved inside a fixed classpath directory. A missing resource gives a null
	 * stream, which readStreamBytes turns into null; a read error is logged here and also gives
	 * null.
	 */
	public static byte[] loadBeep(String fileName) {
		InputStream resourceAsStream = ObjectUtils.class.getResourceAsStream("/com/milalia/eptt/android/common/audio/beeps/" + fileName);
		try {
			return readStreamBytes(resourceAsStream);
		} catch (IOException e) {
			LogHelper.logInfoStrings("Could not find beep resource: ", fileName, "AF");
			Debugger.e("AF", "loadClip threw up: ", e);
			e.printStackTrace();
			return null;
		}
	}

	public static void checkArgument(String errorMessage, boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static void checkArgumentFormat(boolean expression, String template, Object... args) {
		if (!expression) {
			// The template follows String.format rules, not the %s-only substitution of
			// lenientFormat.
			throw new IllegalArgumentException(String.format(template, args));
		}
	}

	public static void requireSet(Object object, Class aClass) {
		if (object == null) {
			throw new IllegalStateException(aClass.getCanonicalName() + " must be set");
		}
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
	 * This copies the first min(newLength, source.length) values into a new array and leaves any
	 * extra slots at 0.0. A 3-element source copied to length 5 ends with two zeros, and copied to
	 * length 2 it drops the last value.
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

}
