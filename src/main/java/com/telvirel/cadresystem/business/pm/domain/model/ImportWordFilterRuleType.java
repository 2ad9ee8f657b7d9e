package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * A kind of import filter rule; its name is shown when a document lacks the kind's fields.
 */
public class ImportWordFilterRuleType extends DataEntity<ImportWordFilterRuleType> {
    private static final long serialVersionUID = 1L;

    private String fieldTypeName;

    public String getFieldTypeName() {
        return fieldTypeName;
    }

    public void setFieldTypeName(String fieldTypeName) {
        this.fieldTypeName = fieldTypeName;
    }
}
