package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 18. It has no instances.
 */
public class DialogHostEighteen {
    DialogHostEighteen() {}
}
