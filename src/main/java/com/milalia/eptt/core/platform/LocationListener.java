/*
 * Callback interface that receives each LocationInfo update through onLocation.
 */
package com.milalia.eptt.core.platform;

import com.milalia.eptt.core.common.LocationInfo;

public interface LocationListener {
    void onLocation(LocationInfo locationInfo);
}
