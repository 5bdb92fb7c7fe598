/*
 * Holds one question's data with no logic: numbered question strings with matching numbered
 * translation lists, answer lists in three shapes, options, a hint, a type and hurigana groups.
 * Every reference field stays null until set, and id defaults to 0. Getters return the stored
 * lists directly, so a caller that changes one changes the question.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class Question {

    /**
     * Each Huriganas element carries its own int option. This class does not check that those
     * numbers match positions or entries in options.
     */
    private ArrayList<Huriganas> huriganas;
    /**
     * translations to translations4 pair with question to question4 only by their suffix; the
     * class keeps no link between them.
     */
    private ArrayList<Translations> translations, translations2, translations3, translations4;
    /**
     * options, alertAnswer, answer and goeswith are independent lists of strings. Nothing here
     * requires them to share a length or an order.
     */
    private ArrayList<String> options, alertAnswer, answer, goeswith;
    /**
     * answerMnnualTyping nests lists, so each outer entry holds its own ArrayList<String>. An
     * inner element may be null or empty, since nothing checks it.
     */
    private ArrayList<ArrayList<String>> answerMnnualTyping;
    /**
     * polly, hint and type are stored exactly as given; no value is parsed or checked here.
     */
    private String hint, question, question2, question3, question4, type, polly;
    private int id;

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
