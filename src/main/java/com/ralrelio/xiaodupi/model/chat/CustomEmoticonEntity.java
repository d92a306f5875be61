/*
 * An emoticon entry built on EmoticonEntity. It adds a voice clip URL and duration, image size, an
 * ordering weight, store id, uploader id and price, a limited flag, a review status, a tag, a
 * local file path, a name, and a selection status. It is Parcelable: writeToParcel writes the
 * superclass data first and then this class's fields, and the Parcel constructor reads them back
 * in the same sequence. isAddBtn, localFilePath and status are not written to the Parcel, so a
 * rebuilt copy has the default values for those three.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomEmoticonEntity extends EmoticonEntity implements Parcelable {

    /**
     * 表情种类选中状态常量
     */
    public static final int STATUS_NONE = 0;
    /**
     * STATUS_NONE, STATUS_UNCHECKED and STATUS_CHECKED are the values for status. A new entity
     * starts at STATUS_NONE, and CustomExpression.getDataList resets every entry it returns back
     * to STATUS_NONE.
     */
    public static final int STATUS_UNCHECKED = 1;
    public static final int STATUS_CHECKED = 2;

    /**
     * 语音列表url
     */
    public String voiceUrl;
    /**
     * 语音列表语音时长
     */
    public String duration;
    /**
     * 表情包宽度
     */
    public int width;
    /**
     * 表情包高度
     */
    public int height;
    /**
     * 表情包权重
     */
    public long weight;
    /**
     * 表情包类型
     */
    public String type;
    /**
     * 表情包对应商店表情包id
     */
    public long storeId;
    /**
     * 表情包id
     */
    public long id;
    /**
     * 表情上传者id
     */
    public long storeUid;
    /**
     * 表情包价格
     */
    public int price;

    /**
     * 是否为限制表情
     */
    public boolean isLimitedEmoticon;

    /**
     * 审核状态
     */
    public int illegalStatus;
    /**
     * 表情标签
     */
    public int isTag;


    // 表情-添加按钮
    public boolean isAddBtn = false;
    /**
     * 表情文件的本地地址
     */
    public String localFilePath = "";
    /**
     * 表情名称
     */
    public String name = "";
    /**
     * 表情种类的选中状态
     */
    public int status = STATUS_NONE;

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    /**
     * Replaces a null voiceUrl with "" and stores it, so this getter never returns null;
     * getDuration and the other getters can return null.
     */
    public String getVoiceUrl() {
        if (null == voiceUrl) {
            voiceUrl = "";
        }
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Keeps the field defaults: status STATUS_NONE, isAddBtn false, and name and localFilePath set
     * to "". CustomExpression uses this constructor to build its two default emoticons.
     */
    public CustomEmoticonEntity() {
    }

    /**
     * super(in) must run first, because writeToParcel writes the superclass data before this
     * class's fields. The reads below must then follow writeToParcel's order and types exactly,
     * for example readLong for weight; a single mismatch shifts every later value.
     */
    public CustomEmoticonEntity(Parcel in) {
        super(in);
        voiceUrl = in.readString();
        duration = in.readString();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        weight = in.readLong();
        type = in.readString();
        storeId = in.readLong();
        id = in.readLong();
        storeUid = in.readLong();
        price = in.readInt();
        // An int of 1 means true; any other value means false.
        isLimitedEmoticon = in.readInt()==1?true:false;
        illegalStatus = in.readInt();
        isTag = in.readInt();
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean addBtn) {
        isAddBtn = addBtn;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStoreUid() {
        return storeUid;
    }

    public void setStoreUid(long storeUid) {
        this.storeUid = storeUid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isLimitedEmoticon() {
        return isLimitedEmoticon;
    }

    public void setLimitedEmoticon(boolean limitedEmoticon) {
        isLimitedEmoticon = limitedEmoticon;
    }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    /**
     * Includes isAddBtn, localFilePath and status, which are not carried through a Parcel.
     */
    @Override
    public String toString() {
        return "CustomEmoticonEntity{" +
                "isAddBtn=" + isAddBtn +
                ", localFilePath='" + localFilePath + '\'' +
                ", name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", weight=" + weight +
                ", type='" + type + '\'' +
                ", storeId=" + storeId +
                ", id=" + id +
                ", storeUid=" + storeUid +
                ", price=" + price +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", isLimitedEmoticon=" + isLimitedEmoticon +
                ", illegalStatus=" + illegalStatus +
                ", isTag=" + isTag +
                ", status=" + status +
                '}';
    }

    /**
     * Android uses this to rebuild entities from a Parcel through the Parcel constructor, and to
     * allocate arrays.
     */
    public static final Parcelable.Creator<CustomEmoticonEntity> CREATOR = new Parcelable.Creator<CustomEmoticonEntity>() {
        @Override
        public CustomEmoticonEntity createFromParcel(Parcel source) {
            return new CustomEmoticonEntity(source);
        }

        @Override
        public CustomEmoticonEntity[] newArray(int size) {
            return new CustomEmoticonEntity[size];
        }
    };

    /**
     * The order is fixed: first the superclass, then three strings, two ints, a long, a string,
     * three longs, and four ints. The limited flag is written as 1 or 0 to match the constructor's
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(voiceUrl);
        dest.writeString(duration);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(weight);
        dest.writeString(type);
        dest.writeLong(storeId);
        dest.writeLong(id);
        dest.writeLong(storeUid);
        dest.writeInt(price);
        dest.writeInt(isLimitedEmoticon?1:0);
        dest.writeInt(illegalStatus);
        dest.writeInt(isTag);
    }
}
