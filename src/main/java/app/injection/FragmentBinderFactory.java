/*
 * Builds a TimerScope injector for an EmailSupportFragment and picks the injector class from the
 * integer state set at construction. create forwards to createBinding, which switches on state a
 * second time and instantiates one class per case. States 3, 10 and 26 build an
 * EmailSupportInjector4 from the stored AppComponent and provider; all other states build a class
 * with a no-argument constructor. Each call returns a new object and nothing is cached. The
 * fragment argument is only checked, never stored or passed on.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.TimerScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

// One factory class serves several subcomponents; the state picks which one is built.
public final class FragmentBinderFactory implements DpadPlayBackInjectorFactory {
    /**
     * Passed only to the EmailSupportInjector4 constructor, in states 3, 10 and 26.
     */
    public final AppComponent component;
    /**
     * Declared as AndroidInjector but cast to ActivityInjector in states 3, 10 and 26, so those
     * states raise ClassCastException if it holds any other implementation.
     */
    public final AndroidInjector provider;
    /**
     * Selects the injector class. Values 0 to 28 have their own cases, and any other value,
     * negatives included, falls to the default. The field is public and not final, so writing it
     * after construction changes what the next create call builds.
     */
    public int state;

    public FragmentBinderFactory(AppComponent appComponent, ActivityInjector activityInjector) {
        // Defaults the state to 10, whose case builds EmailSupportInjector4(appComponent,
        // activityInjector). An ActivityInjector is accepted where AndroidInjector is declared, so
        // it is an AndroidInjector.
        this(appComponent, activityInjector, 10);
    }

    /**
     * Stores all three values without checks; an out-of-range state is not rejected here and is
     * routed to the default case later.
     */
    public FragmentBinderFactory(AppComponent appComponent, AndroidInjector provider, int i) {
        this.state = i;
        this.component = appComponent;
        this.provider = provider;
    }

    /**
     * Every case, default included, makes the same call, so the result depends only on
     * createBinding's own switch. The cast requires an EmailSupportFragment for every state; a
     * null passes the cast and fails later in createBinding.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        TimerScope binding;
        // Example: state 10 from the two-argument constructor lands on case 10 here and again in
        // createBinding, which returns a new EmailSupportInjector4.
        switch (this.state) {
            case 0:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 1:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 2:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 3:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 4:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 5:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 6:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 7:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 8:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 9:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 10:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 11:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 12:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 13:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 14:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 15:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 16:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 17:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 18:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 19:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 20:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 21:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 22:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 23:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 24:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 25:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 26:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 27:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            case 28:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
            default:
                binding = createBinding((EmailSupportFragment) obj);
                return binding;
        }
    }

    /**
     * Each case first calls getClass() on the fragment, which throws NullPointerException for
     * null, then builds one injector. Every case except 10 also passes the provider to
     * LogHelper.requireNullObject before constructing. Example: state 2 returns a new
     * EmailSupportFragmentBinder, and state 40 reaches the default and returns an
     * EmailSupportFragmentInjector12.
     */
    public final TimerScope createBinding(EmailSupportFragment emailSupportFragment) {
        switch (this.state) {
            // Cases 0 to 2 and 4 to 9 build classes with no-argument constructors, so neither the
            // component nor the provider reaches them.
            case 0:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector();
            case 1:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector2();
            case 2:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentBinder();
            // First of the three states that build EmailSupportInjector4; here the provider is
            // cast after the LogHelper call.
            case 3:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector4(this.component, (ActivityInjector) this.provider);
            case 4:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector();
            case 5:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportMembersInjector();
            case 6:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportMembersInjector2();
            case 7:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentHandler();
            case 8:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector3();
            case 9:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector2();
            // The state chosen by the two-argument constructor. Unlike every other case, it skips
            // LogHelper.requireNullObject and goes straight to the cast, passing the component
            // first and then the injector.
            case 10:
                emailSupportFragment.getClass();
                ActivityInjector activityInjector = (ActivityInjector) this.provider;
                AppComponent appComponent = this.component;
                return new EmailSupportInjector4(appComponent, activityInjector);
            case 11:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector3();
            case 12:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector5();
            case 13:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector4();
            case 14:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector5();
            case 15:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjectorA();
            case 16:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjectorB();
            case 17:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector6();
            case 18:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector6();
            case 19:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector7();
            case 20:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector8();
            case 21:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector7();
            case 22:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector8();
            case 23:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector9();
            case 24:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector10();
            case 25:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector9();
            // Same construction as cases 3 and 10, reached through a third state value.
            case 26:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportInjector4(this.component, (ActivityInjector) this.provider);
            case 27:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector10();
            case 28:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector11();
            // Catches every state outside 0 to 28, including negatives.
            default:
                emailSupportFragment.getClass();
                LogHelper.requireNullObject(this.provider);
                return new EmailSupportFragmentInjector12();
        }
    }
}
