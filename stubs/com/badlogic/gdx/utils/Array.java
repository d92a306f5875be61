// Stand-in for libGDX's Array (engine, a plain stand-in: the engine does not run here): an ordered
// list that can be iterated.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
