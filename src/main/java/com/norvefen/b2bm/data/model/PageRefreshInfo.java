/*
 * Tracks a page number and page size for paged loading, starting at page 0 with 20 items per page.
 */
package com.norvefen.b2bm.data.model;

public class PageRefreshInfo {

    public int page;
    public int pageSize;

    public PageRefreshInfo() {
        page = 0;
        pageSize = 20;
    }

    public PageRefreshInfo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    //直接+1
    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 0;
    }

    /**
     * Sets page to 1, after which isFirstPage returns false because it checks only for 0.
     */
    public void reset1() {
        page = 1;
    }

    public boolean isFirstPage() {
        return page == 0;
    }
}
