/*
 * Tracks one question's review state as a Firebase bean and is the element type of the srsquestion
 * lists in Reviews and ReviewManagerActiveReview.
 */
package com.evvalio.model_firbase;

import java.util.HashMap;

public class SrsQuestion {
    /**
     * Primitive int, so it reads as 0 when the key is missing.
     */
    public int count;
    /**
     * Primitive long that reads as 0 when missing, whereas time below is a boxed Long that stays
     * null.
     */
    public long dueAt;
    public int id;
    /**
     * Free string, not checked against a fixed set here.
     */
    public String level;
    /**
     * String keys mapped to Integer values from a stored child object. Which keys appear depends
     * on the writer, not on this class.
     */
    public HashMap<String, Integer> location;
    public String status;
    /**
     * Boxed, so callers unboxing it must handle null.
     */
    public Long time;

    public int getCount() {
        return count;
    }

    public long getDueAt() {
        return dueAt;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public HashMap<String, Integer> getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDueAt(long dueAt) {
        this.dueAt = dueAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(HashMap<String, Integer> location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
