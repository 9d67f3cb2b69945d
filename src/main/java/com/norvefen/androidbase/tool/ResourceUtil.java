package com.norvefen.androidbase.tool;

import android.content.Context;

public class ResourceUtil {

    /**
     * Id of the app's string resource of that name, or 0 when there is none.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
