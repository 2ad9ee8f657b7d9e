/*
 * Binds the generic query answer's data to a list of UnitData.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import java.util.List;

public class UnitResult extends QueryResult<List<UnitData>> {
}
