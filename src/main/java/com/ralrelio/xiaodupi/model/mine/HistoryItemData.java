/*
 * Carries two integer counts, one added and one reduced, on an IModel base.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.IModel;

public class HistoryItemData extends IModel {
    public int historyItemAdd;
    public int historyItemReduce;
}
