/*
 * Holds one event's key, segmentation map, count, sum and timestamp.
 */
package com.dradenor.qreader.service;

import java.util.Map;

class Event {
    public String key = null;
    public Map segmentation = null;
    public int count = 0;
    public double sum = 0;
    public double timestamp = 0;
}
