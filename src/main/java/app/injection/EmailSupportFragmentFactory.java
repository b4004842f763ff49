/*
 * Dagger injector factory that turns an EmailSupportFragment into an EmailSupportMembersInjector3
 * bound to the AppComponent and an activity component. create dispatches on state to buildFor,
 * which switches on state again; states 0 to 6 also pass delegate to LogHelper.requireNullObject
 * before building, while any other state builds directly. Whatever the state, the result is
 * constructed from component and delegate cast to ActivityComponent.
 */
package app.injection;

import app.di.members.TimerScope;
import injector.DpadPlayBackInjectorFactory;
import app.injector.InstanceInjector;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentFactory implements DpadPlayBackInjectorFactory {
   public final AppComponent component;
   // Every state builds the injector from the activity component in delegate.
   public int state;
   public final InstanceInjector delegate;

   /**
    * Convenience form that fixes state at 7, so every create takes the default branches and skips
    * requireNullObject. Example: new EmailSupportFragmentFactory(app, activity).create(f) returns
    * new EmailSupportMembersInjector3(app, activity).
    */
   public EmailSupportFragmentFactory(AppComponent component, ActivityComponent activityComponent) {
      this(component, activityComponent, 7);
   }

   @Override
   public final dagger.android.AndroidInjector create(Object instance) {
      switch(this.state) {
      case 0:
         return this.buildFor((EmailSupportFragment)instance);
      case 1:
         return this.buildFor((EmailSupportFragment)instance);
      case 2:
         return this.buildFor((EmailSupportFragment)instance);
      case 3:
         return this.buildFor((EmailSupportFragment)instance);
      case 4:
         return this.buildFor((EmailSupportFragment)instance);
      case 5:
         return this.buildFor((EmailSupportFragment)instance);
      case 6:
         return this.buildFor((EmailSupportFragment)instance);
      default:
         return this.buildFor((EmailSupportFragment)instance);
      }
   }

   /**
    * States 0-6 require delegate to satisfy requireNullObject and build the same injector. The
    * default branch casts delegate to ActivityComponent.
    */
   public final TimerScope buildFor(EmailSupportFragment fragment) {
      switch(this.state) {
      case 0:
         // getClass acts here as a null check: a null fragment throws NullPointerException before
         // any injector is built.
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         // A null delegate passes this cast and reaches the constructor as null; a non-null
         // delegate of another type throws ClassCastException.
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 1:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 2:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 3:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 4:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 5:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      case 6:
         fragment.getClass();
         LogHelper.requireNullObject(this.delegate);
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      default:
         fragment.getClass();
         return new EmailSupportMembersInjector3(this.component, (ActivityComponent)this.delegate);
      }
   }

   /**
    * Main constructor; state is not final, so the branch that create and buildFor take can change
    * after construction.
    */
   public EmailSupportFragmentFactory(AppComponent component, InstanceInjector delegate, int state) {
      this.state = state;
      this.component = component;
      this.delegate = delegate;
   }
}
