/*
 * Acts on the AboutFragment it was built with when an about-screen control is clicked, and the
 * variant fixed at construction chooses the action. Variants 0 to 2 open a URL read from a string
 * resource, 3 shows the legal notices, 4 advances a tap counter held by the fragment, and any
 * other value pops the fragment and navigates back. Branches read fragment fields at click time,
 * so navigationHelper and ninjaCounter must be set before their branches run.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.text.NullChecks;
import com.milalia.eptt.android.fragment.AboutFragment;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import app.network.NinjaCounter;
import com.milalia.eptt.android.R;
import model.NinjaCounterImpl;

public final class AboutClickListener implements View.OnClickListener {
    // selects which of the merged click handlers runs
    public final int variant;
    /**
     * getActivity() and getContext() on this fragment can return null once it is detached, and the
     * legal-notice, counter and default branches check for that before using them.
     */
    public final AboutFragment fragment;

    /**
     * The variant is not range-checked, so a value outside 0 to 4 falls to the default
     * back-navigation branch.
     */
    public AboutClickListener(AboutFragment aboutFragment, int variant) {
        this.variant = variant;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        LegalNoticesFragment tmp;
        int i = AboutFragment.ZERO;
        Unit unit = null;
        AboutFragment this$0 = this.fragment;
        switch (this.variant) {
            case 0:
                NullChecks.checkParameter("this$0", this$0);
                String url0 = this$0.getString(R.string.about_web_site_url);
                NullChecks.checkValue("getString(...)", url0);
                this$0.goToUrl(url0);
                return;
            case 1:
                NullChecks.checkParameter("this$0", this$0);
                String url1 = this$0.getString(R.string.license_url);
                NullChecks.checkValue("getString(...)", url1);
                this$0.goToUrl(url1);
                return;
            case 2:
                NullChecks.checkParameter("this$0", this$0);
                String url2 = this$0.getString(R.string.privacy_policy_url);
                NullChecks.checkValue("getString(...)", url2);
                this$0.goToUrl(url2);
                return;
            case 3:
                NullChecks.checkParameter("this$0", this$0);
                // Without navigation the legal notices fragment is shown directly, reusing the one
                // already in the container if it is a LegalNoticesFragment not being removed,
                // otherwise a new instance.
                if (!this$0.getUiTunables().isDpad) {
                    FragmentActivity activity = this$0.getActivity();
                    if (activity != null) {
                        // For example, when the container holds a fragment of some other type, the
                        // instanceof test gives null and a new LegalNoticesFragment is created.
                        Fragment existing = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (existing != null && !existing.isRemoving()) {
                            Fragment found = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            tmp = found instanceof LegalNoticesFragment ? (LegalNoticesFragment) found : null;
                        } else {
                            tmp = null;
                        }
                        if (tmp == null) {
                            tmp = new LegalNoticesFragment();
                        }
                        // The fragment is pushed with the tag "legal". Unit is set only after
                        // this, so the skip warning below fires only when there was no activity.
                        FragmentActivityExtKt.addFragmentToMainBackstack(activity, tmp, "legal");
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Debugger.w("ABF", "navigateToLegalNoticesFragment skip");
                        return;
                    }
                    return;
                }
                // In D-pad mode the screen change goes through the navigation helper instead; if
                // that field was never set, throwUninitialized is called.
                ESChatNavigation navigation = this$0.navigationHelper;
                if (navigation != null) {
                    navigation.navigateTo(ESChatScreen.LegalNotice);
                    return;
                } else {
                    NullChecks.throwUninitialized("navigation");
                    throw null;
                }
            case 4:
                NullChecks.checkParameter("this$0", this$0);
                NinjaCounter ninjaCounter = this$0.ninjaCounter;
                if (ninjaCounter == null) {
                    NullChecks.throwUninitialized("ninjaCounter");
                    throw null;
                }
                // The count lives on the NinjaCounterImpl instance rather than in this listener,
                // and the cast assumes that implementation.
                int incrementCount = ((NinjaCounterImpl) ninjaCounter).count + 1;
                ((NinjaCounterImpl) ninjaCounter).count = incrementCount;
                // Only the exact sixth tap shows the toast: count 5 becomes 6 and it shows, 6
                // becomes 7 and nothing happens, and nothing here resets the count.
                if (incrementCount == 6) {
                    Context context = this$0.getContext();
                    // With no context the toast is skipped, but the count has already moved to 6,
                    // so the unlock message will not appear on later taps.
                    if (context != null) {
                        String message = this$0.getString(R.string.ninja_unlocked);
                        NullChecks.checkValue("getString(...)", message);
                        FragmentActivityExtKt.showToast(1, context, message);
                        return;
                    }
                    return;
                }
                return;
            default:
                NullChecks.checkParameter("this$0", this$0);
                FragmentActivity hostActivity = this$0.getActivity();
                if (hostActivity != null) {
                    FragmentActivityExtKt.popFragmentAndNavBack(hostActivity, false, true);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Debugger.w("ABF", "popFragmentAndNavBack skip");
                    return;
                }
                return;
        }
    }
}
