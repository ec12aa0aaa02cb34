/*
 * An ArrayBuilder whose add appends the element and returns the same builder, so calls can be
 * chained. build sets built and wraps the current size and elements in an ObjectList.
 */
package app.core;

public final class ChainedRequestBuilder extends ArrayBuilder {
    @Override // app.core.ArrayBuilder
    public final ArrayBuilder add(Object element) {
        append(element);
        return this;
    }

    public final ObjectList build() {
        this.built = true;
        return ObjectList.createList(this.size, this.elements);
    }

    public ChainedRequestBuilder(int capacity) {
        super(capacity);
    }
}
