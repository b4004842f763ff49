/*
 * Holds one MapUseCase, checked non-null at construction, in a final field.
 */
package com.milalia.eptt.android.googlemap.domain;

import app.text.Checks;

public final class MapUseCaseHolder {

    public final MapUseCase mapUseCase;

    public MapUseCaseHolder(MapUseCase mapUseCase) {
        Checks.checkNotNullParameter("mapUseCase", mapUseCase);
        this.mapUseCase = mapUseCase;
    }
}
