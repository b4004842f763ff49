package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 17. It has no instances.
 */
public class DialogHostSeventeen {
    DialogHostSeventeen() {}
}
