package com.bratemex.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bratemex.res.UiStrings;

import java.util.Calendar;

/**
 * This View is a combination of an EditText and a check box.
 * You can use it to let the user select a date.
 */
public class DatePicker extends LinearLayout {

    /**
     * The EditText used to display date.
     */
    private EditText dateEdit;

    /**
     * The check box letting you select whether you want to set date to today.
     */
    private CheckBox useNowCheckBox;

    /**
     * Constructor, which calls the super constructor and initializes the views.
     * @param context
     */
    public DatePicker(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Constructor, which calls the super constructor and initializes the views.
     * @param context
     * @param attrs
     */
    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Constructor, which calls the super constructor and initializes the views.
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Call it to show Calendar dialog to let the user select date.
     */
    private void showDatePickerDialog() {
        int[] cal = getDate();
        int year = cal[0];
        int month = cal[1] - 1; // Android month starts at 0.
        int day = cal[2];

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setDate(year, monthOfYear + 1, dayOfMonth); // These months start at 0.
            }
        };

        DatePickerDialog dpd = new DatePickerDialog(getContext(), listener, year, month, day);
        dpd.show();
    }

    /**
     * Initialize the Views.
     */
    private void initViews(Context context) {
        setOrientation(HORIZONTAL);

        dateEdit = new EditText(context);
        // Not focusable, so a tap opens the dialog instead of the keyboard.
        dateEdit.setFocusable(false);
        dateEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Ten characters is exactly the length of yyyy-MM-dd.
        dateEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        // Zero width with weight 1 lets the field take the space the check box leaves.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.weight = 1;
        dateEdit.setLayoutParams(llp);

        useNowCheckBox = new CheckBox(context);
        useNowCheckBox.setText(UiStrings.string.use_now);

        addView(dateEdit);
        addView(useNowCheckBox);

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        /*
         * If use_now checkBox is checked, set currentTime for this view.
         */
        useNowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking keeps the current date.
                if (isChecked) {
                    setDateToNow();
                }
            }
        });

        // Fills the field at once so getDate always has text it can parse.
        setDateToNow();
    }

    /**
     * Set the date to the specified year, month and day.
     * @param year
     * @param month
     * @param day
     * @return true if it is set successfully.
     */
    public boolean setDate(int year, int month, int day) {
        // For example, (2024, 3, 7) becomes "2024-03-07". A year above 9999 or below 0 fails the
        // pattern check.
        return setDate(String.format("%04d-%02d-%02d", year, month, day));
    }

    /**
     * Set the date to the specified date.
     * @param date
     * @return true if it is set successfully.
     */
    public boolean setDate(String date) {
        // Only the yyyy-MM-dd digit layout is checked, not the value ranges. Any other text is
        // rejected and returns false.
        if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            // Returning early on identical text ends the loop where rechecking the box calls
            // setDateToNow, which calls setDate again.
            if (!dateEdit.getText().toString().equals(date)) { // Don't repeat setting.
                dateEdit.setText(date);
                useNowCheckBox.setChecked(false);
                return true;
            }
        }
        return false;
    }

    /**
     * 返回当前的日期的数组。数组里，第一个元素是年份，第二个是月，第三个是日。
     * @return The elements of the returned array are in the order: year, month, day,
     * parsed from the text of the internal EditText.
     */
    public int[] getDate() {
        String date = getDateStr();
        int[] ymd = new int[3];
        // Assumes the text is yyyy-MM-dd, which holds because setDate writes it and the field is
        // not focusable.
        ymd[0] = Integer.parseInt(date.substring(0, 4)); // 取得年份。
        ymd[1] = Integer.parseInt(date.substring(5, 7)); // 取得月份。
        ymd[2] = Integer.parseInt(date.substring(8, 10)); // 取得天。
        return ymd;
    }

    /**
     * Should ignore this DatePicker's purpose when use this method. Because
     * it just returns the string inside the internal EditText.
     * @return The whole string inside the internal EditText.
     */
    public String getDateStr() {
        return dateEdit.getText().toString();
    }

    /**
     * Set the Date to be the now.
     */
    public void setDateToNow() {
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, // Calendar months are 0-based.
                now.get(Calendar.DAY_OF_MONTH));
        // setDate has just unchecked the box, so it must be rechecked afterwards. Reversing the
        // order would leave it unchecked.
        useNowCheckBox.setChecked(true);
    }

}
