/*
 * Holds a group name, a file path string and an optional thumbnail File.
 */
package vn.briveren.ott.pubsub.event;

import java.io.File;

public class CreateGroupChatEvent {
    public String name;
    public String filePath;
    /**
     * Stays null when the two-argument constructor is used; only the three-argument form sets it.
     */
    public File fileThumb;

    public CreateGroupChatEvent(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }

    public CreateGroupChatEvent(String name, String filePath, File fileThumb) {
        this.name = name;
        this.filePath = filePath;
        this.fileThumb = fileThumb;
    }
}
