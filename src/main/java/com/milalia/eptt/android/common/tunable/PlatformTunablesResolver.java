/*
 * Chooses and builds the PlatformTunables subclass for the running device. The constructor fills a
 * FuzzyHashMap that maps signature strings to platform classes, and resolveTunables builds lookup
 * keys from the Build fields and tries them from the most specific to the least, creating an
 * instance of the first class found or a plain PlatformTunables when nothing matches or creation
 * fails. detectOsBuildVersion parses a number from the build fingerprint into the static
 * osBuildVersion, which only the first, versioned lookup reads, so it has to run before
 * resolveTunables to have any effect; PlatformTunablesHelper.tunables calls them in that order.
 * The static instance and osBuildVersion are the state shared between these calls.
 */
package com.milalia.eptt.android.common.tunable;

import app.logging.AppLog;
import app.voice.LogHelper;

import app.util.HashUtil;

import android.os.Build;

import java.util.Locale;

import com.milalia.eptt.android.common.tunable.platforms.Android12;
import com.milalia.eptt.android.common.tunable.platforms.BluebirdRP350;
import com.milalia.eptt.android.common.tunable.platforms.BoxChipS900A;
import com.milalia.eptt.android.common.tunable.platforms.Cat;
import com.milalia.eptt.android.common.tunable.platforms.CatS22;
import com.milalia.eptt.android.common.tunable.platforms.CatS42;
import com.milalia.eptt.android.common.tunable.platforms.CatS48C;
import com.milalia.eptt.android.common.tunable.platforms.Ecom;
import com.milalia.eptt.android.common.tunable.platforms.FuzzyHashMap;
import com.milalia.eptt.android.common.tunable.platforms.GooglePixel4a;
import com.milalia.eptt.android.common.tunable.platforms.Honeywell;
import com.milalia.eptt.android.common.tunable.platforms.HyteraPNC370;
import com.milalia.eptt.android.common.tunable.platforms.ISafe330;
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWireless;
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3;
import com.milalia.eptt.android.common.tunable.platforms.InricoT320;
import com.milalia.eptt.android.common.tunable.platforms.InricoTm7;
import com.milalia.eptt.android.common.tunable.platforms.KenwoodXP5S;
import com.milalia.eptt.android.common.tunable.platforms.KenwoodXP8;
import com.milalia.eptt.android.common.tunable.platforms.Kyocera;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForcePro2;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForcePro3;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForceXD;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraXVExtreme;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.common.tunable.platforms.Motorola;
import com.milalia.eptt.android.common.tunable.platforms.MotorolaEvolve;
import com.milalia.eptt.android.common.tunable.platforms.MotorolaLex10;
import com.milalia.eptt.android.common.tunable.platforms.MotorolaNexus6;
import com.milalia.eptt.android.common.tunable.platforms.Panasonic;
import com.milalia.eptt.android.common.tunable.platforms.Ruggear;
import com.milalia.eptt.android.common.tunable.platforms.RuggearRG720;
import com.milalia.eptt.android.common.tunable.platforms.SamsungAndroid12;
import com.milalia.eptt.android.common.tunable.platforms.SamsungNote5;
import com.milalia.eptt.android.common.tunable.platforms.SamsungTabE;
import com.milalia.eptt.android.common.tunable.platforms.SamsungXCoverFieldPro;
import com.milalia.eptt.android.common.tunable.platforms.SamsungXCoverPro;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7P;
import com.milalia.eptt.android.common.tunable.platforms.SiyataUR7;
import com.milalia.eptt.android.common.tunable.platforms.SonimRS60;
import com.milalia.eptt.android.common.tunable.platforms.SonimRS80;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP10;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP8;
import com.milalia.eptt.android.common.tunable.platforms.Telo580P;
import com.milalia.eptt.android.common.tunable.platforms.TeloM5;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.android.common.tunable.platforms.TeloxM6;
import com.milalia.eptt.android.common.tunable.platforms.ThalesLink;
import com.milalia.eptt.android.common.tunable.platforms.Zebra;
import com.milalia.eptt.android.common.tunable.platforms.ZebraNoEncryption;
import com.milalia.eptt.android.common.tunable.platforms.ZebraSpecial;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Resolves the PlatformTunables subclass for the current device, used by
 * PlatformTunablesHelper
 */
public final class PlatformTunablesResolver {

    /**
     * Holds the signature registry. It is created the first time resolveTunables runs and reused
     * after that, so the whole constructor's registration runs once per process unless this field
     * is reset.
     */
    public static PlatformTunablesResolver instance;

    /**
     * Maps signature keys to platform classes. It is filled by register and read by
     * resolveTunables through get, getFuzzy and getWithVersion.
     */
    public final FuzzyHashMap signatureMap;
    /**
     * A value of -1 means the OS build version is unknown. detectOsBuildVersion replaces it only
     * when it is still negative, and resolveTunables passes it to getWithVersion as it stands.
     */
    public static long osBuildVersion = -1;

    /**
     * Registers every known platform class under each string returned by its getSignature. The
     * version argument is always PlatformTunables.getVersion(), which is called on the base class
     * and so returns -1 for every registration, whatever the subclass declares.
     */
    public PlatformTunablesResolver() {
        signatureMap = new FuzzyHashMap();
        register(SonimXP3.getSignature(), SonimXP3.class, PlatformTunables.getVersion());
        register(SonimXP3P.getSignature(), SonimXP3P.class, PlatformTunables.getVersion());
        register(SonimXP5S.getSignature(), SonimXP5S.class, PlatformTunables.getVersion());
        register(SonimXP5P.getSignature(), SonimXP5P.class, PlatformTunables.getVersion());
        register(SonimXP8.getSignature(), SonimXP8.class, PlatformTunables.getVersion());
        register(SonimXP10.getSignature(), SonimXP10.class, PlatformTunables.getVersion());
        register(KenwoodXP8.getSignature(), KenwoodXP8.class, PlatformTunables.getVersion());
        register(KenwoodXP5S.getSignature(), KenwoodXP5S.class, PlatformTunables.getVersion());
        register(SonimRS60.getSignature(), SonimRS60.class, PlatformTunables.getVersion());
        register(SonimRS80.getSignature(), SonimRS80.class, PlatformTunables.getVersion());
        register(Kyocera.getSignature(), Kyocera.class, PlatformTunables.getVersion());
        register(KyoceraDuraForcePro2.getSignature(), KyoceraDuraForcePro2.class, PlatformTunables.getVersion());
        register(KyoceraDuraForcePro3.getSignature(), KyoceraDuraForcePro3.class, PlatformTunables.getVersion());
        register(KyoceraDuraXVExtreme.getSignature(), KyoceraDuraXVExtreme.class, PlatformTunables.getVersion());
        register(KyoceraDuraForceXD.getSignature(), KyoceraDuraForceXD.class, PlatformTunables.getVersion());
        register(KyoceraE4831.getSignature(), KyoceraE4831.class, PlatformTunables.getVersion());
        register(SamsungAndroid12.getSignature(), SamsungAndroid12.class, PlatformTunables.getVersion());
        register(SamsungNote5.getSignature(), SamsungNote5.class, PlatformTunables.getVersion());
        register(SamsungTabE.getSignature(), SamsungTabE.class, PlatformTunables.getVersion());
        register(SamsungXCoverFieldPro.getSignature(), SamsungXCoverFieldPro.class, PlatformTunables.getVersion());
        register(SamsungXCoverPro.getSignature(), SamsungXCoverPro.class, PlatformTunables.getVersion());
        register(Zebra.getSignature(), Zebra.class, PlatformTunables.getVersion());
        register(ZebraNoEncryption.getSignature(), ZebraNoEncryption.class, PlatformTunables.getVersion());
        register(ZebraSpecial.getSignature(), ZebraSpecial.class, PlatformTunables.getVersion());
        register(Telo580P.getSignature(), Telo580P.class, PlatformTunables.getVersion());
        register(TeloM5.getSignature(), TeloM5.class, PlatformTunables.getVersion());
        register(Telox320.getSignature(), Telox320.class, PlatformTunables.getVersion());
        register(TeloxM6.getSignature(), TeloxM6.class, PlatformTunables.getVersion());
        register(InricoT320.getSignature(), InricoT320.class, PlatformTunables.getVersion());
        register(InricoTm7.getSignature(), InricoTm7.class, PlatformTunables.getVersion());
        register(BluebirdRP350.getSignature(), BluebirdRP350.class, PlatformTunables.getVersion());
        register(HyteraPNC370.getSignature(), HyteraPNC370.class, PlatformTunables.getVersion());
        register(ImpulseWireless.getSignature(), ImpulseWireless.class, PlatformTunables.getVersion());
        register(BoxChipS900A.getSignature(), BoxChipS900A.class, PlatformTunables.getVersion());
        register(ImpulseWirelessVM3.getSignature(), ImpulseWirelessVM3.class, PlatformTunables.getVersion());
        register(Cat.getSignature(), Cat.class, PlatformTunables.getVersion());
        register(CatS22.getSignature(), CatS22.class, PlatformTunables.getVersion());
        register(CatS42.getSignature(), CatS42.class, PlatformTunables.getVersion());
        register(CatS48C.getSignature(), CatS48C.class, PlatformTunables.getVersion());
        register(ThalesLink.getSignature(), ThalesLink.class, PlatformTunables.getVersion());
        register(Motorola.getSignature(), Motorola.class, PlatformTunables.getVersion());
        register(MotorolaNexus6.getSignature(), MotorolaNexus6.class, PlatformTunables.getVersion());
        register(MotorolaLex10.getSignature(), MotorolaLex10.class, PlatformTunables.getVersion());
        register(MotorolaEvolve.getSignature(), MotorolaEvolve.class, PlatformTunables.getVersion());
        register(Panasonic.getSignature(), Panasonic.class, PlatformTunables.getVersion());
        register(Ruggear.getSignature(), Ruggear.class, PlatformTunables.getVersion());
        register(RuggearRG720.getSignature(), RuggearRG720.class, PlatformTunables.getVersion());
        register(SiyataUR7.getSignature(), SiyataUR7.class, PlatformTunables.getVersion());
        register(SiyataSD7.getSignature(), SiyataSD7.class, PlatformTunables.getVersion());
        register(SiyataSD7P.getSignature(), SiyataSD7P.class, PlatformTunables.getVersion());
        register(GooglePixel4a.getSignature(), GooglePixel4a.class, PlatformTunables.getVersion());
        register(Ecom.getSignature(), Ecom.class, PlatformTunables.getVersion());
        register(ISafe330.getSignature(), ISafe330.class, PlatformTunables.getVersion());
        register(Android12.getSignature(), Android12.class, PlatformTunables.getVersion());
        register(ISafe330.getSignature(), ISafe330.class, PlatformTunables.getVersion());
        register(Honeywell.getSignature(), Honeywell.class, PlatformTunables.getVersion());
    }

    /**
     * Derives the OS build version from the build fingerprint on Sonim devices.
     */
    public static void detectOsBuildVersion() {
        // The value 3 does three jobs below: it is the index of the slash-separated fingerprint
        // field, the index of the dash-separated piece inside that field, and the split limit for
        // the dotted part.
        try {
            int matchIndex = 3;

            // Limit to Sonim devices
            if (Build.MANUFACTURER.trim().equalsIgnoreCase("britetia")) {
                // Parsing happens at most once per process: after a non-negative version is
                // stored, later calls leave it unchanged.
                if (osBuildVersion < 0) {

                    String testBoardFingerPrint = Build.FINGERPRINT;
                    Debugger.i("PTF", "Test fingerprint: " + testBoardFingerPrint);
                    // The limit of 5 keeps anything after the fourth slash in one last element.
                    // For example, "a/b/c/x-y-z-1.42.7/rest" splits into five parts, and part 3 is
                    // "x-y-z-1.42.7".
                    String[] matchPath = testBoardFingerPrint.split("/", matchIndex + 2);

                    // Requires all five parts, so a fingerprint with fewer than four slashes
                    // leaves the version unknown.
                    if (matchPath.length > matchIndex + 1) { // make sure path instance exists

                        String versionBuildID = matchPath[matchIndex];
                        String[] buildBits = versionBuildID.split("-");

                        // In the example, "x-y-z-1.42.7" splits on dashes into four pieces, so
                        // piece 3 is "1.42.7". Fewer than four pieces leave the version unknown.
                        if (buildBits.length > matchIndex) { // make sure buildBits[3] exists

                            Debugger.i("PTF", "Got buildBits[3]: " + buildBits[matchIndex]);
                            // The limit of 3 splits "1.42.7" into "1", "42" and "7". The second
                            // element, 42, becomes osBuildVersion.
                            String[] buildBit3Bits = buildBits[matchIndex].split("\\.", matchIndex);

                            if (buildBit3Bits.length > 1) {
                                // A second element that is not an integer makes parseInt throw.
                                // The catch below swallows that, along with a null fingerprint or
                                // manufacturer, and leaves the version at -1.
                                osBuildVersion = Integer.parseInt(buildBit3Bits[1]);

                                Debugger.w("PTF", "Auto set OS Build Version=" + osBuildVersion);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // version stays unknown
        }
    }

    public static PlatformTunables resolveTunables() {

        PlatformTunables objToGet = null;
        Class classToGet = null;

        // Creating the registry here also means resolveTunables works without an explicit
        // constructor call, but the check and the assignment are not synchronized.
        if (instance == null) {
            PlatformTunablesResolver.instance = new PlatformTunablesResolver();
        }

        // Every key part is lowercased with Locale.ROOT, so matching does not depend on the device
        // locale. The SDK level is used as its decimal string, for example "30".
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String model = Build.MODEL.toLowerCase(Locale.ROOT);
        String version = Integer.toString(Build.VERSION.SDK_INT);
        String product = Build.PRODUCT.toLowerCase(Locale.ROOT);

        // match the full signature together with the OS build version first
        String mixedVersionString = LogHelper.appendTwoStrings(new StringBuilder().append(manufacturer).append(".").append(model).append(".").append(version), ".", product);
        AppLog.info("PTF", LogHelper.newBuilderThree("Try to match ", mixedVersionString, ", version=").append(osBuildVersion).toString());
        // This is the only lookup that uses osBuildVersion. On devices where detectOsBuildVersion
        // found nothing, it is called with -1.
        classToGet = instance.signatureMap.getWithVersion(mixedVersionString, osBuildVersion);

        if (classToGet == null) {
            // The fallbacks run from the most specific key to the least specific, and the first
            // non-null class wins. For manufacturer "vendor", model "phone" and SDK 30, this key
            // is "vendor.phone.30", and the next is "vendor.30.phone".
            classToGet = instance.signatureMap.get(manufacturer + "." + model + "." + version);
        }

        if (classToGet == null) {
            classToGet = instance.signatureMap.get(manufacturer + "." + version + "." + model);
        }

        // The flag only changes the log message when the class is instantiated. It does not affect
        // which class is chosen.
        boolean isFuzzyMatched = false;

        if (classToGet == null) {
            mixedVersionString = manufacturer + "." + version + ".";
            // The key is "vendor.30." followed by the model. The second argument is the length of
            // that fixed prefix, 10 in the example, which is the index where the model text
            // starts.
            classToGet = instance.signatureMap.getFuzzy(HashUtil.concat(mixedVersionString, model), mixedVersionString.length());
            if (classToGet != null) {
                isFuzzyMatched = true;
            }
        }

        if (classToGet == null) {
            // These exact keys drop a component: manufacturer and model ("vendor.phone"), then
            // manufacturer and SDK ("vendor.30").
            classToGet = instance.signatureMap.get(manufacturer + "." + model);
        }

        if (classToGet == null) {
            classToGet = instance.signatureMap.get(manufacturer + "." + version);
        }

        if (classToGet == null) {
            mixedVersionString = HashUtil.concat(manufacturer, ".");
            // This is the same fuzzy lookup as above but without the SDK level. The key is
            // "vendor.phone" and the prefix length passed is 7.
            classToGet = instance.signatureMap.getFuzzy(HashUtil.concat(mixedVersionString, model), mixedVersionString.length());
            if (classToGet != null) {
                isFuzzyMatched = true;
            }
        }

        if (classToGet == null) {
            // These are the broadest keys: the manufacturer alone, then the SDK string alone, such
            // as "30", which lets a class be registered for an OS level regardless of device.
            classToGet = instance.signatureMap.get(manufacturer);
        }

        if (classToGet == null) {
            classToGet = instance.signatureMap.get(version);
        }

        if (classToGet != null) {
            try {
                AppLog.error("PTF", new StringBuilder("Try to create PlatformTunables for ").append(isFuzzyMatched ? "fuzzy matched " : "").append(classToGet).toString());
                // Class.newInstance needs an accessible no-argument constructor. If it is missing
                // or not accessible, the checked exception is caught below and the default
                // tunables are used instead.
                objToGet = (PlatformTunables) classToGet.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                objToGet = null;
            }
        }

        if (objToGet == null) {
            // The log shows "(null)" when no key matched at all, or the class name when a class
            // matched but could not be instantiated.
            AppLog.error("PTF", new StringBuilder("Use default PlatformTunables for ").append(classToGet == null ? "(null)" : classToGet).toString());
            objToGet = new PlatformTunables();
        }

        // The result is never null: at worst it is a PlatformTunables with its field defaults.
        return objToGet;
    }

    /**
     * Adds one map entry per signature string, all pointing at the same class and version, so one
     * platform class can answer to several device keys.
     */
    public final void register(String[] signatures, Class tunablesClass, long version) {
        for (String signature : signatures) {
            signatureMap.add(signature, tunablesClass, version);
        }
    }

}
