package unnamed;

/**
 * A crowdfunding that friends paid into for a gift: the gift and how many were funded.
 */
public class CrowdFundingResult {
    private final String giftId;
    private final int number;

    public CrowdFundingResult(String giftId, int number) {
        this.giftId = giftId;
        this.number = number;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getNumber() {
        return number;
    }
}
