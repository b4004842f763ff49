package app.network;

import com.milalia.eptt.android.viewmodel.InitViewModel;
import app.text.Checks;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.viewmodel.ActivationViewModel;

import com.milalia.eptt.jcommon.Debugger;
import app.voice.LogHelper;
import usecase.OauthUseCase;

/**
 * Decides which screen follows sign-out, based on whether OAuth is active and whether activation
 * is still in progress.
 */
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
     * The signing-out dialog is always dismissed before navigating, so it never stays over the
     * next screen.
     */
    public final void navigateToSignOutScreen(ActivationViewModel activationViewModel) {
        Checks.checkNotNullParameter("activationViewModel", activationViewModel);
        LogHelper.logInfoBools("navigateToSignOutScreen isOauthActive=", this.oauthUseCase.isOauthActive(), " isOauthFailureActive=", activationViewModel.activationInProgress, "AUC");
        this.dialogFactory.dismissDialog("SIGNING_OUT");
        // OAuth goes to the OAuth screen only when no activation is in progress; otherwise, or
        // without OAuth, the Activation screen is shown.
        if (this.oauthUseCase.isOauthActive() && (!activationViewModel.activationInProgress)) {
            // Passing activationInProgress as the failure flag means it is always false on this
            // path.
            navigateToOauthScreenIfApplicable(null, true, activationViewModel.activationInProgress);
        } else {
            this.navigation.navigateTo(ESChatScreen.Activation);
        }
    }

    private final void navigateToOauthScreenIfApplicable(InitViewModel.InitState.State state, boolean force, boolean oauthFailure) {
        LogHelper.logInfoBool("navigateToOauthScreenIfApplicable initState=" + state + " force=" + force + " oathFailure=", oauthFailure, "AUC");
        // Skips navigation when already on the OAuth screen, so the screen is not pushed twice.
        if ((this.oauthUseCase.isOauthActive() && this.navigation.getCurrentScreen() != ESChatScreen.OauthScreen && !oauthFailure)) {
            Debugger.i("AUC", "navigateToOauthScreenOnActivatingIfApplicable show");
            this.navigation.navigateTo(ESChatScreen.OauthScreen);
        }
    }
}
