package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 3. It has no instances.
 */
public class DialogHostThree {
    protected DialogHostThree() {}
}
