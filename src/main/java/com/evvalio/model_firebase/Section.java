/*
 * Describes one section: its id, title, subtitle and color, a completion flag and four content
 * lists, namely introduction, Questions, SRSQuestions and takeAway. Firebase maps it through the
 * accessors. Every list and string stays null until set, and getters return the stored lists
 * themselves.
 */
package com.evvalio.model_firebase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class Section {

    private ArrayList<Introduction> introduction;
    /**
     * Questions and SRSQuestions hold the same Question type in separate lists. The class neither
     * links nor deduplicates them, so one Question object may sit in both.
     */
    private ArrayList<Question> Questions;
    private ArrayList<Question> SRSQuestions;
    private ArrayList<TakeAway> takeAway;
    private boolean isCompleted;
    private String color, subtitle, title;
    private int id;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Introduction> getIntroduction() {
        return introduction;
    }

    public ArrayList<Question> getQuestions() {
        return Questions;
    }

    public ArrayList<Question> getSRSQuestions() {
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
     * The parameter differs from the capitalised field only in case, so the plain assignment
     * reaches the field without a this. prefix.
     */
    public void setQuestions(ArrayList<Question> questions) {
        Questions = questions;
    }

    public void setSRSQuestions(ArrayList<Question> SRSQuestions) {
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
