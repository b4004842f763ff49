/*
 * Dagger injector factory for SplashFragment that chooses which ReceiverScope injector to build
 * from an int variant fixed at construction. create casts the instance to SplashFragment and hands
 * it to createInjector, which switches on variant again. Variants 0 to 6 each return a new
 * parameterless injector of a different class, and any other value returns a
 * SplashFragmentInjector11 built from the stored AppComponent and the target cast to
 * ActivityComponent.
 */
package app.injection;

import app.di.members.ReceiverScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.SplashFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class SplashInjectorSwitch implements DpadPlayBackInjectorFactory {
   /**
    * Public and non-final, so it can change after construction; create and createInjector both
    * read it on each call.
    */
   public int variant;
   public final AppComponent component;
   /**
    * Only the default branch uses it as an ActivityComponent; the numbered branches just pass it
    * to LogHelper.requireNullObject.
    */
   public final AndroidInjector target;

   public SplashInjectorSwitch(AppComponent component, ActivityComponent activityComponent) {
      // Variant 7 has no case label, so this constructor always leads to the default branch and a
      // SplashFragmentInjector11 for these two components; the ActivityComponent is accepted as
      // the AndroidInjector target.
      this(component, activityComponent, 7);
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Every case does the same cast and call; the cast throws ClassCastException for a
      // non-SplashFragment before createInjector runs.
      switch (this.variant) {
         case 0:
            return this.createInjector((SplashFragment)instance);
         case 1:
            return this.createInjector((SplashFragment)instance);
         case 2:
            return this.createInjector((SplashFragment)instance);
         case 3:
            return this.createInjector((SplashFragment)instance);
         case 4:
            return this.createInjector((SplashFragment)instance);
         case 5:
            return this.createInjector((SplashFragment)instance);
         case 6:
            return this.createInjector((SplashFragment)instance);
         default:
            return this.createInjector((SplashFragment)instance);
      }
   }

   // The variant decides which SplashFragment injector is built.
   public final ReceiverScope createInjector(SplashFragment fragment) {
      int variant = this.variant;
      AndroidInjector target = this.target;
      switch (variant) {
         case 0:
            // getClass throws NullPointerException for a null fragment, so each branch rejects
            // null before building anything.
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashFragmentInjectorAlt();
         case 1:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashFragmentSecondaryInjector();
         case 2:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashFragmentAltInjector();
         case 3:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashFragmentAltInjector2();
         case 4:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashAltInjector();
         case 5:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashFragmentInjectorStub();
         case 6:
            fragment.getClass();
            LogHelper.requireNullObject(target);
            return new SplashScreenInjector();
         default:
            fragment.getClass();
            // Throws ClassCastException if target came through the three-argument constructor and
            // is not an ActivityComponent.
            ActivityComponent activityComponent = (ActivityComponent)target;
            AppComponent component = this.component;
            return new SplashFragmentInjector11(component, activityComponent);
      }
   }

   /**
    * variant is not range-checked: negative values and values above 6 all take the default
    * branches, for example 42 yields a SplashFragmentInjector11.
    */
   public SplashInjectorSwitch(AppComponent component, AndroidInjector target, int variant) {
      this.variant = variant;
      this.component = component;
      this.target = target;
   }
}
