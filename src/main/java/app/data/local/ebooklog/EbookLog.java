/*
 * Plain holder for one ebook_log row; EbookLogDaoImpl binds and reads its three fields by column
 * name.
 */
package app.data.local.ebooklog;

/**
 * Row of the ebook_log table.
 */
public class EbookLog {
    public String logId = "";

    public int trackPos;

    public long playPos;

    public void setTrackPos(int trackPos) {
        this.trackPos = trackPos;
    }

    public void setPlayPos(long playPos) {
        this.playPos = playPos;
    }
}
