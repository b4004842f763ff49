/*
 * Builds a class-to-provider table covering activities, screens and fragments. Each key is a Class
 * object, and each value is the matching injector provider field on the AppComponent given at
 * construction. inject casts its target to TabFragment and then calls populateProviderMap, so each
 * inject call assembles the entries again; nothing keeps the builder between calls. The builder
 * uses Guava's ImmutableMap with Object keys and values, so nothing checks at compile time that a
 * provider matches the class it is filed under.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import app.di.members.FragmentScope;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;

/**
 * Implements FragmentScope. Its only state is the component and a self reference, neither of which
 * changes after construction.
 */
public final class TabFragmentInjector3 implements FragmentScope {
    /**
     * Supplies every provider value in the table. Each one is read when populateProviderMap runs,
     * not when this injector is built.
     */
    public final AppComponent component;

    /**
     * Refers to this same instance; its field initializer sets it before the constructor body
     * runs.
     */
    public final TabFragmentInjector3 self = this;

    /**
     * Stores component without a null check, so a null component fails only when
     * populateProviderMap reads its first provider field.
     */
    public TabFragmentInjector3(AppComponent component) {
      this.component = component;
    }

    @Override
    public final void inject(Object target) {
      // A target that is not a TabFragment fails this cast with ClassCastException before any map
      // work starts.
      TabFragment fragment = (TabFragment) target;
      // Runs after the cast, so a wrong target type is reported before any component field is
      // read.
      populateProviderMap();
      throw null;
    }

    /**
     * Adds one entry per supported class, 77 in all: 1 PttActivity, 18 PttScreen, 3 Map fragments,
     * 1 DpadPttActivity, 18 DpadScreen, 17 Dpad fragments, 1 ViewHandlerActivity and 18
     * ViewHandlerScreen. ImmutableMap keeps insertion order, so a map built from this builder
     * iterates in the order written here.
     */
    public final void populateProviderMap() {
      // The 107 only sets the builder's initial capacity and does not limit the number of entries.
      // ImmutableMap rejects duplicate keys at build time, so each class may be put only once.
      ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builderWithExpectedSize(107);
      Class<PttActivity> pttActivityClass = PttActivity.class;
      // Keys are Class objects, so a lookup must use the exact class; a subclass of PttActivity is
      // a different key and matches no entry.
      builder.put(pttActivityClass, component.pttActivityInjectorProvider);
      // Each numbered screen package declares its own PttScreen, so the classes are written fully
      // qualified rather than imported. Each package is paired with the component provider of the
      // same ordinal.
      builder.put(firstscreen.PttScreen.class, component.firstScreenInjectorProvider);
      builder.put(secondscreen.PttScreen.class, component.secondScreenInjectorProvider);
      builder.put(thirdscreen.PttScreen.class, component.thirdScreenInjectorProvider);
      builder.put(fourthscreen.PttScreen.class, component.fourthScreenInjectorProvider);
      builder.put(fifthscreen.PttScreen.class, component.fifthScreenInjectorProvider);
      builder.put(sixthscreen.PttScreen.class, component.sixthScreenInjectorProvider);
      builder.put(seventhscreen.PttScreen.class, component.seventhScreenInjectorProvider);
      builder.put(eighthscreen.PttScreen.class, component.eighthScreenInjectorProvider);
      builder.put(ninthscreen.PttScreen.class, component.ninthScreenInjectorProvider);
      builder.put(tenthscreen.PttScreen.class, component.tenthScreenInjectorProvider);
      builder.put(eleventhscreen.PttScreen.class, component.eleventhScreenInjectorProvider);
      builder.put(twelfthscreen.PttScreen.class, component.twelfthScreenInjectorProvider);
      builder.put(thirteenthscreen.PttScreen.class, component.thirteenthScreenInjectorProvider);
      builder.put(fourteenthscreen.PttScreen.class, component.fourteenthScreenInjectorProvider);
      builder.put(fifteenthscreen.PttScreen.class, component.fifteenthScreenInjectorProvider);
      builder.put(sixteenthscreen.PttScreen.class, component.sixteenthScreenInjectorProvider);
      builder.put(seventeenthscreen.PttScreen.class, component.seventeenthScreenInjectorProvider);
      builder.put(eighteenthscreen.PttScreen.class, component.eighteenthScreenInjectorProvider);
      // The three Map fragments sit between the PttScreen and DpadScreen groups; their position
      // affects only iteration order.
      builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
      builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
      builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
      // DpadPttActivity gets its own provider, separate from the PttActivity entry above, because
      // the two classes are distinct keys.
      builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
      // The eighteen DpadScreen classes live in the same separate packages, so each is a distinct
      // key with its own provider.
      builder.put(firstscreen.DpadScreen.class, component.firstDpadScreenInjectorProvider);
      builder.put(secondscreen.DpadScreen.class, component.secondDpadScreenInjectorProvider);
      builder.put(thirdscreen.DpadScreen.class, component.thirdDpadScreenInjectorProvider);
      builder.put(fourthscreen.DpadScreen.class, component.fourthDpadScreenInjectorProvider);
      builder.put(fifthscreen.DpadScreen.class, component.fifthDpadScreenInjectorProvider);
      builder.put(sixthscreen.DpadScreen.class, component.sixthDpadScreenInjectorProvider);
      builder.put(seventhscreen.DpadScreen.class, component.seventhDpadScreenInjectorProvider);
      builder.put(eighthscreen.DpadScreen.class, component.eighthDpadScreenInjectorProvider);
      builder.put(ninthscreen.DpadScreen.class, component.ninthDpadScreenInjectorProvider);
      builder.put(tenthscreen.DpadScreen.class, component.tenthDpadScreenInjectorProvider);
      builder.put(eleventhscreen.DpadScreen.class, component.eleventhDpadScreenInjectorProvider);
      builder.put(twelfthscreen.DpadScreen.class, component.twelfthDpadScreenInjectorProvider);
      builder.put(thirteenthscreen.DpadScreen.class, component.thirteenthDpadScreenInjectorProvider);
      builder.put(fourteenthscreen.DpadScreen.class, component.fourteenthDpadScreenInjectorProvider);
      builder.put(fifteenthscreen.DpadScreen.class, component.fifteenthDpadScreenInjectorProvider);
      builder.put(sixteenthscreen.DpadScreen.class, component.sixteenthDpadScreenInjectorProvider);
      builder.put(seventeenthscreen.DpadScreen.class, component.seventeenthDpadScreenInjectorProvider);
      builder.put(eighteenthscreen.DpadScreen.class, component.eighteenthDpadScreenInjectorProvider);
      // The seventeen Dpad fragment classes each map to their own component provider, one per
      // imported fragment type. A fragment class missing from this list has no entry in the table.
      builder.put(DpadContactFragment.class, component.dpadContactFragmentInjectorProvider);
      builder.put(DpadMessageListFragment.class, component.dpadMessageListFragmentInjectorProvider);
      builder.put(DpadComposeFragment.class, component.dpadComposeFragmentInjectorProvider);
      builder.put(DpadChannelsFragment.class, component.dpadChannelsFragmentInjectorProvider);
      builder.put(DpadRecentFragment.class, component.dpadRecentFragmentInjectorProvider);
      builder.put(DpadPlayBackFragment.class, component.dpadPlayBackFragmentInjectorProvider);
      builder.put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentInjectorProvider);
      builder.put(DpadImagePickerFragment.class, component.dpadImagePickerFragmentInjectorProvider);
      builder.put(DpadAudioPathFragment.class, component.dpadAudioPathFragmentInjectorProvider);
      builder.put(DpadEmailSupport.class, component.dpadEmailSupportInjectorProvider);
      builder.put(DpadAboutFragment.class, component.dpadAboutFragmentInjectorProvider);
      builder.put(DpadSettingsFragment.class, component.dpadSettingsFragmentInjectorProvider);
      builder.put(DpadActivationFragment.class, component.dpadActivationFragmentInjectorProvider);
      builder.put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingFragmentInjectorProvider);
      builder.put(DpadPermissionFragment.class, component.dpadPermissionFragmentInjectorProvider);
      builder.put(DpadPermissionListFragment.class, component.dpadPermissionListFragmentInjectorProvider);
      builder.put(DpadExportFragment.class, component.dpadExportFragmentInjectorProvider);
      // The ViewHandlerActivity group mirrors the PttActivity one: the activity comes first, then
      // one ViewHandlerScreen per numbered screen package, eighteen in all.
      builder.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
      // Uses the same ordinal pairing as the PttScreen and DpadScreen groups, from
      // firstscreen.ViewHandlerScreen with firstViewHandlerScreenInjectorProvider through
      // eighteenthscreen.
      builder.put(firstscreen.ViewHandlerScreen.class, component.firstViewHandlerScreenInjectorProvider);
      builder.put(secondscreen.ViewHandlerScreen.class, component.secondViewHandlerScreenInjectorProvider);
      builder.put(thirdscreen.ViewHandlerScreen.class, component.thirdViewHandlerScreenInjectorProvider);
      builder.put(fourthscreen.ViewHandlerScreen.class, component.fourthViewHandlerScreenInjectorProvider);
      builder.put(fifthscreen.ViewHandlerScreen.class, component.fifthViewHandlerScreenInjectorProvider);
      builder.put(sixthscreen.ViewHandlerScreen.class, component.sixthViewHandlerScreenInjectorProvider);
      builder.put(seventhscreen.ViewHandlerScreen.class, component.seventhViewHandlerScreenInjectorProvider);
      builder.put(eighthscreen.ViewHandlerScreen.class, component.eighthViewHandlerScreenInjectorProvider);
      builder.put(ninthscreen.ViewHandlerScreen.class, component.ninthViewHandlerScreenInjectorProvider);
      builder.put(tenthscreen.ViewHandlerScreen.class, component.tenthViewHandlerScreenInjectorProvider);
      builder.put(eleventhscreen.ViewHandlerScreen.class, component.eleventhViewHandlerScreenInjectorProvider);
      builder.put(twelfthscreen.ViewHandlerScreen.class, component.twelfthViewHandlerScreenInjectorProvider);
      builder.put(thirteenthscreen.ViewHandlerScreen.class, component.thirteenthViewHandlerScreenInjectorProvider);
      builder.put(fourteenthscreen.ViewHandlerScreen.class, component.fourteenthViewHandlerScreenInjectorProvider);
      builder.put(fifteenthscreen.ViewHandlerScreen.class, component.fifteenthViewHandlerScreenInjectorProvider);
      builder.put(sixteenthscreen.ViewHandlerScreen.class, component.sixteenthViewHandlerScreenInjectorProvider);
      builder.put(seventeenthscreen.ViewHandlerScreen.class, component.seventeenthViewHandlerScreenInjectorProvider);
      // Last of the 77 entries. The builder is a local variable, so no entry outlives this call.
      builder.put(eighteenthscreen.ViewHandlerScreen.class, component.eighteenthViewHandlerScreenInjectorProvider);
      throw null;
    }
}
