/*
 * Holds one item of printable detail content: a text string or, when isPicture is set, an image
 * path, along with an int gravity and a bold flag. The defaults are gravity 0, not bold and not a
 * picture. No constructor sets isPicture or picPath, so picture items need setPicture and
 * setPicPath afterwards.
 */
package com.honeywell.wholesale.entity_bean;

public class PrinterDetailItemBean {

    int gravity = 0;
    boolean bold = false;
    boolean isPicture = false;
    String content;
    String picPath;

    public PrinterDetailItemBean() {

    }

    public PrinterDetailItemBean(int gravity, boolean bold, String content) {
        this.gravity = gravity;
        this.bold = bold;
        this.content = content;
    }

    public PrinterDetailItemBean(String content) {
        this.content = content;
    }

    public PrinterDetailItemBean(boolean bold, String content) {
        this.bold = bold;
        this.content = content;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * isPicture and picPath are independent; setting a path does not set the flag.
     */
    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
