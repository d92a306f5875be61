/*
 * Holds one invite task and its list of awards so they can be filled from JSON and passed between
 * Android components as a Parcelable. @JsonField names the JSON key for the annotated fields. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and the nested
 * Award does the same for its own fields. The two lists travel as a typed Award list and a plain
 * string list.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonField;

public class InviteTask implements Parcelable {
    public String uid;
    @JsonField("task_id")
    public int taskId;
    public String status;
    public String name;
    public String describe;
    @JsonField("next_task_residue_time")
    public long nextTaskResidueTime;
    @JsonField("award_describe")
    public String awardDescribe;
    /**
     * Parcelled with writeTypedList and rebuilt through Award.CREATOR, so every element must be an
     * Award.
     */
    @JsonField("award_list")
    public List<Award> awardList;
    @JsonField("share_url")
    public String shareUrl;
    @JsonField("image_list")
    public List<String> imageList;
    @JsonField("finish_image")
    public String finishImage;

    public static final String TASK_STATUS_NEW = "new";
    public static final String TASK_STATUS_FINISH = "finish";//任务完成，奖励未领取
    public static final String TASK_STATUS_AWARD = "award";//任务完成，奖励已领取

    /**
     * Reads follow the write order exactly: uid, taskId, status, name, describe,
     * nextTaskResidueTime, awardDescribe, awardList, shareUrl, imageList, finishImage. A new field
     * needs its read and its write at the same position in both methods. Otherwise every later
     * field is read from the wrong bytes.
     */
    public InviteTask(Parcel source) {
        uid = source.readString();
        taskId = source.readInt();
        status = source.readString();
        name = source.readString();
        describe = source.readString();
        nextTaskResidueTime = source.readLong();
        awardDescribe = source.readString();
        // This pairs with writeTypedList. A list written as null comes back as null rather than
        // empty.
        awardList = source.createTypedArrayList(Award.CREATOR);
        shareUrl = source.readString();
        imageList = source.createStringArrayList();
        finishImage = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(taskId);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(describe);
        dest.writeLong(nextTaskResidueTime);
        dest.writeString(awardDescribe);
        dest.writeTypedList(awardList);
        dest.writeString(shareUrl);
        dest.writeStringList(imageList);
        dest.writeString(finishImage);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getNextTaskResidueTime() {
        return nextTaskResidueTime;
    }

    public void setNextTaskResidueTime(long nextTaskResidueTime) {
        this.nextTaskResidueTime = nextTaskResidueTime;
    }

    public String getAwardDescribe() {
        return awardDescribe;
    }

    public void setAwardDescribe(String awardDescribe) {
        this.awardDescribe = awardDescribe;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getFinishImage() {
        return finishImage;
    }

    public void setFinishImage(String finishImage) {
        this.finishImage = finishImage;
    }

    /**
     * Returns 0 because neither this class nor Award writes file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a task. newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Creator<InviteTask> CREATOR = new Creator<InviteTask>() {
        @Override
        public InviteTask createFromParcel(Parcel source) {
            return new InviteTask(source);
        }

        @Override
        public InviteTask[] newArray(int size) {
            return new InviteTask[size];
        }
    };

    /**
     * Describes one reward entry. id, award and num are strings while showNum is an int, so
     * numeric use of the string fields needs parsing. AWARD_TYPE_EXP and AWARD_TYPE_GOLD are two
     * of the values awardType can be compared with.
     */
    public static class Award implements Parcelable {
        public String id;//"4051"
        public String name;
        public String image;
        @JsonField("award_type")
        public String awardType;//"dress_piece",
        public String award;//"4051",
        public String num;//"1",
        @JsonField("show_num")
        public int showNum;//1

        public static final String AWARD_TYPE_EXP = "exp";
        public static final String AWARD_TYPE_GOLD = "gold";

        /**
         * Reads in the same order Award.writeToParcel writes: id, name, image, awardType, award,
         * num, showNum.
         */
        public Award(Parcel source) {
            id = source.readString();
            name = source.readString();
            image = source.readString();
            awardType = source.readString();
            award = source.readString();
            num = source.readString();
            showNum = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(awardType);
            dest.writeString(award);
            dest.writeString(num);
            dest.writeInt(showNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Award> CREATOR = new Creator<Award>() {
            @Override
            public Award createFromParcel(Parcel source) {
                return new Award(source);
            }

            @Override
            public Award[] newArray(int size) {
                return new Award[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getShowNum() {
            return showNum;
        }
    }
}
