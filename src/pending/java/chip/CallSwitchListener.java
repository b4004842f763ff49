/*
 * Dispatches a checked-state change to one of three handlers chosen by kind, with target holding
 * the object that handler works on. Kind 0 forwards the event to a listener held by a Chip. Kind 1
 * updates the auto-call mode state of an ActFragment's view model. Any other kind maps the checked
 * button to a headset type in the configuration of a PTTButtonSettingFragment. The target must
 * match the cast used for its kind, or a ClassCastException is thrown.
 */
package chip;

import app.text.Checks;

import app.config.ConfigManager;

import viewdata.AutoCallModeData;

import android.view.MenuItem;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.core.common.Configuration;

public final class CallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0, 1, or any other value for the PTT button setting
     * handler.
     */
    public final int kind;
    public final Object target;

    public CallSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) target;
                // chip.i is read as a checked-change listener and may be null, in which case the
                // change is dropped.
                CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = chip.i;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            case 1:
                ActFragment actFragment = (ActFragment) target;
                int defaultIndex = ActFragment.DEFAULT_INDEX;
                Checks.checkNotNullNamed("this$0", actFragment);
                // The switch state is recorded only while the switch is visible; otherwise
                // callSwitch and emailCondition keep their previous values.
                if (actFragment.getViewModel().activeModeState.isSwitchVisible) {
                    actFragment.getViewModel().activeModeState.callSwitch = isChecked;

                    AutoCallModeData autoCallModeData = actFragment.getViewModel().activeModeState;
                    // Checking the switch sets the email condition to SPECIFIED_CALL_NUMBER, and
                    // unchecking it sets NONE.
                    EmergencyCallManager.AutoCallTesterEmailCondition newCondition = isChecked ?
                            EmergencyCallManager.AutoCallTesterEmailCondition.SPECIFIED_CALL_NUMBER
                            : EmergencyCallManager.AutoCallTesterEmailCondition.NONE;
                    autoCallModeData.emailCondition = newCondition;
                }
                return;
            default:
                PTTButtonSettingFragment settingFragment = (PTTButtonSettingFragment) target;
                int buttonDefaultIndex = PTTButtonSettingFragment.defaultIndex;
                Checks.checkNotNullNamed("this$0", settingFragment);
                // Unchecking a button changes nothing here; only the button that becomes checked
                // writes a headset type.
                if (isChecked) {
                    int headset_type = -1;
                    // Each listed view id maps to one headset type value. Any other id leaves
                    // headset_type at -1, so the handler stops.
                    switch (compoundButton.getId()) {
                        case 2131297022:
                            headset_type = 1;
                            break;
                        case 2131297021:
                            headset_type = 0;
                            break;
                        case 2131297020:
                            headset_type = 5;
                            break;
                        case 2131297019:
                            headset_type = 3;
                            break;
                        case 2131297018:
                            headset_type = 4;
                            break;
                        default:
                            break;
                    }
                    if (headset_type != -1) {
                        ConfigManager configManager = settingFragment.configManager;
                        if (configManager == null) {
                            Checks.throwUninitializedProperty("configManager");
                            throw null;
                        }
                        Configuration config = configManager.getConfiguration();
                        Configuration.IntParameter headAmpType = null;
                        // The configuration or its headset sound profile may be missing. In that
                        // case no value is written, but the view visibility and the menu below are
                        // still updated.
                        if (config != null) {
                            Configuration.SoundProfile headsetSoundProfile = config.headsetSoundProfile;
                            if (headsetSoundProfile != null) {
                                headAmpType = headsetSoundProfile.headsetType;
                            }
                        }
                        if (headAmpType != null) {
                            headAmpType.use = headset_type;
                        }
                        // Only headset type 4 passes true to updateViewVisibility; every other
                        // mapped type passes false.
                        boolean with_v10 = (headset_type == 4);
                        settingFragment.updateViewVisibility(with_v10);
                        if (!settingFragment.getUiState().menuHidden) {
                            MenuItem menuItem = settingFragment.sppMenuItem;
                            if (menuItem != null) {
                                // The item is shown for types 3 and 4 and hidden for 0, 1 and 5.
                                // It is left alone when the UI state has hidden the menu or the
                                // item is null.
                                boolean has_menu = headset_type == 4 || headset_type == 3;
                                menuItem.setVisible(has_menu);
                            }
                        }
                    }
                }
                return;
        }
    }
}
