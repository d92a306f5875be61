/*
 * Item with an id, a title and a subtitle set at construction, plus a count that starts at 0 and
 * has no setter, though its field is public.
 */
package unnamed;

public class TitledItem {
    public int id;
    public String title;
    public String subtitle;
    public int count = 0;


    public TitledItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }



    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
