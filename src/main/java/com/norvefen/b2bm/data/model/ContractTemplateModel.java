package com.norvefen.b2bm.data.model;

/**
 * Reply of the contract template download. The app does not read its content.
 */
public class ContractTemplateModel {
}
