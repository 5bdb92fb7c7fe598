/*
 * Holds a key, a word and a list named magic for one translations entry.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class Translations {

    /**
     * magic starts as an empty list, so getMagic returns a non-null list unless setMagic(null) has
     * been called.
     */
    private ArrayList<String> magic = new ArrayList<>();
    private String key, word;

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
