/*
 * Carries the content of one card as plain text fields and parallel ArrayList<Hurigana> fields,
 * exposed only through bean-style getters and setters over the implicit no-argument constructor.
 * Nothing is computed or checked. Every field stays null until its setter runs or a mapper fills
 * it. Getters hand back the stored list itself, so edits made through a returned list change the
 * card.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class Card {

    /**
     * The mainText and hurigana fields pair up only by name: one unnumbered field plus suffixes 2
     * to 6. The class never ties a text to its list, so whoever fills them must keep them aligned.
     */
    private String baseText, mainText, mainText2, mainText3, mainText4, mainText5, mainText6, url, type;
    private ArrayList<Hurigana> hurigana, hurigana2, hurigana3, hurigana4, hurigana5, hurigana6;

    public String getBaseText() {
        return baseText;
    }

    public ArrayList<Hurigana> getHurigana() {
        return hurigana;
    }

    public ArrayList<Hurigana> getHurigana2() {
        return hurigana2;
    }

    public ArrayList<Hurigana> getHurigana3() {
        return hurigana3;
    }

    public ArrayList<Hurigana> getHurigana4() {
        return hurigana4;
    }

    public ArrayList<Hurigana> getHurigana5() {
        return hurigana5;
    }

    public ArrayList<Hurigana> getHurigana6() {
        return hurigana6;
    }

    public String getMainText() {
        return mainText;
    }

    public String getMainText2() {
        return mainText2;
    }

    public String getMainText3() {
        return mainText3;
    }

    public String getMainText4() {
        return mainText4;
    }

    public String getMainText5() {
        return mainText5;
    }

    public String getMainText6() {
        return mainText6;
    }

    public String getType() {
        return type;
    }

    /**
     * url and type are free text; nothing here parses or validates either value.
     */
    public String getUrl() {
        return url;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

    /**
     * Each list setter stores the given reference as it is, without copying, and passing null
     * clears that slot.
     */
    public void setHurigana(ArrayList<Hurigana> hurigana) {
        this.hurigana = hurigana;
    }

    public void setHurigana2(ArrayList<Hurigana> hurigana2) {
        this.hurigana2 = hurigana2;
    }

    public void setHurigana3(ArrayList<Hurigana> hurigana3) {
        this.hurigana3 = hurigana3;
    }

    public void setHurigana4(ArrayList<Hurigana> hurigana4) {
        this.hurigana4 = hurigana4;
    }

    public void setHurigana5(ArrayList<Hurigana> hurigana5) {
        this.hurigana5 = hurigana5;
    }

    public void setHurigana6(ArrayList<Hurigana> hurigana6) {
        this.hurigana6 = hurigana6;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMainText2(String mainText2) {
        this.mainText2 = mainText2;
    }

    public void setMainText3(String mainText3) {
        this.mainText3 = mainText3;
    }

    public void setMainText4(String mainText4) {
        this.mainText4 = mainText4;
    }

    public void setMainText5(String mainText5) {
        this.mainText5 = mainText5;
    }

    public void setMainText6(String mainText6) {
        this.mainText6 = mainText6;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
