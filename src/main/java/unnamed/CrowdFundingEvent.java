package unnamed;

/**
 * Posted by PrepareFundingActivity when a crowdfunding link is made: the count asked for, the
 * link that friends pay through and the id of the item (the tier or decoration) it is for.
 */
public class CrowdFundingEvent {
    private final int count;
    private final String url;
    private final String targetId;

    public CrowdFundingEvent(int count, String url, String targetId) {
        this.count = count;
        this.url = url;
        this.targetId = targetId;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetId() {
        return targetId;
    }
}
