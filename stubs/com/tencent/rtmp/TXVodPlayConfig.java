// Stand-in for the Tencent LiteAV VOD player settings (cache folder and size). The player stand-in
// fetches nothing, so there is nothing to cache and the settings are not kept.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
