package sizes

/**
 * A pair of touch sizes chosen per platform in UiTunables (touchThresholds).
 */
data class UiTunableSizes(val small: Int, val large: Int)
