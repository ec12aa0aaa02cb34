/*
 * Fold step that writes each coroutine context element into a shared array at a shared cursor,
 * returning the unit value every time.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ArrayAppender implements BinaryFunction {
    public final IntHolder cursor;
    public final CoroutineContext[] items;

    public ArrayAppender(CoroutineContext[] items, IntHolder cursor) {
        this.items = items;
        this.cursor = cursor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = (UnitValue) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        unit.getClass();
        // Post-increment: with cursor 2 the element lands in items[2] and the cursor becomes 3;
        // once the cursor reaches items.length the write throws ArrayIndexOutOfBoundsException.
        int i = this.cursor.value;
        this.cursor.value = i + 1;
        this.items[i] = element;
        return UnitValue.INSTANCE;
    }
}
