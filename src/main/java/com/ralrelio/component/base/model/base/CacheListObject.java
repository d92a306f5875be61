package com.ralrelio.component.base.model.base;

/**
 * An item of a cached list, known by its id.
 */
public interface CacheListObject {
    String getItemId();
}
