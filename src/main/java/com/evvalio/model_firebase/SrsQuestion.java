/*
 * Holds one question entry: its SrsLocation, status and level as text, a count, an id, a due time
 * and a boxed time value.
 */
package com.evvalio.model_firebase;

public class SrsQuestion {

    private SrsLocation location;
    /**
     * level is kept as a string. SrsLevel.getEnum turns a constant name in any letter case back
     * into a level and throws on anything else.
     */
    private String status, level;
    /**
     * time is a boxed Long and may be null, unlike dueAt, which reads 0 when unset; unboxing a
     * null time throws NullPointerException.
     */
    private Long time;
    private int count, id;
    private long dueAt;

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

    public SrsLocation getLocation() {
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

    public void setLocation(SrsLocation location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
