/*
 * Lets one Provider class stand for eight bindings: the index fixed at construction picks which
 * binding object get builds, each from the module's component and provider fields.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates the binding selected by {@code index} from the module's component and provider.
 */
public final class IndexedFactoryProvider implements Provider {
  private final int index;

  private final TabFragmentInjector12 module;

  public IndexedFactoryProvider(TabFragmentInjector12 module, int index) {

    this.index = index;
    this.module = module;
  }

  @Override
  public Object get() {
    // Indexes 0 to 6 pick a named binding; any other value, such as 7, 9 or -1, falls through to
    // ContextHelperBinding. Each call builds a new object.
    switch (index) {
      case 0: return new DialogFactoryBinding(module.component, module.provider);
      case 1: return new ContactListArgsBinding(module.component, module.provider);
      case 2: return new UserContactDataListBinding(module.component, module.provider);
      case 3: return new FragmentFactoryBinding(module.component, module.provider);
      case 4: return new AuthClientBinding(module.component, module.provider);
      case 5: return new IntentHandlerBinding(module.component, module.provider);
      case 6: return new FragmentFactoryListBinding(module.component, module.provider);
      default: return new ContextHelperBinding(module.component, module.provider);
    }
  }
}
