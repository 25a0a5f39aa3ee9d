/*
 * Holds one video's metadata so it can travel between screens, either as an Android Parcel or by
 * Java serialization. The Parcel constructor and writeToParcel must read and write the same fields
 * in the same order: id, title, bucketId, bucketName, source, duration, category, path, a favorite
 * int, index, dateAdded, extra. Equality and hashCode use only id, path, category and title, so
 * tracks that differ only in duration or favorite are equal.
 */
package xx.hdvideo.player.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Track implements Parcelable, Serializable {

  /**
   * Rebuilds tracks on the receiving side by calling the Parcel constructor.
   */
  public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator() {
    public Track createFromParcel(Parcel parcel) {
      return new Track(parcel);
    }

    public Track[] newArray(int size) {
      return new Track[size];
    }
  };
  public String id;
  public String title;
  public String path;
  public String category;
  public String bucketId;
  public String source;
  private boolean favorite = false;
  public String duration = "";
  private int index;
  public String dateAdded;
  public String extra = "";
  public String bucketName;
  public String resolution;

  /**
   * A track made with no arguments starts marked as favorite; a parcel-built one takes the flag
   * from the stream.
   */
  public Track() {
    this.favorite = true;
  }

  public Track(Parcel parcel) {
    this.id = parcel.readString();
    this.title = parcel.readString();
    this.bucketId = parcel.readString();
    this.bucketName = parcel.readString();
    this.source = parcel.readString();
    this.duration = parcel.readString();
    this.category = parcel.readString();
    this.path = parcel.readString();
    boolean isFavorite;
    // The favorite flag is stored as an int: 1 means true, and any other value means false.
    if(parcel.readInt() == 1) {
      isFavorite = true;
    } else {
      isFavorite = false;
    }

    this.favorite = isFavorite;
    this.index = parcel.readInt();
    this.dateAdded = parcel.readString();
    this.extra = parcel.readString();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.id);
    parcel.writeString(this.title);
    parcel.writeString(this.bucketId);
    parcel.writeString(this.bucketName);
    parcel.writeString(this.source);
    parcel.writeString(this.duration);
    parcel.writeString(this.category);
    parcel.writeString(this.path);
    // The flags argument is reused to hold the favorite bit, which is written as 1 or 0.
    if(this.favorite) {
      flags = 1;
    } else {
      flags = 0;
    }

    parcel.writeInt(flags);
    parcel.writeInt(this.index);
    parcel.writeString(this.dateAdded);
    // Appending an empty string makes a null extra arrive as the text null instead of null.
    parcel.writeString(this.extra + "");
  }

  public int hashCode() {
    int idHash;
    if(this.id == null) {
      idHash = 0;
    } else {
      idHash = this.id.hashCode();
    }

    // Starts at 31 plus the id hash, then folds in path, category and title with multiplier 31.
    // Null fields add 0, so a track with all four fields null hashes to 31*31*31*31 = 923521.
    int result = idHash + 31;
    result = result * 31 + (this.path == null ? 0 : this.path.hashCode());
    result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
    return result * 31 + (this.title == null ? 0 : this.title.hashCode());
  }

  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other == null) {
      return false;
    } else if(this.getClass() != other.getClass()) {
      return false;
    } else {
      Track track = (Track)other;
      if(this.id == null) {
        if(track.id != null) {
          return false;
        }
      } else if(!this.id.equals(track.id)) {
        return false;
      }

      if(this.path == null) {
        if(track.path != null) {
          return false;
        }
      } else if(!this.path.equals(track.path)) {
        return false;
      }

      if(this.category == null) {
        if(track.category != null) {
          return false;
        }
      } else if(!this.category.equals(track.category)) {
        return false;
      }

      if(this.title == null) {
        if(track.title != null) {
          return false;
        }
      } else if(!this.title.equals(track.title)) {
        return false;
      }

      return true;
    }
  }
}
