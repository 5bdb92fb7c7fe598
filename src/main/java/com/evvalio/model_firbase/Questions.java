/*
 * Holds one question as the Firebase mapper reads it from a section's Questions list, using public
 * fields, accessors and the implicit no-argument constructor. Text sits in four numbered slots,
 * question to question4, next to four numbered translation lists. Answers, options, goeswith and
 * alertAnswer are flat string lists, while answerMnnualTyping nests lists of strings. Nothing here
 * checks that numbered slots line up or that answers appear among options, so such rules live in
 * the stored data or in its readers.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class Questions {

    /**
     * Flat list of strings. The code treats a null list and an empty one the same way, passing
     * either through unchanged.
     */
    public ArrayList<String> answer;
    /**
     * Nested list: each outer element is its own list of strings, mapped from a stored array of
     * arrays. The outer list and any inner list may each be null.
     */
    public ArrayList<ArrayList<String>> answerMnnualTyping;
    public ArrayList<String> goeswith;
    public String hint;
    /**
     * Each element is a Huriganas group that pairs its own list with an int option.
     */
    public ArrayList<Huriganas> huriganas;
    /**
     * Primitive int, so a missing key reads as 0, which cannot be told apart from a real id of 0.
     */
    public int id;
    public ArrayList<String> options;
    /**
     * Plain string. It is carried as stored and not interpreted here.
     */
    public String polly;
    public String question;
    public String question2;
    public String question3;
    public String question4;
    /**
     * The four translation lists follow the four question slots by number only. Each Translations
     * element starts with an empty magic list.
     */
    public ArrayList<Translations> translations;
    public ArrayList<Translations> translations2;
    public ArrayList<Translations> translations3;
    public ArrayList<Translations> translations4;
    public String type;
    /**
     * Independent of answer. No link between the two lists is enforced.
     */
    public ArrayList<String> alertAnswer;

    /**
     * Accessors pass the field references straight through, so a caller that edits a returned list
     * changes this question's data.
     */
    public ArrayList<String> getAlertAnswer() {
        return alertAnswer;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public ArrayList<ArrayList<String>> getAnswerMnnualTyping() {
        return answerMnnualTyping;
    }

    public ArrayList<String> getGoeswith() {
        return goeswith;
    }

    public String getHint() {
        return hint;
    }

    public ArrayList<Huriganas> getHuriganas() {
        return huriganas;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getPolly() {
        return polly;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion2() {
        return question2;
    }

    public String getQuestion3() {
        return question3;
    }

    public String getQuestion4() {
        return question4;
    }

    public ArrayList<Translations> getTranslations() {
        return translations;
    }

    public ArrayList<Translations> getTranslations2() {
        return translations2;
    }

    public ArrayList<Translations> getTranslations3() {
        return translations3;
    }

    public ArrayList<Translations> getTranslations4() {
        return translations4;
    }

    public String getType() {
        return type;
    }

    public void setAlertAnswer(ArrayList<String> alertAnswer) {
        this.alertAnswer = alertAnswer;
    }

    public void setAnswer(ArrayList<String> answer) {
        this.answer = answer;
    }

    public void setAnswerMnnualTyping(ArrayList<ArrayList<String>> answerMnnualTyping) {
        this.answerMnnualTyping = answerMnnualTyping;
    }

    public void setGoeswith(ArrayList<String> goeswith) {
        this.goeswith = goeswith;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHuriganas(ArrayList<Huriganas> huriganas) {
        this.huriganas = huriganas;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setPolly(String polly) {
        this.polly = polly;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public void setQuestion4(String question4) {
        this.question4 = question4;
    }

    public void setTranslations(ArrayList<Translations> translations) {
        this.translations = translations;
    }

    public void setTranslations2(ArrayList<Translations> translations2) {
        this.translations2 = translations2;
    }

    public void setTranslations3(ArrayList<Translations> translations3) {
        this.translations3 = translations3;
    }

    public void setTranslations4(ArrayList<Translations> translations4) {
        this.translations4 = translations4;
    }

    public void setType(String type) {
        this.type = type;
    }
}
