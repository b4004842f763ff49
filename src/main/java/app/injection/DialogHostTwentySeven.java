package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 27. It has no instances.
 */
public class DialogHostTwentySeven {
    DialogHostTwentySeven() {}
}
