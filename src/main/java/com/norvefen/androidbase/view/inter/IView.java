/*
 * Contract for a view bound to a presenter that shows toasts from resources or text.
 */
package com.norvefen.androidbase.view.inter;

import androidx.annotation.StringRes;

import com.norvefen.androidbase.presenter.AbstractPresenter;

public interface IView<T extends AbstractPresenter> {

    void setPresenter(T presenter);

    void showToast(@StringRes int messageId);

    void showToast(String content);

}
