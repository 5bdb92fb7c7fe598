/*
 * Groups a list of Huriganass entries with an int option. Questions and SRSQuestions hold lists of
 * these groups, and option reads as 0 when its key is absent.
 */
package com.evvalio.model_firbase;

import java.util.ArrayList;

public class Huriganas {

    public ArrayList<Huriganass> huriganas;
    public int option;

    public ArrayList<Huriganass> getHuriganas() {
        return huriganas;
    }

    public int getOption() {
        return option;
    }

    public void setHuriganas(ArrayList<Huriganass> huriganas) {
        this.huriganas = huriganas;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
