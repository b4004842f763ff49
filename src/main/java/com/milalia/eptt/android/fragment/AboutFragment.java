/*
 * Shows the about screen: user and server details, the device's hardware and Android release, the
 * app version, and link rows for the website, license, privacy policy and legal notices.
 * onCreateView inflates and stores the binding, and every later step reads it through getBinding.
 * onViewCreated fills each card and attaches one click listener per clickable row, and onCreate
 * registers the back-press callback. The header prefers live configuration from the bound service
 * and falls back to the use case's default info. The D-pad subclass shares all of this and differs
 * only in the config it reports for opening legal notices.
 */
package com.milalia.eptt.android.fragment;

import androidx.databinding.ViewDataBinding;

import app.text.Checks;
import util.ViewVisibilityKt;

import app.ui.binding.AbstractSixTextBinding;
import app.ui.binding.AboutBaseBinding;
import app.ui.binding.ConfigHeaderBinding;
import app.ui.binding.TwoTextBaseBinding;

import app.injection.ServiceBindingManager;

import app.talnedor.bridge.ListenerRegistry;

import app.network.NinjaCounter;

import app.ui.handlers.AboutClickListener;

import viewutil.CallUtils;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.ScreenBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Objects;

import usecase.AboutInfo;
import usecase.AboutUseCase;
import usecase.AboutUseCaseImpl;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public class AboutFragment extends ESChatDaggerFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Set in onCreateView. Until then it is null and getBinding throws.
     */
    public AboutBaseBinding binding;

    public ESChatNavigation navigationHelper;

    /**
     * Must be injected before onViewCreated, which throws if it is missing. It is cast to
     * AboutUseCaseImpl to reach the default and device info.
     */
    public AboutUseCase aboutUseCase;

    public NinjaCounter ninjaCounter;

    /**
     * Registered with the activity's back-press dispatcher in onCreate.
     */
    public final ScreenBackPressedCallback backPressedCallback = new ScreenBackPressedCallback(this, 8);

    public final AboutBaseBinding getBinding() {
        AboutBaseBinding aboutBaseBinding = this.binding;
        if (aboutBaseBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return aboutBaseBinding;
    }

    public OnBackPressedCallback getBackPressedCallback() {
        return this.backPressedCallback;
    }

    /** How the about screen opens the legal notices: through the navigation or on the back stack. */
    public static final class AboutConfig {
        public final boolean useNavigation;

        public AboutConfig(boolean useNavigation) {
            this.useNavigation = useNavigation;
        }
    }

    /**
     * The legal notices are a screen of the D-pad navigation graph, so the D-pad about screen
     * navigates to them; the touch one adds them to the main back stack.
     */
    public AboutConfig getAboutConfig() {
        // True only for DpadAboutFragment and its subclasses. Every other instance gets false.
        return new AboutConfig(this instanceof DpadAboutFragment);
    }

    /**
     * Any failure to start the view activity, such as no installed app able to handle the URI, is
     * logged and swallowed, so a tap on a link cannot crash the screen.
     */
    public final void goToUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            Debugger.w("ABF", "Fail goToUrl: " + e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter("view", view);
        Toolbar toolbar = getBinding().toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        String subSettingName = getString(R.string.about_title, getString(R.string.app_name));
        toolbar.setTitle(subSettingName);
        // Each AboutClickListener in this method gets this fragment plus a distinct int, so one
        // listener type serves the back arrow and every clickable row.
        toolbar.setNavigationOnClickListener(new AboutClickListener(this, 5));
        AboutBaseBinding binding = getBinding();
        ConfigHeaderBinding configHeader = binding.configInclude.headerInclude;
        AboutUseCase aboutUseCase2 = this.aboutUseCase;
        String packageFallback = null;
        if (aboutUseCase2 != null) {
            AboutUseCaseImpl aboutUseCaseImpl = (AboutUseCaseImpl) aboutUseCase2;
            boolean z = ServiceBindingManager.bound;
            AboutInfo aboutInfoHeader = aboutUseCaseImpl.defaultInfo;
            ServiceBinder serviceBinder;
            CoreServiceManager coreServiceManager;
            Configuration configuration;
            AboutInfo currentInfo;
            // Live details need the service to be bound with a binder, core manager and
            // configuration. If any of these is missing, the use case's default info is shown
            // instead.
            if (z && (serviceBinder = ServiceBindingManager.binder) != null
                    && (coreServiceManager = serviceBinder.service.coreManager) != null
                    && (configuration = coreServiceManager.getConfiguration()) != null) {
                // Each configuration string is null-checked and throws if absent. The full name is
                // the first and last name joined by one space, so "X" and "Y" give "X Y".
                String userName = configuration.username;
                Checks.checkNotNullExpressionValue("username", userName);
                String fullName = configuration.firstname + " " + configuration.lastname;
                String argCustomer = configuration.customer;
                Checks.checkNotNullExpressionValue("customer", argCustomer);
                String argDepartment = configuration.department;
                Checks.checkNotNullExpressionValue("department", argDepartment);
                String argNcsCom = configuration.serverName;
                Checks.checkNotNullExpressionValue("serverName", argNcsCom);
                // Only checks that the default info exists; it is then either kept or replaced by
                // the live info.
                Objects.requireNonNull(aboutInfoHeader);
                Checks.checkNotNullParameter("fullName", fullName);
                currentInfo = new AboutInfo(userName, fullName, argCustomer, argDepartment, argNcsCom);
            } else {
                currentInfo = null;
            }
            if (currentInfo != null) {
                aboutInfoHeader = currentInfo;
            }
            String customer = aboutInfoHeader.customer;
            String department = aboutInfoHeader.department;
            // The department row is hidden when it only repeats the customer
            if (Checks.areEqual(customer, department)) {
                TextView aboutDepartmentLabel = configHeader.aboutDepartmentLabel;
                Checks.checkNotNullExpressionValue("aboutDepartmentLabel", aboutDepartmentLabel);
                ViewVisibilityKt.hide(aboutDepartmentLabel);
                TextView aboutDepartmentVal = configHeader.aboutDepartmentVal;
                Checks.checkNotNullExpressionValue("aboutDepartmentVal", aboutDepartmentVal);
                ViewVisibilityKt.hide(aboutDepartmentVal);
            }
            configHeader.aboutUsernameVal.setText(aboutInfoHeader.username);
            configHeader.aboutFullNameVal.setText(aboutInfoHeader.fullName);
            configHeader.aboutCustomerVal.setText(aboutInfoHeader.customer);
            // The department value is written even when its row was hidden above.
            configHeader.aboutDepartmentVal.setText(department);
            configHeader.aboutServerVal.setText(aboutInfoHeader.serverName);
        } else {
            Checks.throwUninitializedPropertyAccessException("aboutUseCase");
            throw null;
        }
        TwoTextBaseBinding twoTextBinding = binding.deviceInclude.aboutFragCardViewDeviceBody;
        AboutUseCase aboutUseCase3 = this.aboutUseCase;
        if (aboutUseCase3 != null) {
            AboutUseCaseImpl aboutUseCaseImpl2 = (AboutUseCaseImpl) aboutUseCase3;
            // Hardware reads as manufacturer and model separated by one space. The release reads
            // as the Android release string followed by the SDK level in parentheses.
            String format = Build.MANUFACTURER + ' ' + Build.MODEL;
            int sdkVersion = Build.VERSION.SDK_INT;
            String format2 = Build.VERSION.RELEASE + " (" + sdkVersion + ")";
            // The use case's device info is only required to exist; the displayed strings come
            // straight from Build.
            Objects.requireNonNull(aboutUseCaseImpl2.deviceInfo);
            Checks.checkNotNullParameter("hardware", format);
            Checks.checkNotNullParameter("androidRelease", format2);
            twoTextBinding.hardwareVal.setText(format);
            twoTextBinding.androidReleaseVal.setText(format2);
        } else {
            Checks.throwUninitializedPropertyAccessException("aboutUseCase");
            throw null;
        }
        AbstractSixTextBinding aboutTextBinding = binding.legalInclude.legalHeader;
        aboutTextBinding.aboutCopyright.setText(getString(R.string.copyright, Integer.valueOf(2024)));
        Context context = getContext();
        // Without a context the package name stays null, which never matches, so the shorter
        // version text is used.
        String packageName = context != null ? context.getPackageName() : packageFallback;
        // Only a build running under the app's own package name shows the full version text, which
        // adds a second version code read with the true flag. Any other package name shows only
        // the version name and one code. The long codes are cast to int for formatting.
        boolean equal = Checks.areEqual(packageName, "com.milalia.eptt.android");
        String version = equal
                ? getString(R.string.app_version_full, ListenerRegistry.getVersionName(getContext(), false),
                Integer.valueOf((int) ListenerRegistry.getVersionCode(getContext(), false)),
                Integer.valueOf((int) ListenerRegistry.getVersionCode(getContext(), true)))
                : getString(R.string.app_version, ListenerRegistry.getVersionName(getContext(), false),
                Integer.valueOf((int) ListenerRegistry.getVersionCode(getContext(), false)));
        aboutTextBinding.aboutVersion.setText(version);
        TextView aboutWebSite = aboutTextBinding.aboutWebSite;
        Checks.checkNotNullExpressionValue("aboutWebSite", aboutWebSite);
        // The four link rows are styled as links here, and they get their click listeners at the
        // end of this method.
        CallUtils.styleAsLink(aboutWebSite);
        TextView aboutLicenseInfo = aboutTextBinding.aboutLicenseInfo;
        Checks.checkNotNullExpressionValue("aboutLicenseInfo", aboutLicenseInfo);
        CallUtils.styleAsLink(aboutLicenseInfo);
        TextView aboutPrivacyPolicy = aboutTextBinding.aboutPrivacyPolicy;
        Checks.checkNotNullExpressionValue("aboutPrivacyPolicy", aboutPrivacyPolicy);
        CallUtils.styleAsLink(aboutPrivacyPolicy);
        TextView aboutLegalNotice = aboutTextBinding.aboutLegalNotice;
        Checks.checkNotNullExpressionValue("aboutLegalNotice", aboutLegalNotice);
        CallUtils.styleAsLink(aboutLegalNotice);
        // The version row is clickable as well and gets its own listener kind.
        getBinding().legalInclude.legalHeader.aboutVersion.setOnClickListener(new AboutClickListener(this, 4));
        AbstractSixTextBinding abstractSixTextBinding = getBinding().legalInclude.legalHeader;

        abstractSixTextBinding.aboutWebSite.setOnClickListener(new AboutClickListener(this, 0));

        AboutClickListener aboutClickListener = new AboutClickListener(this, 1);
        abstractSixTextBinding.aboutLicenseInfo.setOnClickListener(aboutClickListener);

        AboutClickListener aboutClickListener2 = new AboutClickListener(this, 2);
        abstractSixTextBinding.aboutPrivacyPolicy.setOnClickListener(aboutClickListener2);

        AboutClickListener aboutClickListener3 = new AboutClickListener(this, 3);
        abstractSixTextBinding.aboutLegalNotice.setOnClickListener(aboutClickListener3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Debugger.i("ABF", "onCreate " + getActivity());
        FragmentActivity activity = getActivity();
        OnBackPressedDispatcher onBackPressedDispatcher;
        Unit unit;
        // Without an activity or dispatcher the callback is never registered, and only a warning
        // is logged.
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            // Passing this fragment as the lifecycle owner keeps the callback active only while
            // the fragment is started and removes it when the fragment is destroyed.
            onBackPressedDispatcher.addCallback(this, getBackPressedCallback());
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Debugger.w("ABF", "onBackPressedDispatcher.addCallback skip");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Checks.checkNotNullParameter("menu", menu);
        Checks.checkNotNullParameter("inflater", menuInflater);
        // Clears every menu item so none of the host's options show on this screen.
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        AboutBaseBinding createdInflateBinding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.about_frag, viewGroup, false);
        Checks.checkNotNullExpressionValue("inflate(...)", createdInflateBinding);
        // Stored before the getBinding call below, which would otherwise throw.
        this.binding = createdInflateBinding;
        return getBinding().getRoot();
    }
}
