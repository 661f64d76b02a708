package models;

import java.util.ArrayList;

/**
 * A folder of videos for the legacy folder and video list screens: its name and its videos' paths.
 */
public class FolderInfo {
    public String name;
    /**
     * Starts empty, so paths can be added without a null check.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
}
