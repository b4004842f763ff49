/*
 * inject casts its argument to TabFragment and then calls registerFactories, which
 * fragmentScopeViewIntentProvider also calls. registerFactories fills a Guava ImmutableMap builder
 * whose keys are class literals of activities, fragments and nested a_2 and b_2 classes. Each key
 * is paired with a different field of the app component. The component is read at every call, so
 * the entries reflect the field values at that moment.
 */
package app.injection;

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
import app.di.members.FragmentScope;

public final class FragmentFactoryMap implements FragmentScope {
    /**
     * Source of every map value; final, so each registerFactories call reads this same component.
     */
    public final AppComponent component;
    /**
     * Always refers to this instance, because field initializers run before the constructor body,
     * so it is set before component is.
     */
    public final FragmentFactoryMap self = this;

    public FragmentFactoryMap(AppComponent component) {
        this.component = component;
    }

    @Override public void inject(Object obj) {
        // An object of another type throws ClassCastException here, before any map building.
        TabFragment instance = (TabFragment) obj;
        registerFactories();
        throw null;
    }

    /** Builds the injector factory map keyed by the injected class. */
    public void registerFactories() {
        // Guava treats 107 only as a sizing hint, and the builder accepts more or fewer entries.
        // Each put rejects a null key or value with NullPointerException, so every component field
        // read below must already be set.
        final ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builderWithExpectedSize(107);
        // ImmutableMap keeps insertion order, so iteration follows the order of these puts. Keys
        // must stay distinct, since Guava's builder rejects duplicate keys with
        // IllegalArgumentException when the map is built.
        builder.put(PttActivity.class, this.component.c);
        builder.put(c1.a_2.class, this.component.d);
        builder.put(e1.a_2.class, this.component.e);
        builder.put(g1.a_2.class, this.component.f);
        builder.put(H1.a_2.class, this.component.g);
        builder.put(J1.a_2.class, this.component.h);
        builder.put(p3.a_2.class, this.component.i);
        builder.put(r3.a_2.class, this.component.j);
        builder.put(C3.a_2.class, this.component.k);
        builder.put(u3.a_2.class, this.component.l);
        builder.put(w3.a_2.class, this.component.m);
        builder.put(y3.a_2.class, this.component.n);
        builder.put(A3.a_2.class, this.component.o);
        builder.put(E3.a_2.class, this.component.p);
        builder.put(G3.a_2.class, this.component.q);
        builder.put(e5.a_2.class, this.component.r);
        builder.put(g5.a_2.class, this.component.s);
        builder.put(k5.a_2.class, this.component.t);
        builder.put(i5.a_2.class, this.component.u);
        // These three fragment classes are keyed directly, not through nested a_2 or b_2 classes.
        builder.put(MapButtonsFragment.class, this.component.v);
        builder.put(MapContextsFragment.class, this.component.w);
        builder.put(MapConfigurationFragment.class, this.component.x);
        builder.put(DpadPttActivity.class, this.component.y);
        // Second a_2 block: its outer classes (d1, f1, h1, I1, K1 and so on) differ from those of
        // the first block, so no key repeats.
        builder.put(d1.a_2.class, this.component.z);
        builder.put(f1.a_2.class, this.component.A_3);
        builder.put(h1.a_2.class, this.component.B);
        builder.put(I1.a_2.class, this.component.C);
        builder.put(K1.a_2.class, this.component.D);
        builder.put(q3.a_2.class, this.component.E);
        builder.put(s3.a_2.class, this.component.F);
        builder.put(D3.a_2.class, this.component.G);
        builder.put(v3.a_2.class, this.component.H);
        builder.put(x3.a_2.class, this.component.I);
        builder.put(z3.a_2.class, this.component.J);
        builder.put(B3.a_2.class, this.component.K);
        builder.put(F3.a_2.class, this.component.L);
        builder.put(H3.a_2.class, this.component.M);
        builder.put(f5.a_2.class, this.component.N);
        builder.put(h5.a_2.class, this.component.O);
        builder.put(l5.a_2.class, this.component.P);
        builder.put(j5.a_2.class, this.component.Q);
        // Dpad fragment classes, each mapped to its own component field, from R through h0.
        builder.put(DpadContactFragment.class, this.component.R);
        builder.put(DpadMessageListFragment.class, this.component.S);
        builder.put(DpadComposeFragment.class, this.component.T);
        builder.put(DpadChannelsFragment.class, this.component.U);
        builder.put(DpadRecentFragment.class, this.component.V);
        builder.put(DpadPlayBackFragment.class, this.component.W);
        builder.put(DpadInCallScreenFragment.class, this.component.X);
        builder.put(DpadImagePickerFragment.class, this.component.Y);
        builder.put(DpadAudioPathFragment.class, this.component.Z);
        builder.put(DpadEmailSupport.class, this.component.a0);
        builder.put(DpadAboutFragment.class, this.component.b0);
        builder.put(DpadSettingsFragment.class, this.component.c0);
        builder.put(DpadActivationFragment.class, this.component.d0);
        builder.put(DpadPttButtonSettingFragment.class, this.component.e0);
        builder.put(DpadPermissionFragment.class, this.component.f0);
        builder.put(DpadPermissionListFragment.class, this.component.g0);
        builder.put(DpadExportFragment.class, this.component.h0);
        // ViewHandlerActivity maps to i0, just ahead of the b_2 block, whose values run from j0 to
        // A0.
        builder.put(ViewHandlerActivity.class, this.component.i0);
        // b_2 block: same outer classes in the same order as the first a_2 block, but the nested
        // b_2 class makes each key distinct.
        builder.put(c1.b_2.class, this.component.j0);
        builder.put(e1.b_2.class, this.component.k0);
        builder.put(g1.b_2.class, this.component.l0);
        builder.put(H1.b_2.class, this.component.m0);
        builder.put(J1.b_2.class, this.component.n0);
        builder.put(p3.b_2.class, this.component.o0);
        builder.put(r3.b_2.class, this.component.p0);
        builder.put(C3.b_2.class, this.component.q0);
        builder.put(u3.b_2.class, this.component.r0);
        builder.put(w3.b_2.class, this.component.s0);
        builder.put(y3.b_2.class, this.component.t0);
        builder.put(A3.b_2.class, this.component.u0);
        builder.put(E3.b_2.class, this.component.v0);
        builder.put(G3.b_2.class, this.component.w0);
        builder.put(e5.b_2.class, this.component.x0);
        builder.put(g5.b_2.class, this.component.y0);
        builder.put(k5.b_2.class, this.component.z0);
        builder.put(i5.b_2.class, this.component.A0);
        throw null;
    }

    /** Same as registerFactories(). */
    public void fragmentScopeViewIntentProvider() {
        registerFactories();
    }
}
