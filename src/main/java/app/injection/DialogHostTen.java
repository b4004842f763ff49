package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 10. It has no instances.
 */
public class DialogHostTen {
    DialogHostTen() {}
}
