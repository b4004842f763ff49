/*
 * Builds an int table once, when the class loads, with one slot per ESChatBleManagerError.Type
 * constant. Indices 0 and 1 hold 1 and 2, index 6 holds 3, and indices 2 through 5 hold 4 through
 * 7. Any slot never assigned keeps 0, and each store sits in its own try block that catches
 * NoSuchFieldError.
 */
package app.injection;

import com.milalia.eptt.android.service.ESChatBleManagerError;

public abstract class ESChatBleManagerErrorTypeSwitchMap {

    public static final int[] $SwitchMap$com$milalia$eptt$android$service$ESChatBleManagerError$Type;

    static
    {
        int[] iArr = new int[ESChatBleManagerError.Type.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[4] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[5] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$milalia$eptt$android$service$ESChatBleManagerError$Type = iArr;
    }
}
