/*
 * Holds a mutable pair of strings, a main text and an alphabet text, set at construction and read
 * or replaced singly.
 */
package com.evvalio.model;

public class ChartItem
{
    private String alphabetText;
    private String mainText;
    /**
     * Arguments come main text first, the reverse of the field order above.
     */
    public ChartItem(String mainText, String alphabetText) {
        this.mainText = mainText;
        this.alphabetText = alphabetText;
    }

    public String getAlphabetText() {
        return alphabetText;
    }

    public String getMainText() {
        return mainText;
    }
    public void setAlphabetText(String alphabetText) {
        this.alphabetText = alphabetText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }
}
