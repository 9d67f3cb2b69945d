package com.norvefen.b2bm.data.model;

/**
 * PageRefreshInfo for endpoints whose first page is 1. The default page size is 10.
 */
public class PageRefreshInfoFrom1 extends PageRefreshInfo {

    public PageRefreshInfoFrom1() {
        super(1, 10);
    }

    @Override
    public void reset() {
        page = 1;
    }

    @Override
    public boolean isFirstPage() {
        return page == 1;
    }
}
