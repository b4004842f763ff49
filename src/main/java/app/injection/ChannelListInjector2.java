/*
 * Builds the ChannelListFragment members injector for one of two parent setups, fixed at
 * construction by an integer id. create(Object) casts the object to ChannelListFragment and passes
 * it to create(ChannelListFragment), which reads the stored fields once into locals and switches
 * on the id. Id 5 reads source as a CallComponent and returns ChannelListFragmentInjector3; every
 * other id reads it as a TabFragmentMembersInjector and returns ChannelListFragmentInjector23. All
 * fields except the public classId are final, and create reads classId again on each call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.FragmentScope;
import app.di.members.ProcessScope;
import app.voice.LogHelper;

/**
 * Builds the ChannelListFragment injector for the D-pad tab injector (id 10) or a
 * CallComponent (id 5). The int passed by each constructor tells create() which type "source" holds and which injector class
 * to return.
 */
public final class ChannelListInjector2 implements dagger.android.AndroidInjector.Factory {
// Selects which component type "source" holds and which fragment injector is built from it.
public int classId;
/**
 * Shared application component, passed into every injector this factory returns.
 */
public final AppComponent component;
/**
 * Outer injector, set only by the id-10 constructor. Every branch except case 10 hands it to
 * LogHelper.requireNullObject.
 */
public final dagger.android.AndroidInjector parent;
/**
 * Holds either a TabFragmentMembersInjector or a CallComponent. create casts it back according to
 * classId, so the id and the stored type have to agree.
 */
public final FragmentScope source;

/**
 * Stores activityInjector as parent and the tab injector as source under id 10. Case 10 is the
 * only branch that does not hand parent to LogHelper.requireNullObject.
 */
public ChannelListInjector2(AppComponent appComponent, ActivityInjector activityInjector, TabFragmentMembersInjector tabFragmentInjector3) {
this(appComponent, activityInjector, tabFragmentInjector3, 10);
}






/**
 * Leaves parent null and stores the call component as source under id 5, the only case that casts
 * source to CallComponent. For example, create on such an instance returns a
 * ChannelListFragmentInjector3 built from this AppComponent and CallComponent.
 */
public ChannelListInjector2(AppComponent appComponent, CallComponent callComponent) {
this(appComponent, null, callComponent, 5);
}
























/**
 * Takes the id directly, so the caller must pass a source whose runtime type matches the case that
 * id selects; otherwise create throws ClassCastException.
 */
public ChannelListInjector2(AppComponent component, dagger.android.AndroidInjector parent, FragmentScope source, int classId) {
this.classId = classId;
this.component = component;
this.parent = parent;
this.source = source;
}

/**
 * Builds and returns a new injector object on every call; nothing is cached between calls.
 */
public final ProcessScope create(ChannelListFragment fragment) {
AppComponent appComponent = this.component;
// The switch uses this local copy, so it sees a single classId value for the whole call even
// though the field is public and writable.
int classId = this.classId;
FragmentScope source = this.source;
dagger.android.AndroidInjector parent = this.parent;
// Each case casts source to the type its constructor accepted and pairs it with the shared
// AppComponent. Every other id builds ChannelListFragmentInjector23 as well.
switch (classId) {
case 0: {
// getClass is called only for the NullPointerException it throws on a null fragment; the fragment
// is not handed to the injector it builds.
fragment.getClass();
LogHelper.requireNullObject(parent);
// Throws ClassCastException when source is not a TabFragmentMembersInjector, for example when the
// four-argument constructor was given an id that does not match its source.
TabFragmentMembersInjector tabFragmentInjector14 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector14);
}
case 1: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector fragmentInjectorMap3 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, fragmentInjectorMap3);
}
case 2: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabMembersInjectorImpl = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabMembersInjectorImpl);
}
case 3: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector);
}
case 4: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector2 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector2);
}
case 5: {
fragment.getClass();
LogHelper.requireNullObject(parent);
// Id 5 is the only branch that reads source as a CallComponent, which is what the two-argument
// constructor stores.
CallComponent callComponent = (CallComponent) source;
// Returns ChannelListFragmentInjector3, the only injector type here that is not
// ChannelListFragmentInjector23.
return new ChannelListFragmentInjector3(appComponent, callComponent);
}
case 6: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector fragmentInjectorMap = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, fragmentInjectorMap);
}
case 7: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector fragmentRegistry = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, fragmentRegistry);
}
case 8: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector componentBindingMapProvider = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, componentBindingMapProvider);
}
case 9: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector4 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector4);
}
case 10: {
// Unlike every other case, this branch does not pass parent to LogHelper.requireNullObject; the
// id-10 constructor sets parent to the activity injector.
fragment.getClass();
// Reads back the tab injector that the three-argument constructor stored as source.
TabFragmentMembersInjector tabFragmentInjector3 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector3);
}
case 11: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector5 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector5);
}
case 12: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentMembersInjector2 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentMembersInjector2);
}
case 13: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector7 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector7);
}
case 14: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector activityProviderMap2 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, activityProviderMap2);
}
case 15: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector injectorMapFactory = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, injectorMapFactory);
}
case 16: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector8 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector8);
}
case 17: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector activityMapInjector = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, activityMapInjector);
}
case 18: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector9 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector9);
}
case 19: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector10 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector10);
}
case 20: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector11 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector11);
}
case 21: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector12 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector12);
}
case 22: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector injectorFactoryMap = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, injectorFactoryMap);
}
case 23: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector componentFactoryMap = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, componentFactoryMap);
}
case 24: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjector13 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector13);
}
case 25: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector fragmentProviderMap = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, fragmentProviderMap);
}
case 26: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentPartialInjector = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentPartialInjector);
}
case 27: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentInjectorMap = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjectorMap);
}
case 28: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabMembersInjectorLightImpl = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabMembersInjectorLightImpl);
}
// Ids outside 0 to 28, negative ones included, land here and are handled like the tab-injector
// cases.
default: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector tabFragmentBasicInjector = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentBasicInjector);
}
}
}

/**
 * Entry point through the AndroidInjector.Factory interface; it only narrows the object's type
 * before it delegates.
 */
@Override
public final dagger.android.AndroidInjector create(Object object) {
// All 29 numbered cases and the default make the same call, so the id makes no difference at this
// level; the choice happens in create(ChannelListFragment).
switch (classId) {
case 0:
// Throws ClassCastException for anything that is not a ChannelListFragment.
return create((ChannelListFragment) object);
case 1:
return create((ChannelListFragment) object);
case 2:
return create((ChannelListFragment) object);
case 3:
return create((ChannelListFragment) object);
case 4:
return create((ChannelListFragment) object);
case 5:
return create((ChannelListFragment) object);
case 6:
return create((ChannelListFragment) object);
case 7:
return create((ChannelListFragment) object);
case 8:
return create((ChannelListFragment) object);
case 9:
return create((ChannelListFragment) object);
case 10:
return create((ChannelListFragment) object);
case 11:
return create((ChannelListFragment) object);
case 12:
return create((ChannelListFragment) object);
case 13:
return create((ChannelListFragment) object);
case 14:
return create((ChannelListFragment) object);
case 15:
return create((ChannelListFragment) object);
case 16:
return create((ChannelListFragment) object);
case 17:
return create((ChannelListFragment) object);
case 18:
return create((ChannelListFragment) object);
case 19:
return create((ChannelListFragment) object);
case 20:
return create((ChannelListFragment) object);
case 21:
return create((ChannelListFragment) object);
case 22:
return create((ChannelListFragment) object);
case 23:
return create((ChannelListFragment) object);
case 24:
return create((ChannelListFragment) object);
case 25:
return create((ChannelListFragment) object);
case 26:
return create((ChannelListFragment) object);
case 27:
return create((ChannelListFragment) object);
case 28:
return create((ChannelListFragment) object);
default:
return create((ChannelListFragment) object);
}
}
}
