package com.milalia.eptt.android.domain.audiopath;

/**
 * A listener registered with AudioPathUseCase; the use case posts the active and available path
 * lists, and whether a change was applied, to each one.
 */
public interface AudioPathListener {
}
