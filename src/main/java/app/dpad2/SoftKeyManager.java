/*
 * Keeps the current soft-key labels in a StateFlow and shows them on the device in one of two
 * ways, chosen by uiTunable.kcfpSoftkey. One way fills the KCfpSoftkeyGuide attached to a Window.
 * The other broadcasts a CHANGE_NAV_BAR intent carrying left, center and right label strings.
 * showSoftKeys always updates the state flow first, so collectors see the new state even when
 * nothing can be drawn.
 */
package app.dpad2;

import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.milalia.eptt.android.tunables.UiTunables;
import app.voice.LogHelper;

import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.jcommon.Debugger;

import jp.kyocera.kcfp.util.KCfpSoftkeyGuide;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SoftKeyManager {
    public final Context context;
    public final MutableStateFlow<SoftKeyStates> softKeyState;
    public final UiTunables uiTunable;

    public SoftKeyManager(Context context, UiTunables uiTunable) {
        this.context = context;
        this.uiTunable = uiTunable;
        // Collectors observe DEFAULT until the first setSoftKeyState call.
        this.softKeyState = StateFlowKt.MutableStateFlow(SoftKeyStates.DEFAULT);
    }

    /**
     * The window is used only on the guide path; the broadcast path ignores it.
     */
    public final void showSoftKeys(SoftKeyStates softKey, Window window) {
        Debugger.i("DPSKM", "setDefaultOrUiSoftKey softKeyName=" + softKey.name());
        setSoftKeyState(softKey);
        boolean kcfpSoftkey = this.uiTunable.kcfpSoftkey;
        Context context = this.context;
        if (kcfpSoftkey) {
            KCfpSoftkeyGuide kCfpSoftkeyGuide = null;
            if (window != null) {
                KCfpSoftkeyGuide softkeyGuide = KCfpSoftkeyGuide.getSoftkeyGuide(window);
                // SK1 takes the left label, SK2 the right and CSK the center; invalidate runs
                // before show so the new text is drawn.
                softkeyGuide.setText(KCfpSoftkeyGuide.INDEX_SK1, context.getString(softKey.getLeftMenu()));
                softkeyGuide.setText(KCfpSoftkeyGuide.INDEX_SK2, context.getString(softKey.getRightMenu()));
                softkeyGuide.setText(KCfpSoftkeyGuide.INDEX_CSK, context.getString(softKey.getCenterMenu()));
                softkeyGuide.invalidate();
                softkeyGuide.show();
                kCfpSoftkeyGuide = softkeyGuide;
            }
            // Null only when no window was given; the method then logs a warning and returns
            // without falling back to the broadcast.
            if (kCfpSoftkeyGuide == null) {
                Debugger.w("DPSKM", "setDefaultOrUiSoftKey window is null");
            }
            return;
        }
        // Labels are resolved from resource ids through the context, while the log below records
        // the raw ids.
        Intent intent = new Intent("android.intent.action.CHANGE_NAV_BAR");
        intent.putExtra("left", context.getString(softKey.getLeftMenu()));
        intent.putExtra("center", context.getString(softKey.getCenterMenu()));
        intent.putExtra("right", context.getString(softKey.getRightMenu()));
        int leftMenu = softKey.getLeftMenu();
        int centerMenu = softKey.getCenterMenu();
        int rightMenu = softKey.getRightMenu();
        Debugger.i("DPSKM",
                LogHelper.newBuilderIntPair("sonimSoftKey: left=", leftMenu, " center=", centerMenu, " right=").append(rightMenu)
                .toString());
        context.sendBroadcast(intent);
    }

    /**
     * Because this is a StateFlow, setting a state equal to the current one does not notify
     * collectors again.
     */
    public final void setSoftKeyState(SoftKeyStates softState) {
        LogHelper.logInfoStrings("setSoftKeyState: softKeyName=", softState.name(), "DPSKM");
        this.softKeyState.setValue(softState);
    }
}
