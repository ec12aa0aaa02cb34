/*
 * Read-only iterator over an IndexedList (kind 0) or an Object array (any other kind), advancing
 * the shared index field on each next call. remove always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public class ReadOnlyIterator implements Iterator, KMappedMarker {

  public int index;
  public final int kind;
  public final Object source;

  public ReadOnlyIterator(Object obj, int mode) {
    this.kind = mode;
    this.source = obj;
  }

  @Override
  public final boolean hasNext() {
    int i = this.kind;
    Object obj = this.source;
    switch (i) {
      case 0:
        if (this.index < ((IndexedList) obj).size()) {
          return true;
        }
        return false;
      default:
        if (this.index < ((Object[]) obj).length) {
          return true;
        }
        return false;
    }
  }

  @Override
  public final Object next() {
    int i = this.kind;
    Object obj = this.source;
    switch (i) {
      case 0:
        // The list path checks bounds before it advances, so the index never passes the size.
        if (!hasNext()) {
          CheckHelper.throwNoSuchElement();
          return null;
        }
        int i2 = this.index;
        this.index = i2 + 1;
        return ((IndexedList) obj).get(i2);
      default:
        try {
          Object[] objArr = (Object[]) obj;
          int i3 = this.index;
          this.index = i3 + 1;
          return objArr[i3];
        } catch (ArrayIndexOutOfBoundsException e) {
          // The array path advances first. On overrun the index is moved back, so for length 2 it
          // returns from 3 to 2 and hasNext stays false.
          this.index--;
          CheckHelper.throwNoSuchElementMessage(e.getMessage());
          return null;
        }
    }
  }

  @Override
  public final void remove() {
    switch (this.kind) {
      case 0:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
  }
}
