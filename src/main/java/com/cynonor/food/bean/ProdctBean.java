/*
 * Holds a title, link and icon string, set together by the constructor and changeable through
 * setters. Serializable with a fixed serialVersionUID of 1.
 */
package com.cynonor.food.bean;

import java.io.Serializable;

public class ProdctBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Title;
    /**
     * Link and Icon have package access, so classes in this package can read or write them without
     * the setters.
     */
    String Link;
    String Icon;

    public ProdctBean(String title, String link, String icon) {
        Title = title;
        Link = link;
        Icon = icon;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
