package app.common;

import app.injection.DialogHostThree;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 3,
 * as DialogHostThree does. It has no instances.
 */
public final class DialogInjector3 extends DialogHostThree {
    private DialogInjector3() {}
}
