package com.norvefen.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.norvefen.fileselector.Objects.FileInfo;

import java.util.ArrayList;

/**
 * Opens {@link FileSelectorActivity} for a result. The caller gets request code
 * {@link #REQUEST_CODE}, result code {@link #BACK_WITH_SELECTIONS} when files were chosen, and the
 * chosen paths as a string list extra {@link #FILE_PATH_LIST_REQUEST}.
 */
public class FileSelectorSettings {

    public static final int REQUEST_CODE = 2001;

    public static final int BACK_WITH_SELECTIONS = Activity.RESULT_FIRST_USER + 1;

    public static final String FILE_PATH_LIST_REQUEST = "FILE_PATH_LIST_REQUEST";

    static final String EXTRA_ROOT_PATH = "ROOT_PATH";
    static final String EXTRA_MAX_FILE_SELECT = "MAX_FILE_SELECT";
    static final String EXTRA_TITLE = "TITLE";
    static final String EXTRA_THEME_COLOR = "THEME_COLOR";
    static final String EXTRA_FILE_TYPES = "FILE_TYPES";

    private String rootPath = getSystemRootPath();
    private int maxFileSelect = 1;
    private String title;
    private String themeColor;
    private FileInfo.FileType[] fileTypes = FileInfo.FileType.values();

    /**
     * The root of the shared external storage.
     */
    public static String getSystemRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public FileSelectorSettings setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public FileSelectorSettings setMaxFileSelect(int maxFileSelect) {
        this.maxFileSelect = maxFileSelect;
        return this;
    }

    public FileSelectorSettings setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Colour of the title bar, as "#RRGGBB".
     */
    public FileSelectorSettings setThemeColor(String themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public FileSelectorSettings setFileTypesToSelect(FileInfo.FileType... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public void show(Activity activity) {
        activity.startActivityForResult(intent(activity), REQUEST_CODE);
    }

    public void show(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext()), REQUEST_CODE);
    }

    private Intent intent(android.content.Context context) {
        ArrayList<String> types = new ArrayList<>();
        for (FileInfo.FileType type : fileTypes) {
            types.add(type.name());
        }
        return new Intent(context, FileSelectorActivity.class)
                .putExtra(EXTRA_ROOT_PATH, rootPath)
                .putExtra(EXTRA_MAX_FILE_SELECT, maxFileSelect)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_THEME_COLOR, themeColor)
                .putStringArrayListExtra(EXTRA_FILE_TYPES, types);
    }
}
