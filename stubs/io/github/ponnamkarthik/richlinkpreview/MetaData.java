package io.github.ponnamkarthik.richlinkpreview;

/**
 * Stand-in for the link-preview library's MetaData (not served by a registry): what a web page
 * says about itself, as its link preview shows it.
 */
public class MetaData {

    private String url = "";
    private String imageurl = "";
    private String title = "";
    private String description = "";
    private String sitename = "";
    private String mediatype = "";
    private String favicon = "";

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSitename() { return sitename; }
    public void setSitename(String sitename) { this.sitename = sitename; }
    public String getMediatype() { return mediatype; }
    public void setMediatype(String mediatype) { this.mediatype = mediatype; }
    public String getFavicon() { return favicon; }
    public void setFavicon(String favicon) { this.favicon = favicon; }
}
