/*
 * On a true value, restarts each item in a SetHolder that is neither done nor cleared: holding the
 * RequestManager's monitor, it clears each such item, then starts it again, or adds it to the
 * holder's pending collection while the holder is paused. A false value does nothing.
 */
package app.core;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Set;

public final class ReleasableSetFlusher implements SetFlushListener {

    public final RequestManager lock;

    public final SetHolder set;

    public ReleasableSetFlusher(RequestManager releasableSetOwner, SetHolder setHolder) {
        this.lock = releasableSetOwner;
        this.set = setHolder;
    }

    @Override
    public final void onChanged(boolean value) {
        if (value) {
            synchronized (this.lock) {
                SetHolder setHolder = this.set;
                // The loop runs over the list from ImageUtils.snapshot rather than over the set
                // itself.
                ArrayList snapshot = ImageUtils.snapshot((Set) setHolder.all);
                int size = snapshot.size();
                int i = 0;
                while (i < size) {
                    Object obj = snapshot.get(i);
                    i++;
                    ReleasableSetFlushListener item = (ReleasableSetFlushListener) obj;
                    if (!item.isDone() && !item.isCleared()) {
                        item.clear();
                        if (!setHolder.paused) {
                            item.start();
                        } else {
                            setHolder.pending.add(item);
                        }
                    }
                }
            }
        }
    }
}
