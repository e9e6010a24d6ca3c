/*
 * Declares only a serialVersionUID, so it exposes just the base response fields.
 */
package com.dradenor.qreader.util.api.model;

//恢复回收站已读
public class DataRecycleRecovery extends WodfanResponseData {
    private static final long serialVersionUID = -3205998405561441232L;
}
