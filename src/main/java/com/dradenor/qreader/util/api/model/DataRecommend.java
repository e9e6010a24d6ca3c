/*
 * Carries a single urlPath string on top of the base response fields.
 */
package com.dradenor.qreader.util.api.model;

public class DataRecommend extends WodfanResponseData {
    private String urlPath;
    public String getUrlPath() {
        return urlPath;
    }
}
