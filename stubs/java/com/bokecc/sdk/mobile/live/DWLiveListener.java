/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the live room's
 * events, with the methods the app implements. The stand-in room sends only the play status.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Callbacks for a live room's events, with no default bodies, so each implementer must define
 * every method; DWLive.start calls onLiveStatus with PLAYING on the calling thread before it
 * prepares the player, and only if a listener was set through setDWLivePlayParams.
 */
public interface DWLiveListener {
    void onLiveStatus(DWLive.PlayStatus playStatus);

    void onStreamEnd(boolean isPlayBack);

    void onException(DWLiveException e);

    void onUserCountMessage(int count);

    void onKickOut(int kickoutType);

    void onAnswer(Answer answer);

    void onPracticRanking(PracticeRankInfo practiceRankInfo);

    void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo);

    void onStartLottery(String s);

    void onStopLottery(String s);

    void onPrizeSend(int i, String s, String s1);

    void onLotteryResult(boolean b, String s, String s1, String s2);

    void onVoteStart(int i, int i1);

    void onVoteResult(JSONObject jsonObject);

    void onVoteStop();

    void onPracticStatis(PracticeStatisInfo practiceStatisInfo);

    void onPracticePublish(PracticeInfo practiceInfo);

    void onPracticeStop(String s);

    void onPracticeClose(String s);

    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);

    void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo);

    void onQuestionnaireStop(String s);

    void onExeternalQuestionnairePublish(String s, String s1);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onPrivateChat(PrivateChatInfo privateChatInfo);

    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);

    void onRollCall(int i);

    void onNotification(String s);

    void onPageChange(String s, String s1, int i, int i1, int i2, int i3);

    void onPublishQuestion(String s);

    void onLivePlayedTime(int i);

    void onLivePlayedTimeException(Exception e);

    void isPlayedBack(boolean b);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList);

    void onChatMessageStatus(String s);

    void onHistoryChatMessage(ArrayList<ChatMessage> arrayList);

    void onStatisticsParams(Map<String, String> map);

    void onAnnouncement(boolean isShow, String content);

    void onQuestion(Question question);

    void onCustomMessage(String msg);

    void onInformation(String msg);

    void onBroadcastMsg(String s);

    void onBanStream(String s);

    void onUnbanStream();

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onSwitchVideoDoc(boolean b);

    void onSwitchSource(String s);

    void onUnBanChat(int i);

    void onBanChat(int i);

    void onInitFinished(int i, List<QualityInfo> list);
}
