/*
 * Holds one review as a Firebase bean: dueTime and time as longs, pendingFromIndex and reviewID as
 * ints, and a list of SrsQuestion entries. ReviewManager keeps lists of these.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class Reviews {
    /**
     * Primitive, so a missing key reads as 0.
     */
    public long dueTime;
    /**
     * Plain int with no bounds check against srsquestion's size.
     */
    public int pendingFromIndex;
    public int reviewID;
    /**
     * Stored and returned by reference, so edits through getSrsquestion change this review.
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
