/*
 * Empty Serializable root of all reply data; every type that extends it adds its own fields.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

/**
 * Base of every reply's data object; APIConverter picks the subclass by "appApi". It declares no
 * field, because Gson refuses a field name declared both here and in a subclass.
 */
public class WodfanResponseData implements Serializable {
	private static final long serialVersionUID = -4911305978068742779L;
}
