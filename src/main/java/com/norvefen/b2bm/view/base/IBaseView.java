/*
 * Two-step screen contract: set up views, then register observers on data.
 */
package com.norvefen.b2bm.view.base;

public interface IBaseView {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 注册view observable
     */
    void registerViewObservable();

}
