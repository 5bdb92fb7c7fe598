/*
 * Records progress for one category as a Firebase-mapped bean: a category id, a list of
 * per-section progress records, a whole-number percentage and a completion flag. The mapper builds
 * it through the implicit no-argument constructor, then fills it through the public fields or
 * setters.
 */
package com.evvalio.model_firbase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class CompletedCategory {

    public int category_id;
    public ArrayList<CompletedSections> completed_sections;
    /**
     * Whole number, while CompletedSections keeps its own percentage as a boxed Double.
     */
    public int percentage;
    /**
     * Primitive, so it reads as false when the stored key is missing.
     */
    public boolean isCompleted;

    public int getCategory_id() {
        return category_id;
    }

    public ArrayList<CompletedSections> getCompleted_sections() {
        return completed_sections;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * Without this annotation the bean name derived from isCompleted() would be completed. The
     * annotation keeps the key isCompleted, which matches the public field.
     */
    @PropertyName("isCompleted")
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCompleted_sections(ArrayList<CompletedSections> completed_sections) {
        this.completed_sections = completed_sections;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Must carry the same annotation as the getter so that reads and writes use one key.
     */
    @PropertyName("isCompleted")
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}
