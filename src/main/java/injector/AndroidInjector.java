package injector;

/**
 * The app's members injector: one per injectable class, it fills that object's fields from the
 * graph. It is dagger-android's injector, so the DispatchingAndroidInjector can hand it out.
 */
public interface AndroidInjector extends dagger.android.AndroidInjector<Object> {

    @Override
    void inject(Object instance);
}
