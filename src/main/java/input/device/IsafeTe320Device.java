/*
 * Covers two device variants chosen by the type argument. Type 1 gets key code 141 as its PTT key,
 * uses 66 as its center key and leaves volume keys unhandled. Every other type gets key code 23
 * and has no PTT key (-1). Type 0 uses 23 as its center key and returns true for call events,
 * while other types return false. Any type other than 0, such as 2, is named "te320" and uses 66
 * as its center key.
 */
package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

public final class IsafeTe320Device extends DpadDevice {
    public final int keyCode;
    /**
     * Set once in the constructor and read by every override below.
     */
    public final int type;


    @Override
    public int getPttKeyCode() {
        switch (type) {
            case 1 :
           return this.keyCode;
            default: return -1;

        }
    }

    @Override
    public int getCenterKeyCode() {
        switch (type) {
            case 0 :
                return this.keyCode;

            default:
                return 66;
        }
    }

    @Override
    public boolean onCall(boolean up) {
        switch (type) {
            case 0 : super.onCall(up);
                return true;
            default:
                super.onCall(up);
                return false;
        }
    }

    @Override
    public boolean onVolumeDown(boolean up) {
        // Type 1 returns before calling super, so the base class never sees volume events for that
        // variant.
        switch (type) {
            case 1 : return false;

            default:
                super.onVolumeDown(up);
                return true;
        }
    }

    @Override
    public boolean onVolumeUp(boolean up) {
        switch (type) {
            case 1 :return false;
            default:
                super.onVolumeUp(up);
                return true;
        }
    }

    public String toString() {
        switch (type) {
            case 0 : return  "Isafe330";
        default:
            return "te320";

    }
    }

    public IsafeTe320Device(int type) {

        this.type = type;




        // keyCode depends only on this branch: 141 for type 1, 23 for anything else.
        switch (type) {

            case 1:
                this.keyCode = 141;
                break;
            default :
               this.keyCode = 23;
        }
    }
}
