package com.norvefen.b2bm.data.model;

/**
 * Reply of the notice detail request. The app does not read its content.
 */
public class MessageDetailModel {
}
