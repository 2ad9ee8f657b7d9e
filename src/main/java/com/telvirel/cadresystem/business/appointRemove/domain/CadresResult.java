/*
 * Binds the generic query answer's data to a list of CadresData.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import java.util.List;

public class CadresResult extends QueryResult<List<CadresData>> {
}
