/*
 * Holds a song read from JSON with Gson, stored with Realm, and passed between Android components
 * as a Parcelable. Parcel reading and writing use the same fixed field order, including the local
 * time and downloaded flag. queryByKeyword searches stored titles, and the local mp3 path is built
 * from the last segment of the audio URL.
 */
package com.solnotec.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solnotec.Constants;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class Song extends RealmObject implements Parcelable {
    @SerializedName("ID")
    private long id;
    @SerializedName("post_title")
    private String title;
    @SerializedName("post_content")
    private String content;
    @SerializedName("post_modified")
    private String modifiedDate;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("time")
    private long time;
    /**
     * With no SerializedName, Gson maps this by its field name.
     */
    private boolean isDownloadedMp3;

    public Song() {
    }

    public Song(long id, String title, String content, String modifiedDate, String audioUrl) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.modifiedDate = modifiedDate;
        this.audioUrl = audioUrl;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        modifiedDate = in.readString();
        audioUrl = in.readString();
        time = in.readLong();
        // Any non-zero byte counts as downloaded; writeToParcel only ever writes 1 or 0.
        isDownloadedMp3 = in.readByte() != 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    public static RealmResults<Song> queryByKeyword(Realm realm, String keyword) {
        // Matches any song whose title contains the keyword anywhere, ignoring case, and returns
        // all matches.
        return realm.where(Song.class).contains("title", keyword, Case.INSENSITIVE).findAll();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getLocalMp3Link() {
        // For an audioUrl of "a/b/track.mp3" this gives Constants.MP3_FOLDER + "track.mp3", with
        // no separator added between them.
        return Constants.MP3_FOLDER + getLocalMp3Name();
    }

    public String getLocalMp3Name() {
        // A null audioUrl throws here; a URL with no slash returns whole, and a trailing slash is
        // dropped by split, so "a/b/" yields "b".
        String[] arr = audioUrl.split("/");
        return arr[arr.length - 1];
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDownloadedMp3() {
        return isDownloadedMp3;
    }

    public void setDownloadedMp3(boolean downloadedMp3) {
        isDownloadedMp3 = downloadedMp3;
    }

    /**
     * A song holds no file descriptors, so no flag is set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(modifiedDate);
        dest.writeString(audioUrl);
        dest.writeLong(time);
        dest.writeByte((byte) (isDownloadedMp3 ? 1 : 0));
    }
}
