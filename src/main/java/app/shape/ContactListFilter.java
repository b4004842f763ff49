/*
 * Gathers unrelated helpers and interface implementations in one class. The static methods take
 * everything as arguments and keep no state. One reads a crash-reporting switch from preferences,
 * two call hidden BluetoothDevice methods by reflection, two check indices, and one deletes text
 * around a collapsed cursor so that emoji spans go whole. The instance side resolves host names
 * through InetAddress, builds ConnectionWrapper objects for URLs and sockets, and as database
 * error handler closes and deletes a corrupted database file.
 */
package app.shape;

import app.wrapper.ConnectionWrapper;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.EmojiSpan;

import app.callbacks.ValuePredicate;
import app.callbacks2.MessagingListener;
import app.callbacks2.NamedLocationListener;
import app.messagedb.EncryptedMessageDatabase;

import com.milalia.eptt.core.common.Message;
import com.milalia.eptt.core.common.MessageDeliveryStatus;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageStatusMetaData;
import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.socket.SocketProvider;
import com.milalia.eptt.jcommon.socket.TcpSocket;
import com.milalia.eptt.jcommon.socket.UdpSocket;
import com.milalia.eptt.jcommon.socket.Url;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.MessageDigest;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

public class ContactListFilter implements ValuePredicate, NamedLocationListener, MessagingListener, SocketProvider, DatabaseErrorHandler {
    public static ContactListFilter instance = null;

    /**
     * The acra.enable key wins; when it is absent, its default is the inverse of acra.disable.
     * With neither key set the result is !false = true, with only acra.disable=true it is false,
     * and acra.enable=true overrides acra.disable=true.
     */
    public static boolean isAcraEnabled(SharedPreferences preferences) {
        // Any failure reading the preferences leaves reporting enabled
        boolean enabled = true;
        try {
            enabled = preferences.getBoolean("acra.enable", !preferences.getBoolean("acra.disable", false));
        } catch (Exception ignored) {
        }
        return enabled;
    }

    /**
     * The method is looked up by name at run time rather than linked. Any failure is passed to
     * Debugger.e and gives false: a missing method, a throwing call, or a null result on unboxing.
     */
    public static boolean isConnected(BluetoothDevice bluetoothDevice) {
        try {
            return ((Boolean) bluetoothDevice.getClass().getMethod("isConnected", new Class[0]).invoke(bluetoothDevice, new Object[0])).booleanValue();
        } catch (Exception exception) {
            Debugger.e("BDH", exception.getMessage(), exception);
            return false;
        }
    }

    /**
     * Uses the same reflective pattern as isConnected. The device name and address go to separate
     * Debugger calls before the invoke, and any exception gives false.
     */
    public static boolean removeBond(BluetoothDevice bluetoothDevice) {
        Debugger.i("BDH", "removeBond " + bluetoothDevice.getName());
        Debugger.s("BDH", "removeBond " + bluetoothDevice.getAddress());
        try {
            return ((Boolean) bluetoothDevice.getClass().getMethod("removeBond", new Class[0]).invoke(bluetoothDevice, new Object[0])).booleanValue();
        } catch (Exception exception) {
            Debugger.e("BDH", exception.getMessage(), exception);
            return false;
        }
    }

    /**
     * Accepts 0 through size-1, the indices of existing elements. With size 3, index 3 throws, and
     * with size 0 every index throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Unlike checkElementIndex, index may equal size, the position just past the last element.
     * With size 3, indices 0 to 3 pass and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Returns true only when this method deleted text itself. The deleted range grows to cover
     * every EmojiSpan span it touches, so such a span is removed whole or not at all.
     */
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int start;
        int end;
        Object emojiCompat = androidx.emoji2.text.EmojiCompat.isConfigured() ? androidx.emoji2.text.EmojiCompat.get() : null;
        boolean deleted = false;
        // Negative lengths or a missing editable or connection mean no deletion is tried.
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled. With no cursor (-1) or a real selection the text is
        // left as it is and false is returned.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        // In this mode the lengths count code points, so a surrogate pair counts as one and the
        // range never splits a pair.
        if (inCodePoints) {
            // Step back over whole code points; -1 marks a broken surrogate pair
            int max = Math.max(beforeLength, 0);
            int length = editable.length();
            if (selectionStart < 0 || length < selectionStart || max < 0) {
                start = -1;
            } else {
                int index = selectionStart;
                boolean waitingForHighSurrogate = false;
                // Each complete code point consumed lowers max by one. A lone low surrogate only
                // sets the flag and waits for its high half.
                while (true) {
                    if (max == 0) {
                        start = index;
                        break;
                    }
                    index--;
                    if (index < 0) {
                        // Reaching the text start ends the walk early, and that is accepted unless
                        // a low surrogate still lacks its high half.
                        start = waitingForHighSurrogate ? -1 : 0;
                        break;
                    }
                    char charAt = editable.charAt(index);
                    if (waitingForHighSurrogate) {
                        if (!Character.isHighSurrogate(charAt)) {
                            start = -1;
                            break;
                        }
                        waitingForHighSurrogate = false;
                        max--;
                    } else if (!Character.isSurrogate(charAt)) {
                        max--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        start = -1;
                        break;
                    } else {
                        // Example: text "a" plus one pair (length 3), cursor 3, beforeLength 1.
                        // Index 2 is low, so the flag is set; index 1 is high, so max drops to 0,
                        // giving start 1.
                        waitingForHighSurrogate = true;
                    }
                }
            }
            // Step forward over whole code points; -1 marks a broken surrogate pair
            int max2 = Math.max(afterLength, 0);
            int length2 = editable.length();
            if (selectionEnd < 0 || length2 < selectionEnd || max2 < 0) {
                end = -1;
            } else {
                int index = selectionEnd;
                boolean waitingForLowSurrogate = false;
                while (true) {
                    if (max2 == 0) {
                        end = index;
                        break;
                    }
                    if (index >= length2) {
                        // Running off the end stops with fewer code points than asked, unless a
                        // high surrogate is left without its low half.
                        end = waitingForLowSurrogate ? -1 : length2;
                        break;
                    }
                    char charAt2 = editable.charAt(index);
                    if (waitingForLowSurrogate) {
                        if (!Character.isLowSurrogate(charAt2)) {
                            end = -1;
                            break;
                        }
                        waitingForLowSurrogate = false;
                        max2--;
                        index++;
                    } else if (!Character.isSurrogate(charAt2)) {
                        max2--;
                        index++;
                    } else if (Character.isLowSurrogate(charAt2)) {
                        end = -1;
                        break;
                    } else {
                        // A high surrogate is stepped over, and the count drops only once its low
                        // half follows.
                        index++;
                        waitingForLowSurrogate = true;
                    }
                }
            }
            if (start == -1 || end == -1) {
                return false;
            }
            selectionStart = start;
            selectionEnd = end;
        } else {
            // The range is clamped to the text: cursor 2 with beforeLength 5 gives start 0, and an
            // afterLength past the end stops at the length.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Only emoji spans decide whether anything is deleted. With none in range, nothing is
        // removed and false is returned.
        EmojiSpan[] emojiSpans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (emojiSpans != null && emojiSpans.length > 0) {
            int rangeStart = selectionStart;
            int rangeEnd = selectionEnd;
            // The range grows to the union of itself and every span found. For example, range 4..5
            // touching a span 3..5 becomes 3..5.
            for (EmojiSpan span : emojiSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                rangeStart = Math.min(spanStart, rangeStart);
                rangeEnd = Math.max(spanEnd, rangeEnd);
            }
            // Clamping keeps the delete inside the text even if a span bound is -1 or past the
            // length.
            int max3 = Math.max(rangeStart, 0);
            int min = Math.min(rangeEnd, editable.length());
            // The batch edit groups the deletion into one change on the input connection.
            inputConnection.beginBatchEdit();
            editable.delete(max3, min);
            inputConnection.endBatchEdit();
            deleted = true;
        }
        return deleted;
    }

    public ContactListFilter(EncryptedMessageDatabase encryptedMessageDatabase) {
    }

    public ContactListFilter() {
    }

    public ContactListFilter(int[] states, ValueAnimator animator) {
    }

    public void setAllCaps(boolean allCaps) {
    }

    public void setActive(boolean active) {
    }

    public void setVisible(boolean visible) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public InputFilter[] filterInputFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public long getSequence() {
        return 0L;
    }

    public boolean isActiveFlag() {
        return false;
    }

    public boolean isEnabledFlag() {
        return false;
    }

    public boolean isSpannableEnabled(Spannable spannable) {
        return false;
    }

    /**
     * Host lookups go straight to the platform resolver. An unknown host throws
     * UnknownHostException to the caller.
     */
    @Override // com.milalia.eptt.jcommon.socket.SocketProvider
    public InetAddress[] getAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    @Override // com.milalia.eptt.jcommon.socket.SocketProvider
    public InetAddress getByName(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }

    public void trimMemory(int level) {
    }

    public void clearMemory() {
    }

    @Override
    public void onLocations(NamedLocationInfo[] namedLocationInfoArr) {
    }

    @Override
    public void onMessageMetaData(int start, int count, boolean complete, MessageMetaData[] messageMetaDataArr) {
    }

    @Override
    public void onDeliveryStatus(MessageDeliveryStatus delStatus) {
    }

    @Override
    public void onMessageProgress(long messageId, int current, int total) {
    }

    @Override
    public void onStatusUpdates(MessageStatusMetaData[] metadata) {
    }

    /**
     * Each factory returns a new ConnectionWrapper. The URL form passes the string, and the TCP
     * and UDP forms pass different fixed int arguments.
     */
    @Override // com.milalia.eptt.jcommon.socket.SocketProvider
    public Url newUrl(String url) throws MalformedURLException {
        return new ConnectionWrapper(url);
    }

    @Override // com.milalia.eptt.jcommon.socket.SocketProvider
    public TcpSocket newTcpSocket() {
        return new ConnectionWrapper(6);
    }

    @Override // com.milalia.eptt.jcommon.socket.SocketProvider
    public UdpSocket newUdpSocket() {
        return new ConnectionWrapper(7);
    }

    /**
     * A null database is only reported. An open database is closed first, and a failure to close
     * is caught so the deletion still runs.
     */
    @Override // net.sqlcipher.DatabaseErrorHandler
    public void onCorruption(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase == null) {
            Debugger.e("MDB", "databaseCorrupt! null db");
            return;
        }
        Debugger.e("MDB", "databaseCorrupt! delete=" + sQLiteDatabase.getPath());
        if (sQLiteDatabase.isOpen()) {
            Debugger.e("MDB", "Database object for corrupted database is already open, closing");
            try {
                sQLiteDatabase.close();
            } catch (Exception exception) {
                Debugger.e("MDB", "Exception closing Database object for corrupted database, ignored", exception);
            }
        }
        // The path is read again after closing. In-memory (":memory:") and blank paths have no
        // file, so nothing is deleted.
        String path = sQLiteDatabase.getPath();
        if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
            return;
        }
        Debugger.e("MDB", "deleting the database file: " + path);
        try {
            // File.delete reports an undeletable file by returning false rather than throwing, so
            // the catch sees only thrown errors.
            new File(path).delete();
        } catch (Exception exception) {
            Debugger.e("MDB", "delete failed: " + exception.getMessage());
        }
    }

    /**
     * Each call allocates a fresh Bitmap with no pooling, so obtainBitmap and createBitmap behave
     * the same.
     */
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * After recycle the pixels are released, so the bitmap must not be drawn or read again.
     */
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures field. An unknown
     * package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public void setEnabled(boolean enabled) {
    }
}
