package com.norvefen.b2bm.data.model;

import java.util.List;

/**
 * Tracking messages of an invoice shipment. The list is returned as stored (callers insert a row
 * into it), so it may be null.
 */
public class InvoiceExpressData {
    private List<LogisticsMessageData> logisticsMessage;

    public List<LogisticsMessageData> getLogisticsMessage() {
        return logisticsMessage;
    }
}
