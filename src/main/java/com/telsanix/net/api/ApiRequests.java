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
import com.telsanix.net.callback.SimpleCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's calls to the backend: each posts its JSON body to its ApiService endpoint (with
 * HeaderInterceptor's headers) off the main thread and hands the reply to an ApiObserver on the
 * main thread, which feeds the callback.
 */
public class ApiRequests {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The backend's address; set it with setBaseUrl before the first call.
     */
    private static String baseUrl = "http://127.0.0.1/";
    private static ApiService service;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        service = null;
    }

    /**
     * Whether url is a page of the backend's own site (same scheme, host and port): the only pages
     * the web screens hand the login token to.
     */
    public static synchronized boolean isBackendPage(String url) {
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        return page != null && page.resolve("/").equals(HttpUrl.parse(baseUrl).resolve("/"));
    }

    private static synchronized ApiService service() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    private static RequestBody body(String json) {
        return RequestBody.create(JSON, json);
    }

    private static <T> void subscribe(Observable<T> observable, SimpleCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(callback, null, false));
    }

    /**
     * Sends the login code to {phone}.
     */
    public static void getCode(String json, SimpleCallback<BaseResBean<MobileCodeBean>> callback) {
        subscribe(service().getCode(body(json)), callback);
    }

    /**
     * Logs in with {phone, code}.
     */
    public static void postLogin(String json, SimpleCallback<BaseResBean<ResultLoginBean>> callback) {
        subscribe(service().loginByPhone(body(json)), callback);
    }

    /**
     * Logs in with the one-key login {token}.
     */
    public static void postLoginToken(String json, SimpleCallback<BaseResBean<ResultLoginBean>> callback) {
        subscribe(service().loginByFlash(body(json)), callback);
    }

    /**
     * The logged-in user.
     */
    public static void loadLoginInfo(SimpleCallback<BaseResBean<ResultLoginBean>> callback) {
        subscribe(service().getUserInfo(), callback);
    }

    /**
     * The user's service packages.
     */
    public static void loadPackages(SimpleCallback<BaseResBean<List<PkgBean>>> callback) {
        subscribe(service().getServiceOrder(), callback);
    }

    /**
     * Changes the phone to {phone, code}.
     */
    public static void postHealthText(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().updatePhone(body(json)), callback);
    }

    /**
     * Updates {portrait, height, weight}.
     */
    public static void postTagText(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().updateUserInfo(body(json)), callback);
    }

    /**
     * Deletes the account.
     */
    public static void postMessageText(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().deleteAccount(body(json)), callback);
    }

    /**
     * The user's evaluations.
     */
    public static void loadEvaluations(SimpleCallback<BaseResBean<List<EvaluationBean>>> callback) {
        subscribe(service().getEvaluationList(), callback);
    }

    /**
     * The reports of {type}.
     */
    public static void postEvaluationReports(String json, SimpleCallback<BaseResBean<List<EvaluationReportBean>>> callback) {
        subscribe(service().getEvaluationListAll(body(json)), callback);
    }

    /**
     * A page {current, pageSize} of consultations.
     */
    public static void postInterrogationRecord(String json, SimpleCallback<BaseResBean<InterrogationRecordBean>> callback) {
        subscribe(service().getInterrogationRecord(body(json)), callback);
    }

    /**
     * A page {type, current, pageSize} of messages.
     */
    public static void postMessage(String json, SimpleCallback<BaseResBean<ResultMessageBean>> callback) {
        subscribe(service().getMessageList(body(json)), callback);
    }

    /**
     * The message hub: task and doctor reminders.
     */
    public static void loadMessageRemind(SimpleCallback<BaseResBean<MessageRemindBean>> callback) {
        subscribe(service().getMessageRemind(), callback);
    }

    /**
     * A page {type, current, pageSize} of reminders.
     */
    public static void postMessageDetail(String json, SimpleCallback<BaseResBean<MessageDetailBean>> callback) {
        subscribe(service().getMessageDetailList(body(json)), callback);
    }

    /**
     * Marks message {id} read.
     */
    public static void postBoolean(String json, SimpleCallback<BaseResBean<Boolean>> callback) {
        subscribe(service().updateMessage(body(json)), callback);
    }

    /**
     * The number of unread messages.
     */
    public static void loadIntegerCount(SimpleCallback<BaseResBean<Integer>> callback) {
        subscribe(service().getMsgNum(), callback);
    }

    /**
     * A page {status, current, pageSize} of orders.
     */
    public static void postOrderRecords(String json, SimpleCallback<BaseResBean<OrderRecordsBean>> callback) {
        subscribe(service().getOrderList(body(json)), callback);
    }

    /**
     * Confirms receipt of order {orderSn}.
     */
    public static void postPayResult(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().confirmOrder(body(json)), callback);
    }

    /**
     * A page {status, current, pageSize} of activities.
     */
    public static void postTaskItems(String json, SimpleCallback<BaseResBean<List<TaskBean.ItemContentBean>>> callback) {
        subscribe(service().getActivity(body(json)), callback);
    }

    /**
     * The tasks by date.
     */
    public static void loadTaskRecords(SimpleCallback<BaseResBean<List<TaskRecordsBean>>> callback) {
        subscribe(service().getTasks(), callback);
    }

    /**
     * A page {source, current, pageSize} of training plans.
     */
    public static void postTrainingRecords(String json, SimpleCallback<BaseResBean<List<TrainingRecordBean>>> callback) {
        subscribe(service().getPlanList(body(json)), callback);
    }

    /**
     * A page {current, pageSize} of playbacks.
     */
    public static void postVideoBack(String json, SimpleCallback<BaseResBean<VideoBackBean>> callback) {
        subscribe(service().getPlayback(body(json)), callback);
    }

    /**
     * A page {current, pageSize} of bookings.
     */
    public static void postAppointment(String json, SimpleCallback<BaseResBean<ResultAppointmentBean>> callback) {
        subscribe(service().getBookingPage(body(json)), callback);
    }

    /**
     * The user's devices.
     */
    public static void postDeviceList(String json, SimpleCallback<BaseResBean<List<DeviceListBean>>> callback) {
        subscribe(service().getDeviceList(body(json)), callback);
    }

    /**
     * Binds device {mac, type}.
     */
    public static void postDevice(String json, SimpleCallback<BaseResBean<DeviceListBean>> callback) {
        subscribe(service().bindDevice(body(json)), callback);
    }

    /**
     * Checks for a new version.
     */
    public static void postUpdate(String json, SimpleCallback<BaseResBean<UpdateBean>> callback) {
        subscribe(service().checkVersion(body(json)), callback);
    }

    /**
     * Name and portrait of {friendId}.
     */
    public static void postFriendInfo(String json, SimpleCallback<BaseResBean<FriendInfoBean>> callback) {
        subscribe(service().getFriendInfo(body(json)), callback);
    }

    /**
     * An upload token and URL prefix.
     */
    public static void loadQiniuToken(SimpleCallback<BaseResBean<QiniuBean>> callback) {
        subscribe(service().getQiniuToken(), callback);
    }

    /**
     * The user's coupons.
     */
    public static void postCouponList(String json, SimpleCallback<BaseResBean<List<CouponListBean>>> callback) {
        subscribe(service().checkCoupon(body(json)), callback);
    }

    /**
     * The training home: plans, packages and recommendations.
     */
    public static void loadTrainPlan(SimpleCallback<BaseResBean<TrainPlanBean>> callback) {
        subscribe(service().getTrainPlan(), callback);
    }

    /**
     * Closes tip {tipId, type}.
     */
    public static void postStatus(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().closeTip(body(json)), callback);
    }

    /**
     * A page {id, current, pageSize} of a column's videos.
     */
    public static void postVideoItems(String json, SimpleCallback<BaseResBean<List<VideoItemsBean>>> callback) {
        subscribe(service().getVideoListNew(body(json)), callback);
    }

    /**
     * Course {goodsId}.
     */
    public static void postTrainingCourseDetail(String json, SimpleCallback<BaseResBean<TrainingCourseDetailBean>> callback) {
        subscribe(service().getCourseDetail(body(json)), callback);
    }

    /**
     * A page {goodsId, current, pageSize} of a course's videos.
     */
    public static void postVideoItemsList(String json, SimpleCallback<BaseResBean<List<VideoItemsBean>>> callback) {
        subscribe(service().getCourseVideoList(body(json)), callback);
    }

    /**
     * Joins course {goodsId}.
     */
    public static void postSubmitText(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().joinCourse(body(json)), callback);
    }

    /**
     * Removes course {courseId} from the user's self-picked plan.
     */
    public static void postDeleteCourse(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().deleteCourse(body(json)), callback);
    }

    /**
     * A plan's course groups {planId, source}.
     */
    public static void postPlanDetail(String json, SimpleCallback<BaseResBean<CourseCategoryDetailBean>> callback) {
        subscribe(service().getSchemeDetail(body(json)), callback);
    }

    /**
     * The course library's categories.
     */
    public static void postCourseCategory(String json, SimpleCallback<BaseResBean<List<CourseCategoryBean>>> callback) {
        subscribe(service().getCourseCategory(body(json)), callback);
    }

    /**
     * A page {categoryId, current, pageSize} of a category's courses.
     */
    public static void postCourseList(String json, SimpleCallback<BaseResBean<CourseDetail>> callback) {
        subscribe(service().getCourseList(body(json)), callback);
    }

    /**
     * A daily item's detail {id, type} (its video or its offline service) or a video's {vid}.
     */
    public static void postHealthDetail(String json, SimpleCallback<BaseResBean<HealthDetailBean>> callback) {
        subscribe(service().getHomeDetail(body(json)), callback);
    }

    /**
     * The videos recommended with video {vid}.
     */
    public static void postRecommendVideos(String json, SimpleCallback<BaseResBean<List<RecommendVideoBean>>> callback) {
        subscribe(service().getRecommendVideo(body(json)), callback);
    }

    /**
     * Marks daily task {taskId} done.
     */
    public static void postCompleteTask(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().completeHome(body(json)), callback);
    }

    /**
     * Submits the answers {taskId, questions}.
     */
    public static void postMessageStatus(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().submitQuestion(body(json)), callback);
    }

    /**
     * The evaluation tags.
     */
    public static void loadDoctorTags(SimpleCallback<BaseResBean<List<DoctorTagBean>>> callback) {
        subscribe(service().getDoctorTags(), callback);
    }

    /**
     * Saves an appraisal {doctorId, evaluationStar, evaluationLabel, evaluationContent}.
     */
    public static void postText(String json, SimpleCallback<BaseResBean<String>> callback) {
        subscribe(service().saveAppraise(body(json)), callback);
    }

    /**
     * The disease types of the self-check.
     */
    public static void loadDiseaseTypes(SimpleCallback<BaseResBean<List<DiseaseTypeBean>>> callback) {
        subscribe(service().getSelfType(), callback);
    }

    /**
     * Asks for consultation on {bookingId, type}.
     */
    public static void postAppointmentState(String json, SimpleCallback<BaseResBean<ResultAppointmentStateBean>> callback) {
        subscribe(service().toInform(body(json)), callback);
    }

    /**
     * Books {birthday, bookingTime, departmentId, doctorId, name, sex}.
     */
    public static void postAppointBean(String json, SimpleCallback<BaseResBean<ResultAppointBean>> callback) {
        subscribe(service().saveBooking(body(json)), callback);
    }

    /**
     * Department {departmentId}.
     */
    public static void postShopRecord(String json, SimpleCallback<BaseResBean<ResultShopBeans.RecordsBean>> callback) {
        subscribe(service().getDepartmentInfo(body(json)), callback);
    }

    /**
     * A page {lat, lng, current, pageSize} of departments near by.
     */
    public static void postShopList(String json, SimpleCallback<BaseResBean<ResultShopBeans>> callback) {
        subscribe(service().getNearDepartment(body(json)), callback);
    }

    /**
     * The doctors {orderId} can book.
     */
    public static void postDoctorList(String json, SimpleCallback<BaseResBean<List<ResultDoctorBean>>> callback) {
        subscribe(service().getOnlineDoctorList(body(json)), callback);
    }

    /**
     * The user's name, sex and birthday.
     */
    public static void loadBasicUserInfo(SimpleCallback<BaseResBean<BasicUserInfoBean>> callback) {
        subscribe(service().getMyInfo(), callback);
    }

    /**
     * The free days and times of {doctorId, orderId}.
     */
    public static void postAppointmentTimes(String json, SimpleCallback<BaseResBean<List<AppointmentTimeBean>>> callback) {
        subscribe(service().getBookingView(body(json)), callback);
    }

    /**
     * The booking chat of {orderId}.
     */
    public static void postChatInfo(String json, SimpleCallback<BaseResBean<ResultChatBean>> callback) {
        subscribe(service().getChatInfo(body(json)), callback);
    }

    /**
     * Saves the media {orderId, imageUrls} of a booking.
     */
    public static void postMediaInfo(String json, SimpleCallback<BaseResBean<ResultMediaInfoBean>> callback) {
        subscribe(service().addImage(body(json)), callback);
    }

    /**
     * Doctor {doctorId}.
     */
    public static void postDoctorInfo(String json, SimpleCallback<BaseResBean<DoctorDetailInfoBean>> callback) {
        subscribe(service().getDoctorInfo(body(json)), callback);
    }

    /**
     * A page {doctorId, current, pageSize} of a doctor's appraisals.
     */
    public static void postEvaluateList(String json, SimpleCallback<BaseResBean<EvaluateListBean>> callback) {
        subscribe(service().getDoctorEvaluationPage(body(json)), callback);
    }

    /**
     * The circle home: banners, lives and a page {current, pageSize} of news.
     */
    public static void postRestoreCircle(String json, SimpleCallback<BaseResBean<RestoreCircleBean>> callback) {
        subscribe(service().getHomeIndex(body(json)), callback);
    }

    /**
     * The column categories and a page {column, current, pageSize} of columns.
     */
    public static void postSubject(String json, SimpleCallback<BaseResBean<SubjectBean>> callback) {
        subscribe(service().getColumnList(body(json)), callback);
    }

    /**
     * A page {current, pageSize} of the user's columns.
     */
    public static void postArticles(String json, SimpleCallback<BaseResBean<List<ArticleBean>>> callback) {
        subscribe(service().getMyColumnList(body(json)), callback);
    }

    /**
     * Column {id}.
     */
    public static void postSpecialCourseIntro(String json, SimpleCallback<BaseResBean<SpecialCourseIntroBean>> callback) {
        subscribe(service().getSpecialSubjectNew(body(json)), callback);
    }

    /**
     * Follows or unfollows column {id}.
     */
    public static void postFollow(String json, SimpleCallback<BaseResBean<FollowBean>> callback) {
        subscribe(service().getFollow(body(json)), callback);
    }
}
