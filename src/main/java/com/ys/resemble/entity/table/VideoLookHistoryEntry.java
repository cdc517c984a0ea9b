/*
 * Bean with a getter and a setter for every column of video_look_history. VideoLookHistoryDao
 * copies rows into it column by column and writes it back with the same field list, so a field
 * added here needs a matching column, SELECT entry and ContentValues key.
 */
package com.ys.resemble.entity.table;

import java.io.Serializable;

/**
 * A watch history record of a title (id): the episode (collection, current), where it stopped
 * (contentPosition of duration, ms) and videoDesc, the episode's raw play URL.
 */
public class VideoLookHistoryEntry implements Serializable {
    /**
     * id is the table's primary key, so saving two entries with the same id keeps only the later
     * one.
     */
    private int id;
    private String name;
    private String coverUrl;
    private String videoDesc;
    private int videoType;
    private int collection;
    /**
     * Stored as is by the DAO, which also sorts by it, newest first.
     */
    private long updateTime;
    private int current;
    /**
     * Progress follows from the two: contentPosition 30000 with duration 120000 is 25 percent
     * watched. A duration of 0 has to be checked before dividing.
     */
    private long contentPosition;
    private long duration;
    private int video_is_selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVideo_is_selected() {
        return video_is_selected;
    }

    public void setVideo_is_selected(int video_is_selected) {
        this.video_is_selected = video_is_selected;
    }
}
