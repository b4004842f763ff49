package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the application builds its graph, the service is started and bound, the launcher leads on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static {
        // Robolectric's binding then creates the service and hands its onBind binder to the connection.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void applicationStartsServiceAndLauncherLeadsToTouchMainScreen() throws InterruptedException {
        PttApp app = (PttApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.androidInjector());

        PttAppMain.Companion.launchMainActivity(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, ESChatService.class), started.getComponent());
        // The service's SDK thread and the binding's ready check run in real time.
        for (int i = 0; i < 300 && !ServiceBindingManager.bound; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ServiceBindingManager.bound);

        ViewHandlerActivity launcher = Robolectric.buildActivity(ViewHandlerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PttActivity.class.getName(), next.getComponent().getClassName());
    }
}
