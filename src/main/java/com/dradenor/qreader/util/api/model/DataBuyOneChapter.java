/*
 * Declares no members, so it carries exactly what WodfanResponseData does under its own type name.
 */
package com.dradenor.qreader.util.api.model;

public class DataBuyOneChapter extends WodfanResponseData {

}
