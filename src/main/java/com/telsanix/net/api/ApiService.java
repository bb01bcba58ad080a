/*
 * Declares the backend endpoints as a Retrofit interface. Each method sends a POST to a path
 * relative to the client's base URL and returns an RxJava Observable that emits the server's
 * BaseResBean envelope. The envelope's type argument is the payload shape for that endpoint, such
 * as a list, a single bean, a String, an Integer or a Boolean. Callers build the request content
 * themselves as a RequestBody, and methods without a @Body parameter take no arguments at all.
 * Each emitted envelope is the type ApiObserver checks for and then routes by its code.
 */
package com.telsanix.net.api;

import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.UpdateBean;
import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.bean.module_circle.RestoreCircleBean;
import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_circle.SubjectBean;
import com.telsanix.net.bean.module_health.CouponListBean;
import com.telsanix.net.bean.module_health.CourseCategoryBean;
import com.telsanix.net.bean.module_health.CourseCategoryDetailBean;
import com.telsanix.net.bean.module_health.CourseDetail;
import com.telsanix.net.bean.module_health.DiseaseTypeBean;
import com.telsanix.net.bean.module_health.DoctorDetailInfoBean;
import com.telsanix.net.bean.module_health.EvaluateListBean;
import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.bean.module_health.RecommendVideoBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_health.ResultShopBeans;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.bean.module_health.TrainPlanBean;
import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;
import com.telsanix.net.bean.module_user.BasicUserInfoBean;
import com.telsanix.net.bean.module_user.DeviceListBean;
import com.telsanix.net.bean.module_user.DoctorTagBean;
import com.telsanix.net.bean.module_user.EvaluationBean;
import com.telsanix.net.bean.module_user.EvaluationReportBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.bean.module_user.FriendInfoBean;
import com.telsanix.net.bean.module_user.InterrogationRecordBean;
import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.bean.module_user.MessageRemindBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.OrderRecordsBean;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.QiniuBean;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;
import com.telsanix.net.bean.module_user.ResultAppointmentStateBean;
import com.telsanix.net.bean.module_user.ResultChatBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.bean.module_user.ResultMediaInfoBean;
import com.telsanix.net.bean.module_user.ResultMessageBean;
import com.telsanix.net.bean.module_user.TaskRecordsBean;
import com.telsanix.net.bean.module_user.TrainingRecordBean;
import com.telsanix.net.bean.module_user.VideoBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The methods are declarations only, and Retrofit generates their implementation. Adding an
 * endpoint therefore needs only a new annotated method with a matching return type. Each
 * Observable is cold: no request is sent until something subscribes, and every new subscription
 * sends the request again.
 */
public interface ApiService {
    /**
     * 获取医生列表
     */
    @POST("api/evaluation/getOnlineDoctorList")
    Observable<BaseResBean<List<ResultDoctorBean>>>
    getOnlineDoctorList(@Body RequestBody requestBody);

    /**
     * 评价医生
     */
    @POST("api/evaluation/saveAppraise")
    Observable<BaseResBean<String>> saveAppraise(@Body RequestBody requestBody);


    /**
     * 发起会诊
     */
    @POST("api/evaluation/toInform")
    Observable<BaseResBean<ResultAppointmentStateBean>> toInform(@Body RequestBody requestBody);

    /**
     * 首页概览
     */
    @POST("api/index")
    Observable<BaseResBean<RestoreCircleBean>> getHomeIndex(@Body RequestBody requestBody);

    /**
     * 直播、回放二合一数据
     */
    @POST("api/index/videoListNew")
    Observable<BaseResBean<List<VideoItemsBean>>> getVideoListNew(@Body RequestBody requestBody);

    /**
     * 专栏课程
     */
    @POST("api/index/specialSubjectNew")
    Observable<BaseResBean<SpecialCourseIntroBean>> getSpecialSubjectNew(@Body RequestBody requestBody);

    /**
     * 关闭每日首页提醒
     */
    @POST("api/plan/closeTip")
    Observable<BaseResBean<String>> closeTip(@Body RequestBody requestBody);

    /**
     * 获取计划列表
     */
    @POST("api/plan/list")
    Observable<BaseResBean<List<TrainingRecordBean>>> getPlanList(@Body RequestBody requestBody);

    /**
     * 医生选择
     */
    @POST("api/user/friendInfo")
    Observable<BaseResBean<FriendInfoBean>> getFriendInfo(@Body RequestBody requestBody);

    /**
     * 获取医生信息
     */
    @POST("api/evaluation/doctorInfo")
    Observable<BaseResBean<DoctorDetailInfoBean>> getDoctorInfo(@Body RequestBody requestBody);

    /**
     * 获取评价列表
     */
    @POST("api/evaluation/doctorEvaluationPage")
    Observable<BaseResBean<EvaluateListBean>> getDoctorEvaluationPage(@Body RequestBody requestBody);

    /**
     * 优惠券优惠验证
     */
    @POST("api/user/checkCoupon")
    Observable<BaseResBean<List<CouponListBean>>> checkCoupon(@Body RequestBody requestBody);

    /**
     * 专栏课程列表
     */
    @POST("api/index/columnList")
    Observable<BaseResBean<SubjectBean>> getColumnList(@Body RequestBody requestBody);

    /**
     * 获取follow
     */
    @POST("api/index/follow")
    Observable<BaseResBean<FollowBean>> getFollow(@Body RequestBody requestBody);

    /**
     * 获取我的专栏列表
     */
    @POST("api/my/columnList")
    Observable<BaseResBean<List<ArticleBean>>> getMyColumnList(@Body RequestBody requestBody);

    /**
     * 我的回放
     */
    @POST("api/my/playback")
    Observable<BaseResBean<VideoBackBean>> getPlayback(@Body RequestBody requestBody);

    /**
     * 获取康复需求分类
     */
    @POST("api/shop/course/category")
    Observable<BaseResBean<List<CourseCategoryBean>>> getCourseCategory(@Body RequestBody requestBody);

    /**
     * 获取康复需求分类详情
     */
    @POST("api/plan/scheme/detail")
    Observable<BaseResBean<CourseCategoryDetailBean>> getSchemeDetail(@Body RequestBody requestBody);

    /**
     * 获取在线订单商品详情
     */
    @POST("api/shop/course/list")
    Observable<BaseResBean<CourseDetail>> getCourseList(@Body RequestBody requestBody);

    /**
     * 注销操作
     */
    @POST("api/my/deleteAccount")
    Observable<BaseResBean<String>> deleteAccount(@Body RequestBody requestBody);

    /**
     * 获取课程视频列表
     */
    @POST("api/shop/course/videoList")
    Observable<BaseResBean<List<VideoItemsBean>>> getCourseVideoList(@Body RequestBody requestBody);

    /**
     * 获取普通订单商品详情
     */
    @POST("api/shop/course/detail")
    Observable<BaseResBean<TrainingCourseDetailBean>> getCourseDetail(@Body RequestBody requestBody);

    /**
     * 加入课程
     */
    @POST("api/shop/course/join")
    Observable<BaseResBean<String>> joinCourse(@Body RequestBody requestBody);

    /**
     * 移除自选课程
     */
    @POST("api/shop/course/delete")
    Observable<BaseResBean<String>> deleteCourse(@Body RequestBody requestBody);

    /**
     * 用户信息
     */
    @POST("api/user/userInfo")
    Observable<BaseResBean<ResultLoginBean>> getUserInfo();

    /**
     * 手机号登录
     */
    @POST("api/user/phoneLogin")
    Observable<BaseResBean<ResultLoginBean>> loginByPhone(@Body RequestBody requestBody);


    /**
     * 获取秘钥
     */
    @POST("api/oss/token")
    Observable<BaseResBean<QiniuBean>> getQiniuToken();


    /**
     * 快捷登录
     */
    @POST("api/user/flashLogin")
    Observable<BaseResBean<ResultLoginBean>> loginByFlash(@Body RequestBody requestBody);

    /**
     * 当前最新包含明天的所有日期及相关任务数据
     */
    @POST("api/my/tasks")
    Observable<BaseResBean<List<TaskRecordsBean>>> getTasks();

    /**
     * Fetches the HealthDetailBean for api/home/detail. The fields sent, such as which entry is
     * wanted, come entirely from the caller's RequestBody, because nothing in this interface
     * shapes it.
     */
    @POST("api/home/detail")
    Observable<BaseResBean<HealthDetailBean>> getHomeDetail(@Body RequestBody requestBody);

    /*
     * 我的评测列表
     * */
    @POST("api/my/evaluationList")
    Observable<BaseResBean<List<EvaluationBean>>> getEvaluationList();



    /*
     * 每日首页
     * */
    @POST("api/home/complete")
    Observable<BaseResBean<String>> completeHome(@Body RequestBody requestBody);

    /**
     * 获取消息提醒数目
     */
    @POST("api/message/remind")
    Observable<BaseResBean<MessageRemindBean>> getMessageRemind();


    /**
     * 提交问题反馈
     */
    @POST("api/question/submit")
    Observable<BaseResBean<String>> submitQuestion(@Body RequestBody requestBody);

    /**
     * 基础用户信息获取，取最新评测
     */
    @POST("api/evaluation/getMyInfo")
    Observable<BaseResBean<BasicUserInfoBean>> getMyInfo();


    /**
     * 获取推荐视频
     */
    @POST("api/video/recommend")
    Observable<BaseResBean<List<RecommendVideoBean>>> getRecommendVideo(@Body RequestBody requestBody);

    /*
     * 获取医生相关病种标签
     * */
    @POST("api/evaluation/getDoctorTag")
    Observable<BaseResBean<List<DoctorTagBean>>> getDoctorTags();

    /*
     * 修改用户信息
     * */
    @POST("api/my/updateUserInfo")
    Observable<BaseResBean<String>> updateUserInfo(@Body RequestBody requestBody);

    /*
     * 获取验证码
     * */
    @POST("api/user/getCode")
    Observable<BaseResBean<MobileCodeBean>> getCode(@Body RequestBody requestBody);

    /*
     * 获取所有课程
     * */
    @POST("api/plan/scheme")
    Observable<BaseResBean<TrainPlanBean>> getTrainPlan();

    /*
     * 绑定手机号
     * */
    @POST("api/my/updatePhone")
    Observable<BaseResBean<String>> updatePhone(@Body RequestBody requestBody);

    /*
     * 获取病种
     * */
    @POST("api/scale/getSelfType")
    Observable<BaseResBean<List<DiseaseTypeBean>>> getSelfType();

    /*
     * 获取问诊记录
     * */
    @POST("api/my/InterrogationRecord")
    Observable<BaseResBean<InterrogationRecordBean>> getInterrogationRecord(@Body RequestBody requestBody);

    /*
     * 消息服务
     * */
    @POST("api/message/getMsgNum")
    Observable<BaseResBean<Integer>> getMsgNum();

    /*
     * 领取优惠券
     * */
    @POST("api/my/activity")
    Observable<BaseResBean<List<TaskBean.ItemContentBean>>> getActivity(@Body RequestBody requestBody);

    /*
     * 获取套餐
     * */
    @POST("api/my/getServiceOrder")
    Observable<BaseResBean<List<PkgBean>>> getServiceOrder();


    /*
     * 消息服务列表
     * */
    @POST("api/message/list")
    Observable<BaseResBean<ResultMessageBean>> getMessageList(@Body RequestBody requestBody);

    /*
     * 设备列表
     * */
    @POST("api/device/list")
    Observable<BaseResBean<List<DeviceListBean>>> getDeviceList(@Body RequestBody requestBody);

    /*
     * 绑定设备
     * */
    @POST("api/device/bind")
    Observable<BaseResBean<DeviceListBean>> bindDevice(@Body RequestBody requestBody);

    /*
     * 检查更新
     * */
    @POST("api/version/check")
    Observable<BaseResBean<UpdateBean>> checkVersion(@Body RequestBody requestBody);

    /*
     * 我的订单
     * */
    @POST("api/shop/order/list")
    Observable<BaseResBean<OrderRecordsBean>> getOrderList(@Body RequestBody requestBody);

    /*
     * 购买确认
     * */
    @POST("api/shop/order/confirm")
    Observable<BaseResBean<String>> confirmOrder(@Body RequestBody requestBody);

    /*
     * 预约列表
     * */
    @POST("api/my/getBookingPage")
    Observable<BaseResBean<ResultAppointmentBean>> getBookingPage(@Body RequestBody requestBody);

    /*
     * 线上挂号 选择科室
     * */
    @POST("api/evaluation/getNearDepartment")
    Observable<BaseResBean<ResultShopBeans>> getNearDepartment(@Body RequestBody requestBody);

    /*
     * 线上挂号 选择科室跳详情
     * */
    @POST("api/evaluation/getDepartmentInfo")
    Observable<BaseResBean<ResultShopBeans.RecordsBean>> getDepartmentInfo(@Body RequestBody requestBody);

    /*
     * 患者随访
     * */
    @POST("api/my/evaluationListAll")
    Observable<BaseResBean<List<EvaluationReportBean>>> getEvaluationListAll(@Body RequestBody requestBody);

    /*
     * 消息详情
     * */
    @POST("api/message/detailList")
    Observable<BaseResBean<MessageDetailBean>> getMessageDetailList(@Body RequestBody requestBody);

    /*
     * 修改消息已读未读状态
     * */
    @POST("api/message/update")
    Observable<BaseResBean<Boolean>> updateMessage(@Body RequestBody requestBody);

    /*
     * 创建预约 和循环回复
     * */
    @POST("api/evaluation/saveBooking")
    Observable<BaseResBean<ResultAppointBean>> saveBooking(@Body RequestBody requestBody);

    /*
     * 发送图片 和语音
     * */
    @POST("api/evaluation/addImage")
    Observable<BaseResBean<ResultMediaInfoBean>> addImage(@Body RequestBody requestBody);

    /*
     * 获取可选择时间
     * */
    @POST("api/evaluation/getBookingView")
    Observable<BaseResBean<List<AppointmentTimeBean>>> getBookingView(@Body RequestBody requestBody);

    /*
     * 获取聊天
     * */
    @POST("api/evaluation/getChatInfo")
    Observable<BaseResBean<ResultChatBean>> getChatInfo(@Body RequestBody requestBody);

}
