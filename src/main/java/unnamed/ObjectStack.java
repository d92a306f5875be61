/*
 * Holds a fixed-size object array next to a coroutine context: push fills it from index 0, and
 * after reset, pop reads it back in the same order.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ObjectStack {
    public int index;
    public Object[] items;
    public final CoroutineContext scope;

    public ObjectStack(CoroutineContext scope, int size) {
        this.scope = scope;
        this.items = new Object[size];
    }

    public final CoroutineContext getScope() {
        return this.scope;
    }

    public final void reset() {
        this.index = 0;
    }

    /**
     * pop also advances the index, so after push a, push b and reset, it returns a and then b.
     */
    public final Object pop() {
        Object[] objArr = this.items;
        int i = this.index;
        this.index = i + 1;
        return objArr[i];
    }

    /**
     * Pushing more items than size throws ArrayIndexOutOfBoundsException.
     */
    public final void push(Object obj) {
        Object[] objArr = this.items;
        int i = this.index;
        this.index = i + 1;
        objArr[i] = obj;
    }
}
