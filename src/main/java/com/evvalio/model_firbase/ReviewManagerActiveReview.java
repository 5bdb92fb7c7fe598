/*
 * Carries the same five fields as Reviews: two long timestamps, a pending index, a review id and a
 * list of SrsQuestion entries. Because it is a separate class, the mapper can read it from a
 * different key without sharing code with Reviews.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class ReviewManagerActiveReview {
    /**
     * Primitive long, so it reads as 0 when absent.
     */
    public long dueTime;
    /**
     * By its name an index into srsquestion, but nothing here keeps it within that list's bounds,
     * and it reads as 0 when missing.
     */
    public int pendingFromIndex;
    public int reviewID;
    /**
     * Each element is one SrsQuestion with its own count, dueAt and status.
     */
    public ArrayList<SrsQuestion> srsquestion;
    public long time;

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
