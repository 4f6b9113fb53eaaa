/*
 * Holds the server API's relative endpoint paths as string constants, under the app/ prefix and
 * grouped by segments such as BusUser, patriarch, teacher, student, index, pay and file. None
 * starts with a slash, so when joined to a base URL ending in a slash they extend its path instead
 * of replacing it. The class shares its simple name with okhttp3.HttpUrl, so code that uses both
 * must qualify one.
 */
package com.melmelin.huanggangmiddleschoolparent.network.url;

/**
 * 接口地址
 */
public class HttpUrl {
    //购买
    public final static String ApplyForTrading="app/pay/ApplyForTrading";
    //考勤统计
    public final static String statisticsAttendance = "app/patriarch/statistics/statisticsAttendance";
    //获取教师端详情
    public final static String getTeacherMySelfInfo = "app/index/getTeacherMySelfInfo";
    //查找学生
    public final static String findStudents = "app/BusUser/findStudents";
    public final static String homeworkFindNews = "app/teacher/homework/findNews";
    //修改密码
    public final static String updatePassword = "app/BusUser/updatePassword";
    //检测是否为公众号绑定过后的手机号
    public final static String isMobile = "app/BusUser/isMobile";
    /**
     * The constant names do not match the paths: uploadFile points at appUpload and uploadImage
     * points at uploadFile, so choose by path.
     */
    public final static String uploadFile="app/file/appUpload";
    public final static String uploadImage="app/file/uploadFile";
    //登录（验证码登录）
    public final static String login = "app/BusUser/userLogin";
    //家长请假
    public final static String addLeave = "app/patriarch/leave/addLeave";
    //根据成绩id获取学生成绩
    public final static String getStudentScoreByScoreId = "app/teacher/scoreComment/getStudentScoreByScoreId";
    //按学生分页获取评论列表
    public final static String getCommentListByStudentIdPaging = "app/teacher/comment/getListByStudentIdPaging";
    //按班级查找评论
    public final static String findCommentByClassId = "app/teacher/comment/findCommentByClassId";
    //获取家长端详情
    public final static String getPatriarchMySelfInfo = "app/index/getPatriarchMySelfInfo";
    /**
     * This path is under teacher/studentClock, like findByTeacher and teacherGetClassClock below.
     */
    public final static String sendMessage = "app/teacher/studentClock/sendMessage";
    //获取日历统计
    public final static String getMyCalendarCount = "app/teacher/clock/getMyCalendarCount";
    /**
     * Uses the same teacher/clock segment as getMyCalendarCount above, and the two differ only in
     * the last path part.
     */
    public final static String getMyCalendar = "app/teacher/clock/getMyCalendar";
    //家长评论列表
    public final static String commentList = "app/patriarch/comment/list";
    //获取我的支付列表
    public final static String getMySelfPayList = "app/patriarch/valid/getMySelfPayList";
    //获取类型
    public final static String getType = "app/patriarch/valid/getType";
    //密码登录
    public final static String passwordlogin = "app/BusUser/userLoginByPassword";
    //绑定学生
    public final static String bindChildrenImage = "app/BusUser/bindStudent";
    //绑定教师
    public final static String bindTeacherImage = "app/BusUser/bindteacher";
    //教师查找请假
    public final static String teacherFindLeave = "app/teacher/leave/findLeave";
    //教师发表评论
    public final static String sendComment = "app/teacher/comment/sendComment";
    //发送短信验证
    public final static String getCode = "app/BusUser/getCode";
    //家长查找请假
    public final static String findLeave = "app/patriarch/leave/findLeave";
    //家长按类型查找课程
    public final static String findPCoursesByType = "app/patriarch/clock/findCoursesByType";
    //教师
    public final static String findByTeacher = "app/teacher/studentClock/findByTeacher";
    //教师
    public final static String findByClassClockNum = "app/teacher/studentClock/findByClassClock";
    public final static String teacherGetClassClock = "app/teacher/studentClock/teacherGetClassClock";
    /**
     * This is not the endpoint sendComment points to: this one is under teacher/scoreComment and
     * the other is under teacher/comment.
     */
    public final static String teacherSendComment = "app/teacher/scoreComment/sendComment";
    /**
     * Unlike every other constant, it has no app/ prefix and no slash, so it is a name rather than
     * an endpoint path.
     */
    public final static String WXPAY_BROADCAST_NAME = "WXPAY";
    public final static String findClockThreeDays = "app/student/clock/findClockThreeDays";
    public final static String approveLeave = "app/teacher/leave/approveLeave";
    //检测更新
    public final static String appdata = "app/BusUser/getAppLastVersion";
    //教师评论列表
    public final static String commentListHistory = "app/teacher/comment/list";
    /**
     * The teacher counterpart of addLeave: both end in leave/addLeave, but one is under teacher
     * and the other under patriarch.
     */
    public final static String addLeaveTeacher = "app/teacher/leave/addLeave";
    public final static String findMyLeave = "app/teacher/leave/findMyLeave";
    /**
     * Despite its name, the value is the patriarch findClockThreeDays path.
     * findCoursesByType_teacher below holds a findCoursesByType path.
     */
    public final static String findTCoursesByType = "app/patriarch/clock/findClockThreeDays";
    public final static String findCoursesByType_teacher = "app/teacher/clock/findCoursesByType";
    public final static String declareException="app/teacher/clock/declareException";
    public final static String findFastReply="app/teacher/studentClock/findFastReply";

}
