package app.navigation.toolbar;

import app.lists.ExtendedList;

import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;

/**
 * Both entry lists are built once, when the class initializes, from the values of each enum.
 */
public abstract class NavigationEntries {
    public static final ExtendedList chatScreenEntries = kotlin.enums.a_2.a(ESChatScreen.values());
    public static final ExtendedList screenActionEntries = kotlin.enums.a_2.a(ScreenAction.values());
}
