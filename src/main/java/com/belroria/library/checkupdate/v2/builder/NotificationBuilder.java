/*
 * Holds the settings for the notification shown while the APK downloads. Each setter stores one
 * value and returns the same builder, so calls can be chained after create(), and the getters hand
 * the values back unchanged.
 */
package com.belroria.library.checkupdate.v2.builder;

/**
 * Look of the notification shown while the APK downloads. A content text with a format
 * specifier (for example "%d%%") gets the current percentage.
 */
public class NotificationBuilder {
    /**
     * The ringtone is on unless it is turned off; the icon stays 0 and the three texts stay null
     * until they are set.
     */
    private boolean ringtone = true;
    private int icon;
    private String ticker;
    private String contentTitle;
    private String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public boolean isRingtone() {
        return ringtone;
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTicker() {
        return ticker;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
