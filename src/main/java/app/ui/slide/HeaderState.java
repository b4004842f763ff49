/*
 * Immutable value holding three header strings, with equals, hashCode and toString over all three.
 */
package app.ui.slide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class HeaderState {
  @NonNull
  public final String displayName;

  @NonNull
  public final String customerName;

  @NonNull
  public final String departName;

  public HeaderState(@NonNull String displayName, @NonNull String customerName,
      @NonNull String departName) {
    this.displayName = displayName;
    this.customerName = customerName;
    this.departName = departName;
  }

  /**
   * Objects.equals compares each string by content and also accepts null fields.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof HeaderState)) return false;
    HeaderState o = (HeaderState) other;
    if (!Objects.equals(displayName, o.displayName)) return false;
    if (!Objects.equals(customerName, o.customerName)) return false;
    if (!Objects.equals(departName, o.departName)) return false;

    return true;
  }

  /**
   * Calls hashCode on each field directly, so all three must be non-null, as the constructor's
   * annotations require.
   */
  public int hashCode() {
    int result = displayName.hashCode();
    result = result * 31 + customerName.hashCode();
    result = result * 31 + departName.hashCode();
    return result;
  }

  @NonNull
  public String toString() {
    return "HeaderState(displayName=" + displayName + ", customerName=" + customerName + ", departName=" + departName + ")";
  }
}
