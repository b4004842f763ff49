package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 20. It has no instances.
 */
public class DialogHostTwenty {
    DialogHostTwenty() {}
}
