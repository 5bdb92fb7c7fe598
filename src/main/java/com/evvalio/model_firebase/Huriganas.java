/*
 * Groups one ArrayList<Hurigana> under an int option. option defaults to 0 and the list to null
 * until set, and the getter returns the stored list itself.
 */
package com.evvalio.model_firebase;

import java.util.ArrayList;

public class Huriganas {

    private int option;
    private ArrayList<Hurigana> huriganas;

    public ArrayList<Hurigana> getHuriganas() {
        return huriganas;
    }

    public int getOption() {
        return option;
    }

    public void setHuriganas(ArrayList<Hurigana> huriganas) {
        this.huriganas = huriganas;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
