/*
 * Gives typed access to the root and twenty-one required child views of an inflated screen layout:
 * seven buttons, one inner ConstraintLayout, seven images, five text views and one plain view.
 * Callers either inflate the layout, with an optional parent to attach to, or pass an existing
 * hierarchy to bind. bind searches by id in a fixed order, stops at the first view it cannot find
 * and throws a NullPointerException naming it. Otherwise all views go into one instance whose
 * fields are final.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class LotteryDrawBinding implements HasRootView {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  /**
   * The seven ScaleButton fields share one type, so only their order ties each to its id; the same
   * order appears in the constructor and in bind.
   */
  public final ScaleButton backButton;

  public final ScaleButton chargeButton;

  public final ScaleButton detailButton;

  public final ScaleButton onceButton;

  public final ScaleButton packetButton;

  public final ScaleButton switchButton;

  public final ScaleButton tenTimesButton;

  /**
   * A child found by id; it is the root itself only if the root carries that id, since
   * findViewById also matches the view it is called on.
   */
  public final ConstraintLayout countDownLayout;

  public final ImageView backgroundImage;

  public final ImageView clockImage;

  public final ImageView contentImage;

  public final ImageView currencyImage;

  public final ImageView levelImage;

  public final ImageView ticketBackgroundImage;

  public final ImageView titleImage;

  public final TextView activityTimeText;

  public final TextView durationText;

  public final TextView ownedText;

  public final TextView ticketText;

  public final TextView titleText;

  public final View middleLineView;

  /**
   * Stores the references without checking them; bind guarantees that none is null before it calls
   * this constructor.
   */
  public LotteryDrawBinding(ConstraintLayout root, ScaleButton backButton,
      ScaleButton chargeButton, ScaleButton detailButton, ScaleButton onceButton,
      ScaleButton packetButton, ScaleButton switchButton, ScaleButton tenTimesButton,
      ConstraintLayout countDownLayout, ImageView backgroundImage, ImageView clockImage,
      ImageView contentImage, ImageView currencyImage, ImageView levelImage,
      ImageView ticketBackgroundImage, ImageView titleImage, TextView activityTimeText,
      TextView durationText, TextView ownedText, TextView ticketText, TextView titleText,
      View middleLineView) {
    this.root = root;
    this.backButton = backButton;
    this.chargeButton = chargeButton;
    this.detailButton = detailButton;
    this.onceButton = onceButton;
    this.packetButton = packetButton;
    this.switchButton = switchButton;
    this.tenTimesButton = tenTimesButton;
    this.countDownLayout = countDownLayout;
    this.backgroundImage = backgroundImage;
    this.clockImage = clockImage;
    this.contentImage = contentImage;
    this.currencyImage = currencyImage;
    this.levelImage = levelImage;
    this.ticketBackgroundImage = ticketBackgroundImage;
    this.titleImage = titleImage;
    this.activityTimeText = activityTimeText;
    this.durationText = durationText;
    this.ownedText = ownedText;
    this.ticketText = ticketText;
    this.titleText = titleText;
    this.middleLineView = middleLineView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a parent.
   */
  public static LotteryDrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static LotteryDrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.activity_lottery_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException even after
   * every lookup has succeeded.
   */
  public static LotteryDrawBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      // findViewById searches only rootView and its descendants, so another layout that reuses
      // this id constant does not interfere.
      id = ViewIds2.btnBack;
      ScaleButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        missingId = "btnBack";
        break missingId;
      }

      // Each step repeats the pattern: on null, record the name and leave the block. A layout
      // lacking both btnCharge and ivClock therefore reports only btnCharge.
      id = ViewIds2.btnCharge;
      ScaleButton chargeButton = rootView.findViewById(id);
      if (chargeButton == null) {
        missingId = "btnCharge";
        break missingId;
      }

      id = ViewIds2.btnDetail;
      ScaleButton detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        missingId = "btnDetail";
        break missingId;
      }

      id = ViewIds2.btnOnce;
      ScaleButton onceButton = rootView.findViewById(id);
      if (onceButton == null) {
        missingId = "btnOnce";
        break missingId;
      }

      id = ViewIds2.btnPacket;
      ScaleButton packetButton = rootView.findViewById(id);
      if (packetButton == null) {
        missingId = "btnPacket";
        break missingId;
      }

      id = ViewIds2.btnSwitch;
      ScaleButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        missingId = "btnSwitch";
        break missingId;
      }

      id = ViewIds2.btnTenTimes;
      ScaleButton tenTimesButton = rootView.findViewById(id);
      if (tenTimesButton == null) {
        missingId = "btnTenTimes";
        break missingId;
      }

      id = ViewIds2.clCountDown;
      ConstraintLayout countDownLayout = rootView.findViewById(id);
      if (countDownLayout == null) {
        missingId = "clCountDown";
        break missingId;
      }

      // Seven ImageView lookups follow; as with the buttons, mixing up two of them would still
      // compile because their types match.
      id = ViewIds2.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = ViewIds2.ivClock;
      ImageView clockImage = rootView.findViewById(id);
      if (clockImage == null) {
        missingId = "ivClock";
        break missingId;
      }

      id = ViewIds2.ivContent;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        missingId = "ivContent";
        break missingId;
      }

      id = ViewIds2.ivCurrency;
      ImageView currencyImage = rootView.findViewById(id);
      if (currencyImage == null) {
        missingId = "ivCurrency";
        break missingId;
      }

      id = ViewIds2.ivLevel;
      ImageView levelImage = rootView.findViewById(id);
      if (levelImage == null) {
        missingId = "ivLevel";
        break missingId;
      }

      id = ViewIds2.ivTicketBg;
      ImageView ticketBackgroundImage = rootView.findViewById(id);
      if (ticketBackgroundImage == null) {
        missingId = "ivTicketBg";
        break missingId;
      }

      id = ViewIds2.ivTitle;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        missingId = "ivTitle";
        break missingId;
      }

      id = ViewIds2.tvActivityTime;
      TextView activityTimeText = rootView.findViewById(id);
      if (activityTimeText == null) {
        missingId = "tvActivityTime";
        break missingId;
      }

      id = ViewIds2.tvDuration;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        missingId = "tvDuration";
        break missingId;
      }

      id = ViewIds2.tvOwned;
      TextView ownedText = rootView.findViewById(id);
      if (ownedText == null) {
        missingId = "tvOwned";
        break missingId;
      }

      id = ViewIds2.tvTicket;
      TextView ticketText = rootView.findViewById(id);
      if (ticketText == null) {
        missingId = "tvTicket";
        break missingId;
      }

      id = ViewIds2.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one children were found.
      id = ViewIds2.vMiddleLine;
      View middleLineView = rootView.findViewById(id);
      if (middleLineView == null) {
        missingId = "vMiddleLine";
        break missingId;
      }

      // Arguments must follow the constructor's parameter list exactly. Because types repeat, a
      // swap would compile yet wire a field to the wrong view.
      return new LotteryDrawBinding((ConstraintLayout) rootView, backButton, chargeButton,
          detailButton, onceButton, packetButton, switchButton, tenTimesButton, countDownLayout,
          backgroundImage, clockImage, contentImage, currencyImage, levelImage, ticketBackgroundImage,
          titleImage, activityTimeText, durationText, ownedText, ticketText, titleText,
          middleLineView);
    }
    // Reached only through a break; for example, a missing ivTicketBg gives "Missing required view
    // with ID: ivTicketBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
