package com.evvalio;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric's asset manager lists a folder with every file below it ("ja/ja_language.json"); Android lists
 * its direct entries ("ja"), which LanguageRepository walks one level at a time. This lists the direct entries.
 */
@Implements(AssetManager.class)
public class DirectAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        // Keeps the first path segment of each name and drops repeats: "ja/ja_language.json" and
        // "ja/x" give one "ja". A null from the base listing stays null.
        return all == null ? null : Arrays.stream(all).map(name -> name.split("/", 2)[0]).distinct().toArray(String[]::new);
    }
}
