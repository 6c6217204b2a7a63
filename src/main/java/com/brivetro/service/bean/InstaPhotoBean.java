package com.brivetro.service.bean;

import java.io.Serializable;

/**
 * A 360° photo: its local file, and once uploaded (or loaded from the server) its OSS path. check is its selection
 * state in InstaSelActivity. Serializable because it is passed in Intent extras.
 */
public class InstaPhotoBean implements Serializable {
    private String filePath;
    private String fileName;
    private boolean check;
    private String ossPath;

    public InstaPhotoBean() {
    }

    public InstaPhotoBean(String filePath, String fileName, boolean check, String ossPath) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.check = check;
        this.ossPath = ossPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
