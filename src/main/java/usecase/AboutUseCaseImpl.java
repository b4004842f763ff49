package usecase;

import android.os.Build;

/**
 * The About screen's details: the account info shown while no configuration is loaded, and the
 * device's hardware and Android release.
 */
public final class AboutUseCaseImpl implements AboutUseCase {

    /** Shown while the service has no configuration: every field empty. */
    public final AboutInfo defaultInfo = new AboutInfo("", "", "", "", "");

    public final DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * The device as the About screen lists it: manufacturer and model, for example "Acme X1", and
     * the Android release with its SDK level, for example "14 (34)".
     */
    public static final class DeviceInfo {
        public final String hardware = Build.MANUFACTURER + ' ' + Build.MODEL;
        public final String androidRelease = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
