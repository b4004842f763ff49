/*
 * Tunables for one signature over the Motorola base that set changeInCallAudioMode, two
 * silence-frame counts and a fixed mic source.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class MotorolaLex10 extends Motorola {

    public MotorolaLex10() {

        Debugger.e("PT", "MotorolaLex10 Tunables");

        changeInCallAudioMode = true;

        postBeepSilenceFrames = 16;
        silenceFramesBetweenBeepAndRecord = 12;
        useFixedMicSource = true;
        fixedMicSource = 4;
    }

    public static String[] getSignature() {

        return new String[] { "motorola solutions.lex l10" };
    }
}
