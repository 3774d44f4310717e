package com.appuadate;

/**
 * The server's update information: the latest version name, what it brings, the APK's address,
 * and isVideo, which is "video" when the 搜题 and 资料分享 entries are to be shown.
 */
public class UpdateInfo {
    /**
     * Null when the server's JSON has no version; UpdateInfoService throws in that case, so an
     * UpdateInfo it returns always has one.
     */
    private String version;
    private String description;
    private String url;
    private String isVideo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }
}
