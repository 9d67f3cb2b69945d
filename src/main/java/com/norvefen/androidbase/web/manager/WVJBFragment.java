/*
 * Lists what a host screen must supply to WVJBHandlerManager: the bridge web view, the manager
 * itself, the hosting activity, a toolbar activity for title and color, and a pull-to-refresh
 * switch.
 */
package com.norvefen.androidbase.web.manager;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.androidbase.view.inter.InterToolbarActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

public interface WVJBFragment {

    WVJBWebView getWVJBWebView();

    WVJBHandlerManager getHandlerManager();

    FragmentActivity getFragmentActivity();

    InterToolbarActivity getToolbarActivity();

    /**
     * 更改下拉刷新状态
     * @param enable true: 启用下拉刷新，false: 关闭下拉刷新
     */
    void setRefreshEnabled(boolean enable);

}
