package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 6. It has no instances.
 */
public class DialogHostSix {
    DialogHostSix() {}
}
