/*
 * Builds the list of menu entries for a call view. updateOptions asks the shared factory in
 * CallViewOptionsMenuDefaults for the menu of the given call and configuration, then keeps the
 * entries flagged to show. options starts empty and stays so until updateOptions runs. The Context
 * given to the constructor is only null-checked, not kept.
 */
package com.milalia.eptt.android.optionmenus;

import app.text.Checks;

import app.menu.ChatOptionsMenuItem;
import app.menu.OptionsMenu;
import app.network.ConfigurationUseCase;


import android.content.Context;

import com.milalia.eptt.android.service.EmergencyCall;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallViewOptionsMenu {

    public final ConfigurationUseCase commonUseCase;
    public ArrayList options;

    public CallViewOptionsMenu(Context context, ConfigurationUseCase commonUsc) {
        Checks.checkNotNull("context", context);
        Checks.checkNotNull("commonUsc", commonUsc);
        commonUseCase = commonUsc;
        options = new ArrayList<>();
    }

    public final void updateOptions(EmergencyCall call) {
        Checks.checkNotNull("call", call);
        Function2 factory = CallViewOptionsMenuDefaults.factory;
        ArrayList list = new ArrayList<>();
        Iterator it = ((OptionsMenu) factory.invoke(call, commonUseCase)).menus.iterator();
        // keep only the menu items that are marked to be shown
        while (it.hasNext()) {
            Object next = it.next();
            if (((ChatOptionsMenuItem) next).show) {
                list.add(next);
            }
        }
        // options is replaced with a new list rather than changed in place, so a caller holding
        // the old list keeps the old entries.
        options = new ArrayList<>(list);
    }

}
