/*
 * Runs each static ApiRequests call against the HTTP api of the TestBackend rule and checks the
 * parsed result. Every request gets a Reply whose hooks record a result, a failure or a no-network
 * signal; call waits until a result or a failure has arrived, and ok also insists on code 200 and
 * unwraps the result. setUp prepares ToastUtil and Hawk before each test, and tearDown clears
 * Hawk, so a login stored in one test does not carry into the next. The three tests cover one
 * round trip per endpoint, writes followed by the reads that see them, and the failure paths: a
 * wrong code, no login and a stopped server.
 */
package com.telsanix.net.api;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.UpdateBean;
import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.bean.module_circle.RestoreCircleBean;
import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_circle.SubjectBean;
import com.telsanix.net.bean.module_health.CouponListBean;
import com.telsanix.net.bean.module_health.DiseaseTypeBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_health.ResultShopBeans;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.bean.module_health.TrainPlanBean;
import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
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
import com.telsanix.net.bean.module_user.OrderBean;
import com.telsanix.net.bean.module_user.OrderRecordsBean;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.QiniuBean;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;
import com.telsanix.net.bean.module_user.ResultAppointmentStateBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.bean.module_user.ResultMessageBean;
import com.telsanix.net.bean.module_user.TaskRecordsBean;
import com.telsanix.net.bean.module_user.TrainingRecordBean;
import com.telsanix.net.bean.module_user.VideoBackBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.net.toast.ToastUtil;

import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Records which hook ApiObserver fed.
     */
    static class Reply<T> extends SimpleCallback<BaseResBean<T>> {
        /**
         * The parsed body, set only by onResult; ok reads its code and result.
         */
        BaseResBean<T> reply;
        /**
         * Set from onStart. In these tests that hook fires for a rejected code and for a stopped
         * server, so ok treats it as a failed request.
         */
        boolean failed;
        /**
         * Set by onStartNoNet; done does not look at it, so a no-network reply is only awaited
         * through failed.
         */
        boolean noNet;

        @Override
        public void onResult(BaseResBean<T> reply) {
            this.reply = reply;
        }

        @Override
        public void onStart() {
            failed = true;
        }

        @Override
        public void onStartNoNet() {
            noNet = true;
        }

        /**
         * True once a body arrived or the failure hook ran. A request answered only with a relogin
         * post sets neither, so the tests wait on the Relogin counter in that case.
         */
        boolean done() {
            return reply != null || failed;
        }
    }

    /**
     * Counts posts on the "userRelogin" tag. Tests register it only around the request expected to
     * post and unregister it before asserting, so the count covers that one request.
     */
    public static class Relogin {
        int posts;

        @Subscribe(tags = {@Tag("userRelogin")})
        public void relogin(String ignored) {
            posts++;
        }
    }

    @Before
    public void setUp() {
        // ToastUtil is given the application, so the toasts asserted in the failure test are
        // recorded by ShadowToast.
        ToastUtil.init(RuntimeEnvironment.getApplication());
        // Hawk is initialised before the puts, so version, versionName and net are stored before
        // any request is made.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.put("version", 1);
        Hawk.put("versionName", "1.0");
        Hawk.put("net", "WIFI");
    }

    @After
    public void tearDown() {
        // Removes everything stored, including a login a test put there, so each test starts
        // logged out unless it logs in.
        Hawk.deleteAll();
    }

    @Test
    public void everyCallRoundTripsToItsEndpoint() {
        // this.<T>ok is written out wherever the result feeds a chained call or an assertion,
        // because there is no target type there and T would be inferred as Object; assigning to a
        // typed variable, as with login, is enough on its own. The first code request is for an
        // existing account, so isIsNew is false.
        assertFalse(this.<MobileCodeBean>ok(cb -> ApiRequests.getCode("{\"phone\":\"" + PHONE + "\"}", cb)).isIsNew());
        // The code comes from backend.api.sentCode for the same phone, so this login depends on
        // the getCode request above having run first.
        ResultLoginBean login = ok(cb -> ApiRequests.postLogin("{\"phone\":\"" + PHONE + "\",\"code\":\"" + backend.api.sentCode(PHONE) + "\"}", cb));
        assertEquals(PHONE, login.getTelephone());
        // Storing the login under "loginbean" is what lets the following calls act as this user;
        // this test never calls backend.logIn.
        Hawk.put("loginbean", login);
        assertEquals(login.getToken(), this.<ResultLoginBean>ok(ApiRequests::loadLoginInfo).getToken());
        assertNotNull(this.<ResultLoginBean>ok(cb -> ApiRequests.postLoginToken("{\"token\":\"flash-" + PHONE + "\"}", cb)).getToken());
        assertEquals("腰椎康复套餐", this.<List<PkgBean>>ok(ApiRequests::loadPackages).get(0).getServiceName());
        assertEquals("保存成功", this.<String>ok(cb -> ApiRequests.postTagText("{\"height\":\"175\"}", cb)));
        assertEquals("张医生", this.<List<EvaluationBean>>ok(ApiRequests::loadEvaluations).get(0).getDoctorName());
        assertEquals("自测报告", this.<List<EvaluationReportBean>>ok(cb -> ApiRequests.postEvaluationReports("{\"type\":2}", cb)).get(0).getTitle());
        // current 2 with pageSize 1 asks for the second record on its own.
        assertEquals("电话问诊", this.<InterrogationRecordBean>ok(cb -> ApiRequests.postInterrogationRecord("{\"current\":2,\"pageSize\":1}", cb)).getRecords().get(0).getType());
        assertEquals(12, this.<ResultMessageBean>ok(cb -> ApiRequests.postMessage("{\"type\":1,\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0).getAudioDuration());
        MessageRemindBean remind = ok(ApiRequests::loadMessageRemind);
        assertEquals(1, remind.getMessageTaskNumResponseList().get(0).getTaskNum());
        assertEquals("5001", remind.getMessageDoctorInfoResponseList().get(0).getExtras().getOrderId());
        assertEquals(11, this.<MessageDetailBean>ok(cb -> ApiRequests.postMessageDetail("{\"type\":2,\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0).getMsgType());
        assertTrue(this.<Boolean>ok(cb -> ApiRequests.postBoolean("{\"id\":1}", cb)));
        // The cast unboxes the Integer; assertEquals(2, Integer) would match both the long and the
        // Object overload and not compile.
        assertEquals(2, (int) this.<Integer>ok(ApiRequests::loadIntegerCount));
        // A status-2 order still offers confirmation, and paying for it returns its own order
        // number.
        OrderBean order = this.<OrderRecordsBean>ok(cb -> ApiRequests.postOrderRecords("{\"status\":2,\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0);
        assertTrue(order.getHandleOption().isConfirm());
        assertEquals(order.getOrderSn(), this.<String>ok(cb -> ApiRequests.postPayResult("{\"orderSn\":\"" + order.getOrderSn() + "\"}", cb)));
        assertEquals("腰背健康讲座", this.<List<TaskBean.ItemContentBean>>ok(cb -> ApiRequests.postTaskItems("{\"status\":1,\"current\":1,\"pageSize\":20}", cb)).get(0).getTitle());
        List<TaskRecordsBean> days = ok(ApiRequests::loadTaskRecords);
        assertEquals("2024-06-02", days.get(0).getDate());
        assertEquals(2, days.get(1).getList().size());
        assertEquals("核心训练", this.<List<TrainingRecordBean>>ok(cb -> ApiRequests.postTrainingRecords("{\"source\":1,\"current\":1,\"pageSize\":20}", cb)).get(0).getCourseList().get(1).getTitle());
        // Video URLs are served from the backend's own base URL.
        assertTrue(this.<VideoBackBean>ok(cb -> ApiRequests.postVideoBack("{\"current\":1,\"pageSize\":10}", cb)).getRecords().get(0).getVideoUrl().startsWith(backend.api.baseUrl()));
        assertEquals("康复科", this.<ResultAppointmentBean>ok(cb -> ApiRequests.postAppointment("{\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0).getTitle());
        assertEquals("智能腕表", this.<DeviceListBean>ok(cb -> ApiRequests.postDevice("{\"mac\":\"C4:7C:8D:6A:10:01\",\"type\":\"Wristband\"}", cb)).getTitle());
        assertEquals("C4:7C:8D:6A:10:01", this.<List<DeviceListBean>>ok(cb -> ApiRequests.postDeviceList("{}", cb)).get(0).getMac());
        assertNotNull(this.<UpdateBean>ok(cb -> ApiRequests.postUpdate("{}", cb)));
        assertEquals("张医生", this.<FriendInfoBean>ok(cb -> ApiRequests.postFriendInfo("{\"friendId\":\"admin_11\"}", cb)).getName());
        // The upload prefix is also built on the base URL, under files/.
        assertEquals(backend.api.baseUrl() + "files/", this.<QiniuBean>ok(ApiRequests::loadQiniuToken).getPrefix());
        assertEquals("0", this.<List<CouponListBean>>ok(cb -> ApiRequests.postCouponList("{}", cb)).get(0).getPrice());
        assertEquals("李明", this.<TrainPlanBean>ok(ApiRequests::loadTrainPlan).getUserName());
        assertEquals("已关闭", this.<String>ok(cb -> ApiRequests.postStatus("{\"tipId\":\"tip-eval\",\"type\":1}", cb)));
        assertEquals("居家拉伸", this.<List<VideoItemsBean>>ok(cb -> ApiRequests.postVideoItems("{\"id\":1,\"current\":2,\"pageSize\":1}", cb)).get(0).getTitle());
        assertTrue(this.<TrainingCourseDetailBean>ok(cb -> ApiRequests.postTrainingCourseDetail("{\"goodsId\":201}", cb)).isBuy());
        assertEquals(2, this.<List<VideoItemsBean>>ok(cb -> ApiRequests.postVideoItemsList("{\"goodsId\":201,\"current\":1,\"pageSize\":100}", cb)).size());
        assertEquals("加入成功", this.<String>ok(cb -> ApiRequests.postSubmitText("{\"goodsId\":201}", cb)));
        assertEquals("提交成功", this.<String>ok(cb -> ApiRequests.postMessageStatus("{\"taskId\":3,\"questions\":[{\"id\":1,\"type\":\"1\",\"items\":[{\"id\":2,\"isChecked\":true}]}]}", cb)));
        assertEquals(5, this.<List<DoctorTagBean>>ok(ApiRequests::loadDoctorTags).get(0).getStarLevel());
        assertEquals("评价成功", this.<String>ok(cb -> ApiRequests.postText("{\"doctorId\":\"11\",\"evaluationStar\":5,\"evaluationLabel\":[\"专业\"],\"evaluationContent\":\"好\"}", cb)));
        assertEquals("腰椎病", this.<List<DiseaseTypeBean>>ok(ApiRequests::loadDiseaseTypes).get(1).getTypeName());
        assertNotNull(this.<ResultAppointmentStateBean>ok(cb -> ApiRequests.postAppointmentState("{\"bookingId\":1,\"type\":1}", cb)));
        assertEquals(3, this.<ResultAppointBean>ok(cb -> ApiRequests.postAppointBean("{\"birthday\":\"1978-03-02\",\"bookingTime\":\"2024-06-10 09:00\",\"departmentId\":\"2\",\"doctorId\":\"12\",\"name\":\"李明\",\"sex\":1}", cb)).getBookingId());
        assertEquals("海淀区体育路8号", this.<ResultShopBeans.RecordsBean>ok(cb -> ApiRequests.postShopRecord("{\"departmentId\":\"2\"}", cb)).getAddress());
        assertEquals("运动医学科", this.<ResultShopBeans>ok(cb -> ApiRequests.postShopList("{\"lat\":\"40.0\",\"lng\":\"116.3\",\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0).getTitle());
        RestoreCircleBean circle = ok(cb -> ApiRequests.postRestoreCircle("{\"current\":1,\"pageSize\":2}", cb));
        assertEquals(2, circle.getNewsList().size());
        assertEquals(1, circle.getLiveList().get(0).getStatus());
        SubjectBean subject = ok(cb -> ApiRequests.postSubject("{\"column\":\"2\",\"current\":1,\"pageSize\":20}", cb));
        assertEquals(3, subject.getDictList().size());
        assertEquals("术后康复实录", subject.getArticlelist().get(0).getTitle());
        assertEquals("颈椎专栏", this.<List<ArticleBean>>ok(cb -> ApiRequests.postArticles("{\"current\":1,\"pageSize\":20}", cb)).get(0).getTitle());
        assertEquals(1, this.<SpecialCourseIntroBean>ok(cb -> ApiRequests.postSpecialCourseIntro("{\"id\":2}", cb)).getFollowStatus());
        assertEquals(0, this.<FollowBean>ok(cb -> ApiRequests.postFollow("{\"id\":2}", cb)).getFollowStatus());
        // A number with no account yet gives isIsNew true, and the registration after it, using
        // the code just sent, returns that phone.
        assertTrue(this.<MobileCodeBean>ok(cb -> ApiRequests.getCode("{\"phone\":\"13900000009\"}", cb)).isIsNew());
        assertEquals("13900000009", this.<String>ok(cb -> ApiRequests.postHealthText("{\"phone\":\"13900000009\",\"code\":\"" + backend.api.sentCode("13900000009") + "\"}", cb)));
        // Run last because, as the next test shows, once the account is cancelled, calls with the
        // stored login lead to a relogin instead of a result.
        assertEquals("账号已注销", this.<String>ok(cb -> ApiRequests.postMessageText("{}", cb)));
    }

    @Test
    public void writeCallsChangeWhatLaterCallsReturn() {
        // Logs in through the backend rather than through the API; each write below is followed by
        // the read that should reflect it.
        backend.logIn(PHONE);
        this.<String>ok(cb -> ApiRequests.postTagText("{\"portrait\":\"a.png\",\"height\":\"180\",\"weight\":\"70\"}", cb));
        assertEquals("180", this.<ResultLoginBean>ok(ApiRequests::loadLoginInfo).getUserInfo().getHeight());
        this.<DeviceListBean>ok(cb -> ApiRequests.postDevice("{\"mac\":\"C4:7C:8D:6A:10:09\",\"type\":\"Wristband\"}", cb));
        // After adding a new MAC, the device list for this account holds just that one device.
        assertEquals(1, this.<List<DeviceListBean>>ok(cb -> ApiRequests.postDeviceList("{}", cb)).size());
        this.<FollowBean>ok(cb -> ApiRequests.postFollow("{\"id\":1}", cb));
        // Following id 1 brings the article list to 2 entries and sets that course's follow status
        // to 1.
        assertEquals(2, this.<List<ArticleBean>>ok(cb -> ApiRequests.postArticles("{\"current\":1,\"pageSize\":20}", cb)).size());
        assertEquals(1, this.<SpecialCourseIntroBean>ok(cb -> ApiRequests.postSpecialCourseIntro("{\"id\":1}", cb)).getFollowStatus());
        this.<String>ok(cb -> ApiRequests.postPayResult("{\"orderSn\":\"202405200001\"}", cb));
        // Paying 202405200001 moves that order to the status-3 list, where it reads "已完成" and no
        // longer offers confirmation.
        OrderBean done = this.<OrderRecordsBean>ok(cb -> ApiRequests.postOrderRecords("{\"status\":3,\"current\":1,\"pageSize\":20}", cb)).getRecords().get(0);
        assertEquals("已完成", done.getOrderStatusText());
        assertFalse(done.getHandleOption().isConfirm());
        this.<String>ok(cb -> ApiRequests.postSubmitText("{\"goodsId\":201}", cb));
        assertTrue(this.<TrainingCourseDetailBean>ok(cb -> ApiRequests.postTrainingCourseDetail("{\"goodsId\":201}", cb)).isShow());
        this.<String>ok(cb -> ApiRequests.postStatus("{\"tipId\":\"tip-eval\",\"type\":1}", cb));
        // Joining course 201 above puts it in the plan's second scheme, and closing tip-eval hides
        // the plan's evaluation tip.
        TrainPlanBean plan = ok(ApiRequests::loadTrainPlan);
        assertEquals(201, plan.getSchemeList().get(1).getCourseList().get(0).getCourseId());
        assertFalse(plan.getEvaluationTip().isShow());
        this.<Boolean>ok(cb -> ApiRequests.postBoolean("{\"id\":3}", cb));
        // After posting id 3, the second task count reads 0.
        assertEquals(0, this.<MessageRemindBean>ok(ApiRequests::loadMessageRemind).getMessageTaskNumResponseList().get(1).getTaskNum());
        this.<ResultAppointBean>ok(cb -> ApiRequests.postAppointBean("{\"bookingTime\":\"2024-06-10 09:00\",\"departmentId\":\"2\",\"name\":\"李明\",\"sex\":1}", cb));
        // The new booking appears as the third appointment record.
        assertEquals("运动医学科", this.<ResultAppointmentBean>ok(cb -> ApiRequests.postAppointment("{\"current\":1,\"pageSize\":20}", cb)).getRecords().get(2).getTitle());
        // Cancels the account; the login from logIn is not accepted afterward.
        this.<String>ok(cb -> ApiRequests.postMessageText("{}", cb));
        Relogin relogin = new Relogin();
        RxBus.get().register(relogin);
        // Loading the login info now posts "userRelogin" instead of feeding a Reply hook, so the
        // wait is on the subscriber's counter, not on done.
        ApiRequests.loadLoginInfo(new Reply<>());
        await(() -> relogin.posts == 1);
        RxBus.get().unregister(relogin);
        assertEquals(1, relogin.posts);
    }

    @Test
    public void failuresReachTheFailureHook() {
        // A wrong code sets failed, leaves reply unset and shows the server's message as a toast.
        Reply<ResultLoginBean> wrongCode = call(cb -> ApiRequests.postLogin("{\"phone\":\"" + PHONE + "\",\"code\":\"000000\"}", cb));
        assertTrue(wrongCode.failed);
        assertNull(wrongCode.reply);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        Relogin relogin = new Relogin();
        RxBus.get().register(relogin);
        Reply<List<PkgBean>> noLogin = new Reply<>();
        // Without a stored login the request is answered with one relogin post and the expiry
        // toast, while neither Reply hook runs, so done stays false.
        ApiRequests.loadPackages(noLogin);
        await(() -> relogin.posts == 1);
        RxBus.get().unregister(relogin);
        assertEquals(1, relogin.posts);
        assertFalse(noLogin.done());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request cannot connect, and the Reply records both the
        // no-network hook and the failure hook.
        backend.api.stop();
        Reply<List<PkgBean>> down = call(ApiRequests::loadPackages);
        assertTrue(down.failed);
        assertTrue(down.noNet);
        assertNull(down.reply);
    }

    /**
     * Sends one request with a fresh Reply and waits until it is done, without checking which way
     * it ended.
     */
    private <T> Reply<T> call(Consumer<SimpleCallback<BaseResBean<T>>> request) {
        Reply<T> reply = new Reply<>();
        request.accept(reply);
        await(reply::done);
        return reply;
    }

    /**
     * Only for requests expected to succeed: no failure, code 200, and the result unwrapped from
     * the body. reply.reply is non-null here because done held without failed.
     */
    private <T> T ok(Consumer<SimpleCallback<BaseResBean<T>>> request) {
        Reply<T> reply = call(request);
        assertFalse(reply.failed);
        assertEquals(200, reply.reply.getCode());
        return reply.reply.getResult();
    }
}
