package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 11. It has no instances.
 */
public class DialogHostEleven {
    DialogHostEleven() {}
}
