package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 24. It has no instances.
 */
public class DialogHostTwentyFour {
    DialogHostTwentyFour() {}
}
