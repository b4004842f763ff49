package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 9. It has no instances.
 */
public class DialogHostNine {
    DialogHostNine() {}
}
