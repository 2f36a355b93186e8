/*
 * Describes one uploaded file together with its path variants.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class UpLoadModel implements Serializable {
    /**
     * id : 5712a3013e40e727d90c5710c407148
     * name : ae54aaef4c2b687aafc8e351a6688df6
     * fileType : jpg
     * fileSize : 88.427734375
     */
    public String path;

    public String id;
    public String name;
    public String pathThumbnail;
    public String pathSmall;
    public String pathBig;
    public String fileType;
    /**
     * fileSize is text, so size arithmetic needs a parse first.
     */
    public String fileSize;
}
