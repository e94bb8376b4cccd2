/*
 * Lets the user edit two reminders, daily and lazy, each with an on/off checkbox, a clock time and
 * a message. onActivityCreated loads saved preferences into two Calendars and the bound views,
 * falling back to 8:00, 20:30 and string-resource messages. The click handlers change only the
 * in-memory Calendars and the view text. Nothing is persisted until save writes all six
 * preferences, calls AlarmStarterService.set and finishes the activity. onCreateView must bind the
 * views before onActivityCreated reads them.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.service.AlarmStarterService;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ReminderFragment extends BaseFragment {

    @Bind(R.id.cb_daily_reminder)
    CheckBox mCbDailyReminder;
    @Bind(R.id.tv_daily_reminder_time)
    TextView mTvDailyReminderTime;
    @Bind(R.id.tv_daily_reminder_message)
    TextView mTvDailyReminderMessage;
    @Bind(R.id.cb_lazy_reminder)
    CheckBox mCbLazyReminder;
    @Bind(R.id.tv_lazy_reminder_time)
    TextView mTvLazyReminderTime;
    @Bind(R.id.tv_lazy_reminder_message)
    TextView mTvLazyReminderMessage;

    /**
     * This pattern is replaced in onActivityCreated by the device's time format, so the 12-hour or
     * 24-hour display follows the user's system setting.
     */
    private DateFormat mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    /**
     * Both start at the moment the fragment is created. onActivityCreated either overwrites them
     * with the saved millis or keeps today's date and sets only the clock fields.
     */
    private Calendar calDaily = Calendar.getInstance();
    private Calendar calLazy = Calendar.getInstance();

    public static ReminderFragment newInstance() {
        Bundle args = new Bundle();
        ReminderFragment fragment = new ReminderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTimeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());

        long timeLongDaily = PrefUtils.getLong(getActivity(), "pref_daily_reminder_time");
        // A stored time is a full timestamp, including the date it was saved on. Any value not
        // above zero is treated as unset, and update sets 08:00:00.000 on today's date.
        if (timeLongDaily > 0) {
            calDaily.setTimeInMillis(timeLongDaily);
        } else {
            update(calDaily, 8, 0);
        }

        long timeLongLazy = PrefUtils.getLong(getActivity(), "pref_lazy_reminder_time");
        if (timeLongLazy > 0) {
            calLazy.setTimeInMillis(timeLongLazy);
        } else {
            update(calLazy, 20, 30);
        }

        mTvDailyReminderTime.setText(mTimeFormat.format(calDaily.getTime()));
        mTvLazyReminderTime.setText(mTimeFormat.format(calLazy.getTime()));

        mCbDailyReminder.setChecked(PrefUtils.getBoolean(getActivity(), "pref_daily_reminder"));
        mCbLazyReminder.setChecked(PrefUtils.getBoolean(getActivity(), "pref_lazy_reminder"));

        // A null or empty stored message shows the default reminder text for that row.
        updateMessage(mTvDailyReminderMessage, PrefUtils.getString(getActivity(), "pref_daily_reminder_message"));
        updateMessage(mTvLazyReminderMessage, PrefUtils.getString(getActivity(), "pref_lazy_reminder_message"));
    }

    /**
     * Changes only the clock fields and keeps the calendar's date. For example, update(cal, 20,
     * 30) gives 20:30:00.000 on the day cal already holds.
     */
    public void update(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void updateMessage(TextView textView, String strMessage) {
        // The default text is chosen by view id. Any view other than the daily message view gets
        // the lazy default.
        String strDefMessage = textView.getId() == R.id.tv_daily_reminder_message ?
                getString(R.string.msg_reminder_daily) : getString(R.string.msg_reminder_lazy);
        // TextUtils.isEmpty is true for both null and "". Clearing the dialog text therefore
        // restores the default, and save later stores that default text as the message.
        textView.setText(!TextUtils.isEmpty(strMessage) ? strMessage : strDefMessage);
    }

    @OnClick(R.id.ll_daily_reminder)
    public void checkDaily() {
        // Tapping the whole row flips the checkbox. The new state reaches preferences only through
        // save.
        mCbDailyReminder.setChecked(!mCbDailyReminder.isChecked());
    }

    @OnClick(R.id.ll_lazy_reminder)
    public void checkLazy() {
        mCbLazyReminder.setChecked(!mCbLazyReminder.isChecked());
    }

    @OnClick(R.id.ll_daily_reminder_time)
    public void timePickDaily() {
        pickTime(calDaily, mTvDailyReminderTime);
    }

    @OnClick(R.id.ll_lazy_reminder_time)
    public void timePickLazy() {
        pickTime(calLazy, mTvLazyReminderTime);
    }

    @OnClick(R.id.ll_daily_reminder_message)
    public void messageDaily() {
        pickMessage(mTvDailyReminderMessage);
    }

    @OnClick(R.id.ll_lazy_reminder_message)
    public void messageLazy() {
        pickMessage(mTvLazyReminderMessage);
    }

    /**
     * The picker always opens in 12-hour mode, whatever mTimeFormat shows. Seconds and
     * milliseconds keep their current values.
     */
    private void pickTime(final Calendar calendar, final TextView textView) {
        // The listener writes into the Calendar it was given, so calDaily or calLazy holds the
        // chosen time until save persists it.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(mTimeFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    private void pickMessage(final TextView textView) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        final EditText edittext = new EditText(getActivity());
        // The editor is prefilled with whatever the row shows, which is the default text when no
        // message was ever stored.
        edittext.setText(textView.getText());
        alert.setMessage("Your custom notification message.");
        alert.setTitle("Enter Message");
        alert.setView(edittext);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // "Yes" changes only the TextView. "No" has no listener and just dismisses the
                // dialog.
                String strMessage = edittext.getText().toString();
                updateMessage(textView, strMessage);
            }
        });

        alert.setNegativeButton("No", null);
        alert.show();
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // All six preferences are written before AlarmStarterService.set runs, so anything it
        // reads from them sees the new values.
        PrefUtils.set(getActivity(), "pref_daily_reminder", mCbDailyReminder.isChecked());
        // The whole timestamp is stored, not just hour and minute, and onActivityCreated restores
        // it unchanged.
        PrefUtils.set(getActivity(), "pref_daily_reminder_time", calDaily.getTimeInMillis());
        // The displayed text is stored even when it is the default message, so it is saved as if
        // the user had typed it.
        PrefUtils.set(getActivity(), "pref_daily_reminder_message", mTvDailyReminderMessage.getText().toString());

        PrefUtils.set(getActivity(), "pref_lazy_reminder", mCbLazyReminder.isChecked());
        PrefUtils.set(getActivity(), "pref_lazy_reminder_time", calLazy.getTimeInMillis());
        PrefUtils.set(getActivity(), "pref_lazy_reminder_message", mTvLazyReminderMessage.getText().toString());

        AlarmStarterService.set(getActivity());

        // Closing the hosting activity ends the screen, so there is no separate confirmation after
        // saving.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_reminders));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The click handlers and onActivityCreated must not run
        // after this point.
        ButterKnife.unbind(this);
    }
}
