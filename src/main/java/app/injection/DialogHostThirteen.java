package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 13. It has no instances.
 */
public class DialogHostThirteen {
    DialogHostThirteen() {}
}
