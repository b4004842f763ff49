package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 14. It has no instances.
 */
public class DialogHostFourteen {
    DialogHostFourteen() {}
}
