/*
 * Intercepts the OAuth redirect inside a WebView and turns it into a sign-in request on the core
 * service. Both shouldOverrideUrlLoading overloads pass the target URI to handleRedirect. A true
 * result consumes the navigation; otherwise the WebView's default handling applies. handleRedirect
 * uses the fragment's responseType to choose between a grant code and an access token, queues a
 * matching task when the service is bound, then clears cookies, and when the value is missing it
 * reloads the login page with an error dialog.
 */
package app.ui.handlers;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callmanager.AccessTokenTask;
import app.callmanager.CoreManager;
import app.callmanager.GrantCodeTask;
import app.text.NullChecks;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.fragment.OauthFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.R;
import kotlin.text.StringsKt;

public final class OauthWebViewClient extends WebViewClient {
    public final OauthFragment fragment;

    public OauthWebViewClient(OauthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns true only for URIs whose scheme is exactly "https" and whose host is exactly
     * "localhost". The ignoreCase flag is false, so a host of LOCALHOST does not match. Any other
     * URI returns false without side effects beyond the log line.
     */
    public final boolean handleRedirect(Uri uri) {
        // the query and fragment may carry the grant code or access token
        Debugger.s("OF", "redirect uri=" + uri.buildUpon().clearQuery().fragment(null).build());
        if (StringsKt.equals(uri.getScheme(), "https", false) && StringsKt.equals(uri.getHost(), "localhost", false)) {
            // Any responseType other than "code" takes the access-token branch.
            boolean isCodeFlow = NullChecks.areEqual(fragment.responseType, "code");
            OauthFragment oauthFragment = fragment;
            boolean success;
            if (isCodeFlow) {
                String queryParameter = uri.getQueryParameter("code");
                if (queryParameter == null) {
                    // The sentinel stands in for a missing parameter, so a code whose literal
                    // value is "bad_code" is treated as a failure too.
                    queryParameter = "bad_code";
                }
                // success holds the result of both branches and decides after cookie cleanup whether the
                // login page is reloaded with an error dialog.
                success = !NullChecks.areEqual(queryParameter, "bad_code");
                if (success) {
                    String title = oauthFragment.getString(R.string.signing_in);
                    NullChecks.checkValue("getString(...)", title);
                    String message = oauthFragment.getString(R.string.sign_in_progress_message);
                    NullChecks.checkValue("getString(...)", message);
                    oauthFragment.showSigningInStatus(title, message);
                    if (oauthFragment.useCase == null) {
                        NullChecks.throwUninitialized("useCase");
                        throw null;
                    }
                    // Each link from the bound flag through binder and core manager is checked. If
                    // any link is missing, no task is queued, yet success stays true and no error
                    // dialog appears.
                    if (ServiceBindingManager.bound) {
                        ServiceBinder serviceBinder = ServiceBindingManager.binder;
                        if (serviceBinder != null) {
                            CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                            if (coreServiceManager != null) {
                                CoreManager coreManager = coreServiceManager.coreClient;
                                // The exchange is only queued here, so handleRedirect returns
                                // before sign-in completes.
                                coreManager.eventQueue.enqueue(new GrantCodeTask(coreManager, queryParameter));
                            }
                        }
                    }
                } else {
                    Debugger.w("OF", "Fail redirect grantCode");
                }
            } else {
                // This branch mirrors the code branch: a missing access_token becomes "bad_token",
                // and a present one is wrapped in an AccessTokenTask.
                String queryParameter2 = uri.getQueryParameter("access_token");
                if (queryParameter2 == null) {
                    queryParameter2 = "bad_token";
                }
                success = !NullChecks.areEqual(queryParameter2, "bad_token");
                if (success) {
                    String title = oauthFragment.getString(R.string.signing_in);
                    NullChecks.checkValue("getString(...)", title);
                    String message = oauthFragment.getString(R.string.sign_in_progress_message);
                    NullChecks.checkValue("getString(...)", message);
                    oauthFragment.showSigningInStatus(title, message);
                    if (oauthFragment.useCase == null) {
                        NullChecks.throwUninitialized("useCase");
                        throw null;
                    }
                    if (ServiceBindingManager.bound) {
                        ServiceBinder serviceBinder = ServiceBindingManager.binder;
                        if (serviceBinder != null) {
                            CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                            if (coreServiceManager != null) {
                                CoreManager coreManager = coreServiceManager.coreClient;
                                coreManager.eventQueue.enqueue(new AccessTokenTask(coreManager, queryParameter2));
                            }
                        }
                    }
                } else {
                    Debugger.w("OF", "Fail redirect accessToken");
                }
            }
            // Cookies are disabled and cleared on success and on failure alike, after any task has
            // been queued. The null callback means the removal result is not observed.
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(false);
            instance.removeAllCookies(null);
            // On failure the login page is reloaded and then the error dialog is shown. The
            // redirect still counts as handled, so the WebView does not load the localhost
            // address.
            if (!success) {
                oauthFragment.loadOauthPage();
                DialogFactory dialogFactory = oauthFragment.getDialogFactory();
                String errorTitle = oauthFragment.getString(R.string.alert);
                NullChecks.checkValue("getString(...)", errorTitle);
                String errorMessage = oauthFragment.getString(R.string.activation_failed);
                NullChecks.checkValue("getString(...)", errorMessage);
                dialogFactory.showInfoDialog(errorTitle, errorMessage, "ERROR", oauthFragment.getString(com.milalia.eptt.android.R.string.dialog_cancel_button));
            }
            return true;
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Debugger.w("OF", "onReceivedSslError: " + sslError);
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        NullChecks.checkParameter("view", view);
        NullChecks.checkParameter("request", webResourceRequest);
        Uri url = webResourceRequest.getUrl();
        NullChecks.checkValue("getUrl(...)", url);
        if (!handleRedirect(url)) {
            return super.shouldOverrideUrlLoading(view, webResourceRequest);
        }
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String redirectUrl) {
        NullChecks.checkParameter("view", view);
        NullChecks.checkParameter("redirectUrl", redirectUrl);
        Uri parse = Uri.parse(redirectUrl);
        NullChecks.checkValue("parse(...)", parse);
        if (!handleRedirect(parse)) {
            return super.shouldOverrideUrlLoading(view, redirectUrl);
        }
        return true;
    }
}
