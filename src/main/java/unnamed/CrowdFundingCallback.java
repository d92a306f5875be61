package unnamed;

/**
 * Told by the pay service when the user has started a crowdfunding for what it sells
 * (PrepareFundingActivity posts the CrowdFundingEvent while the pay dialog is open).
 */
public interface CrowdFundingCallback {
    void onCrowdFundingUpdate(CrowdFundingEvent event);
}
