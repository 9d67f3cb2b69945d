package com.norvefen.b2bm.data.model;

/**
 * Extras of a push notification: {"data":{"type":…}}.
 */
public class JpushMessageModel {
    private Data data;

    /**
     * Never null: an absent data object reads as one with an empty type.
     */
    public Data getData() {
        return null == data ? new Data() : data;
    }

    public static class Data {
        private String type;

        public String getType() {
            return null == type ? "" : type;
        }
    }
}
