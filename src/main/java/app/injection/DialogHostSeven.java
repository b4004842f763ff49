package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 7. It has no instances.
 */
public class DialogHostSeven {
    DialogHostSeven() {}
}
