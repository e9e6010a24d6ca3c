/*
 * Holds a list of SearchListCell groups, each made of a title, a divider string and
 * ComponentWrapper items.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataSearchList extends WodfanResponseData {
    private static final long serialVersionUID = 3544340077648359065L;
    private ArrayList<SearchListCell> list;

    public ArrayList<SearchListCell> getList() {
        return list;
    }

    /**
     * Declared static, so a cell can be created and serialized without an enclosing
     * DataSearchList; changing its serialVersionUID breaks reading cells serialized earlier.
     */
    public static class SearchListCell implements Serializable {
        private static final long serialVersionUID = -619262544480791836L;
        private String title;
        private String divider;

        private ArrayList<ComponentWrapper> items;

        public String getDivider() {
            return divider;
        }

        public ArrayList<ComponentWrapper> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

    }
}
