/*
 * Builds a Guava ImmutableMap from forty-one classes to fields of the AppComponent. inject casts
 * its argument to TabFragment and then builds that map. buildInjectorFactories, get and prepare
 * each run the same build. The class keeps the component under two fields and itself under two
 * more, all set at construction and never changed.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import app.di.members.FragmentScope;

public final class TabFragmentInjector8 implements FragmentScope {
    /**
     * Refers to this instance, like holder further down; both are set by field initializers before
     * the constructor body runs.
     */
    public final TabFragmentInjector8 self = this;
    public final AppComponent component;
    /**
     * Stores the same component in appComponent and component, so the two fields always hold one
     * reference; the map reads component.
     */
    public TabFragmentInjector8(
	    AppComponent component
    ) {
        this.appComponent = component;
        this.component = component;
    }
    @Override
    public void inject(Object instance) {
        // A non-TabFragment argument throws ClassCastException here, before any map is built.
        TabFragment frag = (TabFragment) instance;
        createViewModelMap();
        throw null;
    }
    
    public void createViewModelMap() {
        // The expected size is only a capacity hint to Guava and neither limits nor requires
        // entries; 41 puts follow.
        final ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Each entry stores the component field itself, with no get() call. Guava's put throws
        // NullPointerException for a null value, so every field read here must already be set.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        builder.put(home.HomePane.class, component.homePane);
        builder.put(app.ui.base.ptt.PttActivityBase.class, component.pttActivityBaseProvider);
        builder.put(status.StatusPane.class, component.statusPane);
        builder.put(detail.DetailPane.class, component.detailPane);
        builder.put(list.ListPane.class, component.listPane);
        builder.put(app.ui.base.BaseActivity.class, component.baseActivityProvider);
        builder.put(search.SearchPane.class, component.searchPane);
        builder.put(history.HistoryPane.class, component.historyPane);
        builder.put(profile.ProfilePane.class, component.profilePane);
        builder.put(info.InfoPane.class, component.infoPane);
        builder.put(options.OptionsPane.class, component.optionsPane);
        builder.put(activity.BasePttActivity.class, component.basePttActivityProvider);
        builder.put(action.ActionPane.class, component.actionPane);
        builder.put(tools.ToolsPane.class, component.toolsPane);
        builder.put(ui.base.viewhandler.PttActivityBase.class, component.viewHandlerActivityBaseProvider);
        builder.put(summary.SummaryPane.class, component.summaryPane);
        builder.put(entry.EntryPane.class, component.entryPane);
        builder.put(overview.OverviewPane.class, component.overviewPane);
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        // BaseDpadPttActivity appears under app.dpad3, dpad2 and app.dpad, PttActivityBase under
        // app.ui.base.ptt and ui.base.viewhandler, and DpadBaseActivity under app.dpad5 and dpad.
        // These are separate classes and separate keys, and they must stay fully qualified because
        // Java cannot import two classes with one simple name.
        builder.put(app.dpad3.BaseDpadPttActivity.class, component.baseDpadPttActivityProvider);
        builder.put(dpadbase.DpadPttActivityBase.class, component.dpadPttActivityBase);
        builder.put(app.dpad4.BaseDpadActivity.class, component.baseDpadActivityProvider);
        builder.put(dpaddetail.DpadDetailPane.class, component.dpadDetailPane);
        builder.put(dpadlist.DpadListPane.class, component.dpadListPane);
        builder.put(dpadroot.DpadRootPane.class, component.dpadRootPane);
        builder.put(dpad2.BaseDpadPttActivity.class, component.baseDpadPttActivity2Provider);
        builder.put(app.ptt.dpad.DpadPttBaseActivity.class, component.dpadPttBaseActivityProvider);
        builder.put(dpadprofile.DpadProfilePane.class, component.dpadProfilePane);
        builder.put(dpadinfo.DpadInfoPane.class, component.dpadInfoPane);
        builder.put(app.dpad5.DpadBaseActivity.class, component.dpadBaseActivityProvider);
        builder.put(app.dpad.BaseDpadPttActivity.class, component.baseDpadPttActivity3Provider);
        builder.put(dpad.DpadBaseActivity.class, component.dpadBaseActivity2Provider);
        builder.put(dpadtools.DpadToolsPane.class, component.dpadToolsPane);
        builder.put(app.ptt.PttBaseActivity.class, component.pttBaseActivityProvider);
        builder.put(dpadsummary.DpadSummaryPane.class, component.dpadSummaryPane);
        builder.put(dpadentry.DpadEntryPane.class, component.dpadEntryPane);
        builder.put(dpadoverview.DpadOverviewPane.class, component.dpadOverviewPane);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentInjector8 holder = this;

    /** The app component, under the name its providers read. */
    public final AppComponent appComponent;

    /** Same as createViewModelMap(). */
    public void buildInjectorFactories() {
        createViewModelMap();
    }

    /** Same as createViewModelMap(). */
    public void get() {
        createViewModelMap();
    }

    /** Same as createViewModelMap(). */
    public void prepare() {
        createViewModelMap();
    }
}
