/*
 * Describes a ringtone choice: a display name, a sound id and whether it is the selected entry.
 */
package vn.briveren.ott.model;

public class RingTone {
    public String name;
    public int soundId;
    public boolean selected;

    /**
     * Starts unselected, since a boolean field defaults to false.
     */
    public RingTone(String name, int soundId) {
        this.name = name;
        this.soundId = soundId;
    }

    public RingTone(String name, int soundId, boolean selected) {
        this.name = name;
        this.soundId = soundId;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getSoundId() {
        return soundId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }
}
