/*
 * Records progress for one section: its id, the ids of completed questions as Integers, a
 * percentage and a completion flag. Firebase maps it through the bean accessors.
 */
package com.evvalio.model_firebase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class CompletedSection {
    private ArrayList<Integer> completed_questions;
    /**
     * percentage is a boxed Double, so it is null when absent, unlike the int percentage in
     * CompletedCategory. Unboxing a null value throws NullPointerException.
     */
    private Double percentage;
    private int section_id;
    private boolean isCompleted;

    public ArrayList<Integer> getCompleted_questions() {
        return completed_questions;
    }

    public Double getPercentage() {
        return percentage;
    }

    public int getSection_id() {
        return section_id;
    }

    /**
     * As in CompletedCategory, both accessors use the key "isCompleted" rather than the derived
     * "completed".
     */
    @PropertyName("isCompleted")
    public boolean isCompleted() {
        return isCompleted;
    }

    @PropertyName("isCompleted")
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCompleted_questions(ArrayList<Integer> completed_questions) {
        this.completed_questions = completed_questions;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
}
