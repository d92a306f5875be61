/*
 * Adapts AbstractMeasurer to Item values. Items are read from a Source and resolved through a
 * Scope. They are measured by a sizer built from the content ViewSpec, and each measurement is
 * counted. Range moves and positions go straight to the Layouter.
 */
package unnamed;

public class CountingMeasurer extends AbstractMeasurer<Item> {
    public ViewSpec.Sizer measurer = null;
    public Stats.Counter counter = null;

    public CountingMeasurer(Host host, ViewSpec container, ViewSpec content, Layouter layouter) {
        super(host, container, layouter);
        // With null content both fields stay null, so measure would then throw
        // NullPointerException. The nested assignment stores the counter and hands that same
        // Counter object to newSizer.
        if (content != null) {
            measurer = content.newSizer(counter = content.getStats().counter);
        }
    }

    @Override
    public Stats.Counter fetchCounter(ViewSpec spec) {
        return spec.getStats().counter;
    }

    @Override
    public Item fetchItem(Source source) {
        return source.readItem();
    }

    @Override
    public Item resolveItem(Scope scope, Item item) {
        return scope.resolve(item);
    }

    @Override
    public int measure(Item item) {
        // every measurement is recorded in the shared counter
        counter.count++;
        return measurer.sizeOf(item);
    }

    @Override
    public void moveRange(Layouter layouter, int start, int len, int offset, int finish) {
        // A move is issued only when len and finish differ; for example, len 3 and finish 3 moves
        // nothing.
        if (len != finish) {
            layouter.move(len, finish);
        }
    }

    @Override
    public void setPosition(Layouter layouter, int index, int offset) {
        layouter.setPosition(offset);
    }
}
