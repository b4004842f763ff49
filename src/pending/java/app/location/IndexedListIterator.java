/*
 * Read-only, two-way list iterator over positions 0 to size-1 that leaves element lookup to
 * subclasses through elementAt. The cursor sits between elements: next reads at the cursor and
 * then advances, while previous steps back and then reads. As a result, a next followed by a
 * previous returns the same element.
 */
package app.location;

import java.util.NoSuchElementException;

import util.CallUtils;

public abstract class IndexedListIterator extends UnmodifiableListIterator {

    public final int size;
    public int cursor;

    public IndexedListIterator(int size, int index) {
        // index may equal size, which starts the iterator past the last element; with size 3,
        // index 3 is allowed and 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(CallUtils.checkPositionIndex(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int cursor = this.cursor;
        this.cursor = cursor + 1;
        return elementAt(cursor);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 at the start of the list, as the ListIterator contract requires.
        return this.cursor - 1;
    }
}
