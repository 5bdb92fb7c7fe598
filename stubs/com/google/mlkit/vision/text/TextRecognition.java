// Stand-in for ML Kit's on-device text recognition (com.google.mlkit:text-recognition and its Japanese, Korean and
// Chinese variants), which is a device engine not served by the registries this machine reaches. It reads no pixels:
// every recogniser answers the text set through the test hook setRecognizedText (empty text until one is set).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

public final class TextRecognition {
    private static volatile String recognizedText = "";

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> Tasks.forResult(new Text(recognizedText));
    }

    /** Test hook: the text that every recogniser returns from now on. */
    public static void setRecognizedText(String text) {
        recognizedText = text == null ? "" : text;
    }
}
