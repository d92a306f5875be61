package unnamed;

public class ValueDispatcher {
    /**
     * summedValue goes out as the first value and 0 as the second; view plays no part.
     */
    public void dispatchValue(float summedValue, float view, ValueConsumer xyConsumer) {
        xyConsumer.accept(summedValue, 0.0f);
    }
}
