/*
 * Declares the Retrofit HTTP endpoints for dog records, enforcement staff login and registration,
 * tip-offs, illegal-dog reports, annual audits, dictionaries and notices. Retrofit builds the
 * implementation, and each method returns an RxJava Observable that sends nothing until it is
 * subscribed. Most responses are wrapped in BaseEntity, BaseEntity2 or BaseAddEntity, while
 * selectJieDao returns a bare list. BaseEntity2 and BaseAddEntity are exactly the types that
 * BaseObserver2 and BaseObserverAdd in this package observe, and both observers branch on the code
 * field.
 */
package com.lantabex.dog.net;

import com.lantabex.dog.entity.BaseAddEntity;
import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.CardEntity;
import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.entity.LoginEntity;
import com.lantabex.dog.entity.NoticeEntity;
import com.lantabex.dog.entity.PushType;
import com.lantabex.dog.entity.PushType2;
import com.lantabex.dog.entity.Selectccarousel;
import com.lantabex.dog.entity.Selectcondition;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.entity.Selectone;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIFunction {

    /**
     * As an interface field this constant is implicitly public static final. Retrofit only accepts
     * a base URL whose path ends with a slash, and the slash-less endpoint paths below are
     * resolved after that slash.
     */
    String BASR_URL = "http://203.0.113.10:8080/";



    /**
     * 获取字典
     */
    @GET("dogjoggle/selectdict")
    Observable<BaseEntity<List<Selectdict>>> selectdict();

    /**
     * 获取毛发颜色
     */
    @GET("dogjoggle/selecthaircolor")
    Observable<BaseEntity<List<Selectdict>>> selecthaircolor();


    /**
     * 获取轮播
     */
    @GET("menuJoggle/selectchand")
    Observable<BaseEntity<List<Selectccarousel>>> selectccarousel();


    /**
     * 获取证件类型
     */
    @GET("dogjoggle/selecthaircredentials")
    Observable<BaseEntity<List<CardEntity>>> cardtype();


    /**
     * 获取狗详情
     */
    @GET("dogjoggle/selectnoe")
    Observable<BaseEntity<Selectone>> selectnoe(@Query("id") int id);


    /**
     * 获取狗详情
     */
    @GET("dogjoggle/selectnoeplate")
    Observable<BaseEntity<Selectone>> queryid(@Query("serial_num") String serial_num);

    /**
     * 关键字查询
     */
    @GET("appWheel/getDogInfoByWhere")
    Observable<BaseEntity2<Selectcondition>> selectconditions(@QueryMap HashMap<String, String> map);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("enforcePersonnel/login")
    Observable<BaseEntity<LoginEntity>> login(@Field("name") String name, @Field("pwd") String pwd);

    /**
     * 注册用户
     */
    @POST("enforcePersonnel/registerUser")
    Observable<BaseEntity2<String>> register(@Query("enforce_name") String enforceName, @Query("enforc_phone") String enforcPhone);

    /**
     * 验证二级密码
     */
    @GET("enforcePersonnel/checkSecondPwd")
    Observable<BaseEntity2<String>> checkSecondPwd(@Query("account") String account, @Query("secondPwd") String secondPwd);


    /**
     * 效验手机号
     */
    @GET("enforcePersonnel/checkPhone")
    Observable<BaseEntity2<String>> checkPhone(@Query("phone") String phone);

    /**
     * 第二次登录
     */
    @FormUrlEncoded
    @POST("enforcePersonnel/loginSecond")
    Observable<BaseEntity2<LoginEntity>> login1(@Field("name") String name, @Field("phone") String phone);


    /**
     * 执法添加
     */
    @GET("enforce/enforceadd")
    Observable<BaseEntity<String>> enforceadd(@QueryMap HashMap<String, Object> map);


    /**
     * 执法记录罚款种类
     */
    @GET("enforce/getPunishType")
    Observable<BaseEntity2<List<PushType>>> enforcepush();


    /**
     * 上传投诉
     */
    @Multipart
    @POST("appWheel/addTipoff")
    Observable<BaseAddEntity> addTipoff
    (@Query("create_time") String createTime,
     @Query("position") String position,
     @Query("thing") String thing,
     @Query("name") String name,
     @Query("phone") String phone,
     @Part MultipartBody.Part part,
     @Query("createName") String createName);


    /**
     * 数据字典
     */
    @GET("illegalityDog/getDict")
    Observable<BaseEntity2<List<PushType2>>> getDict(@Query("dictName") String dictName);


    /**
     * 根据区县查询街道
     */
    @GET("illegalityDog/getStreedByQuxian")
    Observable<List<PushType>> selectJieDao(@Query("address_quxian") int address_quxian);


    /**
     * 字典值区县
     */
    @GET("illegalityDog/getDict")
    Observable<BaseEntity2<List<PushType2>>> selectQuXian(@Query("dictName") String dictName);


    /**
     * 上传图片接口
     */
    @Multipart
    @POST("illegalityDog/illegalityDog_add")
    Observable<BaseAddEntity> sub(@QueryMap Map<String, Object> map, @Part MultipartBody.Part part1,
                                  @Part MultipartBody.Part part2);


    /**
     * 上传图片接口
     */
    @Multipart
    @POST("illegalityDog/illegalityDog_add")
    Observable<BaseAddEntity> illegalityDog_add
    (
            @Part MultipartBody.Part part1,
            @Part MultipartBody.Part part2,
            @Part MultipartBody.Part part3,
            @Part MultipartBody.Part part4,
            @Part MultipartBody.Part part5,
            @Part MultipartBody.Part part6,

            @Query("dog_name") String dog_name,
            @Query("dog_sex") int dog_sex,
            @Query("dog_color") int dog_color,
            @Query("dog_variety") int dog_variety,
            @Query("dog_age") int dog_age,
            @Query("dog_hp_state") int dog_hp_state,
            @Query("address_quxian") int address_quxian,
            @Query("address_streed") int address_streed,
            @Query("vaccine_type") int vaccine_type,
            @Query("vaccine_num") String vaccine_num,
            @Query("immune_num") String immune_num,
            @Query("keeper_name") String keeper_name,
            @Query("keeper_phone") String keeper_phone,
            @Query("id_type") int id_type,
            @Query("keeper_ID") String keeper_ID,
            @Query("keeper_address") String keeper_address,
            @Query("tip") String tip,
            @Query("create_name") String create_name


    );


    /**
     * 年审添加
     */
    @FormUrlEncoded
    @POST("appWheel/addYearAuditDogInfo")
    Observable<BaseAddEntity> addYearAuditDogInfo(
            @Field("imgUrlFront") String imgUrlFront,
            @Field("imgUrlSide") String imgUrlSide,
            @Field("imgurlimmunecard") String imgurlimmunecard,

            @Field("imgurlidcardone") String imgurlidcardone,
            @Field("imgurlidcardtwo") String imgurlidcardtwo,
            @Field("imgurlhouse") String imgurlhouse,

            @Field("dog_name") String dog_name,
            @Field("dog_sex") int dog_sex,
            @Field("dog_color") int dog_color,
            @Field("dog_variety") int dog_variety,
            @Field("dog_age") int dog_age,
            @Field("dog_hp_state") int dog_hp_state,
            @Field("address_quxian") int address_quxian,
            @Field("address_streed") int address_streed,
            @Field("vaccine_type") int vaccine_type,
            @Field("vaccine_num") String vaccine_num,
            @Field("immune_num") String immune_num,
            @Field("keeper_name") String keeper_name,
            @Field("keeper_phone") String keeper_phone,
            @Field("id_type") int id_type,

            @Field("keeper_ID") String keeper_ID,
            @Field("keeper_address") String keeper_address,

            @Field("tip") String tip,
            @Field("create_name") String create_name,
            @Field("bind_id") int bind_id
    );

    /**
     * 获取下载地址
     */
    @GET("appWheel/getDownAddr")
    Observable<BaseEntity2<String>> getDownAddr();

    /**
     * 根据证号查询年审信息
     */
    @GET("appWheel/getYearAuditByKeys")
    Observable<BaseEntity2<DogDetailsEntity>> getYearAuditByKeys(
            @Query("idCard") String idCard,
            @Query("serial_num") String serial_num);

    /**
     * Looks up dog details by account alone. It returns the same BaseEntity2<DogDetailsEntity>
     * type as getYearAuditByKeys, so one BaseObserver2<DogDetailsEntity> subclass can handle
     * either result.
     */
    @GET("appWheel/getDogInfoByAccount")
    Observable<BaseEntity2<DogDetailsEntity>> getDogInfoByAccount(
            @Query("account") String account);


    /**
     * 获取系统公告信息
     */
    @GET("appWheel/getNoticeList")
    Observable<BaseEntity2<List<NoticeEntity>>> getNoticeList();
}
