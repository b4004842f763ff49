/*
 * Feeds search box input into one of three list screens (channels, contacts or groups), chosen by
 * kind. A submit marks the query as submitted, hides the keyboard and filters with a delay of 0.
 * Each text change marks the query as not submitted and filters with a delay of 1500. Nothing
 * happens unless the fragment's isUnavailable() returns true. Every path returns true, so the
 * SearchView skips its own default handling.
 */
package app.ui.handlers;

import androidx.appcompat.widget.SearchView;

import app.util.HashUtil;

import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class FragmentQueryListener implements SearchView.OnQueryTextListener {

    // 0 = channel list, 1 = contact list, anything else = group list
    public final int kind;

    /**
     * Cast in each branch to the fragment type that kind names; a mismatched pair fails with
     * ClassCastException on the first query.
     */
    public final BaseFragment fragment;

    public FragmentQueryListener(BaseFragment receiver, int kind) {
        this.kind = kind;
        this.fragment = receiver;
    }


    @Override
    public final boolean onQueryTextSubmit(String query) {
        switch (kind) {
            case 0: {
                HashUtil.log("QuerySubmit search string =", query, "CHLF");
                ChannelListFragment channelListFragment = (ChannelListFragment) fragment;
                final int defaultIndex = ChannelListFragment.DEFAULT_INDEX;
                if (channelListFragment.isUnavailable()) {
                    // The flag is written before the filter call, so the filter already sees this
                    // query as submitted.
                    channelListFragment.getChannelListViewModel().filterUseCase.querySubmitted = true;
                    channelListFragment.hideKeyboard();
                    // A delay of 0, against 1500 while typing, applies the submitted query without
                    // waiting.
                    ChannelListFragment.applySearchFilter(channelListFragment, query, 0l);
                }
                return true;
            }
            case 1: {
                ContactListFragment contactListFragment = (ContactListFragment) fragment;
                // Visibility and active state are read only for the log line.
                boolean isVisible = contactListFragment.isVisible();
                boolean currentViewState = contactListFragment.isActiveFragment();
                Debugger.s("COLF", "onQueryTextSubmit query=" + query + " isVisible=" + isVisible + " currentViewState=" + currentViewState);
                if (contactListFragment.isUnavailable()) {
                    // Here the keyboard is hidden before the flag is set, the reverse of the
                    // channel branch; both steps happen before filtering.
                    contactListFragment.hideKeyboard();
                    contactListFragment.getContactViewModel().contactListUseCase.querySubmitted = true;
                    ContactListFragment.applySearchFilter(contactListFragment, query, 0l);
                }
                return true;
            }
            default: {
                GroupListFragment groupListFragment = (GroupListFragment) fragment;
                final int defaultSelection = GroupListFragment.defaultSelection;
                // The check result is kept in a local so the log and the condition use the same
                // value.
                boolean isUnavailable = groupListFragment.isUnavailable();
                Debugger.i("GLF","onQueryTextSubmit displayed=" + isUnavailable);
                Debugger.s("GLF","onQueryTextSubmit str="+query);
                if (isUnavailable) {
                    groupListFragment.getViewModel().groupFilterUseCase.querySubmitted = true;
                    groupListFragment.hideKeyboard();
                    // Groups filter through the fragment's queryTextChange method with an int
                    // delay, rather than through a static applySearchFilter.
                    groupListFragment.queryTextChange(query, 0);
                }
                return true;
            }
        }
    }


    @Override
    public final boolean onQueryTextChange(String newText) {
        switch (kind) {
            case 0: {
                HashUtil.log("QueryChange search string = ", newText, "CHLF");
                ChannelListFragment channelListFragment = (ChannelListFragment) fragment;
                final int defaultIndex = ChannelListFragment.DEFAULT_INDEX;
                if (channelListFragment.isUnavailable()) {
                    // Clearing the flag marks the query as being typed, so a later submit is
                    // needed to set it again.
                    channelListFragment.getChannelListViewModel().filterUseCase.querySubmitted = false;
                    // 1500 here versus 0 on submit; for example, typing "ab" calls this twice,
                    // each time with that delay.
                    ChannelListFragment.applySearchFilter(channelListFragment, newText, 1500l);
                }
                return true;
            }
            case 1: {
                ContactListFragment contactListFragment = (ContactListFragment) fragment;
                boolean isVisible = contactListFragment.isVisible();
                boolean currentViewState = contactListFragment.isActiveFragment();
                Debugger.s("COLF", "onQueryTextChange query=" + newText + " isVisible=" + isVisible + " currentViewState=" + currentViewState);
                if (contactListFragment.isUnavailable()) {
                    contactListFragment.getContactViewModel().contactListUseCase.querySubmitted = false;
                    ContactListFragment.applySearchFilter(contactListFragment, newText, 1500l);
                }
                return true;
            }
            default: {
                GroupListFragment groupListFragment = (GroupListFragment) fragment;
                final int defaultSelection = GroupListFragment.defaultSelection;
                boolean isUnavailable = groupListFragment.isUnavailable();
                Debugger.i("GLF","onQueryTextSubmit displayed=" + isUnavailable);
                Debugger.s("GLF","onQueryTextChange str="+newText);
                if (isUnavailable) {
                    groupListFragment.getViewModel().groupFilterUseCase.querySubmitted = false;
                    // The keyboard is left open on a text change; only submit hides it.
                    groupListFragment.queryTextChange(newText, 1500);
                }
                return true;
            }
        }
    }
}
