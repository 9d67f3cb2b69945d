/*
 * Holds one page of rebate results with the overall item count and page count. Missing counts stay
 * 0 as int defaults.
 */
package com.norvefen.b2bm.data.model.response;

import com.norvefen.b2bm.data.model.MyRebateModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的返利
 */
public class RebateData {
    // 返利总数量
    private int totalNumbers;
    // 总页数
    private int totalPageNumbers;
    // 每个订单的返利数据
    private List<MyRebateModel> datas;

    public int getTotalNumbers() {
        return totalNumbers;
    }

    public void setTotalNumbers(int totalNumbers) {
        this.totalNumbers = totalNumbers;
    }

    public int getTotalPageNumbers() {
        return totalPageNumbers;
    }

    public void setTotalPageNumbers(int totalPageNumbers) {
        this.totalPageNumbers = totalPageNumbers;
    }

    /**
     * Returns a new, unsaved empty list when datas is null, so additions to it are lost; setDatas
     * stores null as given.
     */
    public List<MyRebateModel> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public void setDatas(List<MyRebateModel> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // Prints the raw list, so null shows as null rather than as an empty list.
        return "RebateData{" +
                "totalNumbers=" + totalNumbers +
                ", totalPageNumbers=" + totalPageNumbers +
                ", datas=" + datas +
                '}';
    }
}
