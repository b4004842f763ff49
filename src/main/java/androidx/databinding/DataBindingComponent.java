package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates for each app: the
 * app's binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
