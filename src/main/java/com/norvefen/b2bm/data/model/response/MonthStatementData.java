/*
 * Holds one monthly statement row: date, status, amount, contract code and key as strings, plus a
 * nested set of button flags. The string getters and setters map null to an empty string, while
 * the button object is stored and returned without a guard. ButtonStatus keeps five booleans that
 * each start false, so a flag missing from the data leaves its button off.
 */
package com.norvefen.b2bm.data.model.response;

public class MonthStatementData {
    // 日期
    private String date;
    // 状态
    private String status;
    // 对账金额
    private String amountMoney;
    // 合同号
    private String contractCode;
    // pk
    private String pk;
    // 按钮状态（类）
    private ButtonStatus buttonStatus;

    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * Parsing that writes the field directly skips this setter, which is why the getter repeats
     * the null check.
     */
    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    /**
     * The amount is kept as text, so any arithmetic needs parsing by the caller.
     */
    public String getAmountMoney() {
        return amountMoney == null ? "" : amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney == null ? "" : amountMoney;
    }

    public String getContractCode() {
        return contractCode == null ? "" : contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode == null ? "" : contractCode;
    }

    public String getPk() {
        return pk == null ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = pk == null ? "" : pk;
    }

    /**
     * May return null when no button data was set; unlike the string getters there is no fallback,
     * so check for null before reading flags.
     */
    public ButtonStatus getButtonStatus() {
        return buttonStatus;
    }

    /**
     * Stores the argument as given, null included.
     */
    public void setButtonStatus(ButtonStatus buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    /*
    * 签收：signStatus  是否显示
    * 查看：viewStatus
    * 下载：downStatus
    * 确认：sureStatus
    * 下载合同：downContractStatus
    * */
    public class ButtonStatus{
        /**
         * As a non-static inner class, each ButtonStatus needs an enclosing MonthStatementData
         * instance to be created with new.
         */
        private boolean signStatus = false;
        private boolean viewStatus = false;
        private boolean downStatus = false;
        private boolean sureStatus = false;
        private boolean downContractStatus = false;

        public boolean isSignStatus() {
            return signStatus;
        }

        public void setSignStatus(boolean signStatus) {
            this.signStatus = signStatus;
        }

        public boolean isDownStatus() {
            return downStatus;
        }

        public void setDownStatus(boolean downStatus) {
            this.downStatus = downStatus;
        }

        public boolean isViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(boolean viewStatus) {
            this.viewStatus = viewStatus;
        }

        public boolean isSureStatus() {
            return sureStatus;
        }

        public void setSureStatus(boolean sureStatus) {
            this.sureStatus = sureStatus;
        }

        public boolean isDownContractStatus() {
            return downContractStatus;
        }

        public void setDownContractStatus(boolean downContractStatus) {
            this.downContractStatus = downContractStatus;
        }

        @Override
        public String toString() {
            // Prints every flag by value; the outer class has no toString of its own.
            return "ButtonStatus{" +
                    "signStatus=" + signStatus +
                    ", viewStatus=" + viewStatus +
                    ", downStatus=" + downStatus +
                    ", sureStatus=" + sureStatus +
                    ", downContractStatus=" + downContractStatus +
                    '}';
        }
    }
}
