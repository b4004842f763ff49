package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 28. It has no instances.
 */
public class DialogHostTwentyEight {
    DialogHostTwentyEight() {}
}
