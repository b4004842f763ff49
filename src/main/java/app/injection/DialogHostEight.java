package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 8. It has no instances.
 */
public class DialogHostEight {
    DialogHostEight() {}
}
