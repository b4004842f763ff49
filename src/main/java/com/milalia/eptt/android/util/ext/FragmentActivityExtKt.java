/*
 * Static helpers on a FragmentActivity for switching screens, popping the back stack, showing
 * toasts and quitting. Most screens go through addFragmentToBackstack, which adds a fragment to a
 * container under a tag, hides the main container's previous screen and records a back stack entry
 * named by that tag. The show* helpers choose a fragment instance and pass it on, while
 * addFragment and replaceFragment change the main container with no back stack entry.
 * getCurrentFragment, isCurrentFragmentTag and the pop helpers read or unwind that stack, so a
 * screen must be checked with the same tag it was added under.
 */
package com.milalia.eptt.android.util.ext;

import app.text.Checks;
import app.network.ConfigurationUseCase;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.fragment.AboutFragment;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.PlayBackFragment;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import com.milalia.eptt.jcommon.Debugger;

import java.util.List;

public abstract class FragmentActivityExtKt {
    /**
     * The callback is bound to the fragment's lifecycle, so it only handles back presses while the
     * fragment is started, and it is removed when the fragment is destroyed.
     */
    public static final void addBackPressCallback(FragmentActivity fragmentActivity, Fragment fragment, OnBackPressedCallback backPress) {
        Checks.checkParameter("frag", fragment);
        Checks.checkParameter("backPress", backPress);
        fragmentActivity.getOnBackPressedDispatcher().addCallback(fragment, backPress);
    }

    /**
     * commit() schedules the add rather than running it at once, and throws IllegalStateException
     * once the activity's state has been saved.
     */
    public static final void addFragment(FragmentActivity fragmentActivity, BaseFragment baseFragment, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        // Overlays the main container without a back stack entry.
        manager.beginTransaction().add(R.id.fragment_container, baseFragment, tag).commit();
    }

    public static final void addFragmentToBackstack(int containerId, Fragment fragment, FragmentActivity fragmentActivity, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        // A fragment with this tag that is still visible is not added again. The tag doubles as
        // the back stack entry name, which isCurrentFragmentTag compares against.
        Fragment existing = manager.findFragmentByTag(tag);
        // For example, a second call with tag "about" while the first About screen still shows
        // does nothing and logs nothing. Once that screen is hidden or popped, a call with the
        // same tag adds again.
        if (existing == null || !existing.isVisible()) {
            Debugger.i("FRGACTEXT", "addAndAddToBackstack add f=" + fragment);
            // A screen added over the main container's screen hides it while it covers it; the
            // pop shows it again.
            Fragment covered = manager.findFragmentById(containerId);
            FragmentTransaction transaction = manager.beginTransaction();
            // Only the main container's occupant is hidden; in other containers the new fragment
            // is simply layered on top. When the shown fragment itself is passed, the hide is
            // skipped so the transaction does not hide its own fragment.
            if (containerId == R.id.fragment_container && covered != null && covered != fragment) {
                transaction.hide(covered);
            }
            // Because the add and the hide share one back stack entry, a single pop reverses both.
            transaction
                    .add(containerId, fragment, tag)
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .setReorderingAllowed(true)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Targets the main container, so the screen shown there is hidden while this one covers it.
     */
    public static void addFragmentToMainBackstack(FragmentActivity fragmentActivity, Fragment fragment, String tag) {
        addFragmentToBackstack(R.id.fragment_container, fragment, fragmentActivity, tag);
    }

    public static final Fragment getCurrentFragment(FragmentActivity fragmentActivity) {
        Fragment current;
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // With an empty back stack this is null even if fragments were added through addFragment
        // or replaceFragment. Otherwise it is the last entry of getFragments, not a lookup by back
        // stack entry name.
        if (manager.getBackStackEntryCount() > 0) {
            List<Fragment> fragments = manager.getFragments();
            Checks.checkExpression("getFragments(...)", fragments);
            current = fragments.get(fragments.size() - 1);
        } else {
            current = null;
        }
        return current;
    }

    public static final boolean isCurrentFragmentTag(FragmentActivity fragmentActivity, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // Compare the tag of the top back stack entry
        int count = manager.getBackStackEntryCount();
        // For example, after showAboutFragment and then showPermissionFragment the top entry is
        // named "permission", so asking for "about" gives false. An empty stack always gives
        // false.
        return count > 0 && Checks.areEqual(manager.getBackStackEntryAt(count - 1).getName(), tag);
    }

    /**
     * The pop is queued like other popBackStack calls, so the fragments are still present right
     * after this returns.
     */
    public static final void popAllFragments(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // Pops every back stack entry: no stop entry, inclusive.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static final void popFragmentAndNavBack(FragmentActivity fragmentActivity, boolean tabNavigation, boolean updateNavigation) {
        // The navigation flag is set before the state check, so it changes even when the pop is
        // skipped.
        if (updateNavigation) {
            PttActivity behaviorActivity = fragmentActivity instanceof PttActivity ? (PttActivity) fragmentActivity : null;
            if (behaviorActivity != null) {
                behaviorActivity.setOffTabNavigation(!tabNavigation);
            }
        }
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // popBackStack throws IllegalStateException after the activity's state has been saved, so
        // the pop is dropped with a warning, not deferred.
        if (manager.isStateSaved()) {
            Debugger.w("FRGACTEXT", "popFragmentAndNavBack skip " + tabNavigation + " " + updateNavigation);
            return;
        }
        manager.popBackStack();
    }

    /**
     * Logs at verbose level the fragment count and then each fragment the manager holds, in
     * getFragments order, hidden ones included.
     */
    public static final void printFragmentStack(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        Checks.checkExpression("getFragments(...)", fragments);
        Debugger.v("FRGACTEXT", "printFragmentStack size=" + fragments.size());
        for (Fragment fragment : fragments) {
            Debugger.v("FRGACTEXT", "printFragmentStack " + fragment);
        }
    }

    /**
     * Ends the app: logs [reason], signs out through the use case with [force], and finishes the
     * task so it also leaves the recent tasks.
     */
    public static final void quitApp(FragmentActivity fragmentActivity, ConfigurationUseCase commonUseCase, boolean force, String reason) {
        Checks.checkParameter("<this>", fragmentActivity);
        Checks.checkParameter("commonUseCase", commonUseCase);
        Debugger.w("FRGACTEXT", "quitApp reason=" + reason);
        commonUseCase.signOut(force);
        fragmentActivity.finishAndRemoveTask();
    }

    /**
     * Removes whatever the main container holds and adds baseFragment with no back stack entry.
     * The commit is queued and has the same saved-state rule as addFragment.
     */
    public static final void replaceFragment(FragmentActivity fragmentActivity, BaseFragment baseFragment, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        manager.beginTransaction().replace(R.id.fragment_container, baseFragment, tag).commit();
    }

    /**
     * The show* helpers reuse the fragment of the requested type when it is what the main
     * container currently shows. Otherwise they create a new one. The container is checked twice:
     * once for presence (and not being removed), and once for the type.
     */
    public static final void showAboutFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        // For example, if the main container shows an AboutFragment that is not being removed,
        // that same instance is passed on under tag "about"; if it is visible,
        // addFragmentToBackstack then adds nothing.
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof AboutFragment ? (AboutFragment) found : null;
        }
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new AboutFragment() : fragment, "about");
    }

    public static final void showActivationFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        ActivationFragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof ActivationFragment ? (ActivationFragment) found : null;
        }
        if (fragment == null) {
            fragment = new ActivationFragment();
        }
        // Activation replaces the main container's content instead of stacking on it, so it gets
        // no back stack entry and no hide.
        replaceFragment(fragmentActivity, fragment, "activation");
    }

    /**
     * The reuse lookup reads the main container whatever containerId is. The fragment, new or
     * reused, is then added to containerId under tag "add contact to group".
     */
    public static final void showAddContactToGroupFragment(BaseActivity behaviorActivity, int containerId) {
        FragmentManager manager = behaviorActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof AddContactToGroupFragment ? (AddContactToGroupFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new AddContactToGroupFragment() : fragment, behaviorActivity, "add contact to group");
    }

    public static final void showCreateGroupFragment(BaseActivity behaviorActivity, int containerId) {
        FragmentManager manager = behaviorActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof CreateGroupFragment ? (CreateGroupFragment) found : null;
        }
        // Same main-container lookup as the add-contact helper; the result is stacked in
        // containerId under "create group".
        addFragmentToBackstack(containerId, fragment == null ? new CreateGroupFragment() : fragment, behaviorActivity, "create group");
    }

    public static final void showEmailSupportFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof EmailSupportFragment ? (EmailSupportFragment) found : null;
        }
        // Stacked on the main container under "email_support", so the screen it covers stays
        // hidden until this entry is popped.
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new EmailSupportFragment() : fragment, "email_support");
    }

    public static final void showMessageComposeFragment(BaseActivity behaviorActivity, int containerId) {
        MessageComposeFragment fragment = null;
        // An existing compose fragment is only reused in the main container
        if (containerId == R.id.fragment_container) {
            FragmentManager manager = behaviorActivity.getSupportFragmentManager();
            Fragment current = manager.findFragmentById(containerId);
            if (current != null && !current.isRemoving()) {
                Fragment found = manager.findFragmentById(containerId);
                fragment = found instanceof MessageComposeFragment ? (MessageComposeFragment) found : null;
            }
        }
        // For any other container a new MessageComposeFragment is always created.
        addFragmentToBackstack(containerId, fragment == null ? new MessageComposeFragment() : fragment, behaviorActivity, "compose");
    }

    public static final void showPermissionFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof PermissionFragment ? (PermissionFragment) found : null;
        }
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PermissionFragment() : fragment, "permission");
    }

    public static final void showPermissionListFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof PermissionListFragment ? (PermissionListFragment) found : null;
        }
        // The tags differ, "permission" for the single screen and "permissions" for the list, so
        // isCurrentFragmentTag tells the two apart.
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PermissionListFragment() : fragment, "permissions");
    }

    public static final void showPlayBackFragment(BaseActivity behaviorActivity, int containerId) {
        FragmentManager manager = behaviorActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof PlayBackFragment ? (PlayBackFragment) found : null;
        }
        // A PlayBackFragment is reused only if the main container shows one, even when containerId
        // points elsewhere.
        addFragmentToBackstack(containerId, fragment == null ? new PlayBackFragment() : fragment, behaviorActivity, "playback");
    }

    public static final void showPttButtonSettingFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof PTTButtonSettingFragment ? (PTTButtonSettingFragment) found : null;
        }
        // The tag is "bluetooth_fragment", and that is the name to pass to isCurrentFragmentTag
        // for this screen.
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PTTButtonSettingFragment() : fragment, "bluetooth_fragment");
    }

    /**
     * duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static final void showToast(int duration, Context context, String message) {
        Checks.checkParameter("context", context);
        Checks.checkParameter("message", message);
        Toast.makeText(context, message, duration).show();
    }

    public static final void showToastIfStarted(FragmentActivity fragmentActivity, String message, int duration) {
        Checks.checkParameter("<this>", fragmentActivity);
        Lifecycle lifecycle = fragmentActivity.getLifecycle();
        // STARTED and RESUMED pass. In any earlier state, including after the activity stops, the
        // message is logged and dropped, not queued.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            showToast(duration, fragmentActivity, message);
        } else {
            Debugger.w("FRGACTEXT", "showToastMess don't show toast activity lifecycle = " + lifecycle.getCurrentState());
        }
    }

    /**
     * Reuse depends on the main container holding a ViewImageFragment; the fragment is then
     * stacked in containerId under "view_image".
     */
    public static final void showViewImageFragment(BaseActivity behaviorActivity, int containerId) {
        FragmentManager manager = behaviorActivity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.isRemoving()) {
            Fragment found = manager.findFragmentById(R.id.fragment_container);
            fragment = found instanceof ViewImageFragment ? (ViewImageFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new ViewImageFragment() : fragment, behaviorActivity, "view_image");
    }
}
