/*
 * Groups pages of one widget type with display data copied from a Builder; each instance gets a
 * random UUID key that tells sets apart.
 */
package unnamed;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A set of pages of one emoticon kind, shown under one tool-bar button (its icon) with its own page
 * indicator.
 */
public class PageSet<T extends BaseWidget> {
    /**
     * A fresh UUID per instance, so two sets made from the same Builder still get different keys.
     */
    public final String key = UUID.randomUUID().toString();
    public String title;
    public String description;
    public String iconUri;
    public int pageCount;
    public ArrayList<T> pages;

    public PageSet(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.iconUri = builder.iconUri;
        this.pageCount = builder.pageCount;
        this.pages = builder.pages;
    }

    public String getKey() {
        return key;
    }

    public String getIconUri() {
        return iconUri;
    }

    /**
     * Counts the list instead of returning pageCount, so the two can differ; a null list counts as
     * zero.
     */
    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    public ArrayList<T> getPageEntityList() {
        return pages;
    }

    public static class Builder<T extends BaseWidget> {
        public String title;
        public String description;
        public String iconUri;
        public int pageCount;
        public ArrayList<T> pages = new ArrayList<>();

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }
    }
}
