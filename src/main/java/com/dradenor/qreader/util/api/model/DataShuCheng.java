/*
 * Models a page response of thirteen numbered slots, node01 to node13, plus a flag and an appApi
 * string. The slots reuse a few shapes: BigList lists (node01, node04), DataXianMian blocks
 * (node05 to node07) and Node08 book rows (node08, node09). The rest hold one each of Node02,
 * BangDan, Node10, DataTodayFree.DataFreeBooks, an AdvTextCellTop list and DataNews. Every nested
 * type here is a non-static inner class with getters only, so flag is the only value that can
 * change after the object is built.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataShuCheng extends WodfanResponseData {
    private static final long serialVersionUID = 2120561040751785542L;
    private String flag;
    /**
     * node01 and node04 share the BigList shape, where a book list, an image list and a topic list
     * sit beside a type string.
     */
    private ArrayList<BigList> node01;
    
    /**
     * Read through getAdvTextTop rather than a numbered getter, so a search for getNode02 finds
     * nothing.
     */
    private Node02 node02;
    
    private BangDan node03;

    private ArrayList<BigList> node04;

    private DataXianMian node05;

    private DataXianMian node06;

    private DataXianMian node07;

    private Node08 node08;
    
    /**
     * Has the same Node08 type as node08; getNode08 and getNode09 differ only in which field they
     * return.
     */
    private Node08 node09;
    
    private Node10 node10;
    
    /**
     * Borrows the free-books type nested in DataTodayFree, so a change to that class changes how
     * this slot is read.
     */
    private DataTodayFree.DataFreeBooks node11;
    
    /**
     * A list of this file's AdvTextCellTop, not DataPinDao's class of the same simple name; the
     * two have different fields.
     */
    private ArrayList<AdvTextCellTop> node12;
    
    /**
     * Uses the DataNews declared at the end of this file. It has the same field names as
     * DataNewsList.DataNews but is a separate type and does not extend ComponentBase.
     */
    private DataNews node13;
    
    private String appApi;

    public ArrayList<BigList> getNode01() {
        return node01;
    }

    public ArrayList<BigList> getNode04() {
        return node04;
    }

    public Node08 getNode09() {
        return node09;
    }

    public Node08 getNode08() {
        return node08;
    }

    public DataXianMian getNode06() {
        return node06;
    }

    public String getAppApi() {
        return appApi;
    }

    public String getFlag() {
        return flag;
    }

    public Node02 getAdvTextTop() {
        return node02;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public BangDan getNode03() {
        return node03;
    }

    public DataXianMian getNode05() {
        return node05;
    }

    public DataXianMian getNode07() {
        return node07;
    }

    public Node10 getNode10() {
        return node10;
    }

    public DataTodayFree.DataFreeBooks getNode11() {
        return node11;
    }

    public ArrayList<AdvTextCellTop> getAdvTop12() {
        return node12;
    }

    public DataNews getNews13() {
        return node13;
    }

    /**
     * Groups four blocks: book, list, picture and topic. Its fields are package-private and topic
     * has no getter, so only code in this package can read it.
     */
    public class AdvMainTop {

        BookTop book;

        BigList list;

        PicTop picture;

        TopTop topic;

        public BigList getList() {
            return list;
        }

        public PicTop getPicture() {
            return picture;
        }

        public BookTop getBook() {
            return book;
        }


        public class BookTop {

            private String type;

            private ArrayList<ComponentXiangQingBook> bookList;

            public String getType() {
                return type;
            }

            /**
             * The getter is spelled getBooklist with a lower-case l while the field is bookList;
             * getImglist and getToplist follow the same pattern.
             */
            public ArrayList<ComponentXiangQingBook> getBooklist() {
                return bookList;
            }

        }

        public class PicTop {

            private String type;

            private ArrayList<AdvTextCellTop> imgList;

            public String getType() {
                return type;
            }

            public ArrayList<AdvTextCellTop> getImglist() {
                return imgList;
            }
        }

        public class TopTop {

            private String type;

            private ArrayList<DataCuXiao.ZhuantiCell> topicList;

            public String getType() {
                return type;
            }

            public ArrayList<DataCuXiao.ZhuantiCell> getToplist() {
                return topicList;
            }

        }

    }

    public class BigList {
        
        private ArrayList<ComponentXiangQingBook> bookList;

        private String type;
        
        private ArrayList<AdvTextCellTop> imgList;

        private ArrayList<DataCuXiao.ZhuantiCell> topicList;
        
        /**
         * Returns the imgList field under the name getPictureList.
         */
        public ArrayList<AdvTextCellTop> getPictureList() {
            return imgList;
        }

        public ArrayList<ComponentXiangQingBook> getBookList() {
            return bookList;
        }

        public ArrayList<DataCuXiao.ZhuantiCell> getTopicList() {
            return topicList;
        }

        public String getType() {
            return type;
        }
    }

    public class Node02 {
        private String  indexType;

        private ArrayList<AdvTextCellTop> textDataList;

        public String getIndexType() {
            return indexType;
        }

        public ArrayList<AdvTextCellTop> getTextDataList() {
            return textDataList;
        }
    }

    public class Node08 {
        private String locationNo;
        private ArrayList<ComponentBook> bookList;
        private String indexType;
        public String getLocationNo() {
            return locationNo;
        }
        public ArrayList<ComponentBook> getBookList() {
            return bookList;
        }
        public String getIndexType() {
            return indexType;
        }
    }

    public class Node10 {
        private String locationNo;
        private ArrayList<ComponentBook> topicList;
        public String getLocationNo() {
            return locationNo;
        }
        public ArrayList<ComponentBook> getTopicList() {
            return topicList;
        }
    }

    public class BangDan {
        private String indexType;
        private ArrayList<ComponentBook> booklist;
        public String getIndexType() {
            return indexType;
        }
        public ArrayList<ComponentBook> getBooklist() {
            return booklist;
        }
    }

    /**
     * A Serializable entry carrying a location number, text, two link fields (url and urlPath), an
     * id, an image source and a date.
     */
    public class AdvTextCellTop implements Serializable {
        private String locationNo;

        private String text;

        private String url;

        private String urlPath;

        private String id;

        private String imageSrc;

        private String date;

        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        private boolean hasContent;
        
        
        public String getLocationNo() {
            return locationNo;
        }
        public String getUrl() {
            return url;
        }
        public boolean isHasContent() {
            return hasContent;
        }


        public String getDate() {
            return date;
        }


        public String getText() {
            return text;
        }

        public String getUrlPath() {
            return urlPath;
        }


        public String getId() {
            return id;
        }

 
        public String getImageSrc() {
            return imageSrc;
        }
    }
    
    /**
     * Has the same fields and getters as DataNewsList.NewsCellTop, including getNewsUrl returning
     * urlPath, but does not extend ComponentBase.
     */
    public class NewsCellTop {
        private String title;
        private String date;
        private String urlPath;
        private String imageSrc;
        private String id;

        
        public String getTitle() {
            return title;
        }



        public String getDate() {
            return date;
        }



        public String getNewsUrl() {
            return urlPath;
        }

        public String getImageSrc() {
            return imageSrc;
        }
        
        public String getId() {
            return id;
        }
        
    }
    
    /**
     * Pairs an indexType with a list of the NewsCellTop type above; node13 holds this type.
     */
    public class DataNews{
        private ArrayList<NewsCellTop> newDataList;
        private String indexType;
        
        public String getIndexType() {
            return indexType;
        }
        
        public ArrayList<NewsCellTop> getNewDataList(){
            return newDataList;
        }
    }

}
