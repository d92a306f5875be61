package unnamed;

/**
 * Told when friends start or fund a crowdfunding for what is on sale: screens hear the pay
 * service's event (onCrowdFundingUpdated) or the funded count of a gift (onCrowdFunding).
 */
public interface CrowdFundingListener extends CrowdFundingCallback {
    @Override
    default void onCrowdFundingUpdate(CrowdFundingEvent event) {
        onCrowdFundingUpdated(event);
    }

    default void onCrowdFundingUpdated(CrowdFundingEvent event) {
    }

    default void onCrowdFunding(CrowdFundingResult result) {
    }
}
