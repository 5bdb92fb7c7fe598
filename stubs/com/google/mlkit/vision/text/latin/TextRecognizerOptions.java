// Stand-in for ML Kit's com.google.mlkit.vision.text.latin.TextRecognizerOptions (see TextRecognition for what the stand-in reads).
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }

    @Override
    public String getLanguageTag() {
        return "Latn";
    }
}
