package com.norvefen.b2bm.utils;

import com.norvefen.b2bm.data.model.PageRefreshInfo;

/**
 * Paging of the product search list: the same 0-based paging (20 per page) as PageRefreshInfo.
 */
public class PageSizeInfo extends PageRefreshInfo {
}
