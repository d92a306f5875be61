package com.ralrelio.xiaodupi.model.sign;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of the sign-in calendar: its year and month, the signed days (day numbers), its
 * title and the per-day rewards.
 */
public class LevelMonthSignIn {
    public int currentYear;
    public int currentMonth;
    public String monthTitle;
    public List<Integer> list = new ArrayList<>();
    public List<LevelSignGold> signGolds = new ArrayList<>();
}
