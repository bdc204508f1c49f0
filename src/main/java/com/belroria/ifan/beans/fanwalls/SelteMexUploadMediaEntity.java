/*
 * Holds one media upload entry as public mutable fields, with no logic besides a log string.
 * String fields start empty and ints start at 0, so an unset entry prints empty values rather than
 * null.
 */
package com.belroria.ifan.beans.fanwalls;

import java.io.Serializable;

public class SelteMexUploadMediaEntity implements Serializable {
    public String id = "";
    public String fanId = "";
    public String fileName = "";
    public String filePath = "";
    public String snCode = "";
    public int type = 0;
    public int fileType = 0;  //素材真正类型
    public int posX = 0;
    public int posY = 0;
    public int mediaId = 0;
    public boolean isHost = false; //默认是从机
    public int upgradeStatus = 0; // 升级状态
    public int upgradeProgress = 0; // 升级进度

    /**
     * The size entry is always the literal 0 rather than a stored value, and fileType appears
     * twice in the output.
     */
    @Override
    public String toString() {
        return "SelteMexUploadMediaEntity{" +
                "id = " + id +
                ", fanId = " + fanId +
                ", fileName = " + fileName +
                ", filePath = " + filePath +
                ", snCode = " + snCode +
                ", type = " + type +
                ", fileType = " + fileType +
                ", size = " + 0 +
                ", X = " + posX +
                ", Y = " + posY +
                ", mediaID = " + mediaId +
                ", isHost = " + isHost +
                ", fileType = " + fileType +
                ", upgradeStatus = " + upgradeStatus +
                ", upgradeProgress = " + upgradeProgress +
                '}';
    }
}
