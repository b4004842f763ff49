/*
 * Supplies one of two dependencies from get(), chosen by selector. Selector 0 takes the app object
 * from delegate and returns its application context. Any other value treats source as a
 * ListenerRegistry and delegate as the UiTunables provider, then returns the dpad device for the
 * current platform. selectDpadImplementation builds that device on first use and stores it on the
 * registry, so later calls for the same registry get the same object.
 */
package app.di.members;

import android.content.Context;
import android.os.Build;

import com.milalia.eptt.android.PttAppMain;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.platforms.CatS22;
import com.milalia.eptt.android.common.tunable.platforms.ISafe330;
import com.milalia.eptt.android.common.tunable.platforms.KenwoodXP5S;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.android.dpad.device.DpadDevice;

import app.text.Checks;

import app.injection.FlavorModule;

import app.talnedor.bridge.ListenerRegistry;

import com.milalia.eptt.android.tunables.UiTunables;

import javax.inject.Provider;

import input.device.Cats22Device;
import input.device.IsafeTe320Device;
import input.device.Xp5SkwDevice;
import input.device.KyoceraE4831Device;
import input.device.NonDpadDevice;
import input.device.Xp3pDevice;
import input.device.Xp5pDevice;
import input.device.Xp5SDevice;
import input.device.Xp5SslDevice;
import input.device.Xp3Device;

import java.util.Locale;

public final class DependencyProvider implements Provider {
    /**
     * Picks the branch in get(): 0 returns the application context, and every other value returns
     * the dpad device.
     */
    public final int selector;
    /**
     * Cast differently per branch: a FlavorModule when selector is 0, a ListenerRegistry
     * otherwise; a wrong type throws ClassCastException in get().
     */
    public final Object source;
    /**
     * Queried on every get(); it must yield a PttAppMain for selector 0 and UiTunables for every
     * other selector.
     */
    public final Provider delegate;

    public DependencyProvider(Object source, Provider delegate, int selector) {
        this.selector = selector;
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0: {
                FlavorModule permissionIconRegistry = (FlavorModule) this.source;
                Context c = (PttAppMain)this.delegate.get();

                // getClass() serves only as a null check: a null source throws
                // NullPointerException before the context is read.
                permissionIconRegistry.getClass();
                Checks.checkNotNullParameter("app", c);
                // The application context is returned rather than the app object itself, and a
                // null result fails the check below.
                Context applicationContext = c.getApplicationContext();
                Checks.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);
                return applicationContext;
            }
            case 1:
            default:
                return DependencyProvider.selectDpadImplementation((ListenerRegistry)this.source, (UiTunables)this.delegate.get());
        }
    }

    /**
     * Returns the device already stored on the registry if there is one. Otherwise it tests the
     * platform tunables against the known platform classes in order, with the first match deciding
     * the device. If none match, it falls back to the keypad flag, then stores the result on the
     * registry.
     */
    public static DpadDevice selectDpadImplementation(ListenerRegistry r, UiTunables uiTunables) {
        r.getClass();
        Checks.checkNotNullParameter("uiTunables", uiTunables);
        DpadDevice existing = (DpadDevice)r.dpadDevice;
        if (existing != null) {
            if (existing != null) {
                return existing;
            } else {
                Checks.throwUninitializedPropertyAccessException("dpadImplementation");
                throw null;
            }
        }

        DpadDevice device = null;

        PlatformTunables platformTunables = uiTunables.platformTunables;
        if (platformTunables instanceof SonimXP3P) {
            device = new Xp3pDevice();
        }
        else if (platformTunables instanceof SonimXP3) {
            device = new Xp3Device();
        }
        else if (platformTunables instanceof SonimXP5P) {
            device = new Xp5pDevice();
        }
        else if (platformTunables instanceof CatS22) {
            device = new Cats22Device();
        }
        else if (platformTunables instanceof SonimXP5S) {
            // Build.PRODUCT is lowercased with Locale.ROOT so the match does not depend on the
            // device locale. For example, "XP5815" becomes "xp5815" and selects Xp5SslDevice; any
            // other product selects Xp5SDevice.
            String proLow = Build.PRODUCT;
            Checks.checkNotNullExpressionValue("PRODUCT", proLow);
            proLow = proLow.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue("toLowerCase(...)", proLow);
            if (Checks.areEqual(proLow, "xp5815")) {
                device = new Xp5SslDevice();
            }
            else {
                device = new Xp5SDevice();
            }
        }
        else if (platformTunables instanceof KenwoodXP5S) {
            device = new Xp5SkwDevice();
        }
        else if (platformTunables instanceof ISafe330) {
            // ISafe330 and Telox320 share IsafeTe320Device and are told apart only by the
            // argument, 0 here and 1 below.
            device = new IsafeTe320Device(0);
        }
        else if (platformTunables instanceof KyoceraE4831) {
            device = new KyoceraE4831Device();
        }
        else if (platformTunables instanceof Telox320) {
            device = new IsafeTe320Device(1);
        }
        else if (platformTunables.hasSmallScreenWithKeypad) {
            device = new DpadDevice();
        }
        else {
            device = new NonDpadDevice();
        }

        // Stored so the early return above hands back this same instance on later calls.
        r.dpadDevice = device;

        return device;
    }
}
