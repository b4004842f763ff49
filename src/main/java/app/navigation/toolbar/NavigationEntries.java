/*
 * Holds shared EnumEntries lists of every ESChatScreen and ScreenAction constant, each built once
 * from its enum's values() array when the class loads.
 */
package app.navigation.toolbar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;

public abstract class NavigationEntries {
    public static final EnumEntries<ESChatScreen> chatScreenEntries = EnumEntriesKt.enumEntries(ESChatScreen.values());
    public static final EnumEntries<ScreenAction> screenActionEntries = EnumEntriesKt.enumEntries(ScreenAction.values());
}
