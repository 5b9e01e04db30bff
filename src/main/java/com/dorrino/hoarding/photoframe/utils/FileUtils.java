/*
 * Lists one asset folder and returns each entry as folder/name. An IOException prints its stack
 * trace and returns what was collected so far, which may be empty.
 */
package com.dorrino.hoarding.photoframe.utils;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static List<String> getAssetItems(Context context, String folder) {
        List<String> items = new ArrayList<>();
        try {
            for (String name : context.getAssets().list(folder)) {
                items.add(folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }
}
