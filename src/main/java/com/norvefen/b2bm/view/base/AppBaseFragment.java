/*
 * Declares an empty class with no fields or methods.
 */
package com.norvefen.b2bm.view.base;

public class AppBaseFragment {
}
