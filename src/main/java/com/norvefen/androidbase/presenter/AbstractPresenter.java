package com.norvefen.androidbase.presenter;

/**
 * Base of the presenters that an {@link com.norvefen.androidbase.view.inter.IView} is given.
 */
public abstract class AbstractPresenter {
}
