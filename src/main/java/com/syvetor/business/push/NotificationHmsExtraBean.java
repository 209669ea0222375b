/*
 * A parcelable record of a push message: a nested NotificationExtraBean, channel, jump URL,
 * timestamp, show type, mode and content. writeToParcel, readFromParcel and the Parcel constructor
 * walk the fields in one fixed order (extraInfo, channel, jumpUrl, timestamp, showType, mode,
 * content), so a field added or moved must change all three together. The nested bean goes through
 * writeParcelable, which records its class name, so reading needs a class loader that can resolve
 * it. toString joins decoded labels with the field values for logging.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * May be null; writeParcelable records the null, and readParcelable then returns null again.
     */
    private NotificationExtraBean extraInfo;

    private String channel;
    private String jumpUrl;
    private long timestamp;

    private int showType;
    private int mode;
    private String content;

    public NotificationExtraBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(NotificationExtraBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the bean's class name followed by its own fields, so the reader must call
        // readParcelable at this same position.
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeString(this.channel);
        dest.writeString(this.jumpUrl);
        // Must be read back with readLong; reading it as an int would shift every later field by
        // four bytes.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.showType);
        dest.writeInt(this.mode);
        dest.writeString(this.content);
    }

    public void readFromParcel(Parcel source) {
        // The class loader of NotificationExtraBean is passed so Parcel can find that app class by
        // the name written with it.
        this.extraInfo = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.channel = source.readString();
        this.jumpUrl = source.readString();
        this.timestamp = source.readLong();
        this.showType = source.readInt();
        this.mode = source.readInt();
        this.content = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Used by CREATOR; reads in the same order as readFromParcel and writeToParcel.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extraInfo = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.channel = in.readString();
        this.jumpUrl = in.readString();
        this.timestamp = in.readLong();
        this.showType = in.readInt();
        this.mode = in.readInt();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Each decoded label precedes one field, string fields are closed with a single quote, and
        // the text ends with a brace. extraInfo goes in through its own toString, which
        // NotificationExtraBean does not override, so it prints the default object form, or "null"
        // when unset.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extraInfo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jumpUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + mode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
