package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import app.di.members.FragmentScope;

/**
 * Injects TabFragment. Injection always ends in NullPointerException from createViewModelMap,
 * before the throw that follows the call.
 */
public final class TabFragmentInjector8 implements FragmentScope {
    /**
     * Holds a reference to this same instance.
     */
    public final TabFragmentInjector8 self = this;
    public final AppComponent component;
    public TabFragmentInjector8(
	    AppComponent component
    ) {
        this.component = component;
    }
    /**
     * createViewModelMap never returns normally, so the throw after it is never reached.
     */
    @Override
    public void inject(Object instance) {
        TabFragment frag = (TabFragment) instance;
        createViewModelMap();
        throw null;
    }
    
    /**
     * Registers one entry per activity or pane class, 41 in all, against the sizing hint of 107.
     * Then it always throws NullPointerException, so the builder is discarded.
     */
    public void createViewModelMap() {
        // The count passed here is only a sizing hint. It does not limit how many entries can be
        // added.
        final com.google.common.collect.g_2 builder = ImmutableMap.a(107);
        builder.b(PttActivity.class, component.pttActivity);
        builder.b(home.HomePane.class, component.homePane);
        builder.b(app.ui.base.ptt.PttActivityBase.class, component.pttActivityBase);
        builder.b(status.StatusPane.class, component.statusPane);
        builder.b(detail.DetailPane.class, component.detailPane);
        builder.b(list.ListPane.class, component.listPane);
        builder.b(app.ui.base.BaseActivity.class, component.baseActivity);
        builder.b(search.SearchPane.class, component.searchPane);
        builder.b(history.HistoryPane.class, component.historyPane);
        builder.b(profile.ProfilePane.class, component.profilePane);
        builder.b(info.InfoPane.class, component.infoPane);
        builder.b(options.OptionsPane.class, component.optionsPane);
        builder.b(activity.BasePttActivity.class, component.basePttActivity);
        builder.b(action.ActionPane.class, component.actionPane);
        // Several keys share a simple name, such as PttActivityBase or BaseDpadPttActivity. Only
        // their packages keep them distinct, so keep the full qualified names when editing.
        builder.b(tools.ToolsPane.class, component.toolsPane);
        builder.b(ui.base.viewhandler.PttActivityBase.class, component.viewHandlerActivityBase);
        builder.b(summary.SummaryPane.class, component.summaryPane);
        builder.b(entry.EntryPane.class, component.entryPane);
        builder.b(overview.OverviewPane.class, component.overviewPane);
        builder.b(MapButtonsFragment.class, component.mapButtonsFragment);
        builder.b(MapContextsFragment.class, component.mapContextsFragment);
        builder.b(MapConfigurationFragment.class, component.mapConfigurationFragment);
        builder.b(DpadPttActivity.class, component.dpadPttActivity);
        builder.b(app.dpad3.BaseDpadPttActivity.class, component.baseDpadPttActivity);
        builder.b(dpadbase.DpadPttActivityBase.class, component.dpadPttActivityBase);
        builder.b(app.dpad4.BaseDpadActivity.class, component.baseDpadActivity);
        builder.b(dpaddetail.DpadDetailPane.class, component.dpadDetailPane);
        builder.b(dpadlist.DpadListPane.class, component.dpadListPane);
        // The baseDpadPttActivity, baseDpadPttActivity2 and baseDpadPttActivity3 fields belong to
        // three different classes. Do not swap them.
        builder.b(dpadroot.DpadRootPane.class, component.dpadRootPane);
        builder.b(dpad2.BaseDpadPttActivity.class, component.baseDpadPttActivity2);
        builder.b(app.ptt.dpad.DpadPttBaseActivity.class, component.dpadPttBaseActivity);
        builder.b(dpadprofile.DpadProfilePane.class, component.dpadProfilePane);
        builder.b(dpadinfo.DpadInfoPane.class, component.dpadInfoPane);
        builder.b(app.dpad5.DpadBaseActivity.class, component.dpadBaseActivity);
        builder.b(app.dpad.BaseDpadPttActivity.class, component.baseDpadPttActivity3);
        builder.b(dpad.DpadBaseActivity.class, component.dpadBaseActivity2);
        builder.b(dpadtools.DpadToolsPane.class, component.dpadToolsPane);
        builder.b(app.ptt.PttBaseActivity.class, component.pttBaseActivity);
        builder.b(dpadsummary.DpadSummaryPane.class, component.dpadSummaryPane);
        builder.b(dpadentry.DpadEntryPane.class, component.dpadEntryPane);
        builder.b(dpadoverview.DpadOverviewPane.class, component.dpadOverviewPane);
        throw null;
    }
}
