package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 4. It has no instances.
 */
public class DialogHostFour {
    DialogHostFour() {}
}
