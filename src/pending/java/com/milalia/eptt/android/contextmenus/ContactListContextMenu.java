/*
 * Holds the contact list EntryMenuBuilder plus two static checks, one on the selection and one on
 * the configuration.
 */
package com.milalia.eptt.android.contextmenus;

import app.config.ConfigManager;
import usecase.ClientCapabilities;
import app.text.Checks;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;

import functional.EntryMenuBuilder;

import java.util.ArrayList;

public abstract class ContactListContextMenu {
    public static final EntryMenuBuilder contactListContextMenu = ContactListContextMenuKt$contact_list_context_menu$1.INSTANCE;

    public static final boolean isSoleSelection(ContactList.Entry contact, ArrayList<ContactList.Entry> othersSelected) {
        Checks.checkNotNullParameter("contact", contact);
        Checks.checkNotNullParameter("otherSelections", othersSelected);
        // True for an empty list or a list holding just this contact; for example, [A] with
        // contact A gives true and [A, B] gives false.
        return ((othersSelected.size() == 1) && othersSelected.contains(contact)) || othersSelected.isEmpty();
    }

    public static final boolean isDefaultCalleeShown(ClientCapabilities common) {
        Checks.checkNotNullParameter("common", common);
        ConfigManager configManager = common.configurationManager;

        Configuration config = configManager.getConfiguration();
        Configuration.Parameter param;
        // True only when a configuration exists and both its defaultCalleeId and defaultCalleeType
        // parameters are present with show set; the configuration is fetched twice, once for each
        // parameter.
        return config != null && (param = config.defaultCalleeId) != null &&
                param.show && (config = configManager.getConfiguration()) != null &&
                (param = config.defaultCalleeType) != null && param.show;
    }
}
