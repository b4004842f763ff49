package com.milalia.eptt.android.googlemap.domain;

import B2.Intrinsics;

/**
 * Holds one MapUseCase instance for sharing; the reference never changes after construction.
 */
public final class MapUseCaseHolder {

    public final MapUseCase mapUseCase;

    public MapUseCaseHolder(MapUseCase mapUseCase) {
        Intrinsics.checkNotNullParameter("mapUseCase", mapUseCase);
        this.mapUseCase = mapUseCase;
    }
}
