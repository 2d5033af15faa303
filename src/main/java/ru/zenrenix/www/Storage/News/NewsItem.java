/*
 * Carries one news entry (id, version, read and importance flags, header, body, change time) and
 * lets Android pass it between components as a Parcelable. The private Parcel constructor, reached
 * through CREATOR, reads back fields in the same order writeToParcel writes them.
 */
package ru.zenrenix.www.Storage.News;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsItem implements Parcelable {

    public int id = -1;
    public int version = -1;
    public boolean isNew = true;
    public String header = "";
    public String body = "";
    public int changeTimeSec = 0;
    public boolean isImportant = false;

    public NewsItem(){}

    /**
     * Reads must follow the exact order of writeToParcel, which differs from the field declaration
     * order; swapping any two reads would shift every later value.
     */
    private NewsItem(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        header = in.readString();
        body = in.readString();
        changeTimeSec = in.readInt();
        // Any byte other than 1 reads back as false.
        isNew = (in.readByte()==1);
        isImportant = (in.readByte()==1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(version);
        parcel.writeString(header);
        parcel.writeString(body);
        parcel.writeInt(changeTimeSec);
        // Parcel has no boolean writer here, so each flag is stored as one byte, 1 for true and 0
        // for false.
        parcel.writeByte(isNew ? (byte) 1:(byte) 0);
        parcel.writeByte(isImportant ? (byte) 1:(byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {

        @Override
        public NewsItem createFromParcel(Parcel parcel) {
            return new NewsItem(parcel);
        }

        @Override
        public NewsItem[] newArray(int i) {
            return new NewsItem[i];
        }
    };
}
