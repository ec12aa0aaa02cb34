package app.core;

/**
 * Extra data sent with an event: the product it belongs to, or null.
 */
public final class EventExtras {
    public final Integer productId;

    public EventExtras(Integer productId) {
        this.productId = productId;
    }
}
