/*
 * Models a page response made of twelve numbered slots, node01 to node12, each read through a
 * getter named after its section rather than its slot number. Slots hold lists of image banners
 * (AdvCellTop), text banners (AdvTextCellTop) or books (ComponentBook), or a single DataXianMian.
 * The flag string is the only field with a setter, so it is the one value callers can change after
 * the object is built.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataPinDao extends WodfanResponseData {

    private static final long serialVersionUID = 2120561040751785542L;
    /**
     * Slot fields are named only by position, so the getters below are the only place that ties a
     * slot to its section; node06, node08 and node12 share the AdvCellTop type with node01.
     */
    private ArrayList<AdvCellTop> node01;
    private ArrayList<AdvTextCellTop> node02;
    private DataXianMian node03;
    private ArrayList<ComponentBook> node04;
    private ArrayList<ComponentBook> node05;
    
    private ArrayList<AdvCellTop> node06;
    private ArrayList<ComponentBook> node07;
    private ArrayList<AdvCellTop> node08;
    private ArrayList<ComponentBook> node09;
    private ArrayList<ComponentBook> node10;
    private ArrayList<ComponentBook> node11;
    private ArrayList<AdvCellTop> node12;

    private String flag;

    public String getFlag() {
        return flag;
    }

    public ArrayList<AdvCellTop> getAdvTop() {
        return node01;
    }

    public ArrayList<AdvTextCellTop> getAdvTextTop() {
        return node02;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public DataXianMian getXianMian() {
        return node03;
    }
    
    public ArrayList<ComponentBook> getTeHui(){
        return node04;
    }
    
    public ArrayList<ComponentBook> getBianJiZuiAi(){
        return node05;
    }
    
    public ArrayList<AdvCellTop> getAdvTop06() {
        return node06;
    }
    public ArrayList<ComponentBook> getZuiXinTuiJian07() {
        return node07;
    }
    public ArrayList<AdvCellTop> getAdvTop08() {
        return node08;
    }
    public ArrayList<ComponentBook> getNvShengZuiAi09() {
        return node09;
    }
    public ArrayList<ComponentBook> getNanShengZuiAi10() {
        return node10;
    }
    public ArrayList<ComponentBook> getChuBanJingDian11() {
        return node11;
    }
    public ArrayList<AdvCellTop> getAdvTop12() {
        return node12;
    }
    
    /**
     * An image banner entry made of an image source and a urlType and urlPath pair, all read-only
     * once filled in.
     */
    public class AdvCellTop {
        
        private String imgSrc;
        private String urlType;
        private String urlPath;
        public String getImgSrc() {
            return imgSrc;
        }
        public String getUrlType() {
            return urlType;
        }
        public String getUrlPath() {
            return urlPath;
        }
    }

    public class AdvTextCellTop {

        private String text;
        private String urlType;
        private String urlPath;
        public String getText() {
            return text;
        }
        public String getUrlType() {
            return urlType;
        }
        public String getUrlPath() {
            return urlPath;
        }
    }

    /**
     * Has the same text, urlType and urlPath shape as AdvTextCellTop, but is kept as a separate
     * type.
     */
    public class XianmianCellTop {

        private String text;
        private String urlType;
        private String urlPath;
        public String getText() {
            return text;
        }
        public String getUrlType() {
            return urlType;
        }
        public String getUrlPath() {
            return urlPath;
        }

       
    }
    
    
}
