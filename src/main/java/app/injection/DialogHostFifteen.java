package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 15. It has no instances.
 */
public class DialogHostFifteen {
    DialogHostFifteen() {}
}
