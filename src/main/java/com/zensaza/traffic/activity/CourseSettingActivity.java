/*
 * Lets the user set a minimum speed, maximum speed, day of month and average speed, prefilling
 * each from the key-value store and writing all four back on confirm. One TrafficSettingDialog is
 * shared by the three speed rows, and each row click installs its own confirm listener before
 * showing it, so a confirmed value goes only to the row that opened the dialog last. A date picker
 * showing only the day field sets the day. Confirm needs a non-zero minimum speed; it then stores
 * all values, returns minimum speed and day with result code 11 and closes, and otherwise shows a
 * toast and closes without setting a result.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.PreferenceUtils;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.weight.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.KvStore;

import java.util.Date;

import unnamed.DatePickerBuilder;
import unnamed.OnDateSelectListener;

public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {

    /**
     * Holds the activity so the anonymous listeners can pass it to toasts and to the date picker
     * builder.
     */
    private Context context;

    /**
     * One dialog instance for all speed rows; each click handler recreates it only if it is still
     * null.
     */
    private TrafficSettingDialog settingDialog;

    /**
     * Zero stands for "not set": initView loads only stored values that differ from zero, and
     * confirm treats a minSpeed of 0 as missing.
     */
    private float minSpeed = 0.0F;
    private float maxSpeed = 0.0F;
    private int day = 0;
    private float avgSpeed = 0.0F;

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityCourseSettingBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        context = this;
        if (settingDialog == null) {
            settingDialog = new TrafficSettingDialog();
        }
        // The default of 0 makes an absent entry count as unset, leaving the label at its layout
        // text and the field at 0; only a non-zero value is read again to fill the label, with a
        // suffix appended, and the field.
        if (KvStore.getFloatWithDefault(StringDecoder.decode(""), 0F) != 0F) {
            binding.minSpeedText.setText(KvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            minSpeed = KvStore.getFloat(StringDecoder.decode(""));
        }
        if (KvStore.getFloatWithDefault(StringDecoder.decode(""), 0F) != 0F) {
            binding.maxSpeedText.setText(KvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            maxSpeed = KvStore.getFloat(StringDecoder.decode(""));
        }
        // The day is stored as an integer, so it uses the int getters with the same
        // zero-means-unset rule.
        if (KvStore.getIntWithDefault(StringDecoder.decode(""), 0) != 0) {
            binding.dayText.setText(KvStore.getInt(StringDecoder.decode("")) + StringDecoder.decode(""));
            day = KvStore.getInt(StringDecoder.decode(""));
        }
        if (KvStore.getFloatWithDefault(StringDecoder.decode(""), 0F) != 0F) {
            binding.avgSpeedText.setText(KvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            avgSpeed = KvStore.getFloat(StringDecoder.decode(""));
        }
        binding.minSpeedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                // The listener is replaced on every click because the dialog is shared; without
                // this, a confirm would write into whichever row last set it.
                settingDialog.setListener(new TrafficSettingDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String value, int unit) {
                        binding.minSpeedText.setText(value + StringDecoder.decode(""));
                        // Float.valueOf throws NumberFormatException on text that is not a number,
                        // and the label has already been updated by then.
                        minSpeed = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                // Each row sends its own type code (1 here, 4 for maximum, 3 for average) with its
                // current value, after show has been requested.
                settingDialog.setTypeAndValue(1, minSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.dayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new DatePickerBuilder(context, new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {//选中事件回调
                        // Date.getDate gives the day of month, so picking the 15th sets day to 15;
                        // the month and year of the chosen date are dropped.
                        day = date.getDate();
                        binding.dayText.setText(date.getDate() + StringDecoder.decode(""));
                    }
                    // only the day-of-month field is shown
                }).setVisibleFields(new boolean[]{false, false, true, false, false, false})
                        .build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the minimum speed is required; maximum, average and day may still be 0 and
                // are saved as 0.
                if (minSpeed != 0) {
                    Intent resultIntent = new Intent();
                    // Only minimum speed (float) and day (int) go back to the caller; maximum and
                    // average speed are only persisted.
                    resultIntent.putExtra(StringDecoder.decode(""), minSpeed);
                    resultIntent.putExtra(StringDecoder.decode(""), day);
                    KvStore.putFloat(StringDecoder.decode(""), minSpeed);
                    KvStore.putFloat(StringDecoder.decode(""), maxSpeed);
                    KvStore.putInteger(StringDecoder.decode(""), day);
                    KvStore.putFloat(StringDecoder.decode(""), avgSpeed);
                    // The caller must check for result code 11 rather than RESULT_OK to read these
                    // extras.
                    setResult(11, resultIntent);
                    finish();

                } else {
                    // The screen closes even when validation fails, so the caller receives no
                    // result and nothing is saved.
                    PreferenceUtils.showToast(context, StringDecoder.decode(""));
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.maxSpeedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String value, int unit) {
                        // A maximum speed is rejected until a minimum speed exists; returning
                        // without dismissing keeps the dialog open for another try.
                        if (minSpeed == 0) {
                            PreferenceUtils.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        // A value above minSpeed is refused: with minSpeed 60, entering 80 shows a
                        // toast and keeps the dialog open, while 60 or 50 is accepted.
                        if (minSpeed < Float.valueOf(value)) {
                            PreferenceUtils.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        binding.maxSpeedText.setText(value + StringDecoder.decode(""));
                        maxSpeed = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setTypeAndValue(4, maxSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.avgSpeedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String value, int unit) {
                        // The average speed has no range check against the other two speeds.
                        binding.avgSpeedText.setText(value + StringDecoder.decode(""));
                        avgSpeed = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setTypeAndValue(3, avgSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * All setup happens in initView.
     */
    @Override
    protected void initData() {
    }
}
