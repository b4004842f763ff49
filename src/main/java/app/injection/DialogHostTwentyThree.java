package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 23. It has no instances.
 */
public class DialogHostTwentyThree {
    DialogHostTwentyThree() {}
}
