/*
 * Abstract data-binding holder for a settings screen with 44 views: six Switches, 21 TextViews,
 * one ImageView and sixteen row layouts, half RelativeLayout and half LinearLayout. A subclass
 * finds each view and passes it to the single constructor. The constructor copies every argument
 * into the same-named final field, so the view references never change after construction. The
 * class holds no data variables and no logic beyond these assignments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding3 extends ViewDataBinding {
  /**
   * Switch fields are spread through the declarations. firstSwitch, secondSwitch and thirdSwitch
   * come early, while fifthSwitch, sixthSwitch and seventhSwitch sit among the value TextViews
   * further down.
   */
  public final Switch firstSwitch;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final Switch secondSwitch;

  public final TextView thirdLabel;

  public final LinearLayout firstRow;

  public final Switch thirdSwitch;

  public final ImageView icon;

  public final TextView summary;

  public final TextView title;

  /**
   * The types of rowOne to rowFourteen do not simply alternate. Odd rows up to rowSeven are
   * RelativeLayout, rowEight and rowNine are both LinearLayout, and from rowTen the even rows are
   * RelativeLayout. rowFifteen, declared later, is also a RelativeLayout.
   */
  public final RelativeLayout rowOne;

  public final LinearLayout rowTwo;

  public final RelativeLayout rowThree;

  public final LinearLayout rowFour;

  public final RelativeLayout rowFive;

  public final LinearLayout rowSix;

  public final RelativeLayout rowSeven;

  public final LinearLayout rowEight;

  public final LinearLayout rowNine;

  public final RelativeLayout rowTen;

  public final LinearLayout rowEleven;

  public final RelativeLayout rowTwelve;

  public final LinearLayout rowThirteen;

  public final RelativeLayout rowFourteen;

  /**
   * valueOne to valueSixteen are all TextView. fifthSwitch, sixthSwitch, seventhSwitch and
   * rowFifteen are declared between them.
   */
  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  public final Switch fifthSwitch;

  public final TextView valueSeven;

  public final TextView valueEight;

  public final TextView valueNine;

  public final Switch sixthSwitch;

  public final TextView valueTen;

  public final Switch seventhSwitch;

  public final TextView valueEleven;

  public final TextView valueTwelve;

  public final TextView valueThirteen;

  public final TextView valueFourteen;

  public final TextView valueFifteen;

  public final RelativeLayout rowFifteen;

  public final TextView valueSixteen;

  /**
   * Parameters follow the field declaration order exactly. Many neighbours share a type, such as
   * runs of TextView and of the two layout classes. A subclass that shifts one argument by a slot
   * can therefore still compile while wiring views to the wrong fields.
   */
  public SettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Switch firstSwitch, TextView firstLabel, TextView secondLabel, Switch secondSwitch,
      TextView thirdLabel, LinearLayout firstRow, Switch thirdSwitch, ImageView icon,
      TextView summary, TextView title, RelativeLayout rowOne, LinearLayout rowTwo,
      RelativeLayout rowThree, LinearLayout rowFour, RelativeLayout rowFive,
      LinearLayout rowSix, RelativeLayout rowSeven, LinearLayout rowEight,
      LinearLayout rowNine, RelativeLayout rowTen, LinearLayout rowEleven,
      RelativeLayout rowTwelve, LinearLayout rowThirteen, RelativeLayout rowFourteen,
      TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour,
      TextView valueFive, TextView valueSix, Switch fifthSwitch, TextView valueSeven,
      TextView valueEight, TextView valueNine, Switch sixthSwitch, TextView valueTen,
      Switch seventhSwitch, TextView valueEleven, TextView valueTwelve, TextView valueThirteen,
      TextView valueFourteen, TextView valueFifteen, RelativeLayout rowFifteen,
      TextView valueSixteen) {
    // The base constructor must run first. The assignments that follow only store references and
    // never touch the views themselves.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitch = firstSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.secondSwitch = secondSwitch;
    this.thirdLabel = thirdLabel;
    this.firstRow = firstRow;
    this.thirdSwitch = thirdSwitch;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.fifthSwitch = fifthSwitch;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
    this.sixthSwitch = sixthSwitch;
    this.valueTen = valueTen;
    this.seventhSwitch = seventhSwitch;
    this.valueEleven = valueEleven;
    this.valueTwelve = valueTwelve;
    this.valueThirteen = valueThirteen;
    this.valueFourteen = valueFourteen;
    this.valueFifteen = valueFifteen;
    this.rowFifteen = rowFifteen;
    this.valueSixteen = valueSixteen;
  }
}
