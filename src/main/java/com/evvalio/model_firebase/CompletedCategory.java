/*
 * Records progress for one category: its id, an int percentage, a completion flag and the list of
 * CompletedSection entries. Firebase reads and writes it through the bean accessors.
 */
package com.evvalio.model_firebase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class CompletedCategory {

    private ArrayList<CompletedSection> completed_sections;
    private int category_id, percentage;
    private boolean isCompleted;

    public int getCategory_id() {
        return category_id;
    }

    public ArrayList<CompletedSection> getCompleted_sections() {
        return completed_sections;
    }

    public int getPercentage() {
        return percentage;
    }

    @PropertyName("isCompleted")
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    @PropertyName("isCompleted")
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCompleted_sections(ArrayList<CompletedSection> completed_sections) {
        this.completed_sections = completed_sections;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
