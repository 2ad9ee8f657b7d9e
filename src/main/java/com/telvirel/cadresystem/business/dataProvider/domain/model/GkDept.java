package com.telvirel.cadresystem.business.dataProvider.domain.model;

/**
 * A 归口 (responsible) unit row; same columns as Dept.
 */
public class GkDept extends Dept {
}
