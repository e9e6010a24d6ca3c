/*
 * Carries nothing beyond actionType; only its class sets it apart.
 */
package com.dradenor.qreader.util.api.model;

public class ActionTopicDetail extends ActionBase {
	private static final long serialVersionUID = 6726213203696108515L;
}
