/*
 * Forwards a talker-pin update to MapUseCase, passing participant as null whenever mask has value
 * 2 set; mapActions must be a MapUseCase.
 */
package com.milalia.eptt.android.googlemap.domain;

import com.milalia.eptt.core.common.Participant;

public interface MapActions {

    static void updateTalkerPin(MapActions mapActions, int userId, Participant participant, int mask) {
        if ((mask & 2) != 0) {
            participant = null;
        }


        ((MapUseCase) mapActions).updateTalkerPin(userId, participant, false);
    }

}
