/*
 * Adds nothing to WodfanResponseData except its serialVersionUID constant.
 */
package com.dradenor.qreader.util.api.model;

//删除回收站已读
public class DataRecycleDelete extends WodfanResponseData {
    private static final long serialVersionUID = 1L;
}
