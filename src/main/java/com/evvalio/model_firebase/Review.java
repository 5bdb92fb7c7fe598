/*
 * Holds one review: an id, two long time values, a pending-from index and the list of SrsQuestion
 * entries it covers. It has no logic beyond its getters and setters.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class Review {

    /**
     * The long and int fields are primitives, so any that are not set read as 0. Only srsquestion
     * stays null until set.
     */
    private long dueTime;
    private long time;
    private int reviewID;
    private int pendingFromIndex;
    private ArrayList<SrsQuestion> srsquestion;

    public long getDueTime() {
        return dueTime;
    }

    public int getPendingFromIndex() {
        return pendingFromIndex;
    }

    public int getReviewID() {
        return reviewID;
    }

    public ArrayList<SrsQuestion> getSrsquestion() {
        return srsquestion;
    }

    public long getTime() {
        return time;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setPendingFromIndex(int pendingFromIndex) {
        this.pendingFromIndex = pendingFromIndex;
    }

    public void setReviewID(int reviewID) {
        this.reviewID = reviewID;
    }

    public void setSrsquestion(ArrayList<SrsQuestion> srsquestion) {
        this.srsquestion = srsquestion;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
