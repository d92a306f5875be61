/*
 * Holds typed references to the views of one inflated layout, so callers can reach its buttons,
 * wheels, radio controls and text without looking each one up again. A caller either inflates the
 * layout through a LayoutInflater, optionally adding it to a parent, or hands an existing view
 * hierarchy to bind. Both paths end in bind, which finds each required child by id and throws if
 * any is absent. Once built, every field is final, and getRoot returns the same ConstraintLayout
 * that bind received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.datepicker.wheelview.WheelView;

public final class BirthdayBinding implements HasRootView {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout root;

  public final ScaleButton backButton;

  public final ScaleButton changeButton;

  public final WheelView dayLunarWheel;

  public final WheelView monthLunarWheel;

  public final RadioButton gregorianRadio;

  public final RadioButton lunarRadio;

  public final RadioGroup tabGroup;

  public final RelativeLayout birthdayShowLayout;

  public final TextView constellationText;

  public final LinearLayout timePickerLayout;

  public final XDPTextView changeCountText;

  public final WheelView yearLunarWheel;

  /**
   * Only stores the references and checks none of them; bind checks each child for null before
   * calling this constructor.
   */
  public BirthdayBinding(ConstraintLayout root, ScaleButton backButton, ScaleButton changeButton,
      WheelView dayLunarWheel, WheelView monthLunarWheel, RadioButton gregorianRadio,
      RadioButton lunarRadio, RadioGroup tabGroup, RelativeLayout birthdayShowLayout,
      TextView constellationText, LinearLayout timePickerLayout, XDPTextView changeCountText,
      WheelView yearLunarWheel) {
    this.root = root;
    this.backButton = backButton;
    this.changeButton = changeButton;
    this.dayLunarWheel = dayLunarWheel;
    this.monthLunarWheel = monthLunarWheel;
    this.gregorianRadio = gregorianRadio;
    this.lunarRadio = lunarRadio;
    this.tabGroup = tabGroup;
    this.birthdayShowLayout = birthdayShowLayout;
    this.constellationText = constellationText;
    this.timePickerLayout = timePickerLayout;
    this.changeCountText = changeCountText;
    this.yearLunarWheel = yearLunarWheel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a parent.
   */
  public static BirthdayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static BirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.layout_mine_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one missing. rootView must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  public static BirthdayBinding bind(View rootView) {
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw with missingId set; when
    // every lookup succeeds, the block ends in a return and the throw is never reached.
    missingId: {
      id = ViewIds2.btnBack;
      ScaleButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        // The reported name is this camel-case label, not the id constant's name: a missing
        // btn_change is reported as btnChange.
        missingId = "btnBack";
        break missingId;
      }

      id = ViewIds2.btn_change;
      ScaleButton changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        missingId = "btnChange";
        break missingId;
      }

      id = ViewIds2.day_lunar;
      WheelView dayLunarWheel = rootView.findViewById(id);
      if (dayLunarWheel == null) {
        missingId = "dayLunar";
        break missingId;
      }

      id = ViewIds2.month_lunar;
      WheelView monthLunarWheel = rootView.findViewById(id);
      if (monthLunarWheel == null) {
        missingId = "monthLunar";
        break missingId;
      }

      id = ViewIds2.rb_gregorian;
      RadioButton gregorianRadio = rootView.findViewById(id);
      if (gregorianRadio == null) {
        missingId = "rbGregorian";
        break missingId;
      }

      id = ViewIds2.rb_lunar;
      RadioButton lunarRadio = rootView.findViewById(id);
      if (lunarRadio == null) {
        missingId = "rbLunar";
        break missingId;
      }

      id = ViewIds2.rg_tab;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        missingId = "rgTab";
        break missingId;
      }

      id = ViewIds2.rl_birthday_show;
      RelativeLayout birthdayShowLayout = rootView.findViewById(id);
      if (birthdayShowLayout == null) {
        missingId = "rlBirthdayShow";
        break missingId;
      }

      id = ViewIds2.text_constellation;
      TextView constellationText = rootView.findViewById(id);
      if (constellationText == null) {
        missingId = "textConstellation";
        break missingId;
      }

      id = ViewIds2.timepicker_lunar;
      LinearLayout timePickerLayout = rootView.findViewById(id);
      if (timePickerLayout == null) {
        missingId = "timepickerLunar";
        break missingId;
      }

      id = ViewIds2.tv_change_count;
      XDPTextView changeCountText = rootView.findViewById(id);
      if (changeCountText == null) {
        missingId = "tvChangeCount";
        break missingId;
      }

      id = ViewIds2.year_lunar;
      WheelView yearLunarWheel = rootView.findViewById(id);
      if (yearLunarWheel == null) {
        missingId = "yearLunar";
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Three WheelView parameters share a
      // type, as do the two buttons and the two radios, so a swap would compile yet wire a field
      // to the wrong view.
      return new BirthdayBinding((ConstraintLayout) rootView, backButton, changeButton,
          dayLunarWheel, monthLunarWheel, gregorianRadio, lunarRadio, tabGroup, birthdayShowLayout,
          constellationText, timePickerLayout, changeCountText, yearLunarWheel);
    }
    // Example: if day_lunar is absent, the message reads "Missing required view with ID:
    // dayLunar", and later views such as year_lunar are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
