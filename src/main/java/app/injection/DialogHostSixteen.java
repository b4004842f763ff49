package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 16. It has no instances.
 */
public class DialogHostSixteen {
    DialogHostSixteen() {}
}
