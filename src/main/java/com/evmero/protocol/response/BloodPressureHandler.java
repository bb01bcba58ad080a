/*
 * Tracks a blood pressure measurement and reports progress and results to a HeartRateDataListener.
 * onPacket decodes each reply: a finished reply is reported at once, while a reply with zero
 * readings starts a scheduled ProgressTask that raises progress by 2 every 1100 ms until it
 * reaches 100. A persisted detecting flag, written through SdkInfoWriter, records whether a
 * measurement is running. bindListener reads that flag to decide whether to process the packet it
 * is given. The scheduler field is shared by the handler and its running task.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.HeartRateDataListener;
import com.evmero.protocol.model.data.BpData;
import com.evmero.protocol.model.state.BpState;
import com.evmero.protocol.storage.SdkInfoReader;
import com.evmero.protocol.storage.SdkInfoWriter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BloodPressureHandler extends BaseResponse {
    ScheduledExecutorService scheduler;

    HeartRateDataListener responder;

    private void stopScheduler() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    /**
     * Always replaces any running timer first, so a new packet restarts progress from 0. Nonzero
     * readings are reported as complete at progress 100 without any ticking.
     */
    private void startMeasuring(BpData data) {

        stopScheduler();

        scheduler = Executors.newSingleThreadScheduledExecutor();

        if ((data.getHighPressure() == 0) && (data.getLowPressure() == 0)) {
            // 定时器每1100毫秒回调一次数据和进度
            // The timer reports data and progress every 1100 ms
            scheduler.scheduleAtFixedRate(new ProgressTask(data, responder), 0, 1100L, TimeUnit.MILLISECONDS);

            SdkInfoWriter.getInstance(context).saveDetectingBp(true);
        } else {
            SdkInfoWriter.getInstance(context).saveDetectingBp(false);
            data.setProgress(100);
            responder.onHeartRateData(data);
            stopScheduler();
        }
    }

    /**
     * Packets under 6 bytes give a default BpData. Bytes 1–4 are high, low, progress and state,
     * and the finished flag at byte 5 is read only when the packet is longer than 6 bytes.
     */
    private BpData parseMeasurement(byte[] data) {
        BpData bpData = new BpData();

        if (data.length < 6) {
            return bpData;
        }

        int[] origin = ConvertUtil.bytesToIntArray(data);

        int highPressure = origin[1];
        int lowPressure = origin[2];
        int progress = origin[3];
        int state = origin[4];

        if (data.length > 6) {
            boolean finish = (origin[5] == 1) ? true : false;
            if (finish) {
                // 测量完成
                // Measurement is completed
                bpData.setFinished(true);
            } else {
                // 测量中
                // During measurement
                bpData.setFinished(false);
            }
        }
        bpData.setHighPressure(highPressure);
        bpData.setLowPressure(lowPressure);
        bpData.setProgress(progress);

        BpState status;
        // States 1, 2, 4 and 5 count as busy; any other value counts as normal.
        switch (state) {
            case 1:
            case 2:
            case 4:
            case 5:
                status = BpState.STATE_BP_BUSY;
                break;
            default:
                status = BpState.STATE_BP_NORMAL;
                break;
        }
        bpData.setStatus(status);

        return bpData;
    }

    @Override
    public void onPacket(byte[] data) {
        BpData bpData = parseMeasurement(data);

        // Mirrors the finished check in parseMeasurement. A finished packet cancels the timer and
        // reports once, keeping the detecting flag set only when progress is under 100.
        if (data.length > 6 && data[5] == 1) {
            stopScheduler();
            responder.onHeartRateData(bpData);

            if (bpData.getProgress() >= 100) {
                SdkInfoWriter.getInstance(context).saveDetectingBp(false);
            } else {
                SdkInfoWriter.getInstance(context).saveDetectingBp(true);
            }
        } else {
            // Start the progress timer, or report the finished result right away
            startMeasuring(bpData);
        }

        // A busy state clears the detecting flag after either branch, even if a timer was just
        // started.
        if (bpData.getStatus() == BpState.STATE_BP_BUSY) {
            SdkInfoWriter.getInstance(context).saveDetectingBp(false);
        }
    }

    /**
     * Sets the listener before any report can reach it. The packet is processed only while a
     * measurement is recorded as running; otherwise the timer is stopped and the packet is
     * ignored.
     */
    @Override
    public void bindListener(byte[] data, MarkerCallback callback) {
        this.responder = (HeartRateDataListener) callback;

        boolean detecting = SdkInfoReader.getInstance(context).isDetectingBp();
        if (detecting) {
            onPacket(data);
        } else {
            stopScheduler();
        }
    }

    /**
     * Each task starts its own progress at 0 and writes into the shared BpData it was given. Its
     * first run happens at once and reports 2, then 4 and so on, reaching 100 on the 50th run
     * about 54 seconds later. It then clears the flag and shuts the scheduler down.
     */
    class ProgressTask implements Runnable {
        private BpData        result;
        private int           progress;
        private HeartRateDataListener responder;

        public ProgressTask(BpData data, HeartRateDataListener responder) {
            this.result = data;
            this.responder = responder;
        }

        @Override
        public void run() {

            progress += 2;

            result.setProgress(progress);
            responder.onHeartRateData(result);

            if (progress >= 100) {
                if (scheduler != null) {
                    SdkInfoWriter.getInstance(context).saveDetectingBp(false);
                    stopScheduler();
                }
            }
        }
    }
}
