/*
 * Supplies an empty body for each live-SDK listener callback declared here, so a subclass can
 * override only the events it needs and inherit a no-op for the rest. The class is abstract, so it
 * is only used through a subclass. No callback here keeps state, returns a value or calls another.
 * The SDK may therefore invoke them in any order, and nothing happens until a subclass overrides
 * one.
 */
package com.telsanix.module_health.mvp.ui.activity;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class DWLiveListenerAdapter implements DWLiveListener {

    /**
     * Each override below does nothing, so a subclass that needs one of these events must override
     * it; calling super has no effect.
     */
    @Override
    public void onAnswer(Answer answer) {

    }
    @Override
    public void onPracticRanking(PracticeRankInfo practiceRankInfo) {

    }
    @Override
    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {

    }
    /**
     * The lottery callbacks from here to onLotteryResult ignore all their arguments, null ones
     * included.
     */
    @Override
    public void onStartLottery(String s) {

    }
    @Override
    public void onStopLottery(String s) {

    }
    @Override
    public void onPrizeSend(int i, String s, String s1) {

    }
    @Override
    public void onLotteryResult(boolean b, String s, String s1, String s2) {

    }
    /**
     * Vote start, result and stop are no-ops, and the JSONObject given to onVoteResult is never
     * parsed.
     */
    @Override
    public void onVoteStart(int i, int i1) {

    }
    @Override
    public void onVoteResult(JSONObject jsonObject) {

    }
    @Override
    public void onVoteStop() {

    }
    @Override
    public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {

    }
    @Override
    public void onPracticePublish(PracticeInfo practiceInfo) {

    }
    @Override
    public void onPracticeStop(String s) {

    }
    @Override
    public void onPracticeClose(String s) {

    }
    @Override
    public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

    }
    @Override
    public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

    }
    @Override
    public void onQuestionnaireStop(String s) {

    }
    @Override
    public void onExeternalQuestionnairePublish(String s, String s1) {

    }
    /**
     * The public, private and silenced chat callbacks drop their messages here, so a subclass must
     * override them to show any chat.
     */
    @Override
    public void onPublicChatMessage(ChatMessage chatMessage) {

    }
    @Override
    public void onPrivateChat(PrivateChatInfo privateChatInfo) {

    }
    @Override
    public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

    }
    @Override
    public void onRollCall(int i) {

    }
    @Override
    public void onNotification(String s) {

    }
    @Override
    public void onPageChange(String s, String s1, int i, int i1, int i2, int i3) {

    }
    @Override
    public void onPublishQuestion(String s) {

    }
    @Override
    public void onLivePlayedTime(int i) {

    }
    /**
     * An Exception passed here is swallowed, not rethrown or logged, unless a subclass overrides
     * this.
     */
    @Override
    public void onLivePlayedTimeException(Exception e) {

    }
    @Override
    public void isPlayedBack(boolean b) {

    }
    /**
     * History lists arrive as ArrayList and are not read, so null and empty lists are treated
     * alike.
     */
    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

    }
    @Override
    public void onChatMessageStatus(String s) {

    }
    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {

    }
    @Override
    public void onStatisticsParams(Map<String, String> map) {

    }
    @Override
    public void onAnnouncement(boolean isShow, String content) {

    }

    @Override
    public void onQuestion(Question question) {

    }
    @Override
    public void onCustomMessage(String msg) {

    }
    @Override
    public void onInformation(String msg) {

    }

    @Override
    public void onBroadcastMsg(String s) {

    }

    /**
     * Stream ban and unban are no-ops, so nothing changes when they fire unless a subclass
     * overrides them.
     */
    @Override
    public void onBanStream(String s) {

    }
    @Override
    public void onUnbanStream() {

    }
    @Override
    public void onSilenceUserChatMessage(ChatMessage chatMessage) {

    }

    @Override
    public void onSwitchVideoDoc(boolean b) {

    }

    @Override
    public void onSwitchSource(String s) {

    }

    @Override
    public void onUnBanChat(int i) {

    }

    @Override
    public void onBanChat(int i) {

    }

    /**
     * The init callback ignores both its code and its quality list; a subclass that needs the
     * list, which may be empty, must override this.
     */
    @Override
    public void onInitFinished(int i, List<QualityInfo> list) {

    }
}
