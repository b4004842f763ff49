/*
 * Builds the member injector for a MapFragment and chooses its type by caseIndex. Indexes 0 to 6
 * each return a different injector created with no arguments, and any other index returns a
 * MapFragmentFieldInjector built from both components. Every branch first requires a non-null
 * fragment, and branches 0 to 6 also pass activityComponent to LogHelper.requireNullObject before
 * creating their injector.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import java.util.Objects;
import app.di.members.PolicyScope;
import app.voice.LogHelper;

public final class MapSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final dagger.android.AndroidInjector activityComponent;
    /**
     * Public and not final, so reassigning it after construction changes the branch that later
     * create calls take.
     */
    public int caseIndex;

    public MapSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        // With this constructor caseIndex is 7, which is outside 0 to 6, so createSubcomponent
        // falls to default, and the cast there succeeds because the component given here is an
        // ActivityComponent.
        this(appComponent, activityComponent, 7);
    }

    public MapSubcomponentFactory(AppComponent appComponent, dagger.android.AndroidInjector activityComponent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // A non-MapFragment argument throws ClassCastException here, while null passes the cast
        // and then fails requireNonNull in every branch.
        return createSubcomponent((MapFragment) instance);
    }

    public final PolicyScope createSubcomponent(MapFragment fragment) {
        switch (caseIndex) {
            case 0:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentHandler();
            case 1:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector();
            case 2:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector10();
            case 3:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector11();
            case 4:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector12();
            case 5:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector13();
            case 6:
                Objects.requireNonNull(fragment);
                LogHelper.requireNullObject(activityComponent);
                return new MapFragmentInjector14();
            default:
                // The cast needs activityComponent to be a real ActivityComponent. If the
                // three-argument constructor is given some other dagger.android.AndroidInjector and a caseIndex outside 0
                // to 6, this line throws ClassCastException.
                Objects.requireNonNull(fragment);
                return new MapFragmentFieldInjector(appComponent, (ActivityComponent) activityComponent);
        }
    }
}
