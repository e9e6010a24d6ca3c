/*
 * Carries a list-shaped API response: a list of ComponentWrapper items with an entity type, link,
 * flag, an id flag and several totals, all totals kept as strings. APIConverter turns JSON whose
 * appApi is "collection" or "/topics" into this class, so Gson fills these fields from the
 * matching JSON members, and a few setters let code overwrite values afterwards.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class WodfanResponseDataList extends WodfanResponseData {

    private static final long serialVersionUID = -7103215693079301172L;
    private String subjectTotal;
    private String threadTotal;
    private String topicTotal;
    private String skuTotal;

    private String entityType;
    private String link;
    private boolean isIds;
    private String flag;
    private ArrayList<ComponentWrapper> items;
    private String total;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getIsIds() {
        return isIds;
    }

    public void setIsIds(boolean isIds) {
        this.isIds = isIds;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Has no setter, so the list is the one Gson assigned, or null if the JSON carried no items
     * member.
     */
    public ArrayList<ComponentWrapper> getItems() {
        return items;
    }

    public String getSubjectTotal() {
        return subjectTotal;
    }

    public String getThreadTotal() {
        return threadTotal;
    }

    public String getTopicTotal() {
        return topicTotal;
    }

    public String getSkuTotal() {
        return skuTotal;
    }

    /**
     * Stores the count as decimal text, so setSkuTotal(12) makes getSkuTotal() return "12".
     * Subject, thread and topic totals have no setter and keep whatever deserialization gave them.
     */
    public void setSkuTotal(int total) {
        this.skuTotal = String.valueOf(total);
    }

    public String getStarTotal() {
        return starTotal;
    }

    public void setStarTotal(int total) {
        this.starTotal = String.valueOf(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Although declared after the methods, this is an ordinary field, and setStarTotal converts
     * its int argument the same way setSkuTotal does.
     */
    private String starTotal;

}
