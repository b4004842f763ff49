/*
 * Members injector for TabFragment that also assembles a Guava ImmutableMap builder keyed by
 * activity or fragment class, whose values are injector factory providers read from fields of the
 * shared AppComponent. inject casts the fragment, then runs buildInjectorFactories, and
 * buildInjectorMap, createClassMap and prepareInjection run that same method. Each call starts a
 * fresh builder, so the component fields are read again every time. The entries cover PttActivity
 * and DpadPttActivity, eighteen plain fragments with eighteen Dpad counterparts, and three map
 * fragments.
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
import alert.AlertFragment;
import banner.BannerFragment;
import chooser.ChooserFragment;
import confirm.ConfirmFragment;
import detail.DetailFragment;
import dpadalert.DpadAlertFragment;
import dpadbanner.DpadBannerFragment;
import dpadchooser.DpadChooserFragment;
import dpadconfirm.DpadConfirmFragment;
import dpaddetail.DpadDetailFragment;
import dpadeditor.DpadEditorFragment;
import dpadinfo.DpadInfoFragment;
import dpadnotice.DpadNoticeFragment;
import dpadoverlay.DpadOverlayFragment;
import dpadpanel.DpadPanelFragment;
import dpadpicker.DpadPickerFragment;
import dpadpreview.DpadPreviewFragment;
import dpadprogress.DpadProgressFragment;
import dpadprompt.DpadPromptFragment;
import dpadselector.DpadSelectorFragment;
import dpadstatus.DpadStatusFragment;
import dpadsummary.DpadSummaryFragment;
import dpadviewer.DpadViewerFragment;
import editor.EditorFragment;
import info.InfoFragment;
import notice.NoticeFragment;
import overlay.OverlayFragment;
import panel.PanelFragment;
import picker.PickerFragment;
import preview.PreviewFragment;
import progress.ProgressFragment;
import prompt.PromptFragment;
import selector.SelectorFragment;
import status.StatusFragment;
import summary.SummaryFragment;
import viewer.ViewerFragment;

public final class TabFragmentInjector9 implements FragmentScope {
  public final TabFragmentInjector9 self;

  /**
   * Source of every provider put into the map; it is only read, never replaced, after
   * construction.
   */
  public final AppComponent component;

  public TabFragmentInjector9(AppComponent appComponent) {
    self = this;
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    // The cast runs before the map is built, so a wrong argument type fails before any provider
    // field is read.
    TabFragment instance = (TabFragment) obj;
    buildInjectorFactories();
    throw null;
  }

  // Registers the injector factory providers by their target class.
  public void buildInjectorFactories() {
    // The expected size only presizes the builder; 41 entries are put below, fewer than the 107 it
    // reserves room for.
    ImmutableMap.Builder builder =
        ImmutableMap.builderWithExpectedSize(107);
    // Order is PttActivity, the plain fragments, the map fragments, then DpadPttActivity and the
    // Dpad fragments; ImmutableMap keeps insertion order when iterated. Each class is put once,
    // and Guava rejects duplicate keys when a builder is built, so adding a class a second time
    // would fail at that point.
    builder.put(PttActivity.class, component.pttActivityInjectorProvider);
    builder.put(BannerFragment.class, component.bannerFragment);
    builder.put(PickerFragment.class, component.pickerFragment);
    builder.put(PromptFragment.class, component.promptFragment);
    builder.put(SummaryFragment.class, component.summaryFragment);
    builder.put(DetailFragment.class, component.detailFragment);
    builder.put(EditorFragment.class, component.editorFragment);
    builder.put(ViewerFragment.class, component.viewerFragment);
    builder.put(ChooserFragment.class, component.chooserFragment);
    builder.put(SelectorFragment.class, component.selectorFragment);
    builder.put(NoticeFragment.class, component.noticeFragment);
    builder.put(PreviewFragment.class, component.previewFragment);
    builder.put(ProgressFragment.class, component.progressFragment);
    builder.put(ConfirmFragment.class, component.confirmFragment);
    builder.put(InfoFragment.class, component.infoFragment);
    builder.put(OverlayFragment.class, component.overlayFragment);
    builder.put(PanelFragment.class, component.panelFragment);
    builder.put(StatusFragment.class, component.statusFragment);
    builder.put(AlertFragment.class, component.alertFragment);
    // The three map fragments take providers named with an InjectorProvider suffix on the
    // component, unlike the plain fragment fields above.
    builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
    builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
    builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
    // The Dpad entries mirror the plain ones class for class, in the same order, each with its own
    // component field.
    builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
    builder.put(DpadBannerFragment.class, component.dpadBannerFragment);
    builder.put(DpadPickerFragment.class, component.dpadPickerFragment);
    builder.put(DpadPromptFragment.class, component.dpadPromptFragment);
    builder.put(DpadSummaryFragment.class, component.dpadSummaryFragment);
    builder.put(DpadDetailFragment.class, component.dpadDetailFragment);
    builder.put(DpadEditorFragment.class, component.dpadEditorFragment);
    builder.put(DpadViewerFragment.class, component.dpadViewerFragment);
    builder.put(DpadChooserFragment.class, component.dpadChooserFragment);
    builder.put(DpadSelectorFragment.class, component.dpadSelectorFragment);
    builder.put(DpadNoticeFragment.class, component.dpadNoticeFragment);
    builder.put(DpadPreviewFragment.class, component.dpadPreviewFragment);
    builder.put(DpadProgressFragment.class, component.dpadProgressFragment);
    builder.put(DpadConfirmFragment.class, component.dpadConfirmFragment);
    builder.put(DpadInfoFragment.class, component.dpadInfoFragment);
    builder.put(DpadOverlayFragment.class, component.dpadOverlayFragment);
    builder.put(DpadPanelFragment.class, component.dpadPanelFragment);
    builder.put(DpadStatusFragment.class, component.dpadStatusFragment);
    builder.put(DpadAlertFragment.class, component.dpadAlertFragment);
    throw null;
  }

    /** Same as buildInjectorFactories(). */
    public void buildInjectorMap() {
        buildInjectorFactories();
    }

    /** Same as buildInjectorFactories(). */
    public void createClassMap() {
        buildInjectorFactories();
    }

    /** Same as buildInjectorFactories(). */
    public void prepareInjection() {
        buildInjectorFactories();
    }
}
