/*
 * A plain holder of four integer counts with no logic.
 */
package com.ralrelio.xiaodupi.model.mine;

public class HealthPoint {
    public int occupation;
    //活动
    public int game;
    //任务
    public int mission;
    //竞赛
    public int contest;
}
