package com.evvalio.model_firbase;

import java.util.ArrayList;

/**
 * Takeaway with tips, structure text and example sentences.
 */
public class TakeAway {
    public ArrayList<Sentences> sentences;
    public String structureMainText;
    public String tipsMainText;

    /**
     * No-arg constructor, needed by the Firebase mapper to build this class from a snapshot.
     */
    public TakeAway() {
    }

    /**
     * Constructor taking the tips, structure text and example sentences.
     */
    public TakeAway(String tipsMainText,String structureMainText, ArrayList<Sentences> sentences) {
        // Parameter order is tips, then structure, then sentences; swapping the first two strings
        // compiles but mixes up the texts.
        this.tipsMainText = tipsMainText;
        this.structureMainText =  structureMainText;
        this.sentences = sentences;
    }

    public ArrayList<Sentences> getSentences() {
        return sentences;
    }

    public String getStructureMainText() {
        return structureMainText;
    }

    public String getTipsMainText() {
        return tipsMainText;
    }

    public void setSentences(ArrayList<Sentences> sentences) {
        this.sentences = sentences;
    }

    public void setStructureMainText(String structureMainText) {
        this.structureMainText = structureMainText;
    }

    public void setTipsMainText(String tipsMainText) {
        this.tipsMainText = tipsMainText;
    }
}
