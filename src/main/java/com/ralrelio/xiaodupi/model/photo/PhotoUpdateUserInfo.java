/*
 * Holds one user-info update record read from JSON through @JsonField mappings: a type string plus
 * fields for three kinds of payload, a nickname string, an avatar image pair in ImageContentBean,
 * and a sign with voice data in ContentBean. The record and both nested beans also implement
 * Parcelable, and each writeToParcel has a matching reader that must consume fields in the same
 * order. Only type, content and the two beans go into the parcel, so id and photoId come back null
 * on the receiving side.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class PhotoUpdateUserInfo implements Parcelable {
    /**
     * Three type labels kept as public constants; nothing in this class compares type against
     * them.
     */
    public static final String TYPE_AVATAR = "image";
    public static final String TYPE_NICKNAME = "nickname";
    public static final String TYPE_SIGN = "sign";
    public String id;

    /**
     * type is a free string; it is parceled as is and never checked against the constants above.
     */
    public String type;

    /**
     * The JSON key nickname_content fills this field, so the plain name content holds the nickname
     * text.
     */
    @JsonField("nickname_content")
    public String content;

    @JsonField("photo_id")
    public String photoId;

    @JsonField("image_content")
    public ImageContentBean imageContent;

    @JsonField("sign_content")
    public ContentBean signContent;

    public int describeContents() {
        return 0;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageContentBean getImageContent() {
        return this.imageContent;
    }

    public void setImageContent(ImageContentBean imageContent) {
        this.imageContent = imageContent;
    }

    public ContentBean getSignContent() {
        return this.signContent;
    }

    public void setSignContent(ContentBean signContent) {
        this.signContent = signContent;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * Write order is type, content, signContent, imageContent, and createFromParcel reads the same
     * four in that order, so adding a field means changing both at the same position.
     * writeParcelable accepts a null bean, which readParcelable then returns as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeParcelable(this.signContent, flags);
        dest.writeParcelable(this.imageContent, flags);
    }

    public static final Creator<PhotoUpdateUserInfo> CREATOR = new Creator<PhotoUpdateUserInfo>() {

        @Override // android.os.Parcelable.Creator
        public PhotoUpdateUserInfo createFromParcel(Parcel source) {
            PhotoUpdateUserInfo user = new PhotoUpdateUserInfo();
            user.type = source.readString();
            user.content = source.readString();
            // The nested bean's class loader lets readParcelable resolve the class name that
            // writeParcelable recorded for it.
            user.signContent = (ContentBean) source.readParcelable(ContentBean.class.getClassLoader());
            user.imageContent = (ImageContentBean) source.readParcelable(ImageContentBean.class.getClassLoader());
            return user;
        }

        @Override // android.os.Parcelable.Creator
        public PhotoUpdateUserInfo[] newArray(int size) {
            return new PhotoUpdateUserInfo[size];
        }
    };

    /**
     * Sign payload: sign text plus voice data from voice_content and voice_duration. Its only
     * constructor takes a Parcel, reading sign, voiceContent and voiceDuration in the order
     * writeToParcel writes them.
     */
    public static class ContentBean implements Parcelable {
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {

            @Override // android.os.Parcelable.Creator
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override // android.os.Parcelable.Creator
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
        public String sign;
        @JsonField("voice_content")
        public String voiceContent;
        @JsonField("voice_duration")
        public int voiceDuration;

        public ContentBean(Parcel in) {
            this.sign = in.readString();
            this.voiceContent = in.readString();
            this.voiceDuration = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public String getSign() {
            return this.sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVoiceContent() {
            return this.voiceContent;
        }

        public void setVoiceContent(String voiceContent) {
            this.voiceContent = voiceContent;
        }

        public int getVoiceDuration() {
            return this.voiceDuration;
        }

        public void setVoiceDuration(int voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sign);
            dest.writeString(this.voiceContent);
            dest.writeInt(this.voiceDuration);
        }
    }

    /**
     * Avatar payload with two image strings, image and image_640; like ContentBean it is built
     * only from a Parcel, reading image before image_640 as writeToParcel writes them.
     */
    public static class ImageContentBean implements Parcelable {
        public static final Creator<ImageContentBean> CREATOR = new Creator<ImageContentBean>() {

            @Override // android.os.Parcelable.Creator
            public ImageContentBean createFromParcel(Parcel source) {
                return new ImageContentBean(source);
            }

            @Override // android.os.Parcelable.Creator
            public ImageContentBean[] newArray(int size) {
                return new ImageContentBean[size];
            }
        };
        public String image;
        public String image_640;

        public ImageContentBean(Parcel in) {
            this.image = in.readString();
            this.image_640 = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public String getImage() {
            return this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_640() {
            return this.image_640;
        }

        public void setImage_640(String image_640) {
            this.image_640 = image_640;
        }

        /**
         * Two strings only, with no nested objects, so flags plays no part here.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.image_640);
        }
    }
}
