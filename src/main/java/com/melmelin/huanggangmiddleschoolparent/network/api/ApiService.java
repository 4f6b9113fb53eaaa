/*
 * Declares the server endpoints as a Retrofit interface, and each relative path resolves against
 * the base URL of the Retrofit instance that creates it. The one generic post sends a form to any
 * URL and returns a Call holding the raw body, which is only sent on execute or enqueue. Every
 * other method returns an RxJava 2 Observable; that needs an RxJava 2 call adapter on the
 * instance, and each subscription issues a new request. The two multipart upload methods turn each
 * map entry into a part named by its key, with body and content type taken from the RequestBody.
 */
package com.melmelin.huanggangmiddleschoolparent.network.api;

import com.melmelin.huanggangmiddleschoolparent.network.entity.AddLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassClockNumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.CommentEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindCommentByClassCountEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.GetCommentListByStudentIdPagingEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.MyCalendarEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.SendCommentEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.StudentScoreEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TeacherSendCommentEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TeacherWorkEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {

    /*******************retrofit接口方法公用******************************/
    //post抓取数据内容
    @POST
    @FormUrlEncoded
    Call<ResponseBody> post(
            @Url String url, @FieldMap Map<String, String> maps);

    /*******************登陆模块******************************/
    //登陆
    @POST("app/BusUser/userLogin")
    @FormUrlEncoded
    Observable<BaseEntity<LoginEntity>> login(@FieldMap Map<String, Object> map);

    //登陆验证码
    @POST("app/BusUser/getCode")
    @FormUrlEncoded
    Observable<BaseEntity<String>> getCode(@FieldMap Map<String, Object> map);

    //手机号验证
    @POST("app/BusUser/isMobile")
    @FormUrlEncoded
    Observable<Boolean> isMobile(@FieldMap Map<String, Object> map);

    //绑定孩子
    @POST("app/BusUser/bindStudent")
    @FormUrlEncoded
    Observable<BaseEntity<String>> bindStudentImage(@FieldMap Map<String, Object> map);

    /**
     * Unlike the bind calls around it, whose payload is a String, this one expects a list of
     * ChildrenEntity. isMobile above differs again: it decodes the body straight to a Boolean with
     * no BaseEntity wrapper.
     */
    @FormUrlEncoded
    @POST("app/BusUser/findStudents")
    Observable<BaseEntity<List<ChildrenEntity>>> findStudents(@FieldMap Map<String, Object> map);

    /**
     * Follows the same form handling as bindStudentImage, but posts to the teacher bind path, so
     * the map has to carry whatever fields that endpoint reads.
     */
    @FormUrlEncoded
    @POST("app/BusUser/bindteacher")
    Observable<BaseEntity<String>> bindTeacherImage(@FieldMap Map<String, Object> map);


    /*******************家长首页模块******************************/
    @FormUrlEncoded
    @POST("app/patriarch/clock/findCoursesByType")
    Observable<BaseEntity<List<ChildrenTodayEntity>>> findCoursesByType(@FieldMap Map<String, Object> map);

    /**
     * Shares the patriarch clock path prefix with findCoursesByType but decodes into
     * HistoryRecordChildrenEntity, not the ChildrenTodayEntity list.
     */
    @FormUrlEncoded
    @POST("app/patriarch/clock/findClockThreeDays")
    Observable<BaseEntity<List<HistoryRecordChildrenEntity>>> findClockThreeDays(@FieldMap Map<String, Object> map);

    /*******************老师考勤首页模块******************************/
    @FormUrlEncoded
    @POST("app/teacher/clock/findCoursesByType")
    Observable<BaseEntity<List<TeacherWorkEntity>>> findCoursesByType_teacher(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/clock/declareException")
    Observable<BaseEntity<String>> devlareException(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/clock/getMyCalendar")
    Observable<BaseEntity<List<MyCalendarEntity>>> getMyCalendar(@FieldMap Map<String, Object> map);

    /**
     * Decodes into the same List of MyCalendarEntity as getMyCalendar and differs from it only in
     * path.
     */
    @FormUrlEncoded
    @POST("app/teacher/clock/getMyCalendarCount")
    Observable<BaseEntity<List<MyCalendarEntity>>> getMyCalendarCount(@FieldMap Map<String, Object> map);

    @POST("app/teacher/studentClock/findByClassClock")
    Observable<BaseEntity<ClassClockNumEntity>> findByClassClockNum();

    /**
     * Returns the List of ClassManagementEntity shape that both ClassManagementView.getData and
     * AbnormalMessageView.getData accept.
     */
    @FormUrlEncoded
    @POST("app/teacher/studentClock/teacherGetClassClock")
    Observable<BaseEntity<List<ClassManagementEntity>>> teacherGetClassClock(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/homework/findNews")
    Observable<BaseEntity<String>> homeworkFindNews(@FieldMap Map<String, Object> map);

    /*******************老师评语******************************/
    @FormUrlEncoded
    @POST("app/teacher/comment/sendComment")
    Observable<BaseEntity<SendCommentEntity>> sendComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/comment/getListByStudentIdPaging")
    Observable<BaseEntity<List<GetCommentListByStudentIdPagingEntity>>> getCommentListByStudentIdPaging(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/comment/findCommentByClassId")
    Observable<BaseEntity<List<FindCommentByClassCountEntity>>> findCommentByClassId(@FieldMap Map<String, Object> map);

    /**
     * Decodes into the same GetCommentListByStudentIdPagingEntity list as
     * getCommentListByStudentIdPaging, under a different path.
     */
    @FormUrlEncoded
    @POST("app/teacher/comment/list")
    Observable<BaseEntity<List<GetCommentListByStudentIdPagingEntity>>> commentListHistory(@FieldMap Map<String, Object> map);

    /**
     * Separate from sendComment: it posts to the scoreComment path and returns
     * TeacherSendCommentEntity instead of SendCommentEntity.
     */
    @FormUrlEncoded
    @POST("app/teacher/scoreComment/sendComment")
    Observable<BaseEntity<TeacherSendCommentEntity>> teacherSendComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/scoreComment/getStudentScoreByScoreId")
    Observable<BaseEntity<StudentScoreEntity>> getStudentScoreByScoreId(@FieldMap Map<String, Object> map);

    /*******************家长请假******************************/
    @FormUrlEncoded
    @POST("app/patriarch/leave/addLeave")
    Observable<BaseEntity> addLeave(@FieldMap Map<String, Object> map);

    /**
     * The teacher-side addLeave returns a list of AddLeaveEntity, whereas the parent-side addLeave
     * above declares a raw BaseEntity with no type argument.
     */
    @FormUrlEncoded
    @POST("app/teacher/leave/addLeave")
    Observable<BaseEntity<List<AddLeaveEntity>>> addLeaveTeacher(@FieldMap Map<String, Object> map);
    /*******************老师请假******************************/
    @FormUrlEncoded
    @POST("app/teacher/leave/findLeave")
    Observable<BaseEntity<List<FindLeaveEntity>>> teacherFindLeave(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/teacher/leave/approveLeave")
    Observable<BaseEntity<String>> approveLeave(@FieldMap Map<String, Object> map);

    /*******************家长端评语******************************/
    @FormUrlEncoded
    @POST("app/patriarch/comment/list")
    Observable<BaseEntity<List<CommentEntity>>> commentList(@FieldMap Map<String, Object> map);

    /**
     * Same path tail and payload type as teacherFindLeave but under the patriarch prefix, so both
     * sides decode into a FindLeaveEntity list.
     */
    @FormUrlEncoded
    @POST("app/patriarch/leave/findLeave")
    Observable<BaseEntity<List<FindLeaveEntity>>> findLeave(@FieldMap Map<String, Object> map);

    /*******************上传文件图片******************************/
    @Multipart
    @POST("app/file/uploadFile")
    Observable<BaseEntity<UploadImageEntity>> uploadImage(@PartMap Map<String, RequestBody> map);

    /*******************上传文件******************************/
    @Multipart
    @POST("app/file/appUpload")
    Observable<BaseEntity<UploadImageEntity>> uploadFile(@PartMap Map<String, RequestBody> map);

}
