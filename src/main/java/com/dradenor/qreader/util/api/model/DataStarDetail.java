/*
 * Holds a list of StarDetailClue groups. Each group is a static, Serializable wrapper around one
 * ComponentWrapper list, so it can exist without a DataStarDetail instance.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataStarDetail extends WodfanResponseData {

    private static final long serialVersionUID = -2397172213963379487L;

    private ArrayList<StarDetailClue> items;

    public ArrayList<StarDetailClue> getItems() {
        return items;
    }

    public static class StarDetailClue implements Serializable {
        private static final long serialVersionUID = -6033014784308258614L;
        private ArrayList<ComponentWrapper> itemList;

        public ArrayList<ComponentWrapper> getItemList() {
            return itemList;
        }
    }
}
