/*
 * Lazily produces elements by calling computeNext once per element and caching the result between
 * hasNext and next.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;

public abstract class ComputingIterator extends UnmodifiableIterator {
    public Object nextValue;
    /**
     * Starts at 2, the state in which the next hasNext computes; 4 means a computation is running
     * and 1 means a value is waiting.
     */
    public int state = 2;

    public abstract Object computeNext();

    @Override
    public final boolean hasNext() {
        int x = this.state;
        // state 4 marks a computation in progress; re-entering fails
        if (x != 4) {
            switch (QuizUtils.minusOne(x)) {
            case 0:
                    return true;
            case 2:
                    return false;
            }
            this.state = 4;
            this.nextValue = computeNext();
            // computeNext ends the iteration by setting state to 3; any other state leaves a ready
            // value.
            if (this.state != 3) {
                this.state = 1;
                return true;
            } else {
                return false;
            }
        } else {
            MultiFunction.throwIllegalState();
            return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the next hasNext compute a fresh element, and clearing
            // nextValue drops the iterator's reference to the returned one.
            this.state = 2;
            Object value = this.nextValue;
            this.nextValue = null;
            return value;
        } else {
            CheckHelper.throwNoSuchElement();
            return null;
        }
    }
}
