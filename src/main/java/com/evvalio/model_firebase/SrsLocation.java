/*
 * Stores four ints, course, category, section and srsID, which SrsQuestion keeps as its location.
 * All default to 0, so a stored 0 cannot be told apart from unset.
 */
package com.evvalio.model_firebase;

public class SrsLocation {
    private int course, category, section, srsID;

    public int getCategory() {
        return category;
    }

    public int getCourse() {
        return course;
    }

    public int getSection() {
        return section;
    }

    public int getSrsID() {
        return srsID;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSrsID(int srsID) {
        this.srsID = srsID;
    }
}
