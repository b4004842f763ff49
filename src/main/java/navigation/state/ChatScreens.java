/*
 * Exposes all ESChatScreen constants as one EnumEntries list, built once when the class loads.
 */
package navigation.state;

import com.milalia.eptt.android.navigation.ESChatScreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class ChatScreens {
	public static final EnumEntries<ESChatScreen> chatScreens = EnumEntriesKt.enumEntries(ESChatScreen.values());
}
