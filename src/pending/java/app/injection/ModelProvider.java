/*
 * A Provider whose get builds one of eight SubcomponentFactorySlot objects, chosen by kind,
 * passing the component and parentComponent read from source at call time.
 */
package app.injection;

import javax.inject.Provider;

public final class ModelProvider implements Provider {

    public final TabFragmentInjector source;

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

    public ModelProvider(TabFragmentInjector source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
