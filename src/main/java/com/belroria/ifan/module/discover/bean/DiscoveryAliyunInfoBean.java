/*
 * Describes one playable rendition of a video: its cover and play addresses, format, definition,
 * specification, title, size and an encryption flag. Every value is stored and returned exactly as
 * given, with no checks or conversion. String fields start null and numeric fields start at 0
 * until set.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class DiscoveryAliyunInfoBean extends BaseEntity {
    private String coverURL ;
    private String definition ;
    /**
     * Duration is kept as a String, so any comparison or arithmetic on it needs parsing by the
     * caller; for example "9.5" sorts after "10.0" as text.
     */
    private String duration;
    /**
     * The encryption flag is a plain int that defaults to 0 until set; this class gives its values
     * no meaning.
     */
    private int encrypt ;
    private String format ;
    private int height;
    private String playURL ;
    private String specification ;
    private String title ;
    private int width;

    public String getCoverURL() {
        return coverURL;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDuration() {
        return duration;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public String getPlayURL() {
        return playURL;
    }

    public String getSpecification() {
        return specification;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
