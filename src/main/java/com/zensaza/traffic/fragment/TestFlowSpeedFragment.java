/*
 * Runs a network speed test with a SpeedTester and shows the live and final results on a
 * dashboard, text labels and a chart. The start button toggles between starting a test and
 * cancelling one, and the testing flag gates every tester callback so that results arriving after
 * a cancel are ignored. Progress samples are converted and stored in two lists. When the test
 * finishes, showResult plots those lists and grades the average download value and the last
 * reported latency into quality labels. Other buttons open the nearby-speed and coverage screens.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeFormatter;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {

    /**
     * The only guard the tester callbacks check; clearing it makes any later onProgress or
     * onFinish return without touching the views.
     */
    boolean testing = false;

    /**
     * network latency
     */
    private int latencyMs = 200;

    private Handler handler;

    /**
     * Filled in onProgress with converted samples; cleared at the start of each test and plotted
     * by showResult.
     */
    private ArrayList<Float> downloadSpeedList = new ArrayList<Float>();

    private ArrayList<Float> uploadSpeedList = new ArrayList<Float>();

    protected FragmentTestFlowSpeedBinding binding;

    private SpeedTester speedTester;

    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }


    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    protected void initView() {

        // The coverage button is hidden when the app channel equals one decoded channel name.
        if (binding.coverageButton != null) {
            String countType = ChannelUtils.getChannel(getContext());
            if (countType.equals(StringDecoder.decode(""))) {
                binding.coverageButton.setVisibility(View.GONE);
            }
        }


        binding.nearbyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NearbySpeedActivity.start(requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.coverageButton.setOnClickListener(v -> onCoverageClick(v));

        binding.dashboardView.reset();
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A second press cancels the running test and resets the labels and the dashboard,
                // with no result shown.
                if (testing) {
                    testing = false;
                    if (speedTester != null) {
                        speedTester.cancel();
                    }
                    resetSpeedLabel();
                    binding.dashboardView.reset();

                } else {
                    testing = true;
                    clearResults();
                    binding.dashboardView.reset();
                    startTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void resetSpeedLabel() {
        binding.startButton.setText(StringDecoder.decode(""));
    }

    private void clearResults() {
        binding.startButton.setText(StringDecoder.decode(""));
        binding.dashboardSpeedText.setText(StringDecoder.decode(""));
        binding.downloadSpeedText.setText(StringDecoder.decode(""));
        binding.uploadSpeedText.setText(StringDecoder.decode(""));
        binding.latencyText.setText(StringDecoder.decode(""));
    }


    /**
     *  测试速度
     */
    public void startTest() {
        // Any previous tester is cancelled before a new one is built, so only one test feeds the
        // views at a time.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (null != speedTester) {
            speedTester.cancel();
        }
        downloadSpeedList.clear();
        uploadSpeedList.clear();
        speedTester = new SpeedTester.Builder()
                .setOutputCallback(latency -> showLatency(latency))

                .setSpeedCallback(new SpeedTester.SpeedCallback() {

                    @Override
                    public void onStart() {
                        downloadSpeedList.clear();
                        uploadSpeedList.clear();

                    }


                    @Override
                    public void onProgress(long downloadInByte, long uploadInByte) {
                        if (!testing) {
                            return;
                        }
                        updateSpeedViews(downloadInByte, uploadInByte);

                        // Each byte value is multiplied by 8 and divided by 131072 (1024 * 128).
                        // For example, 262144 becomes 16.0.
                        downloadSpeedList.add(downloadInByte * 8.0f / (1024 * 128));
                        uploadSpeedList.add(uploadInByte * 8.0f / (1024 * 128));
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onFinish(long downloadLast, long uploadLast) {
                        if (!testing) {
                            return;
                        }
                        int progress = downloadLast < -1 ? -1 : (downloadLast == -1) ? 0 : 1;
                        updateSpeedViews(downloadLast, uploadLast);
                        // Cleared before showResult, so the button's next press starts a fresh
                        // test instead of cancelling.
                        testing = false;
                        showResult();
                        binding.dashboardView.complete();

                    }
                })
                .setSampleCount(100)

                .setTimeout(2000L)

                .build();

        // begin test
        speedTester.start();
    }

    private void updateSpeedViews(Long downloadSpeed, Long uploadSpeed) {
        // A pair of -1 values is skipped, and the labels keep their previous text.
        if (downloadSpeed == -1 && uploadSpeed == -1) {
            return;
        }
        //下载速度
        String[] downloadSpeedData = SizeFormatter.splitSizeAndUnit(downloadSpeed);
        binding.downloadSpeedText.setText(downloadSpeedData[0] + StringDecoder.decode(""));
        binding.dashboardSpeedText.setText(downloadSpeedData[0] + StringDecoder.decode(""));
        double downLoadSpeed = downloadSpeed * 8L;
        //下载速度转化为Mb/s
        double downLoad = downLoadSpeed / 1024 / 128;
        //设置仪表盘的速度
        binding.dashboardView.setCurScale((float) downLoad / 2.0f);
        //上传速度
        String[] uploadSpeedData = SizeFormatter.splitSizeAndUnit(uploadSpeed);
        binding.uploadSpeedText.setText(uploadSpeedData[0] + StringDecoder.decode(""));


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showResult() {
        binding.startButton.setText(StringDecoder.decode(""));
        binding.speedChart.setData(downloadSpeedList, uploadSpeedList);
        if (isLteConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        }

        // The network type label is set before this check, but quality grading needs at least one
        // sample in each list; it also keeps averageOf from dividing by zero.
        if (downloadSpeedList.size() == 0 || uploadSpeedList.size() == 0) {
            return;
        }
        float dailyDownloadSpeedAverage = averageOf(downloadSpeedList);
        String networkQuality = StringDecoder.decode("");
        String signalQuality = StringDecoder.decode("");
        // Grading bands for this branch: at least 30, then 20 up to 30, then 5 up to 20, then
        // below 5. The average is taken over download samples only.
        if (isLteConnected()) {
            if (dailyDownloadSpeedAverage >= 30) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage >= 20 && dailyDownloadSpeedAverage < 30) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage >= 5 && dailyDownloadSpeedAverage < 20) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage < 5) {
                networkQuality = StringDecoder.decode("");
            }

        }
        // At most one of the two branches matches, because the active network has a single type;
        // if neither matches, networkQuality keeps its initial decoded value.
        if (isWifiConnected()) {
            if (dailyDownloadSpeedAverage >= 200) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage >= 99 && dailyDownloadSpeedAverage < 200) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage >= 20 && dailyDownloadSpeedAverage < 99) {
                networkQuality = StringDecoder.decode("");
            } else if (dailyDownloadSpeedAverage < 20) {
                networkQuality = StringDecoder.decode("");
            }

        }
        // latencyMs keeps its default of 200 if no latency arrived, which falls in the 200–300
        // band. A null latency sets 460, which lands in the last band.
        if (latencyMs < 60) {
            signalQuality = StringDecoder.decode("");
        } else if (latencyMs >= 60 && latencyMs < 100) {
            signalQuality = StringDecoder.decode("");
        } else if (latencyMs >= 100 && latencyMs < 200) {
            signalQuality = StringDecoder.decode("");
        } else if (latencyMs >= 200 && latencyMs < 300) {
            signalQuality = StringDecoder.decode("");
        } else {
            signalQuality = StringDecoder.decode("");
        }

        binding.qualityText.setText(StringDecoder.decode("") + networkQuality + StringDecoder.decode("") + signalQuality);


    }

    /**
     * Takes the arithmetic mean in double precision, for example [4.0, 8.0] gives 6.0; callers
     * must pass a non-empty list.
     */
    private static float averageOf(List<Float> values) {
        double sum = 0;
        int size = values.size();
        for (Float f : values) sum += f;
        return (float) (sum / (double) size);
    }

    public boolean isLteConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        // True only for a mobile-type network whose subtype is 13; matching the type or the
        // subtype alone is not enough.
        boolean is5g = info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() == 13;
        return is5g;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        // Requires both a connected state and the Wi-Fi type.
        return info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;

    }

    @SensorsDataInstrumented
    private void onCoverageClick(View v) {
        CoverageMapActivity.start(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLatency(String latency) {
        // The latency callback can arrive after the fragment is detached, so it returns early
        // instead of touching the views.
        if (!isAdded()) {
            return;
        }
        if (latency == null) {
            Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            binding.latencyText.setText(StringDecoder.decode(""));
            this.latencyMs = 460;
        } else {
            double latencyDouble = Double.parseDouble(latency);
            String latencyResult = SizeFormatter.formatDecimal(latencyDouble, 0);
            binding.latencyText.setText(latencyResult + StringDecoder.decode(""));
            // The integer part of the parsed value is stored; for example "85.6" gives 85, which
            // falls in the 60–100 band.
            this.latencyMs = (int) Double.parseDouble(latency);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // testing is cleared before the cancel, so any callback still arriving returns early
        // instead of using the destroyed views.
        testing = false;
        if (speedTester != null) {
            speedTester.cancel();
        }
    }


}
