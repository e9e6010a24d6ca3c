/*
 * Gives the book value objects a shared Serializable base with a fixed serialVersionUID.
 */
package com.dradenor.qreader.book.vo;

import java.io.Serializable;

/**
 * Common base of the book value objects, so they can travel as Intent extras.
 */
public class BaseInfo implements Serializable {
	private static final long serialVersionUID = 3021837457735618761L;
}
