/*
 * Indexes items by 2D position in a tree of rectangular nodes. A leaf keeps its items in an
 * insertion-ordered set until it overflows, then hands them to four equal child quadrants. Insert
 * and remove descend by comparing the point with the node's midpoints. Query collects items whose
 * position falls in a box, pruning nodes that do not overlap it. After a split, items is null and
 * only children holds data.
 */
package spatial;

import geometry.BoundingBox;
import items.SpatialItem;
import location.Position;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class QuadTree {
	/**
	 * Null for a leaf. Once set, it holds four quadrants in the fixed order low-y/low-x,
	 * low-y/high-x, high-y/low-x, high-y/high-x, and it is never cleared.
	 */
	public ArrayList children = null;
	public LinkedHashSet items;
	public final int depth;
	public final BoundingBox bounds;

	public QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
		this(new BoundingBox(minX, maxX, minY, maxY), depth);
	}

	public QuadTree(BoundingBox bounds, int depth) {
		this.bounds = bounds;
		this.depth = depth;
	}

	public final void insert(double x, double y, SpatialItem spatialItem) {
		ArrayList quadrants;
		BoundingBox bounds = this.bounds;
		if ((quadrants = this.children) != null) {
			// Points on a midline go to the higher side. For bounds 0 to 100 on both axes, (50,
			// 10) has y below 50 and x not below 50, so it goes to child 1.
			if (y < bounds.midY) {
				if (x < bounds.midX) {
					((QuadTree) quadrants.get(0)).insert(x, y, spatialItem);
				} else {
					((QuadTree) quadrants.get(1)).insert(x, y, spatialItem);
				}
			} else {
				if (x < bounds.midX) {
					((QuadTree) quadrants.get(2)).insert(x, y, spatialItem);
				} else {
					((QuadTree) quadrants.get(3)).insert(x, y, spatialItem);
				}
			}
		} else {
			if (items == null) {
				items = new LinkedHashSet();
			}
			LinkedHashSet set = items;
			set.add(spatialItem);
			// a leaf holding more than 50 items splits into four quadrants, up to depth 40
			if (set.size() > 50 && depth < 40) {
				int depth = this.depth;
				children = new ArrayList(4);
				children.add(new QuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
				children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
				children.add(new QuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
				children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

				// Items are redistributed by their own stored position, not by the coordinates
				// passed in. A node at depth 39 still splits, but its depth-40 children never do.
				LinkedHashSet oldItems = items;
				items = null;
				for (SpatialItem item : (Set<SpatialItem>) oldItems) {
					Position position = item.position;
					insert(position.x, position.y, item);
				}
			}
		}
	}

	/**
	 * Routes by the same midpoint rules as insert, so the coordinates must match the item's stored
	 * position, or the search reaches the wrong leaf and returns false. Emptied leaves are not
	 * merged.
	 */
	public final boolean remove(double x, double y, SpatialItem spatialItem) {
		ArrayList quadrants = this.children;
		if (quadrants != null) {
			BoundingBox bounds = this.bounds;
			if (y < bounds.midY) {
				if (x < bounds.midX) {
					return ((QuadTree) quadrants.get(0)).remove(x, y, spatialItem);
				} else {
					return ((QuadTree) quadrants.get(1)).remove(x, y, spatialItem);
				}
			} else {
				if (x < bounds.midX) {
					return ((QuadTree) quadrants.get(2)).remove(x, y, spatialItem);
				} else {
					return ((QuadTree) quadrants.get(3)).remove(x, y, spatialItem);
				}
			}
		} else {
			LinkedHashSet items = this.items;
			if (items == null) return false;
			return items.remove(spatialItem);
		}
	}

	public final void query(BoundingBox range, ArrayList result) {
		// The overlap test uses strict comparisons, so a range that only touches this node's edge
		// skips it.
		BoundingBox bounds = this.bounds;
		// skip nodes whose bounds do not overlap the range
		if (!(range.minX < bounds.maxX && bounds.minX < range.maxX && range.minY < bounds.maxY && bounds.minY < range.maxY)) return;
		ArrayList quadrants = this.children;
		if (quadrants != null) {
			Iterator it = quadrants.iterator();
			while (it.hasNext()) ((QuadTree) it.next()).query(range, result);
		} else {
			LinkedHashSet items = this.items;
			if (items != null) {
				// node lies fully inside the range: every item matches
				if (bounds.minX >= range.minX && bounds.maxX <= range.maxX && bounds.minY >= range.minY && bounds.maxY <= range.maxY) {
					result.addAll(items);
				} else {
					Iterator it = items.iterator();
					while (it.hasNext()) {
						SpatialItem spatialItem = (SpatialItem) it.next();
						Position position = spatialItem.position;
						// On partial overlap, each item is tested individually against the range
						// by its position.
						if (Boolean.TRUE == range.contains(position.x, position.y)) {
							result.add(spatialItem);
						}
					}
				}
			}
		}
	}
}
