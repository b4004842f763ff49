package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.FragmentScope;
import app.di.members.ProcessScope;
import app.voice.LogHelper;

/**
 * Builds the ChannelListFragment injector for one of thirty parent components. The int passed by
 * each convenience constructor tells create() which type "source" holds and which injector class
 * to return.
 */
public final class ChannelListInjector2 implements dagger.android.AndroidInjector.Factory {
// Selects which component type "source" holds and which fragment injector is built from it.
public int classId;
public final AppComponent component;
public final dagger.android.AndroidInjector parent;
public final FragmentScope source;

/**
 * This is the only constructor that stores a non-null parent, and its id 10 selects the only
 * branch of create() that skips the parent check.
 */
public ChannelListInjector2(AppComponent appComponent, ActivityInjector activityInjector, TabFragmentMembersInjector tabFragmentInjector3) {
this(appComponent, activityInjector, tabFragmentInjector3, 10);
}

/**
 * Every constructor from here on passes a null parent and its own fixed id. The id must stay in
 * step with the matching case in create(), or the cast there throws ClassCastException.
 */
public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector14 tabFragmentInjector14) {
this(appComponent, null, tabFragmentInjector14, 0);
}

public ChannelListInjector2(AppComponent appComponent, FragmentInjectorMap3 fragmentInjectorMap3) {
this(appComponent, null, fragmentInjectorMap3, 1);
}

public ChannelListInjector2(AppComponent appComponent, MessageListPresenter tabMembersInjectorImpl) {
this(appComponent, null, tabMembersInjectorImpl, 2);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector tabFragmentInjector) {
this(appComponent, null, tabFragmentInjector, 3);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector2 tabFragmentInjector2) {
this(appComponent, null, tabFragmentInjector2, 4);
}

public ChannelListInjector2(AppComponent appComponent, CallComponent callComponent) {
this(appComponent, null, callComponent, 5);
}

public ChannelListInjector2(AppComponent appComponent, FragmentInjectorMap fragmentInjectorMap) {
this(appComponent, null, fragmentInjectorMap, 6);
}

public ChannelListInjector2(AppComponent appComponent, FragmentRegistry fragmentRegistry) {
this(appComponent, null, fragmentRegistry, 7);
}

public ChannelListInjector2(AppComponent appComponent, ComponentBindingMapProvider componentBindingMapProvider) {
this(appComponent, null, componentBindingMapProvider, 8);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector4 tabFragmentInjector4) {
this(appComponent, null, tabFragmentInjector4, 9);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector5 tabFragmentInjector5) {
this(appComponent, null, tabFragmentInjector5, 11);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentMembersInjector2 tabFragmentMembersInjector2) {
this(appComponent, null, tabFragmentMembersInjector2, 12);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector7 tabFragmentInjector7) {
this(appComponent, null, tabFragmentInjector7, 13);
}

public ChannelListInjector2(AppComponent appComponent, ActivityProviderMap2 activityProviderMap2) {
this(appComponent, null, activityProviderMap2, 14);
}

public ChannelListInjector2(AppComponent appComponent, InjectorMapFactory injectorMapFactory) {
this(appComponent, null, injectorMapFactory, 15);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector8 tabFragmentInjector8) {
this(appComponent, null, tabFragmentInjector8, 16);
}

public ChannelListInjector2(AppComponent appComponent, ActivityMapInjector activityMapInjector) {
this(appComponent, null, activityMapInjector, 17);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector9 tabFragmentInjector9) {
this(appComponent, null, tabFragmentInjector9, 18);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector10 tabFragmentInjector10) {
this(appComponent, null, tabFragmentInjector10, 19);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector11 tabFragmentInjector11) {
this(appComponent, null, tabFragmentInjector11, 20);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector12 tabFragmentInjector12) {
this(appComponent, null, tabFragmentInjector12, 21);
}

public ChannelListInjector2(AppComponent appComponent, InjectorFactoryMap injectorFactoryMap) {
this(appComponent, null, injectorFactoryMap, 22);
}

public ChannelListInjector2(AppComponent appComponent, ComponentFactoryMap componentFactoryMap) {
this(appComponent, null, componentFactoryMap, 23);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjector13 tabFragmentInjector13) {
this(appComponent, null, tabFragmentInjector13, 24);
}

public ChannelListInjector2(AppComponent appComponent, FragmentProviderMap fragmentProviderMap) {
this(appComponent, null, fragmentProviderMap, 25);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentPartialInjector tabFragmentPartialInjector) {
this(appComponent, null, tabFragmentPartialInjector, 26);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentInjectorMap tabFragmentInjectorMap) {
this(appComponent, null, tabFragmentInjectorMap, 27);
}

public ChannelListInjector2(AppComponent appComponent, ViewModelHolderFourth tabMembersInjectorLightImpl) {
this(appComponent, null, tabMembersInjectorLightImpl, 28);
}

public ChannelListInjector2(AppComponent appComponent, TabFragmentBasicInjector tabFragmentBasicInjector) {
this(appComponent, null, tabFragmentBasicInjector, 29);
}

/**
 * Takes no copies and does no checks. Any mismatch between classId and the runtime type of source
 * only surfaces later, when create() casts it.
 */
public ChannelListInjector2(AppComponent component, dagger.android.AndroidInjector parent, FragmentScope source, int classId) {
this.classId = classId;
this.component = component;
this.parent = parent;
this.source = source;
}

/**
 * Returns a new injector on every call, and none is cached. The fragment is only null-checked,
 * through getClass(), and is not handed to the injector. That call throws NullPointerException
 * when the fragment is null, before any injector is built.
 */
public final ProcessScope create(ChannelListFragment fragment) {
AppComponent appComponent = this.component;
int classId = this.classId;
FragmentScope source = this.source;
dagger.android.AndroidInjector parent = this.parent;
// Each case casts source to the type its constructor accepted and pairs it with the shared
// AppComponent. For example, id 7 was built from a FragmentRegistry and yields
// ChannelListFragmentInjector4.
switch (classId) {
case 0: {
fragment.getClass();
// All branches except case 10 pass parent to LogHelper.requireNullObject first.
LogHelper.requireNullObject(parent);
TabFragmentInjector14 tabFragmentInjector14 = (TabFragmentInjector14) source;
return new ChannelListFragmentInjector(appComponent, tabFragmentInjector14);
}
case 1: {
fragment.getClass();
LogHelper.requireNullObject(parent);
FragmentInjectorMap3 fragmentInjectorMap3 = (FragmentInjectorMap3) source;
return new ChannelListFragmentInjector18(appComponent, fragmentInjectorMap3);
}
case 2: {
fragment.getClass();
LogHelper.requireNullObject(parent);
MessageListPresenter tabMembersInjectorImpl = (MessageListPresenter) source;
return new ChannelListFragmentInjector2(appComponent, tabMembersInjectorImpl);
}
case 3: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector tabFragmentInjector = (TabFragmentInjector) source;
return new ChannelListFragmentInjector19(appComponent, tabFragmentInjector);
}
case 4: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector2 tabFragmentInjector2 = (TabFragmentInjector2) source;
return new ChannelListFragmentInjector20(appComponent, tabFragmentInjector2);
}
case 5: {
fragment.getClass();
LogHelper.requireNullObject(parent);
CallComponent callComponent = (CallComponent) source;
return new ChannelListFragmentInjector3(appComponent, callComponent);
}
case 6: {
fragment.getClass();
LogHelper.requireNullObject(parent);
FragmentInjectorMap fragmentInjectorMap = (FragmentInjectorMap) source;
return new ChannelListFragmentInjector21(appComponent, fragmentInjectorMap);
}
case 7: {
fragment.getClass();
LogHelper.requireNullObject(parent);
FragmentRegistry fragmentRegistry = (FragmentRegistry) source;
return new ChannelListFragmentInjector4(appComponent, fragmentRegistry);
}
case 8: {
fragment.getClass();
LogHelper.requireNullObject(parent);
ComponentBindingMapProvider componentBindingMapProvider = (ComponentBindingMapProvider) source;
return new ChannelListFragmentInjector5(appComponent, componentBindingMapProvider);
}
case 9: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector4 tabFragmentInjector4 = (TabFragmentInjector4) source;
return new ChannelListFragmentInjector22(appComponent, tabFragmentInjector4);
}
// Case 10 does not touch parent, even though its constructor is the one that supplies it.
case 10: {
fragment.getClass();
TabFragmentMembersInjector tabFragmentInjector3 = (TabFragmentMembersInjector) source;
return new ChannelListFragmentInjector23(appComponent, tabFragmentInjector3);
}
case 11: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector5 tabFragmentInjector5 = (TabFragmentInjector5) source;
return new ChannelListFragmentInjector24(appComponent, tabFragmentInjector5);
}
case 12: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentMembersInjector2 tabFragmentMembersInjector2 = (TabFragmentMembersInjector2) source;
return new ChannelListFragmentInjector7(appComponent, tabFragmentMembersInjector2);
}
case 13: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector7 tabFragmentInjector7 = (TabFragmentInjector7) source;
return new ChannelListFragmentInjector25(appComponent, tabFragmentInjector7);
}
case 14: {
fragment.getClass();
LogHelper.requireNullObject(parent);
ActivityProviderMap2 activityProviderMap2 = (ActivityProviderMap2) source;
return new ChannelListFragmentInjector8(appComponent, activityProviderMap2);
}
case 15: {
fragment.getClass();
LogHelper.requireNullObject(parent);
InjectorMapFactory injectorMapFactory = (InjectorMapFactory) source;
return new ChannelListFragmentInjector9(appComponent, injectorMapFactory);
}
case 16: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector8 tabFragmentInjector8 = (TabFragmentInjector8) source;
return new ChannelListFragmentInjector10(appComponent, tabFragmentInjector8);
}
case 17: {
fragment.getClass();
LogHelper.requireNullObject(parent);
ActivityMapInjector activityMapInjector = (ActivityMapInjector) source;
return new ChannelListFragmentInjectorAlt2(appComponent, activityMapInjector);
}
case 18: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector9 tabFragmentInjector9 = (TabFragmentInjector9) source;
return new ChannelListFragmentInjector11(appComponent, tabFragmentInjector9);
}
case 19: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector10 tabFragmentInjector10 = (TabFragmentInjector10) source;
return new ChannelListFragmentInjector12(appComponent, tabFragmentInjector10);
}
case 20: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector11 tabFragmentInjector11 = (TabFragmentInjector11) source;
return new ChannelListFragmentInjector13(appComponent, tabFragmentInjector11);
}
case 21: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector12 tabFragmentInjector12 = (TabFragmentInjector12) source;
return new ChannelListFragmentInjector14(appComponent, tabFragmentInjector12);
}
case 22: {
fragment.getClass();
LogHelper.requireNullObject(parent);
InjectorFactoryMap injectorFactoryMap = (InjectorFactoryMap) source;
return new ChannelListFragmentInjector15(appComponent, injectorFactoryMap);
}
case 23: {
fragment.getClass();
LogHelper.requireNullObject(parent);
ComponentFactoryMap componentFactoryMap = (ComponentFactoryMap) source;
return new ChannelListFragmentInjector16(appComponent, componentFactoryMap);
}
case 24: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjector13 tabFragmentInjector13 = (TabFragmentInjector13) source;
return new ChannelListFragmentInjector17(appComponent, tabFragmentInjector13);
}
case 25: {
fragment.getClass();
LogHelper.requireNullObject(parent);
FragmentProviderMap fragmentProviderMap = (FragmentProviderMap) source;
return new ChannelListFragmentInjector26(appComponent, fragmentProviderMap);
}
case 26: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentPartialInjector tabFragmentPartialInjector = (TabFragmentPartialInjector) source;
return new ChannelListMembersInjector(appComponent, tabFragmentPartialInjector);
}
case 27: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentInjectorMap tabFragmentInjectorMap = (TabFragmentInjectorMap) source;
return new ChannelListFragmentInjectorStub(appComponent, tabFragmentInjectorMap);
}
case 28: {
fragment.getClass();
LogHelper.requireNullObject(parent);
ViewModelHolderFourth tabMembersInjectorLightImpl = (ViewModelHolderFourth) source;
return new ChannelListFragmentInjector27(appComponent, tabMembersInjectorLightImpl);
}
// This branch covers id 29 and any unexpected id.
default: {
fragment.getClass();
LogHelper.requireNullObject(parent);
TabFragmentBasicInjector tabFragmentBasicInjector = (TabFragmentBasicInjector) source;
return new ChannelListFragmentInjector28(appComponent, tabFragmentBasicInjector);
}
}
}

/**
 * Every branch does the same thing. An object that is not a ChannelListFragment throws
 * ClassCastException here. A null object passes the cast and then fails inside create().
 */
@Override
public final dagger.android.AndroidInjector create(Object object) {
switch (classId) {
case 0:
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
