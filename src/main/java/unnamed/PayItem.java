package unnamed;

/**
 * What the pay dialog sells: type ("funding", "custom", "unknown" or a goods type), the goods id,
 * name, unit price as a decimal string and count; custom orders bring their own create and check
 * paths and parameters (JSON), crowdfunding payments the funding id.
 */
public class PayItem {
    public String type;
    public String goodsId;
    public String name;
    public String price;
    public int num = 1;
    public String buttonText;
    public String checkOrderPath;
    public String crowdFundingId;
    public String customCreateOrderPath;
    public String customParams;
}
