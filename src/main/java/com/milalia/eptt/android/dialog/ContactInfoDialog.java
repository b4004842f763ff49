/*
 * Builds a read-only info dialog for one contact, found by uid in the contact list held by the
 * bound core service. The uid and an optional list of extra label/value rows are stored in the
 * fragment arguments, so the constructor saves them and onCreate reads them back before
 * onCreateDialog runs. onCreateDialog looks the entry up, turns each field into a styled label
 * followed by a styled value, and joins them with newlines into one text set on the layout's text
 * view. Phone and email values carry ContactLinkSpan spans, and the text view's LinkMovementMethod
 * lets clickable spans react to taps. onCreateView returns no view of its own and only clears the
 * dialog window's background.
 */
package com.milalia.eptt.android.dialog;

import app.text.Checks;

import app.ui.binding.ButtonBaseBinding;

import app.injection.ServiceBindingManager;

import app.snackbar.PhoneNumberFormatter;

import app.snackbar.StatusIconMapper;

import app.util2.ContactLinkSpan;
import dialog.DialogClickListener;

import settings.InjectionHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.milalia.eptt.android.common.ui.UserInputKeyListener;
import com.milalia.eptt.android.common.ui.UiHelpers;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DepartmentList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import com.milalia.eptt.android.R;

public final class ContactInfoDialog extends DialogFragment {
    public static final int NO_VALUE = 0;
    /**
     * Uid of the contact to show, passed to ContactList.getEntryByUid. The department search
     * further down matches on the found entry's id field instead, not on this uid.
     */
    public int entryUid;
    /**
     * Rows appended after the fixed fields. Each element must be a list with a String label at
     * index 0 and a String value at index 1, because onCreateDialog casts both.
     */
    public ArrayList extraRows;

    /**
     * extraRows may be null or empty, in which case nothing is appended. Both are kept in the
     * arguments too, for the dialog the system makes again after a turn or a restore.
     */
    public ContactInfoDialog(ArrayList extraRows, int entryUid) {
        this.entryUid = entryUid;
        this.extraRows = extraRows;
        Bundle arguments = new Bundle();
        arguments.putInt("ENTRY_UID", entryUid);
        arguments.putSerializable("EXTRA_ROWS", extraRows);
        setArguments(arguments);
    }

    /** The system's constructor, for a dialog made again: onCreate reads the uid and rows back from the arguments. */
    public ContactInfoDialog() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments were set. For a dialog
        // built with the two-argument constructor, these reads store the same values the
        // constructor already set.
        entryUid = requireArguments().getInt("ENTRY_UID");
        extraRows = (ArrayList) requireArguments().getSerializable("EXTRA_ROWS");
    }

    /**
     * Maps a flag to one of two resource strings, for true and for false. It resolves them through
     * getContext(), the fragment's context.
     */
    public final String getYesNoText(boolean value) {
        // Called from onCreateDialog, where the fragment is attached, so getContext has a context
        // to give.
        Context context = getContext();
        UserInputKeyListener listener = UiHelpers.userInputListener;
        // true picks R.string.yes and false picks R.string.no. toString drops any styling the
        // resource text carries.
        return context.getResources().getText(value ? R.string.yes : R.string.no).toString();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater from = LayoutInflater.from(requireContext());
        // Inflated with no parent and attachToParent false, because the builder attaches the root
        // through setView at the end of this method.
        ButtonBaseBinding buttonBaseBinding = (ButtonBaseBinding) DataBindingUtil.inflate(from, R.layout.dialog_contact_info, null, false);
        Checks.checkNotNullExpressionValue("inflate(...)", buttonBaseBinding);
        View view = buttonBaseBinding.constraintTwo;
        Checks.checkNotNullExpressionValue("diagContactInfoRoot", view);
        View view2 = buttonBaseBinding.constraintOne;
        Checks.checkNotNullExpressionValue("diagContactInfoChild", view2);
        View view3 = buttonBaseBinding.button;
        Checks.checkNotNullExpressionValue("okay", view3);
        TextView textView = buttonBaseBinding.titleText;
        Checks.checkNotNullExpressionValue("info", textView);
        ServiceBinder serviceBinder;
        CoreServiceManager coreServiceManager;
        ContactList contactList;
        ContactList.Entry entryByUid;
        // Each link must hold: the binding manager is bound, its binder is non-null, the core
        // manager is non-null and the contact list is non-null. If any one fails, the entry stays
        // null and the dialog shows only the not-available message.
        if (ServiceBindingManager.bound && (serviceBinder = ServiceBindingManager.binder) != null
                && (coreServiceManager = serviceBinder.service.coreManager) != null
                && (contactList = coreServiceManager.contactList) != null) {
            entryByUid = contactList.getEntryByUid(this.entryUid);
        } else {
            entryByUid = null;
        }
        CharSequence string;
        if (entryByUid == null) {
            String notAvailable = getString(R.string.contact_info_not_available);
            Checks.checkNotNullExpressionValue("getString(...)", notAvailable);
            string = notAvailable;
        } else {
            // Every label is built the same way: the resource text plus one space to part it from
            // the value, then toSpannable, emphasize and styleLabel in turn.
            SpannableString usernameLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_username) + " ")));
            SpannableString nameLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_name) + " ")));
            SpannableString phoneLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_phone) + " ")));
            SpannableString networkTypeLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_network_type) + " ")));
            CharSequence networkLabel;
            // The network, alias, email and presence labels are built only when their field is
            // present. Otherwise they are "", so the concatenation adds nothing for them.
            if (entryByUid.networkDisplayName != null) {
                networkLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_network) + " ")));
            } else {
                networkLabel = "";
            }
            CharSequence aliasLabel;
            if (entryByUid.externalAlias != null) {
                String aliasLabelText = getString(R.string.contact_info_external_alias);
                aliasLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, aliasLabelText + " ")));
            } else {
                aliasLabel = "";
            }
            CharSequence emailLabel;
            if (entryByUid.emailAddress != null) {
                emailLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_email) + " ")));
            } else {
                emailLabel = "";
            }
            CharSequence presenceLabel;
            if (entryByUid.hasPresence) {
                presenceLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_presence) + " ")));
            } else {
                presenceLabel = "";
            }
            SpannableString customerLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_customer) + " ")));
            SpannableString departmentLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_department) + " ")));
            SpannableString blockedLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_blocked) + " ")));
            SpannableString messagesLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_rx_messages) + " ")));
            SpannableString alertCallsLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_rx_alert_calls) + " ")));
            SpannableString bargeCallsLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_rx_barge_calls) + " ")));
            SpannableString adhocCallsLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_tx_adhoc_calls) + " ")));
            SpannableString locationIdleLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_update_idle) + " ")));
            SpannableString locationCallLabel = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, getString(R.string.contact_info_update_in_call) + " ")));
            String username = entryByUid.username;
            Checks.checkNotNullExpressionValue("username", username);
            SpannableString usernameText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, username));
            // Example: firstName "Ana" and lastName "Silva" give "Ana Silva". firstName "Ana" with
            // a null lastName gives "Ana ". A null firstName with lastName "Silva" gives "Silva".
            String namePrefix = entryByUid.firstName;
            if (namePrefix != null) {
                namePrefix = namePrefix.concat(" ");
            }
            if (namePrefix == null) {
                namePrefix = "";
            }
            String lastName = entryByUid.lastName;
            SpannableString nameText = InjectionHelper.colorize(R.color.contact_info_text_name,
                    InjectionHelper.toSpannable(this, namePrefix.concat(lastName == null ? "" : lastName)), this);
            SpannableString phoneText;
            // A valid number becomes a formatted, clickable value. An invalid one becomes the
            // plain "none" text, shown in the link colour but with no span.
            if (ListHelper.isValidNumber(entryByUid.phoneNumber)) {
                Context context = getContext();
                // Without a context the phone value is left null.
                if (context != null) {
                    String phoneNumber = entryByUid.phoneNumber;
                    if (phoneNumber == null) {
                        phoneNumber = getString(R.string.contact_info_not_available);
                        Checks.checkNotNullExpressionValue("getString(...)", phoneNumber);
                    }
                    String rawNumber = entryByUid.phoneNumber;
                    Checks.checkNotNullExpressionValue("phoneNumber", rawNumber);
                    String countryCode = entryByUid.countryCode;
                    Checks.checkNotNullExpressionValue("countryCode", countryCode);
                    // The formatter gets the raw number and the country code. When it returns
                    // null, the raw number is used as is.
                    String formatted = PhoneNumberFormatter.format(context, rawNumber, countryCode);
                    // left-to-right override keeps the number readable in RTL layouts
                    phoneText = InjectionHelper.colorize(R.color.contact_info_link_text,
                            InjectionHelper.toSpannable(this, "\u202d".concat(formatted == null ? phoneNumber : formatted)), this);
                    // The span covers the whole text. The flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The first argument is 0 here and 1 for the
                    // email span, which tells the two spans apart.
                    phoneText.setSpan(new ContactLinkSpan(0, phoneText, this), 0, phoneText.length(), 33);
                } else {
                    phoneText = null;
                }
            } else {
                String noneText = getString(R.string.contact_info_none);
                Checks.checkNotNullExpressionValue("getString(...)", noneText);
                phoneText = InjectionHelper.colorize(R.color.contact_info_link_text, InjectionHelper.toSpannable(this, noneText), this);
            }
            String networkDisplayName = entryByUid.networkDisplayName;
            CharSequence networkText;
            if (networkDisplayName != null) {
                networkText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, networkDisplayName));
            } else {
                networkText = "";
            }
            int networkType = entryByUid.networkType;
            String networkTypeName;
            // A network type of 0 shows the app's own name. Any other value is named by
            // List.NetworkType.getName.
            if (networkType == 0) {
                networkTypeName = getString(R.string.app_name);
            } else {
                networkTypeName = List.NetworkType.getName(networkType);
            }
            Checks.checkNotNull(networkTypeName);
            SpannableString networkTypeText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, networkTypeName));
            String externalAlias = entryByUid.externalAlias;
            CharSequence aliasText;
            if (externalAlias != null) {
                aliasText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, externalAlias));
            } else {
                aliasText = "";
            }
            String emailAddress = entryByUid.emailAddress;
            Object emailText;
            if (emailAddress != null) {
                SpannableString emailSpan = InjectionHelper.colorize(R.color.contact_info_link_text, InjectionHelper.toSpannable(this, emailAddress), this);
                emailText = emailSpan;
                emailSpan.setSpan(new ContactLinkSpan(1, emailSpan, this), 0, emailSpan.length(), 33);
            } else {
                emailText = "";
            }
            CharSequence presenceText;
            if (entryByUid.hasPresence) {
                Map map = StatusIconMapper.ICON_RES_BY_STATE;
                int presenceRes;
                // Presence codes 0 through 8 each map to their own string. Any other value, such
                // as 9 or -1, falls to the default and shows the Silent text.
                switch (entryByUid.presence) {
                    case 0:
                        presenceRes = R.string.tag_presence_SignedOut;
                        break;
                    case 1:
                        presenceRes = R.string.tag_presence_Available;
                        break;
                    case 2:
                        presenceRes = R.string.tag_presence_DnD;
                        break;
                    case 3:
                        presenceRes = R.string.tag_presence_CircuitCall;
                        break;
                    case 4:
                        presenceRes = R.string.tag_presence_InCall;
                        break;
                    case 5:
                        presenceRes = R.string.tag_presence_Radio;
                        break;
                    case 6:
                        presenceRes = R.string.tag_presence_Unavailable;
                        break;
                    case 7:
                        presenceRes = R.string.tag_presence_Blocked;
                        break;
                    case 8:
                        presenceRes = R.string.tag_presence_NotResponding;
                        break;
                    default:
                        presenceRes = R.string.tag_presence_Silent;
                        break;
                }
                String presenceName = getString(presenceRes);
                Checks.checkNotNullExpressionValue("getString(...)", presenceName);
                presenceText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, presenceName));
            } else {
                presenceText = "";
            }
            String customer = entryByUid.customer;
            Checks.checkNotNullExpressionValue("customer", customer);
            SpannableString customerText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, customer));
            ServiceBinder currentBinder;
            CoreServiceManager currentManager;
            ContactList contacts;
            // The contact list is fetched a second time, on its own, to reach its department list.
            // If the binding is gone, the department falls back to "none".
            if (ServiceBindingManager.bound && (currentBinder = ServiceBindingManager.binder) != null
                    && (currentManager = currentBinder.service.coreManager) != null) {
                contacts = currentManager.contactList;
            } else {
                contacts = null;
            }
            String departmentName;
            if (contacts != null) {
                DepartmentList departmentList = contacts.departmentList;
                // Inside this labelled block, break search leaves the found name in place and
                // skips the null assignment below. Falling out of the loop without a match sets
                // the name to null.
                search: {
                    if (departmentList != null) {
                        DepartmentList.Department[] departments = departmentList.departments;
                        if (departments != null) {
                            // Departments are scanned in array order, and the first one holding an
                            // entry with the same id wins. Example: a contact with id 7 listed
                            // under both D2 and D5 shows D2's name.
                            for (DepartmentList.Department department : departments) {
                                ContactList.Entry[] entriesUnderDepartment = contacts.getEntriesUnderDepartment(department.dId);
                                ArrayList arrayList;
                                if (entriesUnderDepartment != null) {
                                    arrayList = new ArrayList<>();
                                    int length = entriesUnderDepartment.length;
                                    for (int index = 0; index < length; index++) {
                                        List.Entry entry = entriesUnderDepartment[index];
                                        if (entry.id == entryByUid.id) {
                                            arrayList.add(entry);
                                        }
                                    }
                                } else {
                                    arrayList = null;
                                }
                                // A null entries array or an empty match list means the contact is
                                // not in this department, so the scan moves on.
                                if (arrayList != null && !arrayList.isEmpty()) {
                                    departmentName = department.name;
                                    break search;
                                }
                            }
                        }
                    }
                    departmentName = null;
                }
                // No department list, no match, or a matched department whose name is null all end
                // up showing the "none" text.
                if (departmentName == null) {
                    departmentName = getString(R.string.contact_info_none);
                    Checks.checkNotNullExpressionValue("getString(...)", departmentName);
                }
            } else {
                departmentName = getString(R.string.contact_info_none);
                Checks.checkNotNullExpressionValue("getString(...)", departmentName);
            }
            // The department value uses its own colour through colorize, not styleValue.
            SpannableString departmentText = InjectionHelper.colorize(R.color.contact_info_text_department, InjectionHelper.toSpannable(this, departmentName), this);
            SpannableString blockedText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.blocked)));
            SpannableString messagesText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.rxMessages)));
            SpannableString alertCallsText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.rxAlertCalls)));
            SpannableString bargeCallsText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.rxBargeCalls)));
            SpannableString adhocCallsText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.rxMultiAdhocCalls)));
            SpannableString locationIdleText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.hasLocationIdle)));
            SpannableString locationCallText = InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, getYesNoText(entryByUid.hasLocationCall)));
            // The order is username, name, phone, network type, network, alias, email, customer,
            // department, then presence and blocked, then the message, location and call flags.
            // The newlines after network, alias and email are added only when those fields exist,
            // so an absent field leaves no empty line. Each "\n\n" puts a blank line between
            // groups.
            string = TextUtils.concat(new CharSequence[]{usernameLabel, usernameText, "\n", nameLabel, nameText, "\n", phoneLabel, phoneText, "\n",
                    networkTypeLabel, networkTypeText, "\n", networkLabel, networkText, entryByUid.networkDisplayName != null ? "\n" : "",
                    aliasLabel, aliasText, entryByUid.externalAlias != null ? "\n" : "", emailLabel, (CharSequence) emailText,
                    entryByUid.emailAddress != null ? "\n" : "", customerLabel, customerText, "\n", departmentLabel, departmentText, "\n\n",
                    presenceLabel, presenceText, "\n", blockedLabel, blockedText, "\n\n", messagesLabel, messagesText, "\n", locationIdleLabel, locationIdleText,
                    "\n", locationCallLabel, locationCallText, "\n", alertCallsLabel, alertCallsText, "\n", bargeCallsLabel, bargeCallsText, "\n", adhocCallsLabel,
                    adhocCallsText});
            ArrayList rows = this.extraRows;
            // Extra rows are appended only when the contact was found, since this code sits in
            // that branch. A null or empty list adds nothing.
            if (rows != null && !rows.isEmpty()) {
                // This newline plus the leading newline of each row leaves one blank line before
                // the first row. No newline follows the last row.
                string = TextUtils.concat(new CharSequence[]{string, "\n"});
                Iterator it = rows.iterator();
                while (it.hasNext()) {
                    // A row with fewer than two elements throws IndexOutOfBoundsException. A
                    // non-String label or value throws ClassCastException at the casts.
                    ArrayList row = (ArrayList) it.next();
                    Object rowLabel = row.get(0);
                    Checks.checkNotNullExpressionValue("get(...)", rowLabel);
                    SpannableString rowLabelText = InjectionHelper.styleLabel(this, InjectionHelper.emphasize(this, InjectionHelper.toSpannable(this, (String) rowLabel)));
                    Object rowValue = row.get(1);
                    Checks.checkNotNullExpressionValue("get(...)", rowValue);
                    string = TextUtils.concat(new CharSequence[]{string, "\n", rowLabelText, InjectionHelper.styleValue(this, InjectionHelper.toSpannable(this, (String) rowValue))});
                }
            }
            Checks.checkNotNullExpressionValue("element", string);
        }
        // The text is set in both cases: either the not-available message or the full contact
        // text.
        textView.setText(string);
        // The okay button gets DialogClickListener with 0 and the root layout gets it with 1.
        view3.setOnClickListener(new DialogClickListener(this, 0));
        view.setOnClickListener(new DialogClickListener(this, 1));
        // setOnClickListener marks the view clickable even when the listener is null. Taps inside
        // the child are therefore consumed there and do not reach the root's listener.
        view2.setOnClickListener(null);
        // Without this movement method, the link spans in the text would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(buttonBaseBinding.getRoot());
        return builder.create();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so the window's default background does
                // not show around the layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Returning null leaves the dialog's content to the view set on the builder in
        // onCreateDialog.
        return null;
    }
}
