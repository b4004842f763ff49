package app.dpad2;

import com.milalia.eptt.android.dpad.DpadSoftKey;

/**
 * Runs the action only for one soft key: the left one for kind 0, the right one for every other
 * kind.
 */
public final class SoftKeyActionCollector implements u6.d_2 {
    // 0 reacts to the left soft key, anything else to the right one
    public final int kind;
    public final h6.a_2 action;

    public SoftKeyActionCollector(h6.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Keys other than the selected one are ignored, and the unit value is returned either way.
     */
    public final Z5.d_2 handleSoftKey(DpadSoftKey key) {
        Z5.d_2 unit = Z5.d_2.a;
        int kind = this.kind;
        h6.a_2 action = this.action;
        switch (kind) {
            case 0:
                switch (key) {
                    case LEFT:
                        action.invoke();
                        break;
                    default:
                        break;
                }
                return unit;
            default:
                switch (key) {
                    case RIGHT:
                        action.invoke();
                        break;
                    default:
                        break;
                }
                return unit;
        }
    }

    /**
     * Both branches do the same thing; handleSoftKey itself branches on kind.
     */
    @Override
    public final Object emit(Object value, b6.c_2 continuation) {
        int kind = this.kind;
        Z5.d_2 unit = Z5.d_2.a;
        switch (kind) {
            case 0:
                handleSoftKey((DpadSoftKey) value);
                return unit;
            default:
                handleSoftKey((DpadSoftKey) value);
                return unit;
        }
    }
}
