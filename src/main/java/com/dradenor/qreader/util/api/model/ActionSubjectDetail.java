/*
 * Adds no data to ActionBase and stands only as a separate type.
 */
package com.dradenor.qreader.util.api.model;

public class ActionSubjectDetail extends ActionBase {
	private static final long serialVersionUID = -8982808594410424185L;
}
