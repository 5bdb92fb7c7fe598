// Stand-in for ML Kit's com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions (see TextRecognition for what the stand-in reads).
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private ChineseTextRecognizerOptions() {
    }

    @Override
    public String getLanguageTag() {
        return "zh";
    }

    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
