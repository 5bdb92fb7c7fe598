/*
 * Holds one sentence as three strings: baseText, mainText and url. Each is null until set, and the
 * class checks none of them.
 */
package com.evvalio.model_firebase;

public class Sentence {
    private String baseText, mainText, url;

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
