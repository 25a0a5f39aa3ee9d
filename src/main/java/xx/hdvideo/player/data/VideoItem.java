/*
 * Plain serializable record of one video. playVideo fills only title, path and duration before
 * passing a list of these to the built-in player in an intent extra.
 */
package xx.hdvideo.player.data;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class VideoItem implements Serializable {
    public String title = "";
    public String path = "";
    public int duration = 0;
    public int position = 0;
    private int id = 0;
    private String resolution = null;
    private String bucketName = "";
    private String bucketId = "";
    private String durationText = "";
    private String dateAddedText = "";
    private long dateAdded = 0;
    private Bitmap thumbnail = null;
}
