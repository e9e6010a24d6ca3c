/*
 * Adds no fields to WodfanResponseData and exposes only what the base class holds.
 */
package com.dradenor.qreader.util.api.model;

//通用对象
public class DataResult extends WodfanResponseData {
    private static final long serialVersionUID = -7677819863106357276L;
}
