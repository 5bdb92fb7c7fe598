/*
 * Holds one card record as public fields with plain getters and setters, which a Firebase mapper
 * can fill from a snapshot through the implicit no-argument constructor and read back out. Six
 * numbered slots each carry a text string and a Hurigana list. The code never links a text slot to
 * its list, so any pairing between them rests on the stored data. No method validates or copies
 * anything, so any field can be null when its key is absent.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class Card {

    public String baseText;
    /**
     * First of six numbered Hurigana lists. Each setter stores the caller's list reference as
     * given, so later edits to that list also show through the getter.
     */
    public ArrayList<Hurigana> hurigana;
    public ArrayList<Hurigana> hurigana2;
    public ArrayList<Hurigana> hurigana3;
    public ArrayList<Hurigana> hurigana4;
    public ArrayList<Hurigana> hurigana5;
    public ArrayList<Hurigana> hurigana6;
    /**
     * The unsuffixed text slot is followed by numbered slots 2 to 6. Nothing gives them a default,
     * so unset slots stay null.
     */
    public String mainText;
    public String mainText2;
    public String mainText3;
    public String mainText4;
    public String mainText5;
    public String mainText6;
    /**
     * Free-form string. No code here checks it against a fixed set of values.
     */
    public String type;
    public String url;

    /**
     * Renaming a getter or setter can change which database key the mapper uses for that property,
     * so a rename should keep the stored key names in mind.
     */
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

    public String getUrl() {
        return url;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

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
