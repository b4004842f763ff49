/*
 * Builds the DpadRecentMembersInjection for a DpadRecentFragment, choosing the implementation by
 * dispatchIndex. create only casts the handler and delegates to createInjector, which switches on
 * dispatchIndex again. Index 11 hands provider to DpadRecentInjector8. Each other index from 0 to
 * 17 passes provider to LogHelper.requireNullObject and then builds a different injector from
 * componentGraph alone. Any index outside 0 to 17 reaches the default, DpadRecentInjector3. For
 * example, the two-argument constructor sets 11, so create returns DpadRecentInjector8, while an
 * index of 18 gives DpadRecentInjector3.
 */
package app.injection;

import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {

    /**
     * Passed to the injector built by every branch of createInjector.
     */
    public final AppComponent componentGraph;

    /**
     * Handed on only by case 11; every other branch gives it to LogHelper.requireNullObject and
     * does not pass it to the injector.
     */
    public final dagger.android.AndroidInjector provider;

    /**
     * Public and not final, and both switches read it at call time, so changing it after
     * construction changes the injector that the next create returns.
     */
    public int dispatchIndex;

    /**
     * Fixes dispatchIndex at 11, the one branch whose injector also receives the provider.
     */
    public DpadRecentFragmentInjectorFactory(AppComponent componentGraph,
        ActivityInjector provider) {
        this(componentGraph, provider, 11);
    }

    @Override
    public final dagger.android.AndroidInjector create(Object handler) {
	// All cases, default included, do the same cast and call, so the index takes effect only
	// inside createInjector. A handler that is not a DpadRecentFragment fails with
	// ClassCastException before any injector is built.
	switch (dispatchIndex) {
	default:
	case 0:
        return createInjector((DpadRecentFragment)handler);     
	case 1:
        return createInjector((DpadRecentFragment)handler);     
	case 2:
        return createInjector((DpadRecentFragment)handler);     
	case 3:
        return createInjector((DpadRecentFragment)handler);     
	case 4:
        return createInjector((DpadRecentFragment)handler);     
	case 5:
        return createInjector((DpadRecentFragment)handler);     
	case 6:
        return createInjector((DpadRecentFragment)handler);     
	case 7:
        return createInjector((DpadRecentFragment)handler);     
	case 8:
        return createInjector((DpadRecentFragment)handler);     
	case 9:
        return createInjector((DpadRecentFragment)handler);     
	case 10:
        return createInjector((DpadRecentFragment)handler);     
	case 11:
        return createInjector((DpadRecentFragment)handler);     
	case 12:
        return createInjector((DpadRecentFragment)handler);     
	case 13:
        return createInjector((DpadRecentFragment)handler);     
	case 14:
        return createInjector((DpadRecentFragment)handler);     
	case 15:
        return createInjector((DpadRecentFragment)handler);     
	case 16:
        return createInjector((DpadRecentFragment)handler);     
	case 17:
        return createInjector((DpadRecentFragment)handler);     
	}
    }

    public final DpadRecentMembersInjection createInjector(final DpadRecentFragment mInstance) {
        switch (dispatchIndex) {
	case 0:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector(componentGraph);
	case 1:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector2(componentGraph);
	case 2:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector3(componentGraph);
	case 3:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector5(componentGraph);
	case 4:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjectorB(componentGraph);
	case 5:
        LogHelper.requireNullObject(provider);
        return new DpadRecentMembersInjector(componentGraph);
	case 6:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjectorStub(componentGraph);
	case 7:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector6(componentGraph);
	case 8:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector7(componentGraph);
	case 9:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector4(componentGraph);
	case 10:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector5(componentGraph);
	// This branch hands on the provider itself instead of passing it to
	// LogHelper.requireNullObject. The cast fails unless the provider is an ActivityInjector, as
	// the two-argument constructor ensures.
	case 11:
        return new DpadRecentInjector8(componentGraph, (ActivityInjector) provider);
	case 12:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector6(componentGraph);
	case 13:
        LogHelper.requireNullObject(provider);
        return new RecentInjector(componentGraph);
	case 14:
        LogHelper.requireNullObject(provider);
        return new DpadRecentFragmentInjector7(componentGraph);
	case 15:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector(componentGraph);
	case 16:
        LogHelper.requireNullObject(provider);
        return new DpadRecentAltInjector(componentGraph);
	case 17:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector2(componentGraph);
	// Takes any index below 0 or above 17, for example -1 or 18.
	default:
        LogHelper.requireNullObject(provider);
        return new DpadRecentInjector3(componentGraph);
	}
    }

    /**
     * Accepts any int without a range check; the default branch of createInjector covers values
     * outside 0 to 17.
     */
    public DpadRecentFragmentInjectorFactory(AppComponent componentGraph, dagger.android.AndroidInjector provider, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.componentGraph = componentGraph;
        this.provider = provider;
    }

}
