/*
 * Holds a ComponentBook list in node; getNode returns it by reference, so callers who edit it
 * change this object.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataRecycleBooks extends WodfanResponseData {
    private ArrayList<ComponentBook> node;
    
    public ArrayList<ComponentBook> getNode() {
        return node;
    }

}
