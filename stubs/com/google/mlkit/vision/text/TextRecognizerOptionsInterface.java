// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizerOptionsInterface: names the script a recogniser reads.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    String getLanguageTag();
}
