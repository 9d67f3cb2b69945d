package com.norvefen.b2bm.data.model;

/**
 * EventBus event. checkEmailFlag asks the home screen to check whether an email must be filled in.
 */
public class EventData {
    private boolean checkEmailFlag;

    public boolean isCheckEmailFlag() {
        return checkEmailFlag;
    }

    public void setCheckEmailFlag(boolean checkEmailFlag) {
        this.checkEmailFlag = checkEmailFlag;
    }
}
