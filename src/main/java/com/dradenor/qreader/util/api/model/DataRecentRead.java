/*
 * Adds no fields, so it carries only what WodfanResponseData itself holds.
 */
package com.dradenor.qreader.util.api.model;

public class DataRecentRead extends WodfanResponseData {
}
