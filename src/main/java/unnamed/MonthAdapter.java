/*
 * Lays out a sign-in calendar for one month. The constructor works out how many blank cells
 * precede day 1 and how many days the month has. bindGrid creates one cell per position and wires
 * a click only on today's cell, and markSigned later updates both the data and an already bound
 * cell. Positions and days are tied by position = firstWeekday + day - 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;

import java.util.Calendar;

/**
 * Fills a 7-column GridLayout with one month of a LevelMonthSignIn: blank cells up to the first
 * weekday (Sunday first), then one SignCalendarItemView a day, signed days marked. today is the
 * day of month to tap (0 for none); a tap on it reports the cell's centre on screen and its
 * position.
 */
public class MonthAdapter {

    public interface Listener {
        void onDateSelected(int x, int y, int position);
    }

    public Listener dateSelectedListener;
    public final Context context;
    public final Resources resources;
    public final int today;
    public final LevelMonthSignIn month;
    public GridLayout gridLayout;
    private final int firstWeekday;
    private final int dayCount;

    public MonthAdapter(Context context, Resources resources, int today, LevelMonthSignIn month) {
        this.context = context;
        this.resources = resources;
        this.today = today;
        this.month = month;
        Calendar calendar = Calendar.getInstance();
        // If either field is 0 or below, the current month is used instead; Calendar months are
        // 0-based, hence the minus one.
        if (month.currentYear > 0 && month.currentMonth > 0) {
            calendar.set(month.currentYear, month.currentMonth - 1, 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month starting on a Wednesday
        // gives 4 - 1 = 3 blank cells.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * With three blanks and today = 10, today's cell is at 3 + 10 - 1 = 12; today = 0 points
     * before day 1's cell.
     */
    public int getTodayPosition() {
        return firstWeekday + today - 1;
    }

    public void bindGrid(GridLayout grid) {
        this.gridLayout = grid;
        grid.removeAllViews();
        grid.setColumnCount(7);
        // Each cell is one eighth of the screen width, e.g. 1080 / 8 = 135 px, so a seven-cell row
        // spans seven eighths.
        int cellSize = resources.getDisplayMetrics().widthPixels / 8;
        for (int position = 0; position < firstWeekday + dayCount; position++) {
            final SignCalendarItemView cell = new SignCalendarItemView(context);
            // Blank cells get day 0 or less, so they are never signed, never today and never
            // clickable.
            int day = position - firstWeekday + 1;
            cell.bind(day, day > 0 && month.list.contains(day), day > 0 && day == today);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            cell.setLayoutParams(params);
            if (day > 0 && day == today) {
                final int cellPosition = position;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dateSelectedListener != null) {
                            int[] location = new int[2];
                            cell.getLocationOnScreen(location);
                            dateSelectedListener.onDateSelected(location[0] + cell.getWidth() / 2, location[1] + cell.getHeight() / 2, cellPosition);
                        }
                    }
                });
            }
            grid.addView(cell);
        }
    }

    public void markSigned(int day) {
        if (!month.list.contains(day)) {
            month.list.add(day);
        }
        // getChildAt gives null past the last child, and the instanceof check then skips it;
        // before bindGrid, only the data is updated.
        if (gridLayout != null && day > 0 && gridLayout.getChildAt(firstWeekday + day - 1) instanceof SignCalendarItemView) {
            ((SignCalendarItemView) gridLayout.getChildAt(firstWeekday + day - 1)).setSigned(true);
        }
    }
}
