/*
 * A Provider that builds a new SubcomponentFactorySlot object on each get, choosing the class by
 * the fixed kind value.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Same dispatch as ModelProvider, but it reads its components from a TabFragmentBasicInjector.
 */
public final class ModelProviderAlt implements Provider {

    public final TabFragmentBasicInjector source;

    public final int kind;

    @Override
    public final Object get() {
        switch(kind) {
            case 0: return new SubcomponentFactorySlot0(source.component, source.parentComponent);
            case 1: return new SubcomponentFactorySlot1(source.component, source.parentComponent);
            case 2: return new SubcomponentFactorySlot2(source.component, source.parentComponent);
            case 3: return new SubcomponentFactorySlot3(source.component, source.parentComponent);
            case 4: return new SubcomponentFactorySlot4(source.component, source.parentComponent);
            case 5: return new SubcomponentFactorySlot5(source.component, source.parentComponent);
            case 6: return new SubcomponentFactorySlot6(source.component, source.parentComponent);
            default: return new SubcomponentFactorySlot7(source.component, source.parentComponent);
        }
    }

    /**
     * Stores source and kind without checks; a kind outside 0 to 6 is not rejected but falls to
     * the default branch.
     */
    public ModelProviderAlt(TabFragmentBasicInjector source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
