/*
 * Binds the generic query answer's data to one CadresDetail.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class CadresDetailResult extends QueryResult<CadresDetail> {
}
