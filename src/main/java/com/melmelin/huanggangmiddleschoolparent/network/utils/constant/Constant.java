/*
 * Holds the app's shared settings as static fields: the server address and the web-service URL
 * built from it, the request timeout, the log chunk length, paging defaults, list view types, date
 * patterns, server reply codes, cookie header names and status values. Most fields are final, but
 * isPrintln, idType and isLogin are writable statics, so a change made anywhere is seen by all
 * code in the process.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils.constant;

public class Constant {

    //服务器地址，可由系统属性 school.server 指向本机
    public static final String imgBaseUrl = System.getProperty("school.server", "http://203.0.113.10:18888");


    public static final String wx_app_id = "YOUR_WX_APP_ID";

    /**
     * Computed once when the class loads, so it is whatever imgBaseUrl held at that moment
     * followed by /web-service/; setting school.server afterwards has no effect.
     */
    public static final String baseUrl = imgBaseUrl + "/web-service/";

    public static boolean isPrintln = true;

    //请求默认的超时时间
    public static final int DEFAULT_TIMEOUT = 60;

    //日志中常量
    public static final int LOG_LENGTH = 2000;

    //RecyclerView 分类
    public static final int NORMALTYPE = 0;//正常的类型
    /**
     * Evaluates to 1, and FOOTERTYPE to 2, which keeps the three view types distinct.
     */
    public static final int HEADERTYPE = NORMALTYPE + 1;//头部的类型
    public static final int FOOTERTYPE = HEADERTYPE + 1;//底部的类型

    //分页相关
    public static final int page = 1;
    public static final int rows = 10;

    public static final String startWithHttp = "http";

    //教师类型
    public static final int TEACHER_TYPE = 0;
    public static final int PARENT_TYPE = TEACHER_TYPE + 1;

    //证件类型-学生
    public static final int student = 0;
    public static final int teacher = student + 1;

    //年月日 年月日时分秒
    public static final String YEAR_M_DAY = "yyyy-MM-dd";
    public static final String YEAR_M_DAY_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String YEAR_M_DAY_TIME_NO_SS = "yyyy-MM-dd HH:mm";
    public static final String HOUR_MINUTE = "HH:mm";


    /*********************** 网络请求服务器返回码 *********************/
    public static final String httpSuccessCode = "0";
    /**
     * -1用户未登录
     */
    public static final String pleaseLoginCode = "-1";

    //网络请求缓存相关
    //cookie
    public static final String COOKIE = "Cookie";
    public static final String SET_COOKIE = "Set-Cookie";

    //字符串
    public static final String REFRESH = "refresh";


    //请假 审核 isAudit 状态 1 通过 已读 status 1 已读 0 未通过 未读 0 未读
    public static final int compassionateLeave = 0;
    public static final int sickLeave = compassionateLeave + 1;
    /**
     * Leave types and audit or read states share numbers: compassionateLeave, notAudit and notRead
     * are all 0, sickLeave, agree and read are all 1, and reject is 2, so the field being compared
     * decides which meaning applies.
     */
    public static final int notAudit = compassionateLeave;
    public static final int agree = sickLeave;
    public static final int reject = agree + 1;
    public static final int notRead = notAudit;
    public static final int read = agree;

    public static final String mp4 = ".mp4";
    public static final int maxSelectNum = 9;

    public static final String date = "date";

    //状态
    public static final String stateBind = "1";
    /**
     * stateBind and normalState are both "1", so the same server value matches either one.
     */
    public static final String stateUnbind = "-1";
    public static final String normalState = "1";
    public static final String abnormalState = "0";
    public static final String leaveState = "2";


    public static final String clockTypeAM = "1";
    public static final String clockTypeNoon = "2";
    public static final String clockTypePM = "3";


    /**
     * Has no initializer, so it holds 0 (the value of student and TEACHER_TYPE) until something
     * assigns it.
     */
    public static int idType;

    public static final String isTeacherDirector = "isTeacherDirector";

    public static final String phone = "phone";


    public static boolean isLogin = false;





    /**
     * 用户身份标识
     */
    public  static final  String login_type = "login_type_hg";

    public static final int stopTime = 2000;
}
