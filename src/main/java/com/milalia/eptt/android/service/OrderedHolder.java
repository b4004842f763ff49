/*
 * Wraps a value with an order key that compareTo uses. Two holders are equal only when they wrap
 * the very same value instance, whatever their order.
 */
package com.milalia.eptt.android.service;

public final class OrderedHolder implements Comparable {
    public final int order =0;
    public final Object value;

    public OrderedHolder(Object value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object aO) {
        final OrderedHolder o = (OrderedHolder) aO;
        return Integer.compare(this.order, o.order);
    }

    // Equal when both hold the very same value instance
    @Override
    public final boolean equals(Object aObj) {
        return ((aObj instanceof OrderedHolder)
                && (((OrderedHolder) aObj).value == this.value));
    }
}
