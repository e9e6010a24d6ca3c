/*
 * Models a book detail response with identity, author and category strings, latest-chapter info,
 * price fields and counters. It also holds three lists: ChapterItem entries read through
 * getChapterListFive, CommentItem comments, and related ComponentXiangQingBook books. Most values
 * are strings read through getters, while newPrice, chargeType and chapterList also have setters
 * so they can change after the object is built. Several values have two getters under different
 * names, so renaming a field means updating both.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//书籍详情
public class DataShuJiXiangQing extends WodfanResponseData {

    private static final long serialVersionUID = 4947805060459826449L;
   
    private String id;// 书籍编号
    
    private String isMobile;
    
    private String type;
    
    private String countWord;
 
    private String firstChapterId;// 第一章节编号

    private String nwestChapter;// 最新章节ID

    private String nwestChapterName;// 最新章节名称
    
    private String nwestChapterDate;// 最新章节时间
    
    private String lastUpdateChapterContent;// 最新章节更新内容
    
    private String categoryName;// 类型
    
    private String author;// 作者

    private String authorId;// 作者id
    
    private String description;// 书籍描述

    private ArrayList<ComponentXiangQingBook> readBookList;// 热阅读最多书籍
    
    private String source;//书籍来源渠道
    private String name;// 书名

    private String imageSrc;// 图片
    
    private String price;

    /**
     * A primitive double, unlike the string price above, so it reads 0.0 rather than null when
     * never set.
     */
    private double newPrice;
    
    private String chargeType;
    
    public double getNewPrice() {
        return newPrice;
    }
    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }
    public String getChargeType() {
        return chargeType;
    }
    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
    private String score;
    
    private String isFinsh;
    
    private String click;
    
    private String ccommentCount;
    
    private String contentMark;
    
    private String tag;
    
    public String getSource() {
        return source;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public String getIsFinsh() {
        return isFinsh;
    }
    public String getClick() {
        return click;
    }
  
    public String getNwestChapterName() {
        return nwestChapterName;
    }
    public String getCcommentCount() {
        return ccommentCount;
    }
   
    
    public String getNwestChapter() {
        return nwestChapter;
    }
    public String getIsMobile() {
        return isMobile;
    }
    public String getNwestChapterDate() {
        return nwestChapterDate;
    }
    public String getContentMark() {
        return contentMark;
    }
    public String getCountWord() {
        return countWord;
    }
   
  
    public String getType() {
        return type;
    }
    public String getAuthorId() {
        return authorId;
    }
    /**
     * A static accessor that returns the class's serialVersionUID constant, not any per-book
     * value.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public String getTag() {
        return tag;
    }
   
    /**
     * Plain chapter strings, separate from the ChapterItem list; its setter lets callers replace
     * the list after the object is built.
     */
    private ArrayList<String> chapterList;

    private ArrayList<ChapterItem> fivecChapter;// 五章节

    private ArrayList<CommentItem> commentList;

    public void setChapterList(ArrayList<String> chapterList) {
        this.chapterList = chapterList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    /**
     * Returns countWord, the same field that getCountWord returns.
     */
    public String getWordCount() {
        return countWord;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    /**
     * Returns nwestChapter, so it always agrees with getNwestChapter; the next two getters
     * likewise mirror getNwestChapterName and getNwestChapterDate.
     */
    public String getLastUpdateChapterId() {
        return nwestChapter;
    }

    public String getLastUpdateChapterName() {
        return nwestChapterName;
    }

    public String getLastUpdateChapterDate() {
        return nwestChapterDate;
    }

    public String getLastUpdateChapterContent() {
        return lastUpdateChapterContent;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ChapterItem> getChapterListFive() {
        return fivecChapter;
    }

    public ArrayList<CommentItem> getCommentList() {
        return commentList;
    }

    public ArrayList<String> getChapterList() {
        return chapterList;
    }
    
    public ArrayList<ComponentXiangQingBook> getReadBookList() {
        return readBookList;
    }

    /**
     * One chapter entry holding its id, name, a type string, a volume name and the nextChapterId
     * and lastChapterId values. volumeName has a setter and isTop is a public field, so both can
     * be changed directly.
     */
    public class ChapterItem {
        private String chapterId;

        private String chapterName;

        private String type;
        
        private String volumeName;//卷名
        
        /**
         * Public and assigned by nothing in this class, so it stays false until outside code sets
         * it; toString reports it.
         */
        public boolean isTop;

        
        public String getVolumeName() {
            return volumeName;
        }
        public void setVolumeName(String volumeName) {
            this.volumeName = volumeName;
        }
        private String nextChapterId;

        private String lastChapterId;

        public String getNextChapterId() {
            return nextChapterId;
        }

        public String getLastChapterId() {
            return lastChapterId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        /**
         * Returns the type field, so the free flag and the chapter type are one stored string.
         */
        public String getIsFree() {
            return type;
        }

        @Override
        public String toString() {
            // Prints name, type, volume and isTop only, leaving out chapterId and the next and
            // last chapter ids.
            return "ChapterItem [chapterName=" + chapterName + ", type=" + type
                    + ", volumeName=" + volumeName + ", isTop=" + isTop + "]";
        }
    }
}
