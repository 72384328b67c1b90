/*
 * Carries no data across a Parcel: writeToParcel writes nothing and createFromParcel reads
 * nothing, so each unparcelled item is a new instance with nothing set.
 */
package top.free.police.scanner.apps;

import android.os.Parcel;
import android.os.Parcelable;

/** The audio item that the audio service's broadcast carries. */
public class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            // Reads nothing, to match writeToParcel, which writes nothing.
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
