/*
 * Immutable configuration of five flags and one int, with h() exposing a. The six-argument
 * constructor assigns fields directly. The masked constructor replaces arguments with defaults
 * chosen by bits, and the no-argument constructor goes through it.
 */
package org.acra.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SchedulerConfiguration implements Configuration {
    @Override
    public final boolean h() {
        return a;
    }

    public final boolean a;
    public final boolean f;
    public final int b;
    public final boolean c;
    public final boolean d;
    public final boolean e;

    public SchedulerConfiguration(boolean a, int b, boolean c, boolean d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public SchedulerConfiguration() {
       // 63 sets all six mask bits, so the passed values are ignored: a becomes true, b becomes 0,
       // and c through f become false.
       this(false, 0, false, false, false, false, 63, null);
    }

    /**
     * Each bit set in mask replaces the matching argument with its default value.
     */
    public SchedulerConfiguration(boolean a, int b, boolean c, boolean d, boolean e, boolean f, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults a to true, bit 2 defaults b to 0, and bits 4 through 0x20 default c
        // through f to false.
        this((mask & 1) != 0 ? true : a, (mask & 2) != 0 ? 0 : b, (mask & 4) != 0 ? false : c, (mask & 8) != 0 ? false : d,
                (mask & 0x10) != 0 ? false : e, (mask & 0x20) == 0 ? f : false);
    }
}
