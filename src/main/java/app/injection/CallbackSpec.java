/*
 * Immutable value pairing a no-argument Kotlin block with a Bound or UnBound type, an id and a
 * priority. equals, hashCode and toString all cover the same four fields, so two specs built from
 * equal values compare equal and hash alike.
 */
package app.injection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackSpec {
  /** Whether the block runs when the service is bound or when it is unbound. */
  public enum Type { Bound, UnBound }

  public final Type type;

  public final Function0<Unit> block;

  public final int id;

  public final int priority;

  public CallbackSpec(Type type,
      Function0<Unit> block, int id, int priority) {
    // Null type or block is rejected here, so equals and hashCode can dereference both fields
    // without checks.
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(block, "block");
    this.type = type;
    this.block = block;
    this.id = id;
    this.priority = priority;
  }

  @Override
  public final boolean equals(Object other) {
    Type type;
    Function0<Unit> block;
    if (this == other) {
      return true;
    }
    if (!(other instanceof CallbackSpec)) {
      return false;
    }
    CallbackSpec other1 = (CallbackSpec) other;
    type = other1.type;
    if (this.type != type) {
      return false;
    }
    block = other1.block;
    // block is compared through Intrinsics.areEqual rather than by reference.
    if (!Intrinsics.areEqual(this.block, block)) {
      return false;
    }
    if (id != other1.id) {
      return false;
    }
    return priority == other1.priority;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in the order equals checks them, multiplying the running sum by 31 before
    // each next field; Integer.hashCode of an int is the int itself, so priority 5 adds exactly 5
    // at the end.
    int i = type.hashCode() * 31;
    int result = (block.hashCode() + i) * 31;
    int combined = (Integer.hashCode(id) + result) * 31;
    return Integer.hashCode(priority) + combined;
  }

  @Override
  public final String toString() {
    // The text starts with Callback rather than the class name CallbackSpec.
    return "Callback(type=" + this.type + ", block=" + this.block + ", id=" + this.id + ", priority=" + this.priority + ")";
  }
}
