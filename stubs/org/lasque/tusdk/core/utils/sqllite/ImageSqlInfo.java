// Stand-in for TuSDK's org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo (no registry serves the SDK).
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {
    public String path;
}
