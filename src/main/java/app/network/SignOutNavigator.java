/*
 * Drives sign-out and the screen that follows it. signOut signs out through the configuration use
 * case, then stops unless OAuth is active or showDialog is set. Otherwise it collects session
 * states from the init view model's event stream, starting an OAuth account's stopped core again,
 * and navigates once the core is down or state 15 arrives. navigateToSignOutScreen dismisses the
 * signing-out dialog and chooses between the OAuth screen and the activation screen.
 */
package app.network;

import com.milalia.eptt.android.viewmodel.InitViewModel;
import app.text.Checks;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.viewmodel.ActivationViewModel;

import com.milalia.eptt.jcommon.Debugger;
import app.voice.LogHelper;
import app.events.SessionStateEvent;
import app.injection.ServiceBindingManager;
import android.app.Activity;
import com.milalia.eptt.android.service.CoreServiceManager;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import usecase.OauthUseCase;

public final class SignOutNavigator {
    public final DialogFactory dialogFactory;
    public final ESChatNavigation navigation;

    public SignOutNavigator(DialogFactory dialogFactory, PermissionUseCase permissionUseCase, ConfigurationUseCase configurationUseCase, ESChatNavigation navigation, OauthUseCase oauthUseCase) {
        Checks.checkNotNullParameter("dialogFactory", dialogFactory);
        Checks.checkNotNullParameter("permissionUseCase", permissionUseCase);
        Checks.checkNotNullParameter("commonUseCase", configurationUseCase);
        Checks.checkNotNullParameter("navigation", navigation);
        Checks.checkNotNullParameter("oauthUseCase", oauthUseCase);
        this.dialogFactory = dialogFactory;
        this.commonUseCase = configurationUseCase;
        this.navigation = navigation;
        this.oauthUseCase = oauthUseCase;
    }

    public final OauthUseCase oauthUseCase;
    public final ConfigurationUseCase commonUseCase;

    /**
     * Signs the user out, keeping the service. Signed out from the drawer, once the core is down the sign-out screen
     * follows (activation, whose code the kept service signs in with). An account that signs in at an OAuth page has
     * its core started again once down, is asked to sign in at that page (session state 15), and then the sign-out
     * screen follows.
     */
    public final void signOut(Activity activity, ActivationViewModel activationViewModel, InitViewModel initViewModel, boolean showDialog) {
        // OAuth state is read once, before signing out. This captured value, not a fresh read,
        // decides every branch below.
        boolean oauth = this.oauthUseCase.isOauthActive();
        this.commonUseCase.signOut(false);
        // With no OAuth and no dialog, signing out is all that happens and no screen change
        // follows.
        if (!oauth && !showDialog) {
            return;
        }
        // Requires a bound service, because binder and its service are used directly here.
        CoreServiceManager manager = ServiceBindingManager.binder.service.coreManager;
        // A core already down (its activation refused) reports no more states: the sign-out screen follows on the
        // main thread's next turn, once the signing-out dialog shown just before is added and can be dismissed.
        if (!oauth && !manager.isCoreRunning()) {
            BuildersKt.launch(initViewModel, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { navigateToSignOutScreen(activationViewModel); return Unit.INSTANCE; });
            return;
        }
        // A one-element array, so the collector lambda can cancel the job that is assigned to it
        // only after the lambda is created.
        Job[] job = new Job[1];
        FlowCollector<Object> collector = (event, continuation) -> {
            int state = event instanceof SessionStateEvent ? ((SessionStateEvent) event).state : -1;
            // For OAuth, state 0 or 1 with a stopped core starts the core again instead of ending
            // the wait. For example, state 1 with the core down starts it, and a later state 15
            // navigates.
            if ((state == 0 || state == 1) && !manager.isCoreRunning() && oauth) {
                manager.startCore();
            } else if ((state == 0 || state == 1) && !manager.isCoreRunning() || state == 15) {
                // Cancelling before navigating ends the collection, so a later event cannot
                // navigate a second time.
                job[0].cancel(null);
                navigateToSignOutScreen(activationViewModel);
            }
            return Unit.INSTANCE;
        };
        // Collection runs on the main dispatcher in the init view model's scope. Events that are
        // not SessionStateEvent map to -1 and are ignored.
        job[0] = BuildersKt.launch(initViewModel, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> initViewModel.eschatEventListener.getEvents().collect(collector, continuation));
        // An OAuth core that is already down is started from a separate main-dispatcher job
        // launched after the collector. The check is repeated inside because the core may have
        // started before that job runs.
        if (oauth && !manager.isCoreRunning()) {
            BuildersKt.launch(initViewModel, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                if (!manager.isCoreRunning()) {
                    manager.startCore();
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final void navigateToSignOutScreen(ActivationViewModel activationViewModel) {
        Checks.checkNotNullParameter("activationViewModel", activationViewModel);
        LogHelper.logInfoBools("navigateToSignOutScreen isOauthActive=", this.oauthUseCase.isOauthActive(), " isOauthFailureActive=", activationViewModel.activationInProgress, "AUC");
        this.dialogFactory.dismissDialog("SIGNING_OUT");
        // An activation in progress sends the user to Activation even for OAuth accounts.
        // Otherwise, OAuth accounts go through the OAuth check with no failure flagged. If the
        // OAuth screen is already current, nothing navigates.
        if (this.oauthUseCase.isOauthActive() && (!activationViewModel.activationInProgress)) {
            navigateToOauthScreenIfApplicable(null, true, activationViewModel.activationInProgress);
        } else {
            this.navigation.navigateTo(ESChatScreen.Activation);
        }
    }

    private final void navigateToOauthScreenIfApplicable(InitViewModel.InitState.State state, boolean force, boolean oauthFailure) {
        LogHelper.logInfoBool("navigateToOauthScreenIfApplicable initState=" + state + " force=" + force + " oathFailure=", oauthFailure, "AUC");
        // State and force are only logged. The decision rests on OAuth being active, the current
        // screen and the failure flag.
        if ((this.oauthUseCase.isOauthActive() && this.navigation.getCurrentScreen() != ESChatScreen.OauthScreen && !oauthFailure)) {
            Debugger.i("AUC", "navigateToOauthScreenOnActivatingIfApplicable show");
            this.navigation.navigateTo(ESChatScreen.OauthScreen);
        }
    }
}
