/*
 * Records progress within one section: a percentage, the section id, the ids of finished questions
 * and a completion flag. Lists of these are held by CompletedCategory.
 */
package com.evvalio.model_firbase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class CompletedSections {
    /**
     * Boxed Double, so it stays null when the key is absent, unlike the primitive fields, which
     * default to 0 or false.
     */
    public Double percentage;
    public int section_id;
    /**
     * Holds whatever ids the stored data has. Nothing here checks for duplicates or order.
     */
    public ArrayList<Integer> completed_questions;
    public boolean isCompleted;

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
     * Keeps the stored key isCompleted rather than the derived bean name completed. The setter
     * below uses the same key.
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
