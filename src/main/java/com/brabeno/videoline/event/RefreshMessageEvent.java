package com.brabeno.videoline.event;

/**
 * A track was chosen and is on disk: its local path, id, name and cover. message tells the
 * receivers which step sent it.
 */
public class RefreshMessageEvent {
    private String message;
    private String musicPath;
    private String musicId;
    private String musicName;
    private String musicCover;

    public String getMessage() {
        return message;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }
}
