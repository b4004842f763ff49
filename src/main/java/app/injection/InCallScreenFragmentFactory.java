/*
 * Dagger injector factory that turns an InCallScreenFragment into an
 * InCallScreenFragmentMembersInjector built from the AppComponent and the tab component held in
 * argument. create dispatches on state to buildFor, which switches on state again; states 0 to 6
 * first pass delegate to LogHelper.requireNullObject, and any other state skips that call. In
 * every branch the result uses only component and argument cast to TabFragmentInjector6, and
 * delegate never reaches the injector.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;
import app.di.members.FragmentScope;
import injector.DpadPlayBackInjectorFactory;
import app.injector.InstanceInjector;
import app.voice.LogHelper;

public final class InCallScreenFragmentFactory implements DpadPlayBackInjectorFactory {
   public final FragmentScope argument;
   public final AppComponent component;
   // 0-6 pick the tab component in argument; any other value also uses the activity component in delegate.
   public int state;
   public final InstanceInjector delegate;

   /**
    * Fixes state at 7, so create always takes the default branch without requireNullObject. The
    * activity component lands in delegate and the tab component in argument: new
    * InCallScreenFragmentFactory(app, act, tab).create(f) yields new
    * InCallScreenFragmentMembersInjector(app, tab).
    */
   public InCallScreenFragmentFactory(AppComponent component, ActivityComponent activityComponent, TabFragmentInjector6 tabComponent) {
      this(component, activityComponent, tabComponent, 7);
   }

   @Override
   public final dagger.android.AndroidInjector create(Object instance) {
      switch(this.state) {
      case 0:
         return this.buildFor((InCallScreenFragment)instance);
      case 1:
         return this.buildFor((InCallScreenFragment)instance);
      case 2:
         return this.buildFor((InCallScreenFragment)instance);
      case 3:
         return this.buildFor((InCallScreenFragment)instance);
      case 4:
         return this.buildFor((InCallScreenFragment)instance);
      case 5:
         return this.buildFor((InCallScreenFragment)instance);
      case 6:
         return this.buildFor((InCallScreenFragment)instance);
      default:
         return this.buildFor((InCallScreenFragment)instance);
      }
   }

   public final CallScope buildFor(InCallScreenFragment fragment) {
      // Read once into a local so all eight branches hand the same AppComponent to the new
      // injector.
      AppComponent component = this.component;
      switch(this.state) {
      case 0:
         fragment.getClass();
         // States 0-6 come only from the main constructor with a null delegate, and
         // requireNullObject checks that here.
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 1:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 2:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 3:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 4:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 5:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      case 6:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      default:
         // getClass only serves to throw NullPointerException for a null fragment, as in the
         // numbered cases.
         fragment.getClass();
         // If argument is not a TabFragmentInjector6 this cast throws ClassCastException; a null
         // argument passes through to the constructor.
         return new InCallScreenFragmentMembersInjector(component, (TabFragmentInjector6)this.argument);
      }
   }

   /**
    * Main constructor; the ActivityComponent one above fixes state 7. States 0 to 6 build the same
    * injector.
    */
   public InCallScreenFragmentFactory(AppComponent component, InstanceInjector delegate, FragmentScope argument, int state) {
      this.state = state;
      this.component = component;
      this.delegate = delegate;
      this.argument = argument;
   }







}
