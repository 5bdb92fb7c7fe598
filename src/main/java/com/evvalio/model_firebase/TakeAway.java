/*
 * Holds a take-away block: tip text, structure text and a list of Sentence objects. These are set
 * together through the constructor or one by one through the setters.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class TakeAway {

    private String tipsMainText, structureMainText;
    private ArrayList<Sentence> sentences;

    /**
     * This three-argument constructor is the only one, so Java generates no no-argument
     * constructor. The list is stored as passed, not copied.
     */
    public TakeAway(String tipsMainText, String structureMainText, ArrayList<Sentence> sentences) {
        this.tipsMainText = tipsMainText;
        this.structureMainText = structureMainText;
        this.sentences = sentences;
    }

    public ArrayList<Sentence> getSentences() {
        return sentences;
    }

    public String getStructureMainText() {
        return structureMainText;
    }

    public String getTipsMainText() {
        return tipsMainText;
    }

    public void setSentences(ArrayList<Sentence> sentences) {
        this.sentences = sentences;
    }

    public void setStructureMainText(String structureMainText) {
        this.structureMainText = structureMainText;
    }

    public void setTipsMainText(String tipsMainText) {
        this.tipsMainText = tipsMainText;
    }
}
