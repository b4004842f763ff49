/*
 * Single callback object that serves several unrelated listener roles: BLE notifications,
 * completion callbacks, swipe-to-refresh, activity results, IME content commits, priming and BLE
 * error reports. Each instance holds an integer kind and a target. Each callback method casts the
 * target to the type its kind implies and runs that branch, so a kind paired with the wrong target
 * type fails with ClassCastException. Both fields are final, so the pairing is fixed at
 * construction. CommitContentConnection forwards keyboard commits to commitContentFromIme, whose
 * target must be a View.
 */
package app.input;

import app.ui.binding.SwipeRecyclerHostBinding;
import app.ui.binding.SwipeRecyclerBaseBinding;
import app.ui.binding.SettingsBaseBinding;
import app.ui.binding.SwipeRecyclerTextBaseBinding;



import functional.ResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;


import app.text.NullChecks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import com.milalia.eptt.android.service.ESChatBleManagerError;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.PttAppMain;
import com.milalia.eptt.android.common.BleButton;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.service.Callback;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.PttPressTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.android.service.ServiceListener;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.messagedb.TimerScheduler;

import app.callbacks.ValueConsumer;

import app.support.TaskRunnable;

import app.ui.handlers.FragmentActionRunnable;

public final class CallObserver
        implements ResultCallback,
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        ValueConsumer,
        Callback,
        ServiceListener {

    /**
     * Selects the branch in onComplete, onRefresh and onActivityResult; accept, onPrimingComplete,
     * commitContentFromIme and onError ignore it.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its expected type depends on the method called and, where a
     * switch is used, on kind.
     */
    public final Object target;

    public CallObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Target is a BleButton and value its notification bytes.
        switch (this.kind) {
            default:
                ((BleButton) this.target).onNotification((byte[]) value);
                break;
        }
    }

    @Override
    public final void onComplete() {
        // Kind 7 treats the target as the application object and launches the main activity. Any
        // other kind treats the target as a Callback, logs, and forwards the completion to it, so
        // this observer acts as a relay.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                PttAppMain pttAppMain = (PttAppMain) obj;
                NullChecks.checkNotNullNamed("this$0", pttAppMain);
                PttAppMain.Companion.launchMainActivity(pttAppMain);
                break;
            default:
                Callback callback = (Callback) obj;
                TimerScheduler.logError("ESCMan", "Done creating keys. Start core");
                callback.onComplete();
                break;
        }
    }

    public final void onPrimingComplete(boolean timedOut) {
        NetworkStateManager networkStateManager = (NetworkStateManager) this.target;
        // getClass() is called only for its effect: it throws NullPointerException here if the
        // target is null, before anything is logged or posted.
        networkStateManager.getClass();
        Debugger.i("SNM", "satellite priming complete, timed out=" + (timedOut ? "yes" : "no"));
        ServiceEventHandler serviceCallbackRelay = networkStateManager.serviceHost.coreEventHandler;
        // The work is handed to the core event handler's Handler rather than run here, so it runs
        // on that handler's thread after this callback returns.
        serviceCallbackRelay.handler.post(new PttPressTask(serviceCallbackRelay, false, true));
    }

    @Override
    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        // Each swipe-to-refresh kind (8 channel list, 9 contact list, 10 create group, 12 group
        // list, any other group members) asks the fragment's presence use case for a refresh
        // tagged with its own reason, then turns off the spinner.
        switch (i) {
            case 8:
                ChannelListFragment channelListFragment = (ChannelListFragment) obj;
                int channelListIndex = ChannelListFragment.defaultIndex;
                NullChecks.checkNotNullNamed("this$0", channelListFragment);
                channelListFragment.getRefreshPresenceUseCase()
                        .refreshPresence(true, UiRequestReason.SwipeDownChannelList);
                SwipeRecyclerHostBinding channelListBinding = channelListFragment.binding;
                if (channelListBinding != null) {
                    channelListBinding.refresh.setRefreshing(false);
                    break;
                } else {
                    // If the view binding was never set, this helper throws; the following throw
                    // null only tells the compiler the branch cannot fall through.
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            case 9:
                ContactListFragment contactListFragment = (ContactListFragment) obj;
                int contactListIndex = ContactListFragment.UNUSED_INDEX;
                NullChecks.checkNotNullNamed("this$0", contactListFragment);
                Debugger.i("COLF", "onRefresh");
                contactListFragment.getRefreshPresenceUseCase()
                        .refreshPresence(true, UiRequestReason.SwipeDownContactList);
                SwipeRecyclerBaseBinding contactListBinding = contactListFragment.binding;
                if (contactListBinding != null) {
                    contactListBinding.refreshLayout.setRefreshing(false);
                    break;
                } else {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            case 10:
                CreateGroupFragment createGroupFragment = (CreateGroupFragment) obj;
                int createGroupIndex = CreateGroupFragment.PLACEHOLDER_INT;
                NullChecks.checkNotNullNamed("this$0", createGroupFragment);
                RefreshPresenceUseCase refreshPresenceUseCase =
                        createGroupFragment.refreshPresenceUseCase;
                // Create group reads the use case field directly, so a missing use case is
                // reported by name below instead of being refreshed.
                if (refreshPresenceUseCase != null) {
                    refreshPresenceUseCase.refreshPresence(
                            true, UiRequestReason.SwipeDownCreateGroupFragment);
                    SettingsBaseBinding createGroupBinding = createGroupFragment.binding;
                    if (createGroupBinding != null) {
                        createGroupBinding.refreshLayout.setRefreshing(false);
                        break;
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                NullChecks.throwUninitializedProperty("refreshPresenceUseCase");
                throw null;
            case 12:
                GroupListFragment groupListFragment = (GroupListFragment) obj;
                int groupListIndex = GroupListFragment.defaultSelection;
                NullChecks.checkNotNullNamed("this$0", groupListFragment);
                // Unlike the other cases, the group list hides the spinner before requesting the
                // refresh.
                groupListFragment.getBinding().refresh.setRefreshing(false);
                groupListFragment.getRefreshPresenceUseCase()
                        .refreshPresence(true, UiRequestReason.SwipeDownGroupList);
                break;
            default:
                GroupMembersFragment groupMembersFragment = (GroupMembersFragment) obj;
                int groupMembersIndex = GroupMembersFragment.defaultIndex;
                NullChecks.checkNotNullNamed("this$0", groupMembersFragment);
                // Group members also refresh their own presence through the view model, in
                // addition to the shared use case call.
                groupMembersFragment.getGroupMembersVm().refreshGroupPresence();
                groupMembersFragment.getRefreshPresenceUseCase()
                        .refreshPresence(true, UiRequestReason.SwipeDownGroupMembers);
                SwipeRecyclerTextBaseBinding groupMembersBinding = groupMembersFragment.grpMemberBinding;
                if (groupMembersBinding != null) {
                    groupMembersBinding.refreshLayout.setRefreshing(false);
                    break;
                } else {
                    NullChecks.throwUninitializedProperty("grpMemberBinding");
                    throw null;
                }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 11:
                EmailSupportFragment emailSupportFragment = (EmailSupportFragment) target;
                ActivityResult activityResult2 = (ActivityResult) result;
                int emailSupportIndex = EmailSupportFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullNamed("this$0", emailSupportFragment);
                NullChecks.checkNotNullNamed("result", activityResult2);
                int emailResultCode = activityResult2.getResultCode();
                // Result code -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other code
                // reaches the break at the end and does nothing.
                if (emailResultCode != -1) {
                    if (emailResultCode == 0) {
                        View emailView = emailSupportFragment.getBinding().emailAdr;
                        NullChecks.checkNotNullWithMessage("emailAdr", emailView);
                        // On cancel, a FragmentActionRunnable tied to the email field is posted to
                        // run 100 ms later on that view's queue.
                        emailView.postDelayed(new FragmentActionRunnable(emailSupportFragment, 2, emailView), 100L);
                        break;
                    }
                } else {
                    Intent intent2 = activityResult2.getData();
                    // A missing Intent or a missing authAccount extra becomes the empty string, so
                    // the length check below skips both cases; for example, an OK result with no
                    // data leaves the field untouched.
                    String stringExtra = intent2 != null ? intent2.getStringExtra("authAccount") : null;
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    if (stringExtra.length() > 0) {
                        emailSupportFragment.getBinding().emailAdr.setText(stringExtra);
                        emailSupportFragment.requestInitialFocus();
                        break;
                    }
                }
                break;
            default:
                PTTButtonSettingFragment pTTButtonSettingFragment = (PTTButtonSettingFragment) target;
                Map map = (Map) result;
                int buttonSettingIndex = PTTButtonSettingFragment.defaultIndex;
                NullChecks.checkNotNullNamed("this$0", pTTButtonSettingFragment);
                Debugger.i("BLEPREF", "permissionResult " + map);
                Collection values = map.values();
                // The map holds one Boolean per permission. An empty map skips the loop and goes
                // straight to the headset check. For example, {A=true, B=false} returns at B,
                // while {A=true} reaches startScan if isBleHeadset holds.
                if (!(values instanceof Collection) || !values.isEmpty()) {
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        // Any denied permission stops here without scanning.
                        if (!((Boolean) it.next()).booleanValue()) {
                            return;
                        }
                    }
                }
                if (pTTButtonSettingFragment.isBleHeadset()) {
                    pTTButtonSettingFragment.startScan();
                }
                break;
        }
    }

    public final boolean commitContentFromIme(InputContentInfoCompat content, int flags, Bundle bundle) {
        View view = (View) this.target;
        boolean handled = false;
        // Flag bit 1 is the keyboard's request to grant read access to the content URI. On API 25
        // and up the permission is requested first, and a failure aborts with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e);
                return false;
            }
            Parcelable parcelable = (Parcelable) content.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's Bundle is copied rather than modified before the wrapped info is
                // added under the extra key.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The content URI becomes the single item of a ClipData that carries the keyboard's
        // description and is marked as coming from an input method.
        ClipData clipData =
                new ClipData(
                        content.getDescription(),
                        new ClipData.Item(content.getContentUri()));
        int sdkInt = Build.VERSION.SDK_INT;
        ContentInfoCompat.Builder contentInfoBuilder =
                new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        contentInfoBuilder.setLinkUri(content.getLinkUri());
        contentInfoBuilder.setExtras(bundle);
        // performReceiveContent returns the part of the payload the view did not consume. Null
        // means everything was taken, so only then is true returned and CommitContentConnection
        // skips the default commit.
        if (ViewCompat.performReceiveContent(view, contentInfoBuilder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Reports a BLE manager error by posting a TaskRunnable with the error and the activity to the
     * activity's main handler, so handling happens on that handler rather than on the calling
     * thread.
     */
    public final void onError(ESChatBleManagerError item) {
        BaseActivity pttActivity = (PttActivity) this.target;
        int activityFlag = PttActivity.REQUEST_FLAG;
        NullChecks.checkNotNullNamed("this$0", pttActivity);
        ((PttActivity) pttActivity).getMainHandler().post(new TaskRunnable(item, 10, pttActivity));
    }
}
