/*
 * Builds a per-fragment injector for ActFragment and picks the injector class from classId.
 * create(Object) only narrows the object's type and passes it to create(ActFragment), where the
 * real choice is made: ids 0 to 6 each return their own injector, which takes no arguments. Any
 * other id wires the stored AppComponent, and the parent read as an ActivityComponent, into
 * ActFragmentInjector11. The public constructor stores the activity component as parent and fixes
 * the id at 7, so instances built that way always take the default branch.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;

import app.di.members.ConfigScope;
import app.voice.LogHelper;

public final class ActFragmentInjector5 implements dagger.android.AndroidInjector.Factory {
// Selects which ActFragment injector is built.
public int classId;
public final AppComponent component;
public final dagger.android.AndroidInjector parent;

/**
 * Id 7 matches none of the cases 0 to 6, so create(ActFragment) falls to the default branch, which
 * is the one that reads parent as an ActivityComponent.
 */
public ActFragmentInjector5(AppComponent appComponent, ActivityComponent activityComponent) {
this(appComponent, activityComponent, 7);
}

@Override
public final dagger.android.AndroidInjector create(Object object) {
// Every case makes the same call; the cast throws ClassCastException when the object is not an
// ActFragment.
switch (classId) {
case 0:
return create((ActFragment) object);
case 1:
return create((ActFragment) object);
case 2:
return create((ActFragment) object);
case 3:
return create((ActFragment) object);
case 4:
return create((ActFragment) object);
case 5:
return create((ActFragment) object);
case 6:
return create((ActFragment) object);
default:
return create((ActFragment) object);
}
}

public final ConfigScope create(ActFragment fragment) {
int classId = this.classId;
dagger.android.AndroidInjector parent = this.parent;
switch (classId) {
case 0: {
// Calling getClass throws NullPointerException for a null fragment, so each branch rejects null
// before it builds anything; the fragment itself is not passed on.
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjector6();
}
case 1: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjector7();
}
case 2: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjector8();
}
case 3: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjector9();
}
case 4: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjectorA();
}
case 5: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjectorB();
}
case 6: {
fragment.getClass();
LogHelper.requireNullObject(parent);
return new ActFragmentInjector10();
}
default: {
fragment.getClass();
// The cast succeeds for instances from the two-argument constructor, which stores its
// ActivityComponent here. A parent of another type, set through the three-argument constructor,
// throws ClassCastException.
ActivityComponent activityComponent = (ActivityComponent) parent;
AppComponent appComponent = component;
return new ActFragmentInjector11(appComponent, activityComponent);
}
}
}

public ActFragmentInjector5(AppComponent component, dagger.android.AndroidInjector parent, int classId) {
this.classId = classId;
this.component = component;
this.parent = parent;
}
}
