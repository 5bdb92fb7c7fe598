/*
 * Holds one translation entry: a key string, a word string and a list of magic strings. Questions
 * and SRSQuestions keep four lists of these each.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class Translations {

    public String key;
    /**
     * Starts as an empty list, so an entry built without a magic key returns an empty list rather
     * than null. A setMagic call can still replace it with null or with a shared list.
     */
    public ArrayList<String> magic = new ArrayList<>();
    public String word;

    public String getKey() {
        return key;
    }

    public ArrayList<String> getMagic() {
        return magic;
    }

    public String getWord() {
        return word;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMagic(ArrayList<String> magic) {
        this.magic = magic;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
