/*
 * Holds one example sentence as three strings, baseText, mainText and url, and is the element type
 * of TakeAway's sentences list. Any of the three is null when the stored data omits it.
 */
package com.evvalio.model_firbase;

public class Sentences {
    public String baseText;
    public String mainText;
    public String url;

    public String getBaseText() {
        return baseText;
    }

    public String getMainText() {
        return mainText;
    }

    public String getUrl() {
        return url;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
