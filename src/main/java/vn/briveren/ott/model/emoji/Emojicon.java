package vn.briveren.ott.model.emoji;

/**
 * One emoji the user picked: the characters put into the message.
 */
public class Emojicon {

    public String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
