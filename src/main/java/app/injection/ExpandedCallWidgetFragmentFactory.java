/*
 * Builds a members injector for an ExpandedCallWidgetFragment and picks its class by the
 * per-instance caseIndex, which both create and createInjector read. Branches 0 to 6 each pass
 * parentFactory to LogHelper.requireNullObject and return a new no-argument injector of a distinct
 * class. The default branch instead casts parentFactory to ActivityComponent and builds an
 * ExpandedCallWidgetInjector2 over the AppComponent and that parent. The two-argument constructor
 * sets caseIndex to 7, which lands in that default branch.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.CacheScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentFactory implements DpadPlayBackInjectorFactory {
    public ExpandedCallWidgetFragmentFactory(AppComponent component, ActivityComponent parent) {
        // Passes the ActivityComponent as parentFactory so the default branch can cast it back.
        // For example, new ExpandedCallWidgetFragmentFactory(app, activity).create(fragment)
        // yields an ExpandedCallWidgetInjector2 over app and activity.
        this(component, parent, 7);
    }

    public final AppComponent component;
    public final AndroidInjector parentFactory;
    // Chosen at construction; decides which injector variant is built.
    public int caseIndex;

    public ExpandedCallWidgetFragmentFactory(
            AppComponent component,
            AndroidInjector parentFactory,
            int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.parentFactory = parentFactory;
    }

    @Override
    public final AndroidInjector create(Object arg) {
        // Every label makes the same call. The ExpandedCallWidgetFragment cast here rejects other
        // argument types before createInjector switches on caseIndex again.
        switch (caseIndex) {
            case 0: return createInjector((ExpandedCallWidgetFragment) arg);
            case 1: return createInjector((ExpandedCallWidgetFragment) arg);
            case 2: return createInjector((ExpandedCallWidgetFragment) arg);
            case 3: return createInjector((ExpandedCallWidgetFragment) arg);
            case 4: return createInjector((ExpandedCallWidgetFragment) arg);
            case 5: return createInjector((ExpandedCallWidgetFragment) arg);
            case 6: return createInjector((ExpandedCallWidgetFragment) arg);
            default: return createInjector((ExpandedCallWidgetFragment) arg);
        }
    }

    /**
     * Each call returns a fresh injector. arg.getClass() in every branch makes a null fragment
     * throw NullPointerException before any injector is built.
     */
    public final CacheScope createInjector(ExpandedCallWidgetFragment arg) {
        switch (caseIndex) {
            case 0: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetFragmentInjector17());
            }
            case 1: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetInjector11());
            }
            case 2: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetFragmentInjector18());
            }
            case 3: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetInjector12());
            }
            case 4: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetFragmentInjector19());
            }
            case 5: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetInjector());
            }
            case 6: {
                arg.getClass();
                LogHelper.requireNullObject(parentFactory);
                return (new ExpandedCallWidgetMembersInjectorImpl());
            }
            default: {
                arg.getClass();
                // Requires parentFactory to be an ActivityComponent. A factory built through the
                // three-argument constructor with another AndroidInjector and a caseIndex outside
                // 0 to 6 fails here with ClassCastException.
                ActivityComponent presenter = (ActivityComponent) parentFactory;
                return (new ExpandedCallWidgetInjector2(component, presenter));
            }
        }
    }
}
