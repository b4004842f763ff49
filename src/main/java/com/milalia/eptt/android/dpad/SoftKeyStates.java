package com.milalia.eptt.android.dpad;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each state holds left, center and right menu resource ids. The same id is reused in every slot
 * that shows no action, as in EMPTY, so a new state should copy that id for unused keys.
 */
@Keep
public enum SoftKeyStates {
    EMPTY(2131886608, 2131886608, 2131886608),
    DEFAULT(2131887346, 2131886608, 2131886608),
    SCROLL(2131887346, 2131887350, 2131886282),
    CHAT(2131887346, 2131887350, 2131886282),
    ATTACHMENT(2131886608, 2131887092, 2131886372),
    ADD_CONTACT(2131887346, 2131886373, 2131886156),
    SEARCH_PRESENCE(2131887346, 2131887281, 2131887226),
    SEARCH(2131887346, 2131887281, 2131886608),
    CLEAR_FILTER_PRESENCE(2131887346, 2131886373, 2131887226),
    CLEAR_FILTER(2131887346, 2131886373, 2131886608),
    SHOW_ACTIVE_CHANNELS(2131887346, 2131886608, 2131886154),
    SHOW_ALL_CHANNELS(2131887346, 2131886608, 2131886179),
    SEND_MESSAGE(2131887346, 2131886608, 2131886931),
    ACTIVATE(2131887346, 2131886143, 2131886608),
    EMAIL_SUPPORT(2131887346, 2131886608, 2131887350),
    RESUME_PLAY_BACK(2131887346, 2131886608, 2131887349),
    PAUSE_PLAY_BACK(2131887346, 2131886608, 2131887348),
    IMEI_ACTIVATE(2131887346, 2131886143, 2131886807),
    PERMISSIONS(2131887346, 2131887224, 2131887315),
    PERMISSION(2131887346, 2131887061, 2131887315),
    PERMISSION_DENIED(2131887346, 2131886608, 2131887315);

    private static final EnumEntries<SoftKeyStates> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The constructor order is left, center, right, and the getters must keep to that order.
     */
    private final int leftMenu;
    private final int centerMenu;
    private final int rightMenu;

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
