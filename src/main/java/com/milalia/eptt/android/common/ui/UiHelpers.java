/*
 * Holds shared input-handling instances for text fields plus small UI checks on views and group
 * entries.
 */
package com.milalia.eptt.android.common.ui;

import android.text.util.Linkify;
import android.widget.TextView;

import com.milalia.eptt.core.common.GroupList;

/**
 * Collection of common UI utilities
 */
public abstract class UiHelpers {

    public static final UserInputKeyListener userInputListener = new UserInputKeyListener();
    public static final NameCharacterFilter latin1NameFilter = new NameCharacterFilter(0);
    public static final NameCharacterFilter utf8NameFilter = new NameCharacterFilter(1);

    public static void addLinksSafely(TextView tv) {
        if (tv != null) {
            try {
                // Any exception from Linkify is swallowed, so a failure leaves the text without
                // links rather than reaching the caller; a null view does nothing.
                Linkify.addLinks(tv, Linkify.ALL);
            } catch (Exception e) {
                // failures are ignored
            }
        }
    }

    /**
     * True only for a non-null entry whose groupType is 2 or 3 and whose initiateType is 3; for
     * example, groupType 2 with initiateType 1 gives false.
     */
    public static final boolean isGroupDispatch(GroupList.Entry entry) {
        return entry != null
                && (entry.groupType == 2 || entry.groupType == 3)
                && entry.initiateType == 3;
    }
}
