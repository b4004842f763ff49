package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 5. It has no instances.
 */
public class DialogHostFive {
    DialogHostFive() {}
}
