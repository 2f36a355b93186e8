/*
 * Share content; image and imageUrl are separate fields, and nothing here picks between them.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class ShareModel implements Serializable {
    public String title;
    public String content;

    public String url;
    public String image;

    public String imageUrl;


}
