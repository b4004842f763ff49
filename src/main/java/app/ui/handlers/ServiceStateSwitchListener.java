/*
 * Handles switch toggles by updating a label and passing the new state to the bound service's
 * presence handling, with kind picking the toggle: 0 for do-not-disturb, 1 for location, 2 for
 * duty mode, and any other value for a toolbar menu-item switch. For kinds 0 to 2 the service is
 * reached only when ServiceBindingManager reports bound, the binder exists and its service has a
 * core manager; otherwise only the label changes. The three object fields are cast according to
 * kind, so each constructor's arguments must fit the kind given.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.injection.ServiceBindingManager;
import app.talnedor.bridge.ListenerRegistry;
import app.text.Checks;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatServiceStateMenuItem;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.ServiceRefreshTask;
import com.milalia.eptt.android.service.ServiceStateManager;
import com.milalia.eptt.core.platform.DebugLog;

import kotlin.NoWhenBranchMatchedException;

/**
 * Switch listener for the service-state toggles (DND, location, duty mode and the toolbar menu item);
 * {@code kind} selects which toggle it serves.
 */
public final class ServiceStateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Values 0 to 2 pick a settings switch; any other value is handled as the menu-item switch.
     */
    public final int kind;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    /**
     * Settings constructor: the label goes to p1, the context to p2 and the tab fragment to p3.
     */
    public ServiceStateSwitchListener(TextView tv, Context ctx, TabFragment tf, int kind) {
        this.kind = kind; p1 = tv; p2 = ctx; p3 = tf;
    }

    /**
     * General constructor: owner goes to p3, first to p1 and second to p2; the default kind reads
     * these as the menu item wrapper, the MenuItem and the SwitchCompat.
     */
    public ServiceStateSwitchListener(Object owner, Object first, Object second, int kind) {
        this.kind = kind; p3 = owner; p1 = first; p2 = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch(kind) {
            case 0: {
                TabFragment tf = (TabFragment) p3;
                TextView dndText = (TextView) p1;
                Context cxt = (Context) p2;
                int i = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkNotNullParameter("this$0", tf);
                Checks.checkNotNullParameter("$dndText", dndText);
                Checks.checkNotNullParameter("$cxt", cxt);
                tf.getTabViewModel();
                // DND is on while the switch is off
                boolean dnd = !b;
                if (ServiceBindingManager.bound) {
                    ServiceBinder service = ServiceBindingManager.binder;
                    if (service != null) {
                        CoreServiceManager core = service.service.coreManager;
                        if (core != null) {
                            ListenerRegistry presMgr = core.presenceManager;
                            // Trace: unchecking the switch makes dnd true and sends 1 to
                            // setDndMode, while checking it sends 0.
                            int dndState = 0;
                            if (dnd) {
                                dndState = 1;
                            } else if (dnd) {
                                throw new NoWhenBranchMatchedException();
                            }
                            presMgr.setDndMode(dndState);
                        }
                    }
                }
                // The label follows the switch even when no service is bound and nothing was sent.
                dndText.setText(cxt.getString(dnd ? R.string.dnd_mode_on : R.string.dnd_mode_off));
                return;
            }
            case 1: {
                TextView locText = (TextView) p1;
                Context cxt = (Context) p2;
                TabFragment tf = (TabFragment) p3;
                int i = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkNotNullParameter("$locText", locText);
                Checks.checkNotNullParameter("$cxt", cxt);
                Checks.checkNotNullParameter("this$0", tf);
                // For location, the label is set first and the service is updated afterwards; on
                // means 1 and off means 0.
                locText.setText(cxt.getString(b ? R.string.status_location_on : R.string.status_location_off));
                tf.getTabViewModel();
                if (ServiceBindingManager.bound) {
                    ServiceBinder service = ServiceBindingManager.binder;
                    if (service != null) {
                        CoreServiceManager core = service.service.coreManager;
                        if (core != null) {
                            ListenerRegistry presMgr = core.presenceManager;
                            int locConst;
                            if (b) {
                                locConst = 1;
                            } else {
                                if (b) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                locConst = 0;
                            }
                            DebugLog.event("SERVICE_STATE LOCATION=%s", locConst == 1 ? "ON" : "OFF");
                            // presMgr.target must be a ServiceStateManager; the location value is
                            // written into it directly, and a ServiceRefreshTask is posted to its
                            // handler, so the refresh runs on that handler's thread rather than
                            // inside this callback.
                            ServiceStateManager stateMgr = (ServiceStateManager) presMgr.target;
                            stateMgr.userLocation = locConst;
                            stateMgr.handler.post(new ServiceRefreshTask(stateMgr, 1));
                        }
                    }
                }
                return;
            }
            case 2: {
                    TextView dutyModeText = (TextView) p1;
                    Context cxt = (Context) p2;
                    TabFragment tf = (TabFragment) p3;

                    int i = TabFragment.DEFAULT_TAB_INDEX;
                    Checks.checkNotNullParameter("$dutyModeText", dutyModeText);
                    Checks.checkNotNullParameter("$cxt", cxt);
                    Checks.checkNotNullParameter("this$0", tf);
                    // On duty shows status_duty_on_duty and off duty shows status_duty_off_duty,
                    // set before any service call.
                    int id = b ? R.string.status_duty_on_duty : R.string.status_duty_off_duty;
                    String str = cxt.getString(id);
                    dutyModeText.setText(str);

                    tf.getTabViewModel();

                    if (ServiceBindingManager.bound) {
                        ServiceBinder service = ServiceBindingManager.binder;
                        if (service != null) {
                            CoreServiceManager core = service.service.coreManager;
                            if (core != null) {
                                ListenerRegistry presMgr = core.presenceManager;
                                int dutyModeConst;
                                if (b) {
                                    dutyModeConst = 1;
                                } else {
                                    if (b) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    dutyModeConst = 0;
                                }
                                // Logs ON or OFF, then passes 1 or 0 to the state manager's
                                // setDutyMode instead of posting a refresh task here.
                                DebugLog.event("SERVICE_STATE DUTY_MODE=%s", dutyModeConst == 1 ? "ON" : "OFF");
                                ((ServiceStateManager) presMgr.target).setDutyMode(dutyModeConst);
                            }
                        }
                    }
                    return;
            }
            default: {
                    ESChatServiceStateMenuItem menu = (ESChatServiceStateMenuItem) this.p3;
                    MenuItem item = (MenuItem) this.p1;
                    SwitchCompat sw = (SwitchCompat) this.p2;

                    Checks.checkNotNullParameter("$menuItem", menu);
                    Checks.checkNotNullParameter("$this_apply", item);
                    Checks.checkNotNullParameter("$this_apply$1", sw);

                    // The menu wrapper gets the new checked value first, then the item's title is
                    // set to the string resource getTitle returns for that value, resolved with
                    // the switch's context.
                    menu.updateSdk(b);
                    int title = menu.getTitle(b);
                    item.setTitle(sw.getContext().getString(title));
                    return;
            }
        }
    }
}
