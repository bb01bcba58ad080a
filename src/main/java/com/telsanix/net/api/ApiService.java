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

import io.a.l;

import java.util.List;

import okhttp3.ad;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * 获取医生列表
     */
    @POST("api/evaluation/getOnlineDoctorList")
    l<BaseResBean<List<ResultDoctorBean>>>
    getOnlineDoctorList(@Body ad requestBody);

    /**
     * 评价医生
     */
    @POST("api/evaluation/saveAppraise")
    l<BaseResBean<String>> saveAppraise(@Body ad requestBody);


    /**
     * 发起会诊
     */
    @POST("api/evaluation/toInform")
    l<BaseResBean<ResultAppointmentStateBean>> toInform(@Body ad requestBody);

    /**
     * 首页概览
     */
    @POST("api/index")
    l<BaseResBean<RestoreCircleBean>> getHomeIndex(@Body ad requestBody);

    /**
     * 直播、回放二合一数据
     */
    @POST("api/index/videoListNew")
    l<BaseResBean<List<VideoItemsBean>>> getVideoListNew(@Body ad requestBody);

    /**
     * 专栏课程
     */
    @POST("api/index/specialSubjectNew")
    l<BaseResBean<SpecialCourseIntroBean>> getSpecialSubjectNew(@Body ad requestBody);

    /**
     * 关闭每日首页提醒
     */
    @POST("api/plan/closeTip")
    l<BaseResBean<String>> closeTip(@Body ad requestBody);

    /**
     * 获取计划列表
     */
    @POST("api/plan/list")
    l<BaseResBean<List<TrainingRecordBean>>> getPlanList(@Body ad requestBody);

    /**
     * 医生选择
     */
    @POST("api/user/friendInfo")
    l<BaseResBean<FriendInfoBean>> getFriendInfo(@Body ad requestBody);

    /**
     * 获取医生信息
     */
    @POST("api/evaluation/doctorInfo")
    l<BaseResBean<DoctorDetailInfoBean>> getDoctorInfo(@Body ad requestBody);

    /**
     * 获取评价列表
     */
    @POST("api/evaluation/doctorEvaluationPage")
    l<BaseResBean<EvaluateListBean>> getDoctorEvaluationPage(@Body ad requestBody);

    /**
     * 优惠券优惠验证
     */
    @POST("api/user/checkCoupon")
    l<BaseResBean<List<CouponListBean>>> checkCoupon(@Body ad requestBody);

    /**
     * 专栏课程列表
     */
    @POST("api/index/columnList")
    l<BaseResBean<SubjectBean>> getColumnList(@Body ad requestBody);

    /**
     * 获取follow
     */
    @POST("api/index/follow")
    l<BaseResBean<FollowBean>> getFollow(@Body ad requestBody);

    /**
     * 获取我的专栏列表
     */
    @POST("api/my/columnList")
    l<BaseResBean<List<ArticleBean>>> getMyColumnList(@Body ad requestBody);

    /**
     * 我的回放
     */
    @POST("api/my/playback")
    l<BaseResBean<VideoBackBean>> getPlayback(@Body ad requestBody);

    /**
     * 获取康复需求分类
     */
    @POST("api/shop/course/category")
    l<BaseResBean<List<CourseCategoryBean>>> getCourseCategory(@Body ad requestBody);

    /**
     * 获取康复需求分类详情
     */
    @POST("api/plan/scheme/detail")
    l<BaseResBean<CourseCategoryDetailBean>> getSchemeDetail(@Body ad requestBody);

    /**
     * 获取在线订单商品详情
     */
    @POST("api/shop/course/list")
    l<BaseResBean<CourseDetail>> getCourseList(@Body ad requestBody);

    /**
     * 注销操作
     */
    @POST("api/my/deleteAccount")
    l<BaseResBean<String>> deleteAccount(@Body ad requestBody);

    /**
     * 获取课程视频列表
     */
    @POST("api/shop/course/videoList")
    l<BaseResBean<List<VideoItemsBean>>> getCourseVideoList(@Body ad requestBody);

    /**
     * 获取普通订单商品详情
     */
    @POST("api/shop/course/detail")
    l<BaseResBean<TrainingCourseDetailBean>> getCourseDetail(@Body ad requestBody);

    /**
     * 加入课程
     */
    @POST("api/shop/course/join")
    l<BaseResBean<String>> joinCourse(@Body ad requestBody);

    /**
     * 用户信息
     */
    @POST("api/user/userInfo")
    l<BaseResBean<ResultLoginBean>> getUserInfo();

    /**
     * 手机号登录
     */
    @POST("api/user/phoneLogin")
    l<BaseResBean<ResultLoginBean>> loginByPhone(@Body ad requestBody);


    /**
     * 获取秘钥
     */
    @POST("api/oss/token")
    l<BaseResBean<QiniuBean>> getQiniuToken();


    /**
     * 快捷登录
     */
    @POST("api/user/flashLogin")
    l<BaseResBean<ResultLoginBean>> loginByFlash(@Body ad requestBody);

    /**
     * 当前最新包含明天的所有日期及相关任务数据
     */
    @POST("api/my/tasks")
    l<BaseResBean<List<TaskRecordsBean>>> getTasks();

    @POST("api/home/detail")
    l<BaseResBean<HealthDetailBean>> getHomeDetail(@Body ad requestBody);

    /*
     * 我的评测列表
     * */
    @POST("api/my/evaluationList")
    l<BaseResBean<List<EvaluationBean>>> getEvaluationList();



    /*
     * 每日首页
     * */
    @POST("api/home/complete")
    l<BaseResBean<String>> completeHome(@Body ad requestBody);

    /**
     * 获取消息提醒数目
     */
    @POST("api/message/list")
    l<BaseResBean<MessageRemindBean>> getMessageRemind();


    /**
     * 提交问题反馈
     */
    @POST("api/question/submit")
    l<BaseResBean<String>> submitQuestion(@Body ad requestBody);

    /**
     * 基础用户信息获取，取最新评测
     */
    @POST("api/evaluation/getMyInfo")
    l<BaseResBean<BasicUserInfoBean>> getMyInfo();


    /**
     * 获取推荐视频
     */
    @POST("api/video/recommend")
    l<BaseResBean<List<RecommendVideoBean>>> getRecommendVideo(@Body ad requestBody);

    /*
     * 获取医生相关病种标签
     * */
    @POST("api/evaluation/getDoctorTag")
    l<BaseResBean<List<DoctorTagBean>>> getDoctorTags();

    /*
     * 修改用户信息
     * */
    @POST("api/my/updateUserInfo")
    l<BaseResBean<String>> updateUserInfo(@Body ad requestBody);

    /*
     * 获取验证码
     * */
    @POST("api/user/getCode")
    l<BaseResBean<MobileCodeBean>> getCode(@Body ad requestBody);

    /*
     * 获取所有课程
     * */
    @POST("api/plan/scheme")
    l<BaseResBean<TrainPlanBean>> getTrainPlan();

    /*
     * 绑定手机号
     * */
    @POST("api/my/updatePhone")
    l<BaseResBean<String>> updatePhone(@Body ad requestBody);

    /*
     * 获取病种
     * */
    @POST("api/scale/getSelfType")
    l<BaseResBean<List<DiseaseTypeBean>>> getSelfType();

    /*
     * 获取问诊记录
     * */
    @POST("api/my/InterrogationRecord")
    l<BaseResBean<InterrogationRecordBean>> getInterrogationRecord(@Body ad requestBody);

    /*
     * 消息服务
     * */
    @POST("api/message/getMsgNum")
    l<BaseResBean<Integer>> getMsgNum();

    /*
     * 领取优惠券
     * */
    @POST("api/my/activity")
    l<BaseResBean<List<TaskBean.ItemContentBean>>> getActivity(@Body ad requestBody);

    /*
     * 获取套餐
     * */
    @POST("api/my/getServiceOrder")
    l<BaseResBean<List<PkgBean>>> getServiceOrder();


    /*
     * 消息服务列表
     * */
    @POST("api/message/list")
    l<BaseResBean<ResultMessageBean>> getMessageList(@Body ad requestBody);

    /*
     * 设备列表
     * */
    @POST("api/device/list")
    l<BaseResBean<List<DeviceListBean>>> getDeviceList(@Body ad requestBody);

    /*
     * 绑定设备
     * */
    @POST("api/device/bind")
    l<BaseResBean<DeviceListBean>> bindDevice(@Body ad requestBody);

    /*
     * 检查更新
     * */
    @POST("api/version/check")
    l<BaseResBean<UpdateBean>> checkVersion(@Body ad requestBody);

    /*
     * 我的订单
     * */
    @POST("api/shop/order/list")
    l<BaseResBean<OrderRecordsBean>> getOrderList(@Body ad requestBody);

    /*
     * 购买确认
     * */
    @POST("api/shop/order/confirm")
    l<BaseResBean<String>> confirmOrder(@Body ad requestBody);

    /*
     * 预约列表
     * */
    @POST("api/my/getBookingPage")
    l<BaseResBean<ResultAppointmentBean>> getBookingPage(@Body ad requestBody);

    /*
     * 线上挂号 选择科室
     * */
    @POST("api/evaluation/getNearDepartment")
    l<BaseResBean<ResultShopBeans>> getNearDepartment(@Body ad requestBody);

    /*
     * 线上挂号 选择科室跳详情
     * */
    @POST("api/evaluation/getDepartmentInfo")
    l<BaseResBean<ResultShopBeans.RecordsBean>> getDepartmentInfo(@Body ad requestBody);

    /*
     * 患者随访
     * */
    @POST("api/my/evaluationListAll")
    l<BaseResBean<List<EvaluationReportBean>>> getEvaluationListAll(@Body ad requestBody);

    /*
     * 消息详情
     * */
    @POST("api/message/detailList")
    l<BaseResBean<MessageDetailBean>> getMessageDetailList(@Body ad requestBody);

    /*
     * 修改消息已读未读状态
     * */
    @POST("api/message/update")
    l<BaseResBean<Boolean>> updateMessage(@Body ad requestBody);

    /*
     * 创建预约 和循环回复
     * */
    @POST("api/evaluation/saveBooking")
    l<BaseResBean<ResultAppointBean>> saveBooking(@Body ad requestBody);

    /*
     * 发送图片 和语音
     * */
    @POST("api/evaluation/addImage")
    l<BaseResBean<ResultMediaInfoBean>> addImage(@Body ad requestBody);

    /*
     * 获取可选择时间
     * */
    @POST("api/evaluation/getBookingView")
    l<BaseResBean<List<AppointmentTimeBean>>> getBookingView(@Body ad requestBody);

    /*
     * 获取聊天
     * */
    @POST("api/evaluation/getChatInfo")
    l<BaseResBean<ResultChatBean>> getChatInfo(@Body ad requestBody);

}
