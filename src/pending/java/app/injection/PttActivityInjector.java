/*
 * Collects, in a Guava ImmutableMap builder, the injector provider for each activity and fragment
 * class dispatched by type. The entries cover PttActivity with eighteen feature targets, three map
 * fragments, DpadPttActivity with eighteen dpad targets and seventeen dpad screens, and
 * ViewHandlerActivity with eighteen more targets. The AppComponent given to the constructor
 * supplies every provider. inject casts its argument to TabFragment and then runs the
 * registration, and buildInjectorMap, dispatchingAndroidInjector and dispatchingInjector each run
 * the same pass.
 */
package app.injection;

import app.di.members.FragmentScope;

import com.google.common.collect.ImmutableMap;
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
 * self refers back to this same object from construction on. Every entry reads a field of
 * component, so a null component throws NullPointerException at the first put. inject casts before
 * registering, so a non-TabFragment argument throws ClassCastException before any entry is added.
 */
public final class PttActivityInjector implements FragmentScope { public final AppComponent component; public final PttActivityInjector self = this; public PttActivityInjector(AppComponent component) { this.component = component; } @Override public final void inject(Object o) { TabFragment fragment = (TabFragment) o; registerFragments(); throw null;} public final void registerFragments() {
    // The expected size only pre-sizes Guava's builder and is neither a cap nor a required count;
    // 77 entries follow. The builder is a local variable, so each call starts empty and shares
    // nothing with earlier calls.
    ImmutableMap.Builder<Class<?>, Object> i = ImmutableMap.builderWithExpectedSize(107);
    // Keys are Class objects, and values are the component's provider fields themselves, not their
    // get() results. Registering therefore creates no injector and only stores each provider.
    i.put(PttActivity.class, component.pttActivityInjectorProvider);
    // Each ordinal package from first through eighteenth declares its own PttTarget, and classes
    // in different packages are distinct keys. Each maps to the provider with the matching
    // ordinal, for example app.feature.third.PttTarget to thirdPttTargetInjectorProvider. Guava
    // rejects duplicate keys when the map is built, so each class may appear only once.
    i.put(app.feature.first.PttTarget.class, component.firstPttTargetInjectorProvider);
    i.put(app.feature.second.PttTarget.class, component.secondPttTargetInjectorProvider);
    i.put(app.feature.third.PttTarget.class, component.thirdPttTargetInjectorProvider);
    i.put(app.feature.fourth.PttTarget.class, component.fourthPttTargetInjectorProvider);
    i.put(app.feature.fifth.PttTarget.class, component.fifthPttTargetInjectorProvider);
    i.put(app.feature.sixth.PttTarget.class, component.sixthPttTargetInjectorProvider);
    i.put(app.feature.seventh.PttTarget.class, component.seventhPttTargetInjectorProvider);
    i.put(app.feature.eighth.PttTarget.class, component.eighthPttTargetInjectorProvider);
    i.put(app.feature.ninth.PttTarget.class, component.ninthPttTargetInjectorProvider);
    i.put(app.feature.tenth.PttTarget.class, component.tenthPttTargetInjectorProvider);
    i.put(app.feature.eleventh.PttTarget.class, component.eleventhPttTargetInjectorProvider);
    i.put(app.feature.twelfth.PttTarget.class, component.twelfthPttTargetInjectorProvider);
    i.put(app.feature.thirteenth.PttTarget.class, component.thirteenthPttTargetInjectorProvider);
    i.put(app.feature.fourteenth.PttTarget.class, component.fourteenthPttTargetInjectorProvider);
    i.put(app.feature.fifteenth.PttTarget.class, component.fifteenthPttTargetInjectorProvider);
    i.put(app.feature.sixteenth.PttTarget.class, component.sixteenthPttTargetInjectorProvider);
    i.put(app.feature.seventeenth.PttTarget.class, component.seventeenthPttTargetInjectorProvider);
    i.put(app.feature.eighteenth.PttTarget.class, component.eighteenthPttTargetInjectorProvider);
    // Three map fragments sit between the phone group and the dpad group. Guava's builder keeps
    // insertion order, so this grouping is also the iteration order of a built map.
    i.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
    i.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
    i.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
    // The dpad activity and its eighteen DpadTarget classes follow the same pattern as the phone
    // group, one class per ordinal package under app.dpadfeature, each paired with the provider of
    // the same ordinal.
    i.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
    i.put(app.dpadfeature.first.DpadTarget.class, component.firstDpadTargetInjectorProvider);
    i.put(app.dpadfeature.second.DpadTarget.class, component.secondDpadTargetInjectorProvider);
    i.put(app.dpadfeature.third.DpadTarget.class, component.thirdDpadTargetInjectorProvider);
    i.put(app.dpadfeature.fourth.DpadTarget.class, component.fourthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.fifth.DpadTarget.class, component.fifthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.sixth.DpadTarget.class, component.sixthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.seventh.DpadTarget.class, component.seventhDpadTargetInjectorProvider);
    i.put(app.dpadfeature.eighth.DpadTarget.class, component.eighthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.ninth.DpadTarget.class, component.ninthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.tenth.DpadTarget.class, component.tenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.eleventh.DpadTarget.class, component.eleventhDpadTargetInjectorProvider);
    i.put(app.dpadfeature.twelfth.DpadTarget.class, component.twelfthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.thirteenth.DpadTarget.class, component.thirteenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.fourteenth.DpadTarget.class, component.fourteenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.fifteenth.DpadTarget.class, component.fifteenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.sixteenth.DpadTarget.class, component.sixteenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.seventeenth.DpadTarget.class, component.seventeenthDpadTargetInjectorProvider);
    i.put(app.dpadfeature.eighteenth.DpadTarget.class, component.eighteenthDpadTargetInjectorProvider);
    // Seventeen dpad screens follow, each keyed by its own fragment class and paired with a
    // component provider of the matching name, from contacts through export.
    i.put(DpadContactFragment.class, component.dpadContactFragmentInjectorProvider);
    i.put(DpadMessageListFragment.class, component.dpadMessageListFragmentInjectorProvider);
    i.put(DpadComposeFragment.class, component.dpadComposeFragmentInjectorProvider);
    i.put(DpadChannelsFragment.class, component.dpadChannelsFragmentInjectorProvider);
    i.put(DpadRecentFragment.class, component.dpadRecentFragmentInjectorProvider);
    i.put(DpadPlayBackFragment.class, component.dpadPlayBackFragmentInjectorProvider);
    i.put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentInjectorProvider);
    i.put(DpadImagePickerFragment.class, component.dpadImagePickerFragmentInjectorProvider);
    i.put(DpadAudioPathFragment.class, component.dpadAudioPathFragmentInjectorProvider);
    i.put(DpadEmailSupport.class, component.dpadEmailSupportInjectorProvider);
    i.put(DpadAboutFragment.class, component.dpadAboutFragmentInjectorProvider);
    i.put(DpadSettingsFragment.class, component.dpadSettingsFragmentInjectorProvider);
    i.put(DpadActivationFragment.class, component.dpadActivationFragmentInjectorProvider);
    i.put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingFragmentInjectorProvider);
    i.put(DpadPermissionFragment.class, component.dpadPermissionFragmentInjectorProvider);
    i.put(DpadPermissionListFragment.class, component.dpadPermissionListFragmentInjectorProvider);
    i.put(DpadExportFragment.class, component.dpadExportFragmentInjectorProvider);
    // ViewHandlerActivity closes the map with its own eighteen targets. ViewHandlerTarget shares
    // the app.feature ordinal packages with PttTarget but has a different class name, so no key
    // repeats an earlier one.
    i.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
    i.put(app.feature.first.ViewHandlerTarget.class, component.firstViewHandlerTargetInjectorProvider);
    i.put(app.feature.second.ViewHandlerTarget.class, component.secondViewHandlerTargetInjectorProvider);
    i.put(app.feature.third.ViewHandlerTarget.class, component.thirdViewHandlerTargetInjectorProvider);
    i.put(app.feature.fourth.ViewHandlerTarget.class, component.fourthViewHandlerTargetInjectorProvider);
    i.put(app.feature.fifth.ViewHandlerTarget.class, component.fifthViewHandlerTargetInjectorProvider);
    i.put(app.feature.sixth.ViewHandlerTarget.class, component.sixthViewHandlerTargetInjectorProvider);
    i.put(app.feature.seventh.ViewHandlerTarget.class, component.seventhViewHandlerTargetInjectorProvider);
    i.put(app.feature.eighth.ViewHandlerTarget.class, component.eighthViewHandlerTargetInjectorProvider);
    i.put(app.feature.ninth.ViewHandlerTarget.class, component.ninthViewHandlerTargetInjectorProvider);
    i.put(app.feature.tenth.ViewHandlerTarget.class, component.tenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.eleventh.ViewHandlerTarget.class, component.eleventhViewHandlerTargetInjectorProvider);
    i.put(app.feature.twelfth.ViewHandlerTarget.class, component.twelfthViewHandlerTargetInjectorProvider);
    i.put(app.feature.thirteenth.ViewHandlerTarget.class, component.thirteenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.fourteenth.ViewHandlerTarget.class, component.fourteenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.fifteenth.ViewHandlerTarget.class, component.fifteenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.sixteenth.ViewHandlerTarget.class, component.sixteenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.seventeenth.ViewHandlerTarget.class, component.seventeenthViewHandlerTargetInjectorProvider);
    i.put(app.feature.eighteenth.ViewHandlerTarget.class, component.eighteenthViewHandlerTargetInjectorProvider);
    throw null;}

    /** Same as registerFragments(). */
    public void buildInjectorMap() {
        // Runs a full registration pass with a new builder each time, so repeated calls keep
        // nothing between them.
        registerFragments();
    }

    /** Same as registerFragments(). */
    public void dispatchingAndroidInjector() {
        registerFragments();
    }

    /** Same as registerFragments(). */
    public void dispatchingInjector() {
        registerFragments();
    }
}
