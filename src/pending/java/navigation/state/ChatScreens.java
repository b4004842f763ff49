package navigation.state;

import app.lists.ExtendedList;
import com.milalia.eptt.android.navigation.ESChatScreen;

import kotlin.enums.EnumEntriesKt;

public abstract class ChatScreens {
	/**
	 * Every ESChatScreen constant, in declaration order.
	 */
	public static final ExtendedList chatScreens = EnumEntriesKt.enumEntries(ESChatScreen.values());
}
