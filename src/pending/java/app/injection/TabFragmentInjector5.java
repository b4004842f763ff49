/*
 * Holds an AppComponent and fills an ImmutableMap.Builder that maps screen classes to the
 * component's injector providers. inject, buildInjector, dispatchingAndroidInjector and
 * dispatchingInjector all run buildProviderMap. The entries go in a fixed order: PttActivity and
 * its screens, then the three map fragments, then DpadPttActivity and its dpad screens.
 * buildProviderMap throws NullPointerException after its last put, so none of these methods
 * returns normally.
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

/**
 * Injector for {@link TabFragment} instances.
 */
public final class TabFragmentInjector5 implements FragmentScope {

    /**
     * Holds the same reference as selfRef, for code that reads the injector from a field. Field
     * initializers run before the constructor body, so self is set before component.
     */
    public final TabFragmentInjector5 self = this;
    /**
     * Source of every provider value placed in the map.
     */
    public final AppComponent component;

    public TabFragmentInjector5(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object object) {
        final TabFragment instance = (TabFragment) object;
        // Since buildProviderMap itself ends in a throw, control never reaches this method's own
        // throw.
        this.buildProviderMap();
        throw null;
    }

    /**
     * Adds 41 entries, one per put call. Every key must stay distinct, because Guava's
     * ImmutableMap builder rejects duplicate keys when the map is built.
     */
    public final void buildProviderMap() {
        // The 107 passed here is only a sizing hint for the builder; the map holds exactly the 41
        // entries put below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Keys are Class objects and values are the component's provider fields, stored as given
        // without calling get, so filling the map creates no injector.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        builder.put(overview.OverviewScreen.class, component.overviewScreenInjectorProvider);
        builder.put(details.DetailsScreen.class, component.detailsScreenInjectorProvider);
        builder.put(summary.SummaryScreen.class, component.summaryScreenInjectorProvider);
        builder.put(listing.ListingScreen.class, component.listingScreenInjectorProvider);
        builder.put(editor.EditorScreen.class, component.editorScreenInjectorProvider);
        builder.put(picker.PickerScreen.class, component.pickerScreenInjectorProvider);
        builder.put(viewer.ViewerScreen.class, component.viewerScreenInjectorProvider);
        builder.put(browser.BrowserScreen.class, component.browserScreenInjectorProvider);
        builder.put(popup.PopupScreen.class, component.popupScreenInjectorProvider);
        builder.put(sheet.SheetScreen.class, component.sheetScreenInjectorProvider);
        builder.put(banner.BannerScreen.class, component.bannerScreenInjectorProvider);
        builder.put(sidebar.SidebarScreen.class, component.sidebarScreenInjectorProvider);
        builder.put(info.InfoScreen.class, component.infoScreenInjectorProvider);
        builder.put(tools.ToolsScreen.class, component.toolsScreenInjectorProvider);
        builder.put(status.StatusScreen.class, component.statusScreenInjectorProvider);
        builder.put(actions.ActionsScreen.class, component.actionsScreenInjectorProvider);
        builder.put(menu.MenuScreen.class, component.menuScreenInjectorProvider);
        builder.put(search.SearchScreen.class, component.searchScreenInjectorProvider);
        // ImmutableMap keeps insertion order, so the three map fragment entries iterate between
        // the standard screens and the dpad screens.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // The dpad group repeats the standard group's screen list, each entry with its own
        // provider field.
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        builder.put(dpadoverview.DpadOverviewScreen.class, component.dpadOverviewScreenInjectorProvider);
        builder.put(dpaddetails.DpadDetailsScreen.class, component.dpadDetailsScreenInjectorProvider);
        builder.put(dpadsummary.DpadSummaryScreen.class, component.dpadSummaryScreenInjectorProvider);
        builder.put(dpadlisting.DpadListingScreen.class, component.dpadListingScreenInjectorProvider);
        builder.put(dpadeditor.DpadEditorScreen.class, component.dpadEditorScreenInjectorProvider);
        builder.put(dpadpicker.DpadPickerScreen.class, component.dpadPickerScreenInjectorProvider);
        builder.put(dpadviewer.DpadViewerScreen.class, component.dpadViewerScreenInjectorProvider);
        builder.put(dpadbrowser.DpadBrowserScreen.class, component.dpadBrowserScreenInjectorProvider);
        builder.put(dpadpopup.DpadPopupScreen.class, component.dpadPopupScreenInjectorProvider);
        builder.put(dpadsheet.DpadSheetScreen.class, component.dpadSheetScreenInjectorProvider);
        builder.put(dpadbanner.DpadBannerScreen.class, component.dpadBannerScreenInjectorProvider);
        builder.put(dpadsidebar.DpadSidebarScreen.class, component.dpadSidebarScreenInjectorProvider);
        builder.put(dpadinfo.DpadInfoScreen.class, component.dpadInfoScreenInjectorProvider);
        builder.put(dpadtools.DpadToolsScreen.class, component.dpadToolsScreenInjectorProvider);
        builder.put(dpadstatus.DpadStatusScreen.class, component.dpadStatusScreenInjectorProvider);
        builder.put(dpadactions.DpadActionsScreen.class, component.dpadActionsScreenInjectorProvider);
        builder.put(dpadmenu.DpadMenuScreen.class, component.dpadMenuScreenInjectorProvider);
        builder.put(dpadsearch.DpadSearchScreen.class, component.dpadSearchScreenInjectorProvider);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentInjector5 selfRef = this;

    /** Same as buildProviderMap(). */
    public void buildInjector() {
        // This wrapper and the two below it return nothing and end in the same
        // NullPointerException as buildProviderMap.
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void dispatchingAndroidInjector() {
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void dispatchingInjector() {
        buildProviderMap();
    }
}
