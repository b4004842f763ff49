/*
 * Abstract, empty base that SamsungAndroid12 and SamsungXCoverPro extend.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

public abstract class Samsung extends PlatformTunables {
}
