// Stand-in for UnicornFilePicker (com.github.abhishekti7:UnicornFilePicker), not served by Maven Central:
// the picker's settings, one shared instance that the caller fills before starting FilePickerActivity.
package abhishekti7.unicorn.filepicker.models;

import java.util.ArrayList;

public class Config {
    private static final Config INSTANCE = new Config();

    public boolean showOnlyDirectory;
    public String rootDir;
    public boolean showHiddenFiles;
    public ArrayList<String> extensionFilters;
    public int reqCode;
    public boolean addItemDivider;
    public boolean selectMultiple;
    public int themeId;

    public static Config getInstance() {
        return INSTANCE;
    }
}
