package unnamed;

/**
 * What a web page sells through the pay dialog (showPayView, showCustomizedPayView): an enrolment of the given
 * id, name and price, with the customised page's share address, description and image.
 */
public class PayInfo extends PayItem {
    public String url;
    public String desc;
    public String imageUrl;

    public PayInfo(String price, String enrollId, String title) {
        this.type = "enroll";
        this.price = price;
        this.goodsId = enrollId;
        this.name = title;
    }

    public PayInfo(String title, String price, String enrollId, String url, String desc, String imageUrl) {
        this(price, enrollId, title);
        this.url = url;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }
}
