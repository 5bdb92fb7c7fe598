/*
 * Holds a main text and a sub text, both given to the constructor and each replaceable later by
 * its setter.
 */
package com.evvalio.model;

public class SubscriptionModel {
    /**
     * Capitalized field names differ from the lowercase parameters, so assignments need no
     * "this.".
     */
    private String MainText, SubText;

    public SubscriptionModel(String mainText, String subText) {
        MainText = mainText;
        SubText = subText;
    }

    public String getMainText() {
        return MainText;
    }

    public String getSubText() {
        return SubText;
    }

    public void setMainText(String mainText) {
        MainText = mainText;
    }

    public void setSubText(String subText) {
        SubText = subText;
    }
}
