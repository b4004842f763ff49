package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 19. It has no instances.
 */
public class DialogHostNineteen {
    DialogHostNineteen() {}
}
