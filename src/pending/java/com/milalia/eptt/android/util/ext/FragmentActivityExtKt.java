package com.milalia.eptt.android.util.ext;

import app.text.Checks;

import collections.ListUtils;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.N_2;
import androidx.fragment.app.P_2;
import androidx.fragment.app.Q_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import support.LoaderResult;

import helpers.InjectionHelper;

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

import java.util.Iterator;
import java.util.List;

public abstract class FragmentActivityExtKt {
    /**
     * The callback is tied to the fragment's lifecycle, so it stops being called once the fragment
     * is gone.
     */
    public static final void addBackPressCallback(FragmentActivity fragmentActivity, Fragment fragment, androidx.activity.w_2 backPress) {
        Checks.checkParameter("frag", fragment);
        Checks.checkParameter("backPress", backPress);
        fragmentActivity.b().a(fragment, backPress);
    }

    public static final void addFragment(FragmentActivity fragmentActivity, BaseFragment baseFragment, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        Q_2 manager = fragmentActivity.x.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        InjectionHelper.commit(manager, new FragmentActivityExtKt$add$1(baseFragment, tag));
    }

    public static final void addFragmentToBackstack(int containerId, Fragment fragment, FragmentActivity fragmentActivity, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        Q_2 manager = fragmentActivity.x.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        InjectionHelper.commit(manager, new FragmentActivityExtKt$addAndAddToBackstack$1(containerId, fragment, fragmentActivity, tag));
    }

    /**
     * Same as addFragmentToBackstack, using the main fragment container.
     */
    public static void addFragmentToMainBackstack(FragmentActivity fragmentActivity, Fragment fragment, String tag) {
        addFragmentToBackstack(R.id.fragment_container, fragment, fragmentActivity, tag);
    }

    public static final Fragment getCurrentFragment(FragmentActivity fragmentActivity) {
        Fragment current;
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        // Returns null when the back stack is empty, even if fragments are attached. Otherwise it
        // returns the last fragment the manager lists, which is not necessarily the entry that was
        // pushed last.
        if (loaderResult.getSupportFragmentManager().E() > 0) {
            List fragments = loaderResult.getSupportFragmentManager().c.p();
            Checks.checkExpression("getFragments(...)", fragments);
            current = (Fragment) ListUtils.last(fragments);
        } else {
            current = null;
        }
        return current;
    }

    public static final boolean isCurrentFragmentTag(FragmentActivity fragmentActivity, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        // Compare the tag of the top back stack entry
        return loaderResult.getSupportFragmentManager().E() > 0
                && Checks.areEqual(((androidx.fragment.app.a_2) loaderResult.getSupportFragmentManager().d.get(loaderResult.getSupportFragmentManager().E() - 1)).k, tag);
    }

    public static final void popAllFragments(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        P_2 manager = fragmentActivity.x.getSupportFragmentManager();
        // Pops every back stack entry. The -1 id together with flag 1 means inclusive, with no
        // stop entry.
        manager.w(new N_2(manager, null, -1, 1), false);
    }

    public static final void popFragmentAndNavBack(FragmentActivity fragmentActivity, boolean tabNavigation, boolean updateNavigation) {
        // The tab navigation flag is set before the pop, so it is already in place when the pop
        // takes effect.
        if (updateNavigation) {
            PttActivity behaviorActivity = fragmentActivity instanceof PttActivity ? (PttActivity) fragmentActivity : null;
            if (behaviorActivity != null) {
                behaviorActivity.setOffTabNavigation(!tabNavigation);
            }
        }
        LoaderResult loaderResult = fragmentActivity.x;
        // Popping once state has been saved would throw, so the call is logged and skipped.
        if (loaderResult.getSupportFragmentManager().N()) {
            Debugger.w("FRGACTEXT", "popFragmentAndNavBack skip " + tabNavigation + " " + updateNavigation);
            return;
        }
        loaderResult.getSupportFragmentManager().Q();
    }

    public static void popFragmentAndNavBack$default(FragmentActivity fragmentActivity, boolean tabNavigation, int mask) {
        // Bit 0 of the mask means tabNavigation was not passed and defaults to false.
        // updateNavigation is always true here.
        popFragmentAndNavBack(fragmentActivity, (mask & 1) != 0 ? false : tabNavigation, true);
    }

    public static final void printFragmentStack(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Debugger.v("FRGACTEXT", "printFragmentStack size=" + loaderResult.getSupportFragmentManager().c.p().size());
        Iterable fragments = loaderResult.getSupportFragmentManager().c.p();
        Checks.checkExpression("getFragments(...)", fragments);
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            Debugger.v("FRGACTEXT", "printFragmentStack " + (Fragment) it.next());
        }
    }

    public static final void replaceFragment(FragmentActivity fragmentActivity, BaseFragment baseFragment, String tag) {
        Checks.checkParameter("<this>", fragmentActivity);
        Q_2 manager = fragmentActivity.x.getSupportFragmentManager();
        Checks.checkExpression("getSupportFragmentManager(...)", manager);
        InjectionHelper.commit(manager, new FragmentActivityExtKt$replace$1(baseFragment, tag));
    }

    /**
     * The show* helpers reuse the fragment of the requested type when it is what the main
     * container currently shows. Otherwise they create a new one. The container is checked twice:
     * once for presence and the p flag, and once for the type.
     */
    public static final void showAboutFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof AboutFragment ? (AboutFragment) found : null;
        }
        // A reused instance is pushed again under the same tag, so the back stack can hold it more
        // than once.
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new AboutFragment() : fragment, "about");
    }

    public static final void showActivationFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        ActivationFragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof ActivationFragment ? (ActivationFragment) found : null;
        }
        if (fragment == null) {
            fragment = new ActivationFragment();
        }
        // This one replaces instead of adding to the back stack, so back does not return to the
        // previous screen.
        replaceFragment(fragmentActivity, fragment, "activation");
    }

    /**
     * Reuse is checked against the main container, but the fragment goes into containerId. When
     * the two differ, an instance shown in the main container can be moved into the other
     * container.
     */
    public static final void showAddContactToGroupFragment(BaseActivity behaviorActivity, int containerId) {
        LoaderResult loaderResult = behaviorActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof AddContactToGroupFragment ? (AddContactToGroupFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new AddContactToGroupFragment() : fragment, behaviorActivity, "add contact to group");
    }

    public static final void showCreateGroupFragment(BaseActivity behaviorActivity, int containerId) {
        LoaderResult loaderResult = behaviorActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof CreateGroupFragment ? (CreateGroupFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new CreateGroupFragment() : fragment, behaviorActivity, "create group");
    }

    public static final void showEmailSupportFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof EmailSupportFragment ? (EmailSupportFragment) found : null;
        }
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new EmailSupportFragment() : fragment, "email_support");
    }

    public static final void showMessageComposeFragment(BaseActivity behaviorActivity, int containerId) {
        MessageComposeFragment fragment = null;
        // An existing compose fragment is only reused in the main container
        if (containerId == R.id.fragment_container) {
            LoaderResult loaderResult = behaviorActivity.x;
            Fragment current = loaderResult.getSupportFragmentManager().C(containerId);
            if (current != null && !current.p) {
                Fragment found = loaderResult.getSupportFragmentManager().C(containerId);
                fragment = found instanceof MessageComposeFragment ? (MessageComposeFragment) found : null;
            }
        }
        addFragmentToBackstack(containerId, fragment == null ? new MessageComposeFragment() : fragment, behaviorActivity, "compose");
    }

    public static final void showPermissionFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof PermissionFragment ? (PermissionFragment) found : null;
        }
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PermissionFragment() : fragment, "permission");
    }

    public static final void showPermissionListFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof PermissionListFragment ? (PermissionListFragment) found : null;
        }
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PermissionListFragment() : fragment, "permissions");
    }

    public static final void showPlayBackFragment(BaseActivity behaviorActivity, int containerId) {
        LoaderResult loaderResult = behaviorActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof PlayBackFragment ? (PlayBackFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new PlayBackFragment() : fragment, behaviorActivity, "playback");
    }

    public static final void showPttButtonSettingFragment(FragmentActivity fragmentActivity) {
        Checks.checkParameter("<this>", fragmentActivity);
        LoaderResult loaderResult = fragmentActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof PTTButtonSettingFragment ? (PTTButtonSettingFragment) found : null;
        }
        // Tagged "bluetooth_fragment" rather than after the class name. The tag is what
        // isCurrentFragmentTag compares against.
        addFragmentToMainBackstack(fragmentActivity, fragment == null ? new PTTButtonSettingFragment() : fragment, "bluetooth_fragment");
    }

    public static final void showToast(int duration, Context context, String message) {
        Checks.checkParameter("context", context);
        Checks.checkParameter("message", message);
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Below STARTED the toast is dropped and only a log line records it, including the current
     * state.
     */
    public static final void showToastIfStarted(FragmentActivity fragmentActivity, String message, int duration) {
        Checks.checkParameter("<this>", fragmentActivity);
        LifecycleRegistry lifecycleRegistry = fragmentActivity.d;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            showToast(duration, fragmentActivity, message);
        } else {
            Debugger.w("FRGACTEXT", "showToastMess don't show toast activity lifecycle = " + lifecycleRegistry.getCurrentState());
        }
    }

    public static final void showViewImageFragment(BaseActivity behaviorActivity, int containerId) {
        LoaderResult loaderResult = behaviorActivity.x;
        Fragment current = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
        Fragment fragment = null;
        if (current != null && !current.p) {
            Fragment found = loaderResult.getSupportFragmentManager().C(R.id.fragment_container);
            fragment = found instanceof ViewImageFragment ? (ViewImageFragment) found : null;
        }
        addFragmentToBackstack(containerId, fragment == null ? new ViewImageFragment() : fragment, behaviorActivity, "view_image");
    }
}
