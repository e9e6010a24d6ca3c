/*
 * Carries a plain list of strings in items, which getItems returns by reference.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataStatistics extends WodfanResponseData {
    private static final long serialVersionUID = -4645023752761622892L;
    private ArrayList<String> items;

    public ArrayList<String> getItems() {
        return items;
    }
}
