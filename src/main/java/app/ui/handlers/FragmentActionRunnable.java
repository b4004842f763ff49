/*
 * Runs one of several deferred UI actions chosen by kind, on an owner and an argument whose types
 * depend on that kind. Both fields are cast inside the chosen branch, so a mismatched pair fails
 * with a ClassCastException when run. Kind 0 scrolls the channel list, 1 toggles a BLE button
 * connection, and 2 opens the keyboard on the support form. Kinds 3 and 4 update the button
 * settings screen. Kinds 5, 6 and any higher value update the tab screen's pages, drawer and
 * buttons.
 */
package app.ui.handlers;

import app.text.Checks;

import app.channel.list.TabPagerAdapter;
import app.ui.binding.HomeBaseBinding;
import app.ui.binding.ToolbarListBaseBinding;
import ble.BleDevice;
import app.chat.ChatChannelItem;


import app.util.HashUtil;
import screenlayout.OrientationController;
import app.network.CallUseCase;
import app.network.IdleState;
import app.network.InProgressState;
import app.network.StateHolder;
import app.network.StatusState;
import app.ui.slide.DrawerViewState;
import app.ui.slide.UiTunableState;
import app.ui.slide.ViewPagerState;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.R;
import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ScanState;
import com.milalia.eptt.android.service.RxBleChatManager;
import com.milalia.eptt.android.util.AppMode;
import com.milalia.eptt.android.util.TabMode;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FragmentActionRunnable implements Runnable {

    /**
     * Selects the branch in run; any value from 7 up falls to the default branch, which expects a
     * TabFragment owner and a UiTunableState argument.
     */
    public final int kind;

    /**
     * Its type depends on kind: a fragment for most kinds, a BleDevice for 1 and an RxBleDevice
     * for 4.
     */
    public final Object owner;

    /**
     * The branch's second value, cast per kind; for kind 1 it is the CoreServiceManager and for
     * kind 4 the fragment, swapping the usual owner role.
     */
    public final Object argument;

    public FragmentActionRunnable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0: owner is the ChannelListFragment and argument the ChatChannelItem to
                // scroll to.
                ChannelListFragment channelListFragment = (ChannelListFragment) owner;
                ChatChannelItem channel = (ChatChannelItem) argument;
                Checks.checkParameter("this$0",channelListFragment);
                Checks.checkParameter("$channel",channel);
                // The scroll is done by the fragment's own static helper; this branch only unpacks
                // the pair.
                ChannelListFragment.scrollToChannel(channelListFragment,channel);
                return;
            }
            case 1: {
                // toggles the BLE button connection depending on its current state
                BleDevice bleDevice = (BleDevice)owner;
                Checks.checkParameter("$device",bleDevice);
                Checks.checkParameter("$this_runIfBounded", ((CoreServiceManager)argument));
                // A connecting or connected button is disconnected and a disconnected one is
                // connected; any other state leaves the link untouched.
                switch (bleDevice.connectionState) {
                case CONNECTING:
                case CONNECTED:
                    RxBleChatManager bleButtonManager = ((CoreServiceManager)argument).bleButtonManager;
                    // The manager may be absent, in which case the toggle does nothing.
                    if (bleButtonManager != null) {
                        bleButtonManager.disconnect();
                    }
                    return;
                case DISCONNECTED:
                    RxBleChatManager bleButtonManager2 = ((CoreServiceManager)argument).bleButtonManager;
                    if (bleButtonManager2 != null) {
                        // The stored MAC address is looked up through the BLE client to get a
                        // device object the manager can connect to; if the lookup returns null,
                        // nothing is connected.
                        RxBleDevice device = bleButtonManager2.bleClient.getBleDevice(bleDevice.macAddress);
                        HashUtil.appendAndLog(new StringBuilder("connect "), device != null, "ESCBLE");
                        if (device != null) {
                            bleButtonManager2.connect(device);
                        }
                    }
                    return;
                default:
                }
                return;
            }
            case 2: {
                // Kind 2: owner is the support fragment, and argument is the text field that
                // should receive the keyboard.
                EmailSupportFragment emailSupportFragment = (EmailSupportFragment) owner;
                TextInputEditText textInputEditText = (TextInputEditText) argument;
                final int defaultIndex = EmailSupportFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0",emailSupportFragment);
                Checks.checkParameter("$v",textInputEditText);
                InputMethodManager inputMethodManager = null;

                // The keyboard service comes from the activity; if there is no activity, or the
                // service is not an InputMethodManager, the request is skipped and logged.
                Context context = emailSupportFragment.getActivity();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }

                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }

                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a request the system may ignore
                    // when the user did not explicitly ask for the keyboard.
                    inputMethodManager.showSoftInput(textInputEditText, 1);
                } else {
                    Debugger.w("ESF", "showKeyBoardOn skip");
                }
                return;
            }
            case 3: {
                // Kind 3 mirrors a scan state onto the settings screen.
                PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) owner;
                ScanState scanState = (ScanState) argument;
                final int defaultIndex = PTTButtonSettingFragment.defaultIndex;
                Checks.checkParameter("this$0",fragment);
                Checks.checkParameter("$scanState",scanState);

                // Progress is shown either by the screen's own bar and filter menu items or, with
                // useActivityProgress set, through the activity progress state; only one path
                // runs.
                if (!fragment.getUiTunables().useActivityProgress) {
                    int visibility;
                    if (scanState == ScanState.Scan) {
                        // The progress bar shows only during Scan.
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    // The binding is required: if it is null, the branch ends by throwing after
                    // the uninitialized check.
                    ToolbarListBaseBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.progressIndicator.setVisibility(visibility);
                        // With the first radio checked, the filter-enabled item shows while
                        // scanning and the filter-disabled item shows otherwise; with it
                        // unchecked, both stay hidden. For example, checked and ScanState.Scan
                        // gives enabled visible and disabled hidden.
                        MenuItem itemBlueFilter = fragment.filterEnabledMenuItem;
                        if (itemBlueFilter != null) {
                            binding = fragment.binding;
                            if (binding != null) {
                                itemBlueFilter.setVisible(binding.firstRadio.isChecked() && scanState == ScanState.Scan);
                            } else {
                                Checks.throwUninitialized("binding");
                                throw null;
                            }
                        }

                        itemBlueFilter = fragment.filterDisabledMenuItem;
                        if (itemBlueFilter != null) {
                            binding = fragment.binding;
                            if (binding != null) {
                                itemBlueFilter.setVisible(binding.firstRadio.isChecked() && scanState != ScanState.Scan);
                            } else {
                                Checks.throwUninitialized("binding");
                                throw null;
                            }
                        }

                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    return ;
                }
                StateHolder activityProgressUseCase = fragment.getActivityProgressUseCase();
                if (activityProgressUseCase == null) {
                    Checks.throwUninitialized("activityProgressUseCase");
                    throw null;
                }
                StatusState status;
                // Any state other than Scan maps to IDLE.
                if (scanState == ScanState.Scan) {
                    status = InProgressState.IN_PROGRESS;
                } else {
                    status = IdleState.IDLE;
                }
                // LiveData.setValue must be called on the main thread, so this action has to run
                // there.
                activityProgressUseCase.state.setValue(status);
                return;
            }
            case 4: {
                RxBleDevice device = (RxBleDevice)owner;
                PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) argument;
                final int defaultIndex = PTTButtonSettingFragment.defaultIndex;
                Checks.checkParameter("$device",device);
                Checks.checkParameter("this$0",fragment);
                // The device name may be null; it is then logged as null and no toast is shown.
                Debugger.s("BLEPREF", "onRegistered device=" + device.getName());
                String name = device.getName();
                if (name != null) {
                    fragment.showToast(0, name);
                }
                return;
            }
            case 5: {
                // Kind 5 applies a new tab configuration in order: hint visibility, title, pager
                // contents, selected tab, then the orientation helper.
                TabFragment fragment = (TabFragment) owner;
                ViewPagerState handleFragmentConfig = (ViewPagerState) argument;
                final int defaultTabIndex = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkParameter("this$0",fragment);
                Checks.checkParameter("$this_handleFragmentConfig",handleFragmentConfig);
                TextView txtConfigureFrags = fragment.getTabBinder().titleView;
                Checks.checkValue("txtConfigureFrags", txtConfigureFrags);
                Map fragmentConfig = handleFragmentConfig.fragmentConfig;
                // the "configure tabs" hint is shown only while no tab is configured
                app.text.Intrinsics.setViewVisible(txtConfigureFrags, fragmentConfig.isEmpty());

                // With an empty config, the tab title falls back to the app name; a failure there
                // is logged and does not stop the page update.
                if (fragmentConfig.isEmpty()) {
                    try {
                        MutableLiveData tabTitleEvent = fragment.getTabViewModel().getTabTitle();
                        String string = fragment.getString(R.string.app_name);
                        Checks.checkValue("getString(...)", string);
                        tabTitleEvent.setValue(string);
                    } catch (Exception ss) {
                        Debugger.w("TABFRG", "Skip handleFragmentConfig tabTitleEvent "+ss);
                    }
                }

                ViewPager2 pagerView = fragment.getViewPager2();
                // Detaching and reattaching the adapter makes the pager drop its current page
                // views and bind them again.
                pagerView.setAdapter(null);
                pagerView.setAdapter(fragment.getViewPagerAdapter());
                TabPagerAdapter tabPagerAdapter = fragment.getViewPagerAdapter();
                if (tabPagerAdapter != null) {
                    HashUtil.log("setFragmentConfig fragConfigSize=", fragmentConfig.size(), "VPA");
                    // The adapter's page map is replaced wholesale, so tabs missing from the new
                    // config disappear; notifyDataSetChanged then refreshes every page.
                    ConcurrentHashMap fragmentConfigCache = tabPagerAdapter.fragments;
                    fragmentConfigCache.clear();
                    fragmentConfigCache.putAll(fragmentConfig);
                    tabPagerAdapter.notifyDataSetChanged();
                } else {
                    Debugger.w("TABFRG", "handleFragmentConfig null vpAdapter");
                }

                ViewPager2 tabPager = fragment.getViewPager2();
                int position = handleFragmentConfig.currentPosition;
                // A current position of -1 falls back to the default tab; for example,
                // currentPosition -1 with defaultTab 2 jumps to tab 2, with smooth scrolling off.
                if (position == -1) {
                    position = handleFragmentConfig.defaultTab;
                }

                tabPager.setCurrentItem(position, false);
                fragment.refreshView();
                // These three values are used only by the log line below.
                boolean onSpeakerphone = CallUseCase.isSpeakerphoneOn();
                AppMode actMode = fragment.getCommonUseCase().isFeatureEnabled(23) ? AppMode.CHANNEL : AppMode.CLASSIC;
                TabMode tabMode = fragment.getCommonUseCase().isDefaultTabEnabled() ? TabMode.DEFAULT : TabMode.CURRENT;
                Debugger.i("ACTIVETAB", "activeTab=" + position + " inCall=" + onSpeakerphone + " appMode=" + actMode + " tabMode=" + tabMode);
                OrientationController.showRightFragmentWithDefaults(fragment.getOrientationManager(), null, false, 6);
                return;
            }
            case 6: {
                // Kind 6 shows or hides drawer entries from a DrawerViewState.
                TabFragment fragment = (TabFragment) owner;
                DrawerViewState drawerState = (DrawerViewState)argument;
                final int defaultTabIndex = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkParameter("this$0",fragment);
                Checks.checkParameter("$drawerState",drawerState);
                // Each drawer entry follows one flag of the drawer state: the settings and
                // sign-out menu items, then the dnd, duty and location header layouts.
                MenuItem menuItem = fragment.getTabBinder().navigationView.getMenu().findItem(R.id.nav_settings);
                Checks.checkValue("findItem(...)", menuItem);
                menuItem.setVisible(drawerState.drawerSettings);
                menuItem = fragment.getTabBinder().navigationView.getMenu().findItem(R.id.nav_sign_out);
                Checks.checkValue("findItem(...)", menuItem);
                menuItem.setVisible(drawerState.deactivateClient);
                app.text.Intrinsics.setViewVisible(fragment.findHeaderView(R.id.dnd_layout), drawerState.drawerDnd);
                app.text.Intrinsics.setViewVisible(fragment.findHeaderView(R.id.duty_layout), drawerState.dutyMode);
                app.text.Intrinsics.setViewVisible(fragment.findHeaderView(R.id.location_layout), drawerState.allowLocation);
                return;
            }
            default: {
                // Any kind from 7 up applies a UiTunableState to the tab screen's two buttons.
                TabFragment tabFragment = (TabFragment) owner;
                UiTunableState uiTunableState = (UiTunableState)argument;
                final int defaultTabIndex = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkParameter("this$0",tabFragment);
                Checks.checkParameter("$uiTunableState",uiTunableState);
                HomeBaseBinding homeBaseBinding = tabFragment.getTabBinder();
                Debugger.v("TABFRG", "setUiTunableState " + uiTunableState);
                // The first button is shown when showEmgBtn is set; the second is shown unless
                // disablePttBtn is set, so the two flags have opposite senses.
                Button btnEmergency = homeBaseBinding.firstButton;
                Checks.checkValue("btnEmergency",btnEmergency);
                app.text.Intrinsics.setViewVisible(btnEmergency, uiTunableState.showEmgBtn);
                Button btnPtt = homeBaseBinding.secondButton;
                Checks.checkValue("btnPtt",btnPtt);
                app.text.Intrinsics.setViewVisible(btnPtt, !uiTunableState.disablePttBtn);
                return;
            }
        }
    }
}
