/*
 * Mutable holder for one document of an import batch, extending DataEntity with itself as type
 * argument. Documents of the same batch share batchNumber. The file name, its content and the
 * person fields read from it sit beside the status, and every accessor passes its value through
 * with no checks.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * One imported document (doc, docx, lrm, lrmx) of an import batch; status 0 new, 1 possible duplicate.
 */
public class ImportRecordWord extends DataEntity<ImportRecordWord> {
    private static final long serialVersionUID = 1L;

    private String batchNumber;
    private String fileName;
    /**
     * fileContent keeps the whole content as one String, so a large document makes a large row.
     */
    private String fileContent;
    private String name;
    /**
     * birthday is text, not a Date, so whoever fills it sets its format.
     */
    private String birthday;
    private String a0184n;
    private String photoPath;
    /**
     * status is a boxed Integer that may be null. Unboxing a null throws NullPointerException, so
     * compare with equals, for example Integer.valueOf(1).equals(status).
     */
    private Integer status;

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
