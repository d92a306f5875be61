package unnamed;

/**
 * The answer to chs/sendHomepageGift: the gift sent, how many the sender still holds, and whether
 * a gift message goes into the chat.
 */
public class SendGiftResult {
    @JsonField("id")
    public String giftId;
    @JsonField("name")
    public String name;
    @JsonField("image")
    public String image;
    @JsonField("zip")
    public String zipUrl;
    @JsonField("number")
    public int number;
    @JsonField("send_time")
    public String sendTime;
    @JsonField("is_send_message")
    public int sendMessage;

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getSendTime() {
        return sendTime;
    }

    public boolean needSendMessage() {
        return sendMessage == 1;
    }
}
