/*
 * Maps each screen state to the three string resources shown as its soft-key labels, in left,
 * center, right order, the order in which the constructor takes them and the getters return them.
 * R.string.empty marks a key with no label. EMPTY blanks all three keys, and DEFAULT shows only
 * the left menu label.
 */
package com.milalia.eptt.android.dpad;

import androidx.annotation.Keep;
import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum SoftKeyStates {
    EMPTY(R.string.empty, R.string.empty, R.string.empty),
    DEFAULT(R.string.softkey_menu, R.string.empty, R.string.empty),
    /**
     * SCROLL and CHAT share the same three labels.
     */
    SCROLL(R.string.softkey_menu, R.string.send, R.string.attach),
    CHAT(R.string.softkey_menu, R.string.send, R.string.attach),
    /**
     * Apart from EMPTY, ATTACHMENT is the only state whose left key has no menu label.
     */
    ATTACHMENT(R.string.empty, R.string.ok, R.string.camera),
    ADD_CONTACT(R.string.softkey_menu, R.string.cancel, R.string.add),
    SEARCH_PRESENCE(R.string.softkey_menu, R.string.search, R.string.refresh),
    SEARCH(R.string.softkey_menu, R.string.search, R.string.empty),
    CLEAR_FILTER_PRESENCE(R.string.softkey_menu, R.string.cancel, R.string.refresh),
    CLEAR_FILTER(R.string.softkey_menu, R.string.cancel, R.string.empty),
    SHOW_ACTIVE_CHANNELS(R.string.softkey_menu, R.string.empty, R.string.active),
    SHOW_ALL_CHANNELS(R.string.softkey_menu, R.string.empty, R.string.all),
    SEND_MESSAGE(R.string.softkey_menu, R.string.empty, R.string.message_action),
    ACTIVATE(R.string.softkey_menu, R.string.activate, R.string.empty),
    EMAIL_SUPPORT(R.string.softkey_menu, R.string.empty, R.string.send),
    RESUME_PLAY_BACK(R.string.softkey_menu, R.string.empty, R.string.softkey_play),
    PAUSE_PLAY_BACK(R.string.softkey_menu, R.string.empty, R.string.softkey_pause),
    IMEI_ACTIVATE(R.string.softkey_menu, R.string.activate, R.string.imei),
    PERMISSIONS(R.string.softkey_menu, R.string.recheck, R.string.settings),
    PERMISSION(R.string.softkey_menu, R.string.next, R.string.settings),
    PERMISSION_DENIED(R.string.softkey_menu, R.string.empty, R.string.settings);

    private static final EnumEntries<SoftKeyStates> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * These hold resource ids from R.string, not text.
     */
    private final int leftMenu;
    private final int centerMenu;
    private final int rightMenu;

    /**
     * Arguments are taken in left, center, right order, so swapping two arguments in an entry
     * moves a label to a different key.
     */
    SoftKeyStates(int leftMenu, int centerMenu, int rightMenu) {
        this.leftMenu = leftMenu;
        this.centerMenu = centerMenu;
        this.rightMenu = rightMenu;
    }

    public static EnumEntries<SoftKeyStates> getEntries() {
        return $ENTRIES;
    }

    public final int getCenterMenu() {
        return centerMenu;
    }

    public final int getLeftMenu() {
        return leftMenu;
    }

    public final int getRightMenu() {
        return rightMenu;
    }
}
