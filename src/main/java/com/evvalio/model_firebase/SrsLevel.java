/*
 * Lists the levels in a fixed order, each with an id equal to its position and a duration in
 * milliseconds. getNext and getPrevious move one place along that order and stop at the ends.
 */
package com.evvalio.model_firebase;

public enum SrsLevel {
    /**
     * For example, fourHour is 4 × 3,600,000 = 14,400,000 and sixTeenDays is 16 × 86,400,000. From
     * oneMonth up the values exceed int range, which the L suffix allows; finished repeats the
     * sixMonths duration.
     */
    fourHour(0,14400000L),
    oneDay(1,86400000L),
    threeDays(2,259200000L),
    sixTeenDays(3,1382400000L),
    oneMonth(4,2592000000L),
    sixMonths(5,15552000000L),
    finished(6,15552000000L);

    private final long duration;
    private final int id;

    SrsLevel(int id, long duration) {
        this.id = id;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    /**
     * Compares against each constant name ignoring case, so "ONEDAY" gives oneDay. Any value with
     * no match, null included, throws IllegalArgumentException.
     */
    public static SrsLevel getEnum(String value) {
        for (SrsLevel v : values())
            if (v.toString().equalsIgnoreCase(value)) return v;
        throw new IllegalArgumentException("SrsLevel does not have \"" + value + "\"");
    }

    /**
     * For example, threeDays gives sixTeenDays, while finished returns itself; getPrevious
     * likewise returns fourHour unchanged.
     */
    public SrsLevel getNext() {
        SrsLevel[] values = SrsLevel.values();
        if ((this.ordinal() + 1) < values.length) {
            return values[this.ordinal() + 1];
        }
        return this;
    }

    public SrsLevel getPrevious() {
        SrsLevel[] values = SrsLevel.values();
        if ((this.ordinal() - 1) >= 0) {
            return values[this.ordinal() - 1];
        }
        return this;
    }
}
