package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 12. It has no instances.
 */
public class DialogHostTwelve {
    DialogHostTwelve() {}
}
