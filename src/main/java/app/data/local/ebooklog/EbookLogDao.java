package app.data.local.ebooklog;

/**
 * Data access object for ebook play log entries.
 */
public interface EbookLogDao {
}
