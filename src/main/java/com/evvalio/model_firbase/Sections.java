/*
 * Describes one section as the Firebase mapper reads it: its id, title, subtitle and color, a
 * completion flag, and lists of Questions, SRSQuestions, Introduction and TakeAway entries. The
 * capitalized fields Questions and SRSQuestions share their names with their element classes, so
 * the accessors name those classes in full. The @PropertyName annotations keep the stored keys
 * capitalized, where bean naming would otherwise lower the first letter.
 */
package com.evvalio.model_firbase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class Sections {
    /**
     * Field named the same as its element class. Inside this class the qualified name
     * com.evvalio.model_firbase.Questions refers to the class, never to this field.
     */
    public ArrayList<Questions> Questions;
    /**
     * Same arrangement as Questions. It holds SRSQuestions entries under the stored key
     * SRSQuestions.
     */
    public ArrayList<SRSQuestions> SRSQuestions;
    /**
     * Primitive, so it reads as false when the key is absent.
     */
    public boolean isCompleted;
    public String color;
    /**
     * Primitive int, which reads as 0 when the key is missing.
     */
    public int id;
    public ArrayList<Introduction> introduction;
    public String subtitle;
    /**
     * Each TakeAway holds tips text, structure text and a list of Sentences.
     */
    public ArrayList<TakeAway> takeAway;
    public String title;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Introduction> getIntroduction() {
        return introduction;
    }

    /**
     * Without this annotation the getter would map to the key questions. With it, reads and writes
     * use Questions.
     */
    @PropertyName("Questions")
    public ArrayList<com.evvalio.model_firbase.Questions> getQuestions() {
        return Questions;
    }

    @PropertyName("SRSQuestions")
    public ArrayList<com.evvalio.model_firbase.SRSQuestions> getSRSQuestions() {
        return SRSQuestions;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<TakeAway> getTakeAway() {
        return takeAway;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the key isCompleted instead of the derived bean name completed.
     */
    @PropertyName("isCompleted")
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @PropertyName("isCompleted")
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(ArrayList<Introduction> introduction) {
        this.introduction = introduction;
    }

    /**
     * Assigns the field Questions, not the class, because the parameter type is written fully
     * qualified.
     */
    @PropertyName("Questions")
    public void setQuestions(ArrayList<com.evvalio.model_firbase.Questions> questions) {
        Questions = questions;
    }

    @PropertyName("SRSQuestions")
    public void setSRSQuestions(ArrayList<com.evvalio.model_firbase.SRSQuestions> SRSQuestions) {
        this.SRSQuestions = SRSQuestions;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTakeAway(ArrayList<TakeAway> takeAway) {
        this.takeAway = takeAway;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
