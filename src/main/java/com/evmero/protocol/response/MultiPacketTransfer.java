/*
 * Reads stored sleep data in batches. start sends a 2-byte request for a day, and onPacket
 * collects every frame of 20 bytes or more. When a frame's remaining-pack count reaches
 * expectedIndex, the gathered frames go to SleepDataDecoder or SleepDataParser, depending on
 * useAltCommand. checkNext then either finishes or requests the next read point by calling start
 * again, until totalPackets is passed or a single-day read ends. firstIndex and dataPackets hold
 * per-batch state and are cleared by reset before each request.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.handler.sleep.SleepDataDecoder;
import com.evmero.protocol.handler.sleep.SleepDataParser;
import com.evmero.protocol.listener.ProgressReportListener;
import com.evmero.protocol.setting.ReadOriginOption;

import java.util.ArrayList;
import java.util.List;

public class MultiPacketTransfer extends BaseResponse {
    /**
     * The remaining-pack value that closes a batch; it is never reassigned, so it stays 0.
     */
    private byte expectedIndex=0;
    private float progress;
    ProgressReportListener callback;
    List<byte[]> dataPackets=new ArrayList<>();
    /**
     * Pack count of a batch's first frame, used as the progress denominator; 0 means no frame has
     * been seen yet.
     */
    private int firstIndex;
    boolean reverseOrder=false;
    boolean useAltCommand=false;
    BluetoothClient client;
    String address;
    com.inuker.bluetooth.library.connect.c.f connectProfile;
    private static int totalPackets =3;

    public MultiPacketTransfer() {
    }

    private byte[] buildHeader(int day){
        return new byte[] {-32, ConvertUtil.toLowByte((short) day)};
    }
    /**
     * Sequential example: firstPack 10, remaining 4, totalPackets 3, readPoint 1 gives 1/3 + (1 -
     * 0.4)/3 ≈ 0.533. In single-day mode the same counts give 1 - 4/10 = 0.6. allPack is a float,
     * so the division is not truncated.
     */
    private float calcProgress(int readPoint,float allPack,int firstPack){
        float progress=1;
        if(!reverseOrder){
            float unit= (1.0f/totalPackets);
            progress=unit*readPoint+((firstPack != 0)?(1.0f-(allPack/firstPack))*unit:unit);
        }else if(firstPack != 0){
            progress=1.0f-allPack/firstPack;
        }
        return progress;
    }
    private void finish(){
        callback.onProgress(1f);
        callback.onStart();
    }
    /**
     * Decodes every frame gathered for this batch, then moves on to the following read point.
     */
    private void sendAck(int readPoint) {
        (useAltCommand? new SleepDataDecoder(callback):new SleepDataParser(callback)).onFrames(dataPackets);
        checkNext(readPoint+1);
    }

    public void reset(){
        firstIndex=0;
        if(!dataPackets.isEmpty())
            dataPackets.clear();
    }
    public void start(BluetoothClient client, String address, com.inuker.bluetooth.library.connect.c.f connectProfile, ReadOriginOption readOriginOption){
        reset();
        this.client=client;
        this.address=address;
        progress=0f;
        this.connectProfile=connectProfile;
        reverseOrder=readOriginOption.isOnlyReadOneDay();
        // totalPackets is taken from the option's position value.
        totalPackets= readOriginOption.getPosition();
        byte[]command=buildHeader(readOriginOption.getDay());
        super.sendCommand(command,client,address,connectProfile);
    }

    public void receive(byte[]value,ProgressReportListener callback){
        this.callback=callback;
        onPacket(value);
    }

    public void onPacket(byte[] value) {
        if(value.length<20)
            return;
        int[] ints = ConvertUtil.bytesToIntArray(value);
        int pack=ints[1];
        int readPoint = ints[3];
        // The first frame after reset fixes firstIndex; later frames in the batch keep it.
        if(firstIndex==0)
            firstIndex=pack;
         progress = calcProgress(readPoint,pack,firstIndex);
        String value1=""+readPoint;
        // Every frame passes its read point and remaining count to onFailure before progress is
        // reported.
        callback.onFailure(value1, pack);
        if(progress!=1)
        callback.onProgress(progress);
        // The closing frame is added before decoding, so the decoder receives the whole batch.
        dataPackets.add(value);
        // 剩余包数为0时解析已收到的数据
        if (pack == expectedIndex){
            sendAck(readPoint);
        }
    }
    private void checkNext(int readPoint) {
        if (readPoint > totalPackets - 1 || reverseOrder) {
            finish();
        } else {
            requestPacket(readPoint);
        }
    }

    /**
     * Clears the batch state before start builds and sends the request for the next read point.
     */
    private void requestPacket(int readPoint) {
        reset();
        start(client, address, connectProfile, new ReadOriginOption(readPoint, reverseOrder, totalPackets));
    }
}
