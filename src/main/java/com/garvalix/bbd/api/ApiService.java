package com.garvalix.bbd.api;

import com.garvalix.bbd.model.AboutUsBean;
import com.garvalix.bbd.model.AuditBean;
import com.garvalix.bbd.model.BannerListBean;
import com.garvalix.bbd.model.BlacklistBean;
import com.garvalix.bbd.model.BooleanBean;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.model.LoginBean;
import com.garvalix.bbd.model.MessageCodeBean;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.SystemNoticeBean;
import com.garvalix.bbd.model.TransferResultBean;
import com.garvalix.bbd.model.UpdateFileBean;
import com.garvalix.bbd.model.UpdateVersionBean;
import com.garvalix.bbd.model.VerifyLoginBean;
import com.garvalix.bbd.model.chat.CollectionBean;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.GradInfoBean;
import com.garvalix.bbd.model.chat.GroupApiInfoBean;
import com.garvalix.bbd.model.chat.GroupTokenBean;
import com.garvalix.bbd.model.chat.RedPacketSwitchBean;
import com.garvalix.bbd.model.chat.TransferQueryBean;
import com.garvalix.bbd.model.chat.UnfinishedRedPickerBean;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.model.goods.GoodsCatsBean;
import com.garvalix.bbd.model.goods.GoodsListBean;
import com.garvalix.bbd.model.goods.GoodsPayBean;
import com.garvalix.bbd.model.goods.OrderDetailBean;
import com.garvalix.bbd.model.goods.OrderListBean;
import com.garvalix.bbd.model.group.AddGroupApplyBean;
import com.garvalix.bbd.model.group.AddGroupBean;
import com.garvalix.bbd.model.group.BanGradMembersListBean;
import com.garvalix.bbd.model.group.BannedListBean;
import com.garvalix.bbd.model.group.ComplaintCauseListBean;
import com.garvalix.bbd.model.group.CurrentGroupSetForUserBean;
import com.garvalix.bbd.model.group.GroupDetailBean;
import com.garvalix.bbd.model.group.GroupInfoBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.garvalix.bbd.model.group.GroupMemberInfoBean;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.model.group.GroupNumberBean;
import com.garvalix.bbd.model.group.GroupScreenListBean;
import com.garvalix.bbd.model.group.GroupStatusApplyBean;
import com.garvalix.bbd.model.group.MemberInactiveListBean;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.model.wallet.CheckPasswordBean;
import com.garvalix.bbd.model.wallet.OneKeyGradSwitchBean;
import com.garvalix.bbd.model.wallet.RechargeAmountListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.model.wallet.RecordBean;
import com.garvalix.bbd.model.wallet.RecordDetailBean;
import com.garvalix.bbd.model.wallet.RecordTypeBean;
import com.garvalix.bbd.model.wallet.RedPacketIsOverBean;
import com.garvalix.bbd.model.wallet.RedPacketRecordBean;
import com.garvalix.bbd.model.wallet.ShowALiPayBean;
import com.garvalix.bbd.model.wallet.SmsCodeBean;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.model.wallet.WalletCreateBean;
import com.garvalix.bbd.model.wallet.WithDrawResultBean;

import com.lf.tempcore.model.ApiResult;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * 获取user信息
     * @param alias         用户账号
     * @param token         token
     */
    @POST("https://d-app-api.example/user/login/validateUser")
    Observable<VerifyLoginBean> validateUser(@Query("alias") String alias,
                                            @Query("token") String token);

    /**
     * 验证码登录
     *
     * @param phone      用户手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @POST("https://d-app-api.example/user/login/phone/login")
    Observable<LoginBean> loginByPhoneCode(@Query("phone") String phone,
                                          @Query("code") String code,
                                          @Query("inviteCode") String inviteCode);

    /**
     * 微信登录
     * @param code          微信授权码
     * @param inviteCode    邀请码
     */
    @POST("https://d-app-api.example/user/login/wx")
    Observable<LoginBean> loginByWechat(@Query("code") String code,
                                       @Query("inviteCode") String inviteCode);


    /**
     * 注销账号
     *
     * @param alias        用户账号
     * @param token        token
     */
    @POST("https://d-app-api.example/user/login/cancel")
    Observable<ApiResult> cancelAccount(@Query("alias") String alias,
                                       @Query("token") String token);

    /**
     * 手机验证码登录
     *
     * @param phone      手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @POST("https://d-app-api.example/user/login/phone")
    Observable<LoginBean> loginByPhone(@Query("phone") String phone,
                                      @Query("code") String code,
                                      @Query("inviteCode") String inviteCode);

    /**
     * 绑定手机号
     *
     * @param alias      用户账号
     * @param token      token
     * @param phone      手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @POST("https://d-app-api.example/user/login/relation/phone")
    Observable<LoginBean> bindPhone(@Query("alias") String alias,
                                   @Query("token") String token,
                                   @Query("phone") String phone,
                                   @Query("code") String code,
                                   @Query("inviteCode") String inviteCode);

    /**
     * 绑定微信号
     * @param alias         用户账号
     * @param token         token
     * @param code          微信授权code
     */
    @POST("https://d-app-api.example/user/login/relation/wx")
    Observable<ApiResult> bindWechat(@Query("alias") String alias,
                                    @Query("token") String token,
                                    @Query("code") String code);

    /**
     * 设置登录密码
     *
     * @param alias 用户账号
     * @param token token
     * @param code  验证码
     */
    @POST("https://d-app-api.example/user/login/phone/setPass")
    Observable<ApiResult> setLoginPassword(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("code") String code);

    /**
     * 忘记登录密码
     *
     * @param phone    手机号
     * @param sms      短信验证码
     * @param code     验证码
     */
    @POST("https://d-app-api.example/user/login/phone/forgetPass")
    Observable<ApiResult> forgetPassword(@Query("phone") String phone,
                                        @Query("sms") String sms,
                                        @Query("code") String code);

    /**
     * 退出登录
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/user/login/logout")
    Observable<ApiResult> logout(@Query("alias") String alias,
                                @Query("token") String token);

    /**
     * 获取版本号
     *
     * @param terminal 平台
     */
    @POST("https://d-app-api.example/terminal/getCurrentVersion")
    Observable<UpdateVersionBean> getCurrentVersion(@Query("terminal") String terminal);

    /**
     * 获取Oss鉴权信息
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/oss/sts")
    Observable<UpdateFileBean> getOssSts(@Query("alias") String alias,
                                        @Query("token") String token);



    /**
     * 校验设置类型是否需要手机验证
     *
     * @param alias 用户账号
     * @param token token
     * @param type  设置类型
     */
    @POST("https://d-app-api.example/system/phone/passVerify")
    Observable<MessageCodeBean> checkPhonePassVerify(@Query("alias") String alias,
                                                    @Query("token") String token,
                                                    @Query("type") int type);

    /**
     * 验证码发送(设置类)
     *
     * @param phone 手机号
     * @param type  类型
     */
    @POST("https://d-app-api.example/system/phone/verify")
    Observable<MessageCodeBean> verifyPhone(@Query("phone") String phone,
                                           @Query("type") int type);

    /**
     * 验证码发送
     *
     * @param phone 手机号
     */
    @POST("https://d-app-api.example/system/phone/sendSMS")
    Observable<MessageCodeBean> sendSms(@Query("phone") String phone);

    /**
     * 获取系统消息
     * @param alias         用户账号
     * @param token         token
     * @param ids           系统消息id集合
     */
    @POST("https://d-app-api.example/sys/notice/list")
    Observable<SystemNoticeBean> getSystemNotices(@Query("alias") String alias,
                                                 @Query("token") String token,
                                                 @Query("ids") String ids);

    /**
     * 设置个人信息
     *
     * @param alias 用户账号
     * @param token token
     * @param type  编辑类型
     * @param value 编辑内容
     */
    @POST("https://d-app-api.example/user/info/edit/base")
    Observable<ApiResult> updateBaseInfo(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("type") int type,
                                        @Query("editValue") String value);

    /**
     * 获取群列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param searchKey 关键字
     */
    @POST("https://d-app-api.example/group/getGroupList")
    Observable<GroupListBean> getGroupList(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("searchKey") String searchKey);

    /**
     * 创建群聊
     *
     * @param alias   用户账号
     * @param token   token
     * @param members 群成员
     * @param name    群名称
     */
    @POST("https://d-app-api.example/group/addGroup")
    Observable<AddGroupBean> createGroup(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("members") String members,
                                        @Query("name") String name);

    /**
     * 获取群成员
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param searchKey 关键字
     */
    @POST("https://d-app-api.example/group/getCurrentGroupMembers")
    Observable<GroupMemberListBean> getCurrentGroupMembers(@Query("alias") String alias,
                                                          @Query("token") String token,
                                                          @Query("groupId") String groupId,
                                                          @Query("searchKey") String searchKey);

    /**
     * 获取群成员详细信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 好友uid
     */
    @POST("https://d-app-api.example/group/queryMemberInfo")
    Observable<GroupMemberInfoBean> getMemberInfo(@Query("alias") String alias,
                                                 @Query("token") String token,
                                                 @Query("groupId") String groupId,
                                                 @Query("memberId") String memberId);

    /**
     * 邀请好友
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param inviteIds 群成员
     */
    @POST("https://d-app-api.example/group/joinGroup")
    Observable<ApiResult> joinGroup(@Query("alias") String alias,
                                   @Query("token") String token,
                                   @Query("groupId") String groupId,
                                   @Query("inviteId") String inviteIds);

    /**
     * 添加群成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param friendId 好友uid
     */
    @POST("https://d-app-api.example/group/addGroupMember")
    Observable<ApiResult> addGroupMember(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("groupId") String groupId,
                                        @Query("memberId") String friendId);

    /**
     * 移除成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 好友uid
     */
    @POST("https://d-app-api.example/group/delMemberByMemberId")
    Observable<ApiResult> removeGroupMember(@Query("alias") String alias,
                                           @Query("token") String token,
                                           @Query("groupId") String groupId,
                                           @Query("memberId") String memberId);

    /**
     * 转让群
     *
     * @param alias    用户账号
     * @param token    token
     * @param memberId 好友uid
     * @param groupId  群id
     */
    @POST("https://d-app-api.example/group/turnGroup")
    Observable<ApiResult> transferGroup(@Query("alias") String alias,
                                       @Query("token") String token,
                                       @Query("memberId") String memberId,
                                       @Query("groupId") String groupId);

    /**
     * 获取群退出成员列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param type      类型
     * @param searchKey 关键字
     */
    @POST("https://d-app-api.example/group/getMemberLeaveList")
    Observable<GroupMemberListBean> getMemberLeaveList(@Query("alias") String alias,
                                                      @Query("token") String token,
                                                      @Query("groupId") String groupId,
                                                      @Query("type") int type,
                                                      @Query("searchKey") String searchKey);

    /**
     * 清理不活跃成员
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/group/getInactiveList")
    Observable<MemberInactiveListBean> getInactiveList(@Query("alias") String alias,
                                                      @Query("token") String token,
                                                      @Query("groupId") String groupId);

    /**
     * 删除群
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/group/delGroup")
    Observable<ApiResult> deleteGroup(@Query("alias") String alias,
                                     @Query("token") String token,
                                     @Query("groupId") String groupId);

    /**
     * 获取邀请人列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/group/getCanInviteList")
    Observable<GroupMemberListBean> getCanInviteList(@Query("alias") String alias,
                                                    @Query("token") String token,
                                                    @Query("groupId") String groupId
    );

    /**
     * 获取可移除成员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/group/getCanDeleteList")
    Observable<GroupMemberListBean> getCanDeleteList(@Query("alias") String alias,
                                                    @Query("token") String token,
                                                    @Query("groupId") String groupId
    );

    /**
     * 获取群信息
     *
     * @param alias      用户账号
     * @param token      token
     * @param groupId    群id
     * @param unValidate unValidate
     */
    @POST("https://d-app-api.example/group/getGroupBaseInfo")
    Observable<GroupInfoBean> getGroupBaseInfo(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("groupId") String groupId,
                                              @Query("unValidate") String unValidate
    );

    /**
     * 获取群时限
     *
     * @param alias   用户账号
     * @param token   token
     */
    @POST("https://d-app-api.example/groupSet/setGradInfo")
    Observable<GradInfoBean> getGradInfo(@Query("alias") String alias,
                                        @Query("token") String token
    );

    /**
     * 获取当前用户的群设置
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/groupSet/getCurrentGroupSetForUser")
    Observable<CurrentGroupSetForUserBean> getCurrentGroupSetForUser(@Query("alias") String alias,
                                                                    @Query("token") String token,
                                                                    @Query("groupId") String groupId
    );

    /**
     * 一键抢包开关
     *
     * @param alias   用户账号
     * @param token   token
     */
    @POST("https://d-app-api.example/sys/switch/getOneKeyGradSwitch")
    Observable<OneKeyGradSwitchBean> getOneKeyGradSwitch(@Query("alias") String alias,
                                                        @Query("token") String token
    );

    /**
     * 设置群基本信息
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param type      设置类型
     * @param value     设置内容
     */
    @POST("https://d-app-api.example/group/setGroupBase")
    Observable<ApiResult> setGroupBase(@Query("alias") String alias,
                                      @Query("token") String token,
                                      @Query("groupId") String groupId,
                                      @Query("type") int type,
                                      @Query("value") String value
    );

    /**
     * 设置群公示
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param url      设置内容
     */
    @POST("https://d-app-api.example/groupSet/screensHotsNotice")
    Observable<ApiResult> setGroupHotsNotice(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("groupId") String groupId,
                                            @Query("url") String url
    );

    /**
     * 获取群管理用户列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param searchKey     关键字
     * @param type      类型
     */
    @POST("https://d-app-api.example/groupSet/getManagerList")
    Observable<GroupMemberListBean> getManagerList(@Query("alias") String alias,
                                                  @Query("token") String token,
                                                  @Query("groupId") String groupId,
                                                  @Query("searchKey") String searchKey,
                                                  @Query("type") int type
    );

    /**
     * 获取群公示
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/groupSet/getCurrentGroupScreenList")
    Observable<GroupScreenListBean> getCurrentScreenList(@Query("alias") String alias,
                                                        @Query("token") String token,
                                                        @Query("groupId") String groupId
    );

    /**
     * 设置群时限包数
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param count     包数
     * @param time      时间
     */
    @POST("https://d-app-api.example/groupSet/setGradTimeForGroup")
    Observable<ApiResult> setGradTimeForGroup(@Query("alias") String alias,
                                             @Query("token") String token,
                                             @Query("groupId") String groupId,
                                             @Query("count") String count,
                                             @Query("time") String time
    );

    /**
     * 设置群管理用户
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @POST("https://d-app-api.example/groupSet/setGroupManager")
    Observable<ApiResult> setGroupManager(@Query("alias") String alias,
                                         @Query("token") String token,
                                         @Query("groupId") String groupId,
                                         @Query("memberId") String memberId
    );

    /**
     * 取消群管理用户
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @POST("https://d-app-api.example/groupSet/undoGroupManager")
    Observable<ApiResult> undoGroupManager(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("groupId") String groupId,
                                          @Query("memberId") String memberId
    );

    /**
     * 获取禁言成员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param type      群分类
     * @param searchKey     搜索内容
     */
    @POST("https://d-app-api.example/groupSet/getBannedMembersList")
    Observable<BanGradMembersListBean> getBannedMembers(@Query("alias") String alias,
                                                        @Query("token") String token,
                                                        @Query("groupId") String groupId,
                                                        @Query("type") String type,
                                                        @Query("searchKey") String searchKey
    );

    /**
     * 设置禁言成员
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     * @param type      类型
     */
    @POST("https://d-app-api.example/groupSet/setBannedUser")
    Observable<ApiResult> setBannedUser(@Query("alias") String alias,
                                       @Query("token") String token,
                                       @Query("groupId") String groupId,
                                       @Query("memberId") String memberId,
                                       @Query("code") int type
    );

    /**
     * 取消禁言成员
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @POST("https://d-app-api.example/groupSet/cancelBanned")
    Observable<ApiResult> cancelBanned(@Query("alias") String alias,
                                      @Query("token") String token,
                                      @Query("groupId") String groupId,
                                      @Query("memberId") String memberId
    );

    /**
     * 获取禁抢成员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param type      群分类
     * @param searchKey     搜索内容
     */
    @POST("https://d-app-api.example/groupSet/getBanGradMembersList")
    Observable<BanGradMembersListBean> getBanGradMembers(@Query("alias") String alias,
                                                         @Query("token") String token,
                                                         @Query("groupId") String groupId,
                                                         @Query("type") String type,
                                                         @Query("searchKey") String searchKey
    );

    /**
     * 设置禁抢成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 成员id
     */
    @POST("https://d-app-api.example/groupSet/setBanGetRedPacket")
    Observable<ApiResult> setBanGetRedPacket(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("groupId") String groupId,
                                            @Query("memberId") String memberId
    );

    /**
     * 取消禁抢成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 成员id
     */
    @POST("https://d-app-api.example/groupSet/cancelBanGetRedPacket")
    Observable<ApiResult> cancelBanGetRedPacket(@Query("alias") String alias,
                                               @Query("token") String token,
                                               @Query("groupId") String groupId,
                                               @Query("memberId") String memberId
    );

    /**
     * 获取禁言列表
     *
     * @param alias    用户账号
     * @param token    token
     */
    @POST("https://d-app-api.example/groupSet/getBannedList")
    Observable<BannedListBean> getBannedList(@Query("alias") String alias,
                                            @Query("token") String token
    );

    /**
     * 捋解子账户流水校验交易密码
     *
     * @param alias    用户账号
     * @param token    token
     * @param pwd      交易密码
     */
    @POST("https://d-app-api.example/user/info/validatePayPwd")
    Observable<CheckPasswordBean> validatePayPassword(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("payPass") String pwd
    );

    /**
     * 获取群详情
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     */
    @POST("https://d-app-api.example/group/getGroupDetail")
    Observable<GroupDetailBean> getGroupDetail(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("groupId") String groupId
    );

    /**
     * 获取用户所有群的成员列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/group/getUserAllGroupMembersInfo")
    Observable<FriendBookBean> getAllGroupMembersInfo(@Query("alias") String alias,
                                                     @Query("token") String token
    );

    /**
     * 获取好友申请列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/friends/getApplyList")
    Observable<FriendApplyListBean> getFriendApplyList(@Query("alias") String alias,
                                                      @Query("token") String token
    );

    /**
     * 获取好友列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param searchKey 关键字
     */
    @POST("https://d-app-api.example/friends/getFriendsList")
    Observable<FriendBookBean> getFriendsList(@Query("alias") String alias,
                                             @Query("token") String token,
                                             @Query("searchKey") String searchKey
    );

    /**
     * 获取好友信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     */
    @POST("https://d-app-api.example/friends/queryFriendsByAlias")
    Observable<FriendInfoBean> getFriendInfo(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("friendId") String friendId
    );

    /**
     * 通过手机号查询好友
     *
     * @param alias 用户账号
     * @param token token
     * @param key   关键字
     */
    @POST("https://d-app-api.example/friends/queryFriendsByPhone")
    Observable<FriendInfoBean> queryFriendByPhone(@Query("alias") String alias,
                                                 @Query("token") String token,
                                                 @Query("key") String key
    );

    /**
     * 获取好友详细信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param userId 好友uid
     */
    @POST("https://d-app-api.example/friends/getFriendsDetailByUserId")
    Observable<FriendInfoBean> getFriendDetail(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("userId") String userId
    );

    /**
     * 同意好友申请
     *
     * @param alias    用户账号
     * @param token    token
     * @param fromId 好友uid
     */
    @POST("https://d-app-api.example/friends/agreeApply")
    Observable<ApiResult> agreeFriendApply(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("fromId") String fromId
    );

    /**
     * 删除个人申请
     *
     * @param alias    用户账号
     * @param token    token
     * @param applyId  申请id
     */
    @POST("https://d-app-api.example/friends/delApplyById")
    Observable<ApiResult> deleteApply(@Query("alias") String alias,
                                     @Query("token") String token,
                                     @Query("applyId") String applyId
    );


    /**
     * 添加好友
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     * @param groupId  群id
     * @param remark   备注
     */
    @POST("https://d-app-api.example/friends/addFriendsById")
    Observable<ApiResult> addFriend(@Query("alias") String alias,
                                   @Query("token") String token,
                                   @Query("friendId") String friendId,
                                   @Query("groupId") String groupId,
                                   @Query("remark") String remark);

    /**
     * 删除好友
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     */
    @POST("https://d-app-api.example/friends/delFriendsById")
    Observable<ApiResult> deleteFriend(@Query("alias") String alias,
                                      @Query("token") String token,
                                      @Query("friendId") String friendId
    );

    /**
     * 设置好友备注信息
     *
     * @param alias      用户账号
     * @param token      token
     * @param friendId   好友uid
     * @param remark     好友备注信息
     * @param descRemark 好友描述信息
     */
    @POST("https://d-app-api.example/friends/setFriendsRemarkInfo")
    Observable<ApiResult> updateFriendRemark(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("friendId") String friendId,
                                            @Query("friendRemark") String remark,
                                            @Query("friendDesc") String descRemark
    );

    /**
     * 黑名单操作
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     * @param type     类型
     */
    @POST("https://d-app-api.example/friends/friendBlack")
    Observable<ApiResult> blockFriend(@Query("alias") String alias,
                                     @Query("token") String token,
                                     @Query("friendId") String friendId,
                                     @Query("type") int type
    );

    /**
     * 获取黑名单列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/friends/friendBlackList")
    Observable<BlacklistBean> getBlacklist(@Query("alias") String alias,
                                          @Query("token") String token
    );

    /**
     * 设置好友免打扰
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     * @param groupId  群id
     */
    @POST("https://d-app-api.example/friends/setDisturb")
    Observable<ApiResult> setDisturb(@Query("alias") String alias,
                                    @Query("token") String token,
                                    @Query("friendId") String friendId,
                                    @Query("groupId") String groupId
    );

    /**
     * 开关设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/sys/switch/isUseAlipaySwitch")
    Observable<ShowALiPayBean> isAlipaySwitchOn(@Query("alias") String alias,
                                               @Query("token") String token
    );

    /**
     * 开关设置
     *
     * @param terminal 键（android，ios）
     */
    @POST("https://d-app-api.example/sys/switch/isMallSwitch")
    Observable<BooleanBean> isMallSwitchOn(@Query("terminal") String terminal
    );

    /**
     * 开关设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/sys/switch/isUseBalanceSwitch")
    Observable<BooleanBean> isBalanceSwitchOn(@Query("alias") String alias,
                                             @Query("token") String token
    );


    /**
     * 提交认证信息
     *
     * @param alias      用户账号
     * @param token      token
     * @param realName   用户姓名
     * @param realIdCard 用户身份证号
     */
    @POST("https://d-app-api.example/user/info/real")
    Observable<ApiResult> submitRealName(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("realName") String realName,
                                        @Query("realIdCard") String realIdCard
    );

    /**
     * 提交审核信息
     *
     * @param alias   用户账号
     * @param token   token
     */
    @POST("https://d-app-api.example/group/addGroupApply")
    Observable<AddGroupApplyBean> applyToJoinGroup(@Query("alias") String alias,
                                                  @Query("token") String token
    );

    /**
     * 获取审核状态
     *
     * @param alias   用户账号
     * @param token   token
     */
    @POST("https://d-app-api.example/group/getApplyStatus")
    Observable<GroupStatusApplyBean> getGroupApplyStatus(@Query("alias") String alias,
                                                        @Query("token") String token
    );

    /**
     * 认证审核
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 成员id
     * @param type     状态
     */
    @POST("https://d-app-api.example/group/audit")
    Observable<ApiResult> auditGroupMember(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("groupId") String groupId,
                                          @Query("memberId") String memberId,
                                          @Query("type") int type
    );

    /**
     * 获取待审核人员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @POST("https://d-app-api.example/group/getUnAuditMemberList")
    Observable<GroupMemberListBean> getUnAuditMembers(@Query("alias") String alias,
                                                     @Query("token") String token,
                                                     @Query("groupId") String groupId
    );

    /**
     * 设置钱包隐私设置
     *
     * @param alias  用户账号
     * @param token  token
     * @param type   隐私设置类型
     * @param status 隐私设置状态
     */
    @POST("https://d-app-api.example/user/privacy/config")
    Observable<ApiResult> setPrivacyConfig(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("type") int type,
                                          @Query("status") int status
    );

    /**
     * 获取钱包隐私设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/user/privacy/index")
    Observable<PrivacySettingBean> getPrivacySettings(@Query("alias") String alias,
                                                     @Query("token") String token
    );

    /**
     * 创建钱包
     *
     * @param alias          用户账号
     * @param token          token
     * @param merchantUserId 商户用户id
     * @param name           姓名
     * @param idCardNo       身份证号
     * @param mobile         手机号
     * @param profession     职业
     * @param mac            设备mac
     */
    @POST("https://d-app-api.example/webox/wallet/create")
    Observable<WalletCreateBean> createWallet(@Query("alias") String alias,
                                             @Query("token") String token,
                                             @Query("merchantUserId") String merchantUserId,
                                             @Query("name") String name,
                                             @Query("idCardNo") String idCardNo,
                                             @Query("mobile") String mobile,
                                             @Query("profession") String profession,
                                             @Query("mac") String mac
    );

    /**
     * 创建转账
     */
    @FormUrlEncoded
    @POST("https://d-app-api.example/webox/transfer/create")
    Observable<RechargeBean> createTransfer(@FieldMap Map<String,Object> params
    );

    /**
     * 转账
     */
    @POST("https://d-app-api.example/onlinePay/transferDomestic/single/order/create")
    Observable<ApiResult> createTransferOrder(@Query("alias") String alias,
                                             @Query("token") String token,
                                             @Query("amount") String amount,
                                             @Query("payPassword") String payPassword,
                                             @Query("cardToken") String cardToken
    );

    /**
     * 确认接受转账
     */
    @POST("https://d-app-api.example/webox/transfer/confirm")
    Observable<RechargeBean> confirmTransfer(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("serialNumber") String serialNumber,
                                            @Query("messageId") String messageId
    );

    /**
     * 退回转账
     */
    @POST("https://d-app-api.example/webox/transfer/refuse")
    Observable<RechargeBean> refuseTransfer(@Query("alias") String alias,
                                           @Query("token") String token,
                                           @Query("serialNumber") String serialNumber,
                                           @Query("messageId") String messageId
    );

    /**
     * 查询转账
     */
    @POST("https://d-app-api.example/webox/transfer/query")
    Observable<TransferQueryBean> queryTransferRecord(@Query("alias") String alias,
                                                     @Query("token") String token,
                                                     @Query("serialNumber") String serialNumber
    );

    /**
     * 查询转账
     */
    @POST("https://d-app-api.example/webox/transfer/query")
    Observable<TransferResultBean> queryTransfer(@Query("alias") String alias,
                                                @Query("token") String token,
                                                @Query("serialNumber") String serialNumber
    );

    /**
     * 查询提现结果
     */
    @POST("https://d-app-api.example/webox/withholding/query")
    Observable<WithDrawResultBean> queryWithdrawResult(@Query("alias") String alias,
                                                      @Query("token") String token,
                                                      @Query("orderSn") String orderSn
    );

    /**
     * 创建红包
     */
    @FormUrlEncoded
    @POST("https://d-app-api.example/webox/redpacket/create")
    Observable<RechargeBean> createRedPacket(@FieldMap Map<String,Object> params
    );

    /**
     * 判断红包是否结束
     */
    @POST("https://d-app-api.example/webox/redpacket/isOver")
    Observable<RedPacketIsOverBean> isRedPacketOver(@Query("alias") String alias,
                                                   @Query("token") String token,
                                                   @Query("groupId") String groupId,
                                                   @Query("serialNumber") String serialNumber,
                                                   @Query("riskTime") int riskTime,
                                                   @Query("riskNum") int riskNum
    );

    /**
     * 土豪包排行榜
     */
    @POST("https://d-app-api.example/webox/redpacket/redRecords")
    Observable<GrabRedPacketBean> getRedPacketRecords(@Query("alias") String alias,
                                                     @Query("token") String token,
                                                     @Query("serialNumber") String serialNumber
    );

    /**
     * 获取红包记录列表
     */
    @POST("https://d-app-api.example/webox/redpacket/list")
    Observable<RedPacketRecordBean> getRedPacketList(@Query("alias") String alias,
                                                    @Query("token") String token,
                                                    @Query("redType") int redType,
                                                    @Query("dataBegin") int dataBegin,
                                                    @Query("dataSize") int dataSize
    );

    /**
     * 获取未抢完的红包
     */
    @POST("https://d-app-api.example/webox/redpacket/unGrad")
    Observable<UnfinishedRedPickerBean> getUnfinishedRedPackets(@Query("alias") String alias,
                                                               @Query("token") String token,
                                                               @Query("groupId") String groupId
    );

    /**
     * 抢红包
     */
    @POST("https://d-app-api.example/webox/redpacket/grad")
    Observable<GrabRedPacketBean> grabRedPacket(@Query("alias") String alias,
                                               @Query("token") String token,
                                               @Query("messageId") String messageId,
                                               @Query("serialNumber") String serialNumber,
                                               @Query("type") int type,
                                               @Query("riskTime") int riskTime,
                                               @Query("riskNum") int riskNum,
                                               @Query("groupId") String groupId
    );

    /**
     * 获取用户钱包余额
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/webox/wallet/user/account")
    Observable<UserBalanceBean> getWalletAccount(@Query("alias") String alias,
                                                @Query("token") String token
    );

    /**
     * 获取已绑定银行卡列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/onlinePay/cashier/bindcard/query")
    Observable<BankListBean> getBankCardList(@Query("alias") String alias,
                                            @Query("token") String token
    );

    /**
     * 获取绑定支持的银行类型
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/onlinePay/cashier/bindcard/bankList")
    Observable<SupportBankBean> getSupportBankList(@Query("alias") String alias,
                                                  @Query("token") String token
    );

    /**
     * 确认短信验证码
     *
     * @param alias      用户账号
     * @param token      token
     * @param requestNo  请求编号
     * @param authSn     获取验证码标识
     * @param smsCode    验证码
     */
    @POST("https://d-app-api.example/onlinePay/common/confirmSmsCode")
    Observable<SmsCodeBean> confirmSmsCode(@Query("alias") String alias,
                                           @Query("token") String token,
                                           @Query("requestNo") String requestNo,
                                           @Query("authSn") String authSn,
                                           @Query("smsCode") String smsCode
    );

    /**
     * 设置支付密码
     * @param alias     用户账号
     * @param token     token
     * @param sms       手机验证码
     * @param pass      支付密码
     */
    @POST("https://d-app-api.example/user/info/setPayPass")
    Observable<ApiResult> setPayPassword(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("sms") String sms,
                                        @Query("pass") String pass
    );

    /**
     * 绑定银行卡
     * @param alias     用户账号
     * @param token     token
     * @param mobile    手机号
     * @param cardNo    银行卡号
     * @param userName  用户名
     * @param idCardNum 身份证号
     * @param bankName  银行名称
     * @param bankCode  银行代码
     */
    @POST("https://d-app-api.example/onlinePay/cashier/bindcard/submit")
    Observable<AddBankBean> submitBankCardBind(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("mobile") String mobile,
                                              @Query("cardNo") String cardNo,
                                              @Query("userName") String userName,
                                              @Query("idCardNum") String idCardNum,
                                              @Query("bankName") String bankName,
                                              @Query("bankCode") String bankCode
    );

    /**
     * 获取银行卡信息
     * @param alias     用户账号
     * @param token     token
     * @param cardNo    银行卡号
     */
    @POST("https://d-app-api.example/onlinePay/cashier/bindcard/bindCardBin")
    Observable<BankTypeBean> queryBankBin(@Query("alias") String alias,
                                         @Query("token") String token,
                                         @Query("cardNo") String cardNo
    );

    /**
     * 解绑银行卡
     * @param alias     用户账号
     * @param token     token
     * @param payPassword    支付密码
     * @param cardToken    银行卡标识
     */
    @POST("https://d-app-api.example/onlinePay/cashier/bindcard/unbind")
    Observable<ApiResult> unbindBankCard(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("payPassword") String payPassword,
                                        @Query("cardToken") String cardToken
    );

    /**
     * 获取充值金额列表
     * @param alias     用户账号
     * @param token     token
     */
    @POST("https://d-app-api.example/onlinePay/recharge/index")
    Observable<RechargeAmountListBean> getRechargeAmounts(@Query("alias") String alias,
                                                         @Query("token") String token
    );

    /**
     * 创建充值请求
     * @param alias         用户账号
     * @param token         token
     * @param amount        充值金额
     * @param payPassword   支付密码
     * @param cardToken     银行卡标识
     * @param businessType  交易业务类型
     * @param payCode       支付编码
     * @param orderId       商户侧的订单号
     * @param goodsName     商品名称
     */
    @POST("https://d-app-api.example/onlinePay/recharge/order")
    Observable<RechargeBean> createRecharge(@Query("alias") String alias,
                                           @Query("token") String token,
                                           @Query("amount") String amount,
                                           @Query("payPassword") String payPassword,
                                           @Query("cardToken") String cardToken,
                                           @Query("businessType") int businessType,
                                           @Query("payCode") int payCode,
                                           @Query("orderId") String orderId,
                                           @Query("goodsName") String goodsName
    );

    /**
     * 确认支付
     * @param alias     用户账号
     * @param token     token
     * @param orderNo   订单号
     * @param smsCode   短信验证码
     * @param smsId     短信id
     */
    @POST("https://d-app-api.example/onlinePay/recharge/payment")
    Observable<RechargeConfirmBean> confirmRechargePayment(@Query("alias") String alias,
                                                          @Query("token") String token,
                                                          @Query("orderNo") String orderNo,
                                                          @Query("code") String smsCode,
                                                          @Query("smsId") String smsId
    );

    /**
     * 获取用户收支记录
     * @param alias         用户账号
     * @param token         token
     * @param queryDate     查询日期
     * @param type          分类
     * @param pageSize      分页大小
     * @param pageNumber    当前页数
     */
    @POST("https://d-app-api.example/statistical/getFlowByUserId")
    Observable<RecordBean> getFlowRecords(@Query("alias") String alias,
                                         @Query("token") String token,
                                         @Query("queryDate") String queryDate,
                                         @Query("type") String type,
                                         @Query("pageSize") String pageSize,
                                         @Query("pageNumber") String pageNumber
    );

    /**
     * 获取用户收支记录详情
     * @param alias             用户账号
     * @param token             token
     * @param tradeRecordIds    收支记录id
     */
    @POST("https://d-app-api.example/webox/tradeRecord/billDetail")
    Observable<RecordDetailBean> getBillDetail(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("tradeRecordIds") String tradeRecordIds
    );

    /**
     * 提交投诉信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param code     编码
     * @param cause    投诉原因
     * @param pic      投诉图片
     * @param content  投诉内容
     * @param phone    联系方式
     * @param objId    对象id
     * @param type     类型
     */
    @POST("https://d-app-api.example/complain/addComplain")
    Observable<ApiResult> submitComplaint(@Query("alias") String alias,
                                         @Query("token") String token,
                                         @Query("code") String code,
                                         @Query("cause") String cause,
                                         @Query("pic") String pic,
                                         @Query("content") String content,
                                         @Query("phone") String phone,
                                         @Query("objId") String objId,
                                         @Query("type") int type
    );

    /**
     * 获取投诉原因列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @POST("https://d-app-api.example/complain/getCauseList")
    Observable<ComplaintCauseListBean> getCauseList(@Query("alias") String alias,
                                               @Query("token") String token
    );

    /**
     * 撤回消息
     */
    @FormUrlEncoded
    @POST("https://d-app-api.example/message/undoMessage")
    Observable<ApiResult> undoMessage(@FieldMap Map<String,Object> params
    );

    /**
     * 发送用户消息
     */
    @FormUrlEncoded
    @POST("https://d-app-api.example/message/sendMessageUser")
    Observable<ApiResult> sendUserMessage(@FieldMap Map<String,Object> params
    );

    /**
     * 发送群消息
     */
    @FormUrlEncoded
    @POST("https://d-app-api.example/message/sendMessageGroup")
    Observable<ApiResult> sendGroupMessage(@FieldMap Map<String,Object> params
    );

    /**
     * 退出群
     * @param alias         用户账号
     * @param token         token
     * @param groupId       群id
     */
    @POST("https://d-app-api.example/group/exitGroupByGroupId")
    Observable<ApiResult> exitGroup(@Query("alias") String alias,
                             @Query("token") String token,
                             @Query("groupId") String groupId
    );

    /**
     * 添加收藏
     */
    @POST("https://d-app-api.example/user/collection/save")
    Observable<ApiResult> saveCollection(@Query("alias") String alias,
                                        @Query("token") String token,
                                        @Query("type") int type,
                                        @Query("content") String content
    );

    /**
     * 获取收藏列表
     */
    @POST("https://d-app-api.example/user/collection/list")
    Observable<CollectionBean> getCollectionList(@Query("alias") String alias,
                                                @Query("token") String token,
                                                @Query("type") int type,
                                                @Query("pageNumber") int pageNumber,
                                                @Query("pageSize") int pageSize);

    /**
     * 删除收藏
     */
    @POST("https://d-app-api.example/user/collection/deleteById")
    Observable<ApiResult> deleteCollection(@Query("alias") String alias,
                                          @Query("token") String token,
                                          @Query("id") String id
    );

    /**
     * 获取群成员数量
     */
    @POST("https://d-app-api.example/group/getGroupMembersSize")
    Observable<GroupNumberBean> getGroupMembersCount(@Query("alias") String alias,
                                                    @Query("token") String token,
                                                    @Query("groupId") String groupId
    );

    /**
     * Clears the messages of the given group for the calling user, identified by alias and token.
     * The response is read as a plain ApiResult with no payload bean, so callers can only check
     * the result status, not what was removed.
     */
    @POST("https://d-app-api.example/groupSet/clearMessageRightAway")
    Observable<ApiResult> clearGroupMessages(@Query("alias") String alias,
                                            @Query("token") String token,
                                            @Query("groupId") String groupId
    );

    /**
     * 获取pin红包开关
     */
    @GET("https://cdn-im.example/sys/wallet/swithh/pinRedpacketSwith.json")
    Observable<RedPacketSwitchBean> getPinRedPacketSwitch();

    /**
     * 获取代扣规则
     */
    @GET("https://cdn-im.example/sys/wallet/rule/withhodingRule.json")
    Observable<List<String>> getWithholdingRules();

    /**
     * 获取充值规则
     */
    @GET("https://cdn-im.example/sys/wallet/rule/rechargeRule.json")
    Observable<List<String>> getRechargeRules();

    /**
     * 查询审核状态
     * @param useVersion    版本
     * @param terminal      平台
     */
    @POST("https://d-app-api.example/terminal/isAudit")
    Observable<AuditBean> checkAudit(@Query("useVersion") String useVersion,
                                          @Query("terminal") String terminal);

    /**
     * 获取关于我们
     */
    @POST("https://d-app-api.example/terminal/aboutUs")
    Observable<AboutUsBean> getAboutUs();

    /**
     * 获取流水类型下拉框选项(拿账户流水上下拉菜单的列表)
     * @param alias     用户账号
     * @param token     token
     */
    @POST("https://d-app-api.example/statistical/getAllStatisticalType")
    Observable<RecordTypeBean> getStatisticalType(@Query("alias") String alias,
                                           @Query("token") String token);


    // ==================商城相关==================

    /**
     * 获取商品分类
     *
     * @param level 分类级别
     */
    @POST("https://d-mall-api.example/goods/category/list")
    Observable<GoodsCatsBean> getGoodsCategories(@Query("level") int level);

    /**
     * 获取轮播图
     *
     * @param placeId banner位置
     * @param app     app端
     */
    @POST("https://d-mall-api.example/system/banner/list")
    Observable<BannerListBean> getBanners(@Query("placeId") int placeId, @Query("app") int app);


    /**
     * 获取商品列表
     *
     * @param name 商品名称
     * @param page 页码
     */
    @POST("https://d-mall-api.example/goods/goods/list")
    Observable<GoodsListBean> getGoodsList(@Query("name") String name, @Query("page") int page);

    /**
     * 获取商品列表(按类别)
     *
     * @param name       商品名称
     * @param categoryId 分类id
     * @param page       页码
     */
    @POST("https://d-mall-api.example/goods/goods/list")
    Observable<GoodsListBean> getGoodsListByCategory(@Query("name") String name, @Query("categoryId") int categoryId, @Query("page") int page);


    /**
     * 获取下载文件
     *
     * @param fileUrl 文件地址
     */
    @GET
    @Streaming
    Observable<ResponseBody> getFileByUrl(@Url String fileUrl);

    /**
     * 创建订单
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("https://d-mall-api.example/order/pay")
    Observable<GoodsPayBean> createOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取我的订单列表
     *
     * @param status  订单状态
     * @param pageNum 页码
     */
    @POST("https://d-mall-api.example/order/getUidOrderList")
    Observable<OrderListBean> getOrderList(@Query("alias") String alias, @Query("token") String token, @Query("status") int status, @Query("page") int pageNum);


    /**
     * 获取订单详情
     *
     * @param alias 用户账号
     * @param token token
     * @param id    订单id
     */
    @POST("https://d-mall-api.example/order/orderDetail")
    Observable<OrderDetailBean> getOrderDetail(@Query("alias") String alias, @Query("token") String token, @Query("order_id") String id);


    /**
     * 退货申请
     *
     * @param alias        用户账号
     * @param token        token
     * @param order_sn     订单号
     * @param order_status 订单状态
     * @param reason       申请原因
     */
    @POST("https://d-mall-api.example/order/cancelApply")
    Observable<ApiResult> cancelOrderApply(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn, @Query("order_status") String order_status, @Query("reason") String reason);


    /**
     * Cancels the order with the given order_sn. Unlike confirmReceipt, cancelOrderApply and
     * cancelOrderWithExpress, which return a plain ApiResult, this reads its response into
     * OrderDetailBean, so the cancelled order's details come back with the result. It uses its own
     * path, order/cancelOrder, distinct from order/cancelApply and order/cancel, so the three are
     * not interchangeable.
     */
    @POST("https://d-mall-api.example/order/cancelOrder")
    Observable<OrderDetailBean> cancelOrder(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn);

    /**
     * 确认收货
     *
     * @param alias    用户账号
     * @param token    token
     * @param order_sn 订单号
     */
    @POST("https://d-mall-api.example/order/confirmReceipt")
    Observable<ApiResult> confirmReceipt(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn);

    /**
     * 退货
     *
     * @param alias        用户账号
     * @param token        token
     * @param order_sn     订单号
     * @param express_name 快递名称
     * @param express_no   快递单号
     */
    @POST("https://d-mall-api.example/order/cancel")
    Observable<ApiResult> cancelOrderWithExpress(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn, @Query("express_name") String express_name, @Query("express_no") String express_no);


    /**
     * 删除地址
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("https://d-mall-api.example/my/address/delete")
    Observable<ApiResult> deleteAddress(@FieldMap Map<String, Object> map);

    /**
     * 获取收货地址
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("https://d-mall-api.example/my/address/list")
    Observable<AddressListBean> getAddressList(@FieldMap Map<String, Object> map);

    /**
     * 默认地址设置
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("https://d-mall-api.example/my/address/default")
    Observable<ApiResult> setDefaultAddress(@FieldMap Map<String, Object> map);

    /**
     * 保存地址
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("https://d-mall-api.example/my/address/save")
    Observable<ApiResult> saveAddress(@FieldMap Map<String, Object> map);

    // ==================商城相关==================

    /**
     * 获取群Api信息
     * @param alias         用户账号
     * @param token         token
     * @param groupId       群id
     */
    @POST("https://d-app-api.example/group/getGroupApiInfo")
    Observable<GroupApiInfoBean> getGroupApiInfo(@Query("alias") String alias,
                                                @Query("token") String token,
                                                @Query("groupId") String groupId
    );

    /**
     * 重置群Token
     */
    @POST("https://d-app-api.example/group/resetGroupToken")
    Observable<GroupTokenBean> resetGroupToken(@Query("alias") String alias,
                                              @Query("token") String token,
                                              @Query("groupId") String groupId
    );


}
