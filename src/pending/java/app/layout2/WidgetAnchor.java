/*
 * Models one anchor of a layout widget, either a side or a center, and its link to another anchor,
 * typed by ConstraintAnchor.Type. connectWithOffset sets target and adds this anchor to the
 * target's dependents set; reset removes both, keeping the two sides mirrored. isValidConnection
 * decides which anchor types may pair, and getResolvedOffset picks an offset by visibility.
 */
package app.layout2;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;

import app.instance.ReflectionAccess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class WidgetAnchor {
	public HashSet dependents;
	public final ListRow owner;
	public WidgetAnchor target;
	public int offset;
	/**
	 * Integer.MIN_VALUE means unset.
	 */
	public int resolvedOffset;
	public boolean resolved;
	public int margin;
	public B.h_2 solverVariable;
	public final ConstraintAnchor.Type type;

	public WidgetAnchor(ListRow bar, ConstraintAnchor.Type type) {
		this.dependents = null;
		this.offset = 0;
		this.resolvedOffset = Integer.MIN_VALUE;
		this.owner = bar;
		this.type = type;
	}

	/**
	 * Connects without a resolved offset and with the validity check applied; the boolean result
	 * is discarded.
	 */
	public final void connect(WidgetAnchor anchor, int n) {
		connectWithOffset(anchor, n, Integer.MIN_VALUE, false);
	}

	/**
	 * A null anchor disconnects instead. Without forceConnection, an invalid pairing returns false
	 * and leaves all fields unchanged.
	 */
	public final boolean connectWithOffset(WidgetAnchor anchor, int o, int o2, boolean forceConnection) {
		if (anchor == null) {
			reset();
			return true;
		}
		if (!forceConnection && !isValidConnection(anchor)) {
			return false;
		}
		this.target = anchor;
		if (this.target.dependents == null) {
			this.target.dependents = new HashSet();
		}
		HashSet set = this.target.dependents;
		if (set != null) {
			set.add(this);
		}
		this.offset = o;
		this.resolvedOffset = o2;
		return true;
	}

	/**
	 * Passes each dependent's owner, with n, the list and j, to ReflectionAccess.updateDependent;
	 * the HashSet visits them in no fixed order.
	 */
	public final void updateDependents(int n, E.j_2 j, ArrayList dependents) {
		HashSet set = this.dependents;
		if (set != null) {
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				ReflectionAccess.updateDependent(((WidgetAnchor) iterator.next()).owner, n, dependents, j);
			}
		}
	}

	public final int getMargin() {
		if (!this.resolved) {
			return 0;
		}
		return this.margin;
	}

	/**
	 * Returns 0 when this owner has visibility 8. Otherwise resolvedOffset replaces offset only if
	 * it is set and the target's owner has visibility 8: offset 16, resolvedOffset 4 and a target
	 * owner at 8 give 4, and a visible target gives 16.
	 */
	public final int getResolvedOffset() {
		WidgetAnchor anchor;
		if (this.owner.visibility == 8) {
			return 0;
		}
		if (this.resolvedOffset != Integer.MIN_VALUE && (anchor = this.target) != null && anchor.owner.visibility == 8) {
			return this.resolvedOffset;
		}
		return this.offset;
	}

	/**
	 * Switches on ConstraintAnchor.Type declaration order. Ordinals 1 to 4 map to the opposite
	 * side of this anchor's own owner; the rest have none.
	 */
	public final WidgetAnchor getTargetAnchor() {
		ConstraintAnchor.Type type = this.type;
		// Under the library's order NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X,
		// CENTER_Y, LEFT returns right, TOP bottom, RIGHT left and BOTTOM top.
		switch (type.ordinal()) {
			case 1:
				return owner.right;
			case 2:
				return owner.bottom;
			case 3:
				return owner.left;
			case 4:
				return owner.top;
			case 0:
			case 5:
			case 6:
			case 7:
			case 8:
				return null;
			default:
				throw new AssertionError(type.name());
		}
	}

	/**
	 * True if any dependent's opposite anchor on its own owner is connected.
	 */
	public final boolean hasResolvedDependent() {
		HashSet set = this.dependents;
		if (set == null) {
			return false;
		}
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			if (((WidgetAnchor) iterator.next()).getTargetAnchor().isConnected()) {
				return true;
			}
		}
		return false;
	}

	public final boolean isConnected() {
		return this.target != null;
	}

	/**
	 * Anchors of the same type always pair, except BASELINE to BASELINE, which needs hasBaseline
	 * on both owners. Otherwise LEFT/RIGHT accept LEFT or RIGHT, plus CENTER_X on a Guideline;
	 * TOP/BOTTOM likewise accept TOP, BOTTOM or CENTER_Y. BASELINE rejects LEFT and RIGHT, and
	 * CENTER rejects BASELINE, CENTER_X and CENTER_Y. For example, TOP to a Guideline's CENTER_Y
	 * is valid, but to a plain widget's CENTER_Y it is not.
	 */
	public final boolean isValidConnection(WidgetAnchor anchor) {
		if (anchor == null) {
			return false;
		}
		ConstraintAnchor.Type type = ConstraintAnchor.Type.BASELINE;
		ConstraintAnchor.Type type2 = this.type;
		ListRow owner = anchor.owner;
		boolean hasCenteredDependents = false;
		ConstraintAnchor.Type type3 = anchor.type;
		if (type3 == type2) {
			if (type2 != type) {
				return true;
			}
			if (owner.hasBaseline && this.owner.hasBaseline) {
				return true;
			}
			return false;
		}
		switch (type2.ordinal()) {
			case 0:
			case 7:
			case 8:
				return false;
			case 1:
			case 3:
				boolean isConnectLeftRight = false;
				if (type3 == ConstraintAnchor.Type.LEFT || type3 == ConstraintAnchor.Type.RIGHT) {
					isConnectLeftRight = true;
				}
				if (owner instanceof Guideline) {
					if (isConnectLeftRight || type3 == ConstraintAnchor.Type.CENTER_X) {
						return true;
					}
					return false;
				}
				return isConnectLeftRight;
			case 2:
			case 4:
				boolean isConnectTopBottom = false;
				if (type3 == ConstraintAnchor.Type.TOP || type3 == ConstraintAnchor.Type.BOTTOM) {
					isConnectTopBottom = true;
				}
				if (owner instanceof Guideline) {
					if (isConnectTopBottom || type3 == ConstraintAnchor.Type.CENTER_Y) {
						return true;
					}
					return false;
				}
				return isConnectTopBottom;
			case 5:
				if (type3 != ConstraintAnchor.Type.LEFT && type3 != ConstraintAnchor.Type.RIGHT) {
					hasCenteredDependents = true;
				}
				return hasCenteredDependents;
			case 6:
				if (type3 != type && type3 != ConstraintAnchor.Type.CENTER_X && type3 != ConstraintAnchor.Type.CENTER_Y) {
					hasCenteredDependents = true;
				}
				return hasCenteredDependents;
			default:
				throw new AssertionError(type2.name());
		}
	}

	/**
	 * Removes this anchor from the target's dependents and drops that set once it is empty, then
	 * clears this anchor's own dependents, offsets and margin.
	 */
	public final void reset() {
		WidgetAnchor anchor = this.target;
		HashSet set;
		if (anchor != null && (set = anchor.dependents) != null) {
			set.remove(this);
			if (this.target.dependents.size() == 0) {
				this.target.dependents = null;
			}
		}
		this.dependents = null;
		this.target = null;
		this.offset = 0;
		this.resolvedOffset = Integer.MIN_VALUE;
		this.resolved = false;
		this.margin = 0;
	}

	/**
	 * Creates the solver variable once as UNRESTRICTED; later calls invoke c() on the existing one
	 * instead.
	 */
	public final void ensureSolverVariable() {
		if (this.solverVariable == null) {
			this.solverVariable = new B.h_2(SolverVariable.Type.UNRESTRICTED);
		} else {
			this.solverVariable.c();
		}
	}

	public final void setMargin(int n) {
		this.margin = n;
		this.resolved = true;
	}

	@Override
	public final String toString() {
		return this.owner.debugName + ":" + this.type.toString();
	}
}
