/*
 * Android ViewModel that keeps four collaborators given at construction and resolves a contact
 * list entry from an optional number through the contact list use case.
 */
package app.map.state;

import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.text.Checks;

import androidx.lifecycle.ViewModel;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.core.common.ContactList;

public final class ContactListViewModel extends ViewModel {

    public final CallUseCase callManager;
    public final ConfigurationUseCase commonUseCase;
    public final ContactListUseCase contactListUseCase;
    public final DialogFactory dialogFactory;

    /**
     * Each dependency goes through Checks.requireParam under the name of the field it fills, so
     * callUseCase and configurationUseCase are reported as callManager and commonUseCase.
     */
    public ContactListViewModel(CallUseCase callUseCase, ConfigurationUseCase configurationUseCase, ContactListUseCase contactListUseCase, DialogFactory dialogFactory) {
        Checks.requireParam("callManager", callUseCase);
        Checks.requireParam("commonUseCase", configurationUseCase);
        Checks.requireParam("contactListUseCase", contactListUseCase);
        Checks.requireParam("dialogFactory", dialogFactory);
        this.callManager = callUseCase;
        this.commonUseCase = configurationUseCase;
        this.contactListUseCase = contactListUseCase;
        this.dialogFactory = dialogFactory;
    }

    /**
     * A null number returns null without touching the use case. Otherwise the Integer is unboxed
     * and the use case's entry is returned as it comes.
     */
    public final ContactList.Entry findContact(Integer phoneNumber) {
        if (phoneNumber != null) {
            return contactListUseCase.getContactEntry(phoneNumber.intValue());
        }
        return null;
    }
}
