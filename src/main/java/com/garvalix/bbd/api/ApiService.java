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

import d.l.a.z;

import i.y.c_2;
import i.y.d_2;
import i.y.e_2;
import i.y.k;
import i.y.p;
import i.y.r;
import i.y.s;

import j.a_2;

import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * 获取user信息
     * @param alias         用户账号
     * @param token         token
     */
    @k("https://d-app-api.example/user/login/validateUser")
    a_2<VerifyLoginBean> validateUser(@p("alias") String alias,
                                            @p("token") String token);

    /**
     * 验证码登录
     *
     * @param phone      用户手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @k("https://d-app-api.example/user/login/phone/login")
    a_2<LoginBean> loginByPhoneCode(@p("phone") String phone,
                                          @p("code") String code,
                                          @p("inviteCode") String inviteCode);

    /**
     * 微信登录
     * @param code          微信授权码
     * @param inviteCode    邀请码
     */
    @k("https://d-app-api.example/user/login/wx")
    a_2<LoginBean> loginByWechat(@p("code") String code,
                                       @p("inviteCode") String inviteCode);


    /**
     * 注销账号
     *
     * @param alias        用户账号
     * @param token        token
     */
    @k("https://d-app-api.example/user/login/cancel")
    a_2<ApiResult> cancelAccount(@p("alias") String alias,
                                       @p("token") String token);

    /**
     * 手机验证码登录
     *
     * @param phone      手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @k("https://d-app-api.example/user/login/phone")
    a_2<LoginBean> loginByPhone(@p("phone") String phone,
                                      @p("code") String code,
                                      @p("inviteCode") String inviteCode);

    /**
     * 绑定手机号
     *
     * @param alias      用户账号
     * @param token      token
     * @param phone      手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     */
    @k("https://d-app-api.example/user/login/relation/phone")
    a_2<LoginBean> bindPhone(@p("alias") String alias,
                                   @p("token") String token,
                                   @p("phone") String phone,
                                   @p("code") String code,
                                   @p("inviteCode") String inviteCode);

    /**
     * 绑定微信号
     * @param alias         用户账号
     * @param token         token
     * @param code          微信授权code
     */
    @k("https://d-app-api.example/user/login/relation/wx")
    a_2<ApiResult> bindWechat(@p("alias") String alias,
                                    @p("token") String token,
                                    @p("code") String code);

    /**
     * 设置登录密码
     *
     * @param alias 用户账号
     * @param token token
     * @param code  验证码
     */
    @k("https://d-app-api.example/user/login/phone/setPass")
    a_2<ApiResult> setLoginPassword(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("code") String code);

    /**
     * 忘记登录密码
     *
     * @param phone    手机号
     * @param sms      短信验证码
     * @param code     验证码
     */
    @k("https://d-app-api.example/user/login/phone/forgetPass")
    a_2<ApiResult> forgetPassword(@p("phone") String phone,
                                        @p("sms") String sms,
                                        @p("code") String code);

    /**
     * 退出登录
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/user/login/logout")
    a_2<ApiResult> logout(@p("alias") String alias,
                                @p("token") String token);

    /**
     * 获取版本号
     *
     * @param terminal 平台
     */
    @k("https://d-app-api.example/terminal/getCurrentVersion")
    a_2<UpdateVersionBean> getCurrentVersion(@p("terminal") String terminal);

    /**
     * 获取Oss鉴权信息
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/oss/sts")
    a_2<UpdateFileBean> getOssSts(@p("alias") String alias,
                                        @p("token") String token);



    /**
     * 校验设置类型是否需要手机验证
     *
     * @param alias 用户账号
     * @param token token
     * @param type  设置类型
     */
    @k("https://d-app-api.example/system/phone/passVerify")
    a_2<MessageCodeBean> checkPhonePassVerify(@p("alias") String alias,
                                                    @p("token") String token,
                                                    @p("type") int type);

    /**
     * 验证码发送(设置类)
     *
     * @param phone 手机号
     * @param type  类型
     */
    @k("https://d-app-api.example/system/phone/verify")
    a_2<MessageCodeBean> verifyPhone(@p("phone") String phone,
                                           @p("type") int type);

    /**
     * 验证码发送
     *
     * @param phone 手机号
     */
    @k("https://d-app-api.example/system/phone/sendSMS")
    a_2<MessageCodeBean> sendSms(@p("phone") String phone);

    /**
     * 获取系统消息
     * @param alias         用户账号
     * @param token         token
     * @param ids           系统消息id集合
     */
    @k("https://d-app-api.example/sys/notice/list")
    a_2<SystemNoticeBean> getSystemNotices(@p("alias") String alias,
                                                 @p("token") String token,
                                                 @p("ids") String ids);

    /**
     * 设置个人信息
     *
     * @param alias 用户账号
     * @param token token
     * @param type  编辑类型
     * @param value 编辑内容
     */
    @k("https://d-app-api.example/user/info/edit/base")
    a_2<ApiResult> updateBaseInfo(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("type") int type,
                                        @p("editValue") String value);

    /**
     * 获取群列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param searchKey 关键字
     */
    @k("https://d-app-api.example/group/getGroupList")
    a_2<GroupListBean> getGroupList(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("searchKey") String searchKey);

    /**
     * 创建群聊
     *
     * @param alias   用户账号
     * @param token   token
     * @param members 群成员
     * @param name    群名称
     */
    @k("https://d-app-api.example/group/addGroup")
    a_2<AddGroupBean> createGroup(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("members") String members,
                                        @p("name") String name);

    /**
     * 获取群成员
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param searchKey 关键字
     */
    @k("https://d-app-api.example/group/getCurrentGroupMembers")
    a_2<GroupMemberListBean> getCurrentGroupMembers(@p("alias") String alias,
                                                          @p("token") String token,
                                                          @p("groupId") String groupId,
                                                          @p("searchKey") String searchKey);

    /**
     * 获取群成员详细信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 好友uid
     */
    @k("https://d-app-api.example/group/queryMemberInfo")
    a_2<GroupMemberInfoBean> getMemberInfo(@p("alias") String alias,
                                                 @p("token") String token,
                                                 @p("groupId") String groupId,
                                                 @p("memberId") String memberId);

    /**
     * 邀请好友
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param inviteIds 群成员
     */
    @k("https://d-app-api.example/group/joinGroup")
    a_2<ApiResult> joinGroup(@p("alias") String alias,
                                   @p("token") String token,
                                   @p("groupId") String groupId,
                                   @p("inviteId") String inviteIds);

    /**
     * 添加群成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param friendId 好友uid
     */
    @k("https://d-app-api.example/group/addGroupMember")
    a_2<ApiResult> addGroupMember(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("groupId") String groupId,
                                        @p("memberId") String friendId);

    /**
     * 移除成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 好友uid
     */
    @k("https://d-app-api.example/group/delMemberByMemberId")
    a_2<ApiResult> removeGroupMember(@p("alias") String alias,
                                           @p("token") String token,
                                           @p("groupId") String groupId,
                                           @p("memberId") String memberId);

    /**
     * 转让群
     *
     * @param alias    用户账号
     * @param token    token
     * @param memberId 好友uid
     * @param groupId  群id
     */
    @k("https://d-app-api.example/group/turnGroup")
    a_2<ApiResult> transferGroup(@p("alias") String alias,
                                       @p("token") String token,
                                       @p("memberId") String memberId,
                                       @p("groupId") String groupId);

    /**
     * 获取群退出成员列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param groupId   群id
     * @param type      类型
     * @param searchKey 关键字
     */
    @k("https://d-app-api.example/group/getMemberLeaveList")
    a_2<GroupMemberListBean> getMemberLeaveList(@p("alias") String alias,
                                                      @p("token") String token,
                                                      @p("groupId") String groupId,
                                                      @p("type") int type,
                                                      @p("searchKey") String searchKey);

    /**
     * 清理不活跃成员
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/group/getInactiveList")
    a_2<MemberInactiveListBean> getInactiveList(@p("alias") String alias,
                                                      @p("token") String token,
                                                      @p("groupId") String groupId);

    /**
     * 删除群
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/group/delGroup")
    a_2<ApiResult> deleteGroup(@p("alias") String alias,
                                     @p("token") String token,
                                     @p("groupId") String groupId);

    /**
     * 获取邀请人列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/group/getCanInviteList")
    a_2<GroupMemberListBean> getCanInviteList(@p("alias") String alias,
                                                    @p("token") String token,
                                                    @p("groupId") String groupId
    );

    /**
     * 获取可移除成员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/group/getCanDeleteList")
    a_2<GroupMemberListBean> getCanDeleteList(@p("alias") String alias,
                                                    @p("token") String token,
                                                    @p("groupId") String groupId
    );

    /**
     * 获取群信息
     *
     * @param alias      用户账号
     * @param token      token
     * @param groupId    群id
     * @param unValidate unValidate
     */
    @k("https://d-app-api.example/group/getGroupBaseInfo")
    a_2<GroupInfoBean> getGroupBaseInfo(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("groupId") String groupId,
                                              @p("unValidate") String unValidate
    );

    /**
     * 获取群时限
     *
     * @param alias   用户账号
     * @param token   token
     */
    @k("https://d-app-api.example/groupSet/setGradInfo")
    a_2<GradInfoBean> getGradInfo(@p("alias") String alias,
                                        @p("token") String token
    );

    /**
     * 获取当前用户的群设置
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/groupSet/getCurrentGroupSetForUser")
    a_2<CurrentGroupSetForUserBean> getCurrentGroupSetForUser(@p("alias") String alias,
                                                                    @p("token") String token,
                                                                    @p("groupId") String groupId
    );

    /**
     * 一键抢包开关
     *
     * @param alias   用户账号
     * @param token   token
     */
    @k("https://d-app-api.example/sys/switch/getOneKeyGradSwitch")
    a_2<OneKeyGradSwitchBean> getOneKeyGradSwitch(@p("alias") String alias,
                                                        @p("token") String token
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
    @k("https://d-app-api.example/group/setGroupBase")
    a_2<ApiResult> setGroupBase(@p("alias") String alias,
                                      @p("token") String token,
                                      @p("groupId") String groupId,
                                      @p("type") int type,
                                      @p("value") String value
    );

    /**
     * 设置群公示
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param url      设置内容
     */
    @k("https://d-app-api.example/groupSet/screensHotsNotice")
    a_2<ApiResult> setGroupHotsNotice(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("groupId") String groupId,
                                            @p("url") String url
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
    @k("https://d-app-api.example/groupSet/getManagerList")
    a_2<GroupMemberListBean> getManagerList(@p("alias") String alias,
                                                  @p("token") String token,
                                                  @p("groupId") String groupId,
                                                  @p("searchKey") String searchKey,
                                                  @p("type") int type
    );

    /**
     * 获取群公示
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/groupSet/getCurrentGroupScreenList")
    a_2<GroupScreenListBean> getCurrentScreenList(@p("alias") String alias,
                                                        @p("token") String token,
                                                        @p("groupId") String groupId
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
    @k("https://d-app-api.example/groupSet/setGradTimeForGroup")
    a_2<ApiResult> setGradTimeForGroup(@p("alias") String alias,
                                             @p("token") String token,
                                             @p("groupId") String groupId,
                                             @p("count") String count,
                                             @p("time") String time
    );

    /**
     * 设置群管理用户
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @k("https://d-app-api.example/groupSet/setGroupManager")
    a_2<ApiResult> setGroupManager(@p("alias") String alias,
                                         @p("token") String token,
                                         @p("groupId") String groupId,
                                         @p("memberId") String memberId
    );

    /**
     * 取消群管理用户
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @k("https://d-app-api.example/groupSet/undoGroupManager")
    a_2<ApiResult> undoGroupManager(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("groupId") String groupId,
                                          @p("memberId") String memberId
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
    @k("https://d-app-api.example/groupSet/getBannedMembersList")
    a_2<BanGradMembersListBean> getBannedMembers(@p("alias") String alias,
                                                        @p("token") String token,
                                                        @p("groupId") String groupId,
                                                        @p("type") String type,
                                                        @p("searchKey") String searchKey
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
    @k("https://d-app-api.example/groupSet/setBannedUser")
    a_2<ApiResult> setBannedUser(@p("alias") String alias,
                                       @p("token") String token,
                                       @p("groupId") String groupId,
                                       @p("memberId") String memberId,
                                       @p("code") int type
    );

    /**
     * 取消禁言成员
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     * @param memberId     成员id
     */
    @k("https://d-app-api.example/groupSet/cancelBanned")
    a_2<ApiResult> cancelBanned(@p("alias") String alias,
                                      @p("token") String token,
                                      @p("groupId") String groupId,
                                      @p("memberId") String memberId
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
    @k("https://d-app-api.example/groupSet/getBanGradMembersList")
    a_2<BanGradMembersListBean> getBanGradMembers(@p("alias") String alias,
                                                         @p("token") String token,
                                                         @p("groupId") String groupId,
                                                         @p("type") String type,
                                                         @p("searchKey") String searchKey
    );

    /**
     * 设置禁抢成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 成员id
     */
    @k("https://d-app-api.example/groupSet/setBanGetRedPacket")
    a_2<ApiResult> setBanGetRedPacket(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("groupId") String groupId,
                                            @p("memberId") String memberId
    );

    /**
     * 取消禁抢成员
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     * @param memberId 成员id
     */
    @k("https://d-app-api.example/groupSet/cancelBanGetRedPacket")
    a_2<ApiResult> cancelBanGetRedPacket(@p("alias") String alias,
                                               @p("token") String token,
                                               @p("groupId") String groupId,
                                               @p("memberId") String memberId
    );

    /**
     * 获取禁言列表
     *
     * @param alias    用户账号
     * @param token    token
     */
    @k("https://d-app-api.example/groupSet/getBannedList")
    a_2<BannedListBean> getBannedList(@p("alias") String alias,
                                            @p("token") String token
    );

    /**
     * 捋解子账户流水校验交易密码
     *
     * @param alias    用户账号
     * @param token    token
     * @param pwd      交易密码
     */
    @k("https://d-app-api.example/user/info/validatePayPwd")
    a_2<CheckPasswordBean> validatePayPassword(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("payPass") String pwd
    );

    /**
     * 获取群详情
     *
     * @param alias    用户账号
     * @param token    token
     * @param groupId  群id
     */
    @k("https://d-app-api.example/group/getGroupDetail")
    a_2<GroupDetailBean> getGroupDetail(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("groupId") String groupId
    );

    /**
     * 获取用户所有群的成员列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/group/getUserAllGroupMembersInfo")
    a_2<FriendBookBean> getAllGroupMembersInfo(@p("alias") String alias,
                                                     @p("token") String token
    );

    /**
     * 获取好友申请列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/friends/getApplyList")
    a_2<FriendApplyListBean> getFriendApplyList(@p("alias") String alias,
                                                      @p("token") String token
    );

    /**
     * 获取好友列表
     *
     * @param alias     用户账号
     * @param token     token
     * @param searchKey 关键字
     */
    @k("https://d-app-api.example/friends/getFriendsList")
    a_2<FriendBookBean> getFriendsList(@p("alias") String alias,
                                             @p("token") String token,
                                             @p("searchKey") String searchKey
    );

    /**
     * 获取好友信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     */
    @k("https://d-app-api.example/friends/queryFriendsByAlias")
    a_2<FriendInfoBean> getFriendInfo(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("friendId") String friendId
    );

    /**
     * 通过手机号查询好友
     *
     * @param alias 用户账号
     * @param token token
     * @param key   关键字
     */
    @k("https://d-app-api.example/friends/queryFriendsByPhone")
    a_2<FriendInfoBean> queryFriendByPhone(@p("alias") String alias,
                                                 @p("token") String token,
                                                 @p("key") String key
    );

    /**
     * 获取好友详细信息
     *
     * @param alias    用户账号
     * @param token    token
     * @param userId 好友uid
     */
    @k("https://d-app-api.example/friends/getFriendsDetailByUserId")
    a_2<FriendInfoBean> getFriendDetail(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("userId") String userId
    );

    /**
     * 同意好友申请
     *
     * @param alias    用户账号
     * @param token    token
     * @param fromId 好友uid
     */
    @k("https://d-app-api.example/friends/agreeApply")
    a_2<ApiResult> agreeFriendApply(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("fromId") String fromId
    );

    /**
     * 删除个人申请
     *
     * @param alias    用户账号
     * @param token    token
     * @param applyId  申请id
     */
    @k("https://d-app-api.example/friends/delApplyById")
    a_2<ApiResult> deleteApply(@p("alias") String alias,
                                     @p("token") String token,
                                     @p("applyId") String applyId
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
    @k("https://d-app-api.example/friends/addFriendsById")
    a_2<ApiResult> addFriend(@p("alias") String alias,
                                   @p("token") String token,
                                   @p("friendId") String friendId,
                                   @p("groupId") String groupId,
                                   @p("remark") String remark);

    /**
     * 删除好友
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     */
    @k("https://d-app-api.example/friends/delFriendsById")
    a_2<ApiResult> deleteFriend(@p("alias") String alias,
                                      @p("token") String token,
                                      @p("friendId") String friendId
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
    @k("https://d-app-api.example/friends/setFriendsRemarkInfo")
    a_2<ApiResult> updateFriendRemark(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("friendId") String friendId,
                                            @p("friendRemark") String remark,
                                            @p("friendDesc") String descRemark
    );

    /**
     * 黑名单操作
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     * @param type     类型
     */
    @k("https://d-app-api.example/friends/friendBlack")
    a_2<ApiResult> blockFriend(@p("alias") String alias,
                                     @p("token") String token,
                                     @p("friendId") String friendId,
                                     @p("type") int type
    );

    /**
     * 获取黑名单列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/friends/friendBlackList")
    a_2<BlacklistBean> getBlacklist(@p("alias") String alias,
                                          @p("token") String token
    );

    /**
     * 设置好友免打扰
     *
     * @param alias    用户账号
     * @param token    token
     * @param friendId 好友uid
     * @param groupId  群id
     */
    @k("https://d-app-api.example/friends/setDisturb")
    a_2<ApiResult> setDisturb(@p("alias") String alias,
                                    @p("token") String token,
                                    @p("friendId") String friendId,
                                    @p("groupId") String groupId
    );

    /**
     * 开关设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/sys/switch/isUseAlipaySwitch")
    a_2<ShowALiPayBean> isAlipaySwitchOn(@p("alias") String alias,
                                               @p("token") String token
    );

    /**
     * 开关设置
     *
     * @param terminal 键（android，ios）
     */
    @k("https://d-app-api.example/sys/switch/isMallSwitch")
    a_2<BooleanBean> isMallSwitchOn(@p("terminal") String terminal
    );

    /**
     * 开关设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/sys/switch/isUseBalanceSwitch")
    a_2<BooleanBean> isBalanceSwitchOn(@p("alias") String alias,
                                             @p("token") String token
    );


    /**
     * 提交认证信息
     *
     * @param alias      用户账号
     * @param token      token
     * @param realName   用户姓名
     * @param realIdCard 用户身份证号
     */
    @k("https://d-app-api.example/user/info/real")
    a_2<ApiResult> submitRealName(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("realName") String realName,
                                        @p("realIdCard") String realIdCard
    );

    /**
     * 提交审核信息
     *
     * @param alias   用户账号
     * @param token   token
     */
    @k("https://d-app-api.example/group/addGroupApply")
    a_2<AddGroupApplyBean> applyToJoinGroup(@p("alias") String alias,
                                                  @p("token") String token
    );

    /**
     * 获取审核状态
     *
     * @param alias   用户账号
     * @param token   token
     */
    @k("https://d-app-api.example/group/getApplyStatus")
    a_2<GroupStatusApplyBean> getGroupApplyStatus(@p("alias") String alias,
                                                        @p("token") String token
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
    @k("https://d-app-api.example/group/audit")
    a_2<ApiResult> auditGroupMember(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("groupId") String groupId,
                                          @p("memberId") String memberId,
                                          @p("type") int type
    );

    /**
     * 获取待审核人员列表
     *
     * @param alias   用户账号
     * @param token   token
     * @param groupId 群id
     */
    @k("https://d-app-api.example/group/getUnAuditMemberList")
    a_2<GroupMemberListBean> getUnAuditMembers(@p("alias") String alias,
                                                     @p("token") String token,
                                                     @p("groupId") String groupId
    );

    /**
     * 设置钱包隐私设置
     *
     * @param alias  用户账号
     * @param token  token
     * @param type   隐私设置类型
     * @param status 隐私设置状态
     */
    @k("https://d-app-api.example/user/privacy/config")
    a_2<ApiResult> setPrivacyConfig(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("type") int type,
                                          @p("status") int status
    );

    /**
     * 获取钱包隐私设置
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/user/privacy/index")
    a_2<PrivacySettingBean> getPrivacySettings(@p("alias") String alias,
                                                     @p("token") String token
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
    @k("https://d-app-api.example/webox/wallet/create")
    a_2<WalletCreateBean> createWallet(@p("alias") String alias,
                                             @p("token") String token,
                                             @p("merchantUserId") String merchantUserId,
                                             @p("name") String name,
                                             @p("idCardNo") String idCardNo,
                                             @p("mobile") String mobile,
                                             @p("profession") String profession,
                                             @p("mac") String mac
    );

    /**
     * 创建转账
     */
    @d_2
    @k("https://d-app-api.example/webox/transfer/create")
    a_2<RechargeBean> createTransfer(@c_2 Map<String,Object> params
    );

    /**
     * 转账
     */
    @k("https://d-app-api.example/onlinePay/transferDomestic/single/order/create")
    a_2<ApiResult> createTransferOrder(@p("alias") String alias,
                                             @p("token") String token,
                                             @p("amount") String amount,
                                             @p("payPassword") String payPassword,
                                             @p("cardToken") String cardToken
    );

    /**
     * 确认接受转账
     */
    @k("https://d-app-api.example/webox/transfer/confirm")
    a_2<RechargeBean> confirmTransfer(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("serialNumber") String serialNumber,
                                            @p("messageId") String messageId
    );

    /**
     * 退回转账
     */
    @k("https://d-app-api.example/webox/transfer/refuse")
    a_2<RechargeBean> refuseTransfer(@p("alias") String alias,
                                           @p("token") String token,
                                           @p("serialNumber") String serialNumber,
                                           @p("messageId") String messageId
    );

    /**
     * 查询转账
     */
    @k("https://d-app-api.example/webox/transfer/query")
    a_2<TransferQueryBean> queryTransferRecord(@p("alias") String alias,
                                                     @p("token") String token,
                                                     @p("serialNumber") String serialNumber
    );

    /**
     * 查询转账
     */
    @k("https://d-app-api.example/webox/transfer/query")
    a_2<TransferResultBean> queryTransfer(@p("alias") String alias,
                                                @p("token") String token,
                                                @p("serialNumber") String serialNumber
    );

    /**
     * 查询提现结果
     */
    @k("https://d-app-api.example/webox/withholding/query")
    a_2<WithDrawResultBean> queryWithdrawResult(@p("alias") String alias,
                                                      @p("token") String token,
                                                      @p("orderSn") String orderSn
    );

    /**
     * 创建红包
     */
    @d_2
    @k("https://d-app-api.example/webox/redpacket/create")
    a_2<RechargeBean> createRedPacket(@c_2 Map<String,Object> params
    );

    /**
     * 判断红包是否结束
     */
    @k("https://d-app-api.example/webox/redpacket/isOver")
    a_2<RedPacketIsOverBean> isRedPacketOver(@p("alias") String alias,
                                                   @p("token") String token,
                                                   @p("groupId") String groupId,
                                                   @p("serialNumber") String serialNumber,
                                                   @p("riskTime") int riskTime,
                                                   @p("riskNum") int riskNum
    );

    /**
     * 土豪包排行榜
     */
    @k("https://d-app-api.example/webox/redpacket/redRecords")
    a_2<GrabRedPacketBean> getRedPacketRecords(@p("alias") String alias,
                                                     @p("token") String token,
                                                     @p("serialNumber") String serialNumber
    );

    /**
     * 获取红包记录列表
     */
    @k("https://d-app-api.example/webox/redpacket/list")
    a_2<RedPacketRecordBean> getRedPacketList(@p("alias") String alias,
                                                    @p("token") String token,
                                                    @p("redType") int redType,
                                                    @p("dataBegin") int dataBegin,
                                                    @p("dataSize") int dataSize
    );

    /**
     * 获取未抢完的红包
     */
    @k("https://d-app-api.example/webox/redpacket/unGrad")
    a_2<UnfinishedRedPickerBean> getUnfinishedRedPackets(@p("alias") String alias,
                                                               @p("token") String token,
                                                               @p("groupId") String groupId
    );

    /**
     * 抢红包
     */
    @k("https://d-app-api.example/webox/redpacket/grad")
    a_2<GrabRedPacketBean> grabRedPacket(@p("alias") String alias,
                                               @p("token") String token,
                                               @p("messageId") String messageId,
                                               @p("serialNumber") String serialNumber,
                                               @p("type") int type,
                                               @p("riskTime") int riskTime,
                                               @p("riskNum") int riskNum,
                                               @p("groupId") String groupId
    );

    /**
     * 获取用户钱包余额
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/webox/wallet/user/account")
    a_2<UserBalanceBean> getWalletAccount(@p("alias") String alias,
                                                @p("token") String token
    );

    /**
     * 获取已绑定银行卡列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/onlinePay/cashier/bindcard/query")
    a_2<BankListBean> getBankCardList(@p("alias") String alias,
                                            @p("token") String token
    );

    /**
     * 获取绑定支持的银行类型
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/onlinePay/cashier/bindcard/bankList")
    a_2<SupportBankBean> getSupportBankList(@p("alias") String alias,
                                                  @p("token") String token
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
    @k("https://d-app-api.example/onlinePay/common/confirmSmsCode")
    a_2<SmsCodeBean> confirmSmsCode(@p("alias") String alias,
                                           @p("token") String token,
                                           @p("requestNo") String requestNo,
                                           @p("authSn") String authSn,
                                           @p("smsCode") String smsCode
    );

    /**
     * 设置支付密码
     * @param alias     用户账号
     * @param token     token
     * @param sms       手机验证码
     * @param pass      支付密码
     */
    @k("https://d-app-api.example/user/info/setPayPass")
    a_2<ApiResult> setPayPassword(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("sms") String sms,
                                        @p("pass") String pass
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
    @k("https://d-app-api.example/onlinePay/cashier/bindcard/submit")
    a_2<AddBankBean> submitBankCardBind(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("mobile") String mobile,
                                              @p("cardNo") String cardNo,
                                              @p("userName") String userName,
                                              @p("idCardNum") String idCardNum,
                                              @p("bankName") String bankName,
                                              @p("bankCode") String bankCode
    );

    /**
     * 获取银行卡信息
     * @param alias     用户账号
     * @param token     token
     * @param cardNo    银行卡号
     */
    @k("https://d-app-api.example/onlinePay/cashier/bindcard/bindCardBin")
    a_2<BankTypeBean> queryBankBin(@p("alias") String alias,
                                         @p("token") String token,
                                         @p("cardNo") String cardNo
    );

    /**
     * 解绑银行卡
     * @param alias     用户账号
     * @param token     token
     * @param payPassword    支付密码
     * @param cardToken    银行卡标识
     */
    @k("https://d-app-api.example/onlinePay/cashier/bindcard/unbind")
    a_2<ApiResult> unbindBankCard(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("payPassword") String payPassword,
                                        @p("cardToken") String cardToken
    );

    /**
     * 获取充值金额列表
     * @param alias     用户账号
     * @param token     token
     */
    @k("https://d-app-api.example/onlinePay/recharge/index")
    a_2<RechargeAmountListBean> getRechargeAmounts(@p("alias") String alias,
                                                         @p("token") String token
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
    @k("https://d-app-api.example/onlinePay/recharge/order")
    a_2<RechargeBean> createRecharge(@p("alias") String alias,
                                           @p("token") String token,
                                           @p("amount") String amount,
                                           @p("payPassword") String payPassword,
                                           @p("cardToken") String cardToken,
                                           @p("businessType") int businessType,
                                           @p("payCode") int payCode,
                                           @p("orderId") String orderId,
                                           @p("goodsName") String goodsName
    );

    /**
     * 确认支付
     * @param alias     用户账号
     * @param token     token
     * @param orderNo   订单号
     * @param smsCode   短信验证码
     * @param smsId     短信id
     */
    @k("https://d-app-api.example/onlinePay/recharge/payment")
    a_2<RechargeConfirmBean> confirmRechargePayment(@p("alias") String alias,
                                                          @p("token") String token,
                                                          @p("orderNo") String orderNo,
                                                          @p("code") String smsCode,
                                                          @p("smsId") String smsId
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
    @k("https://d-app-api.example/statistical/getFlowByUserId")
    a_2<RecordBean> getFlowRecords(@p("alias") String alias,
                                         @p("token") String token,
                                         @p("queryDate") String queryDate,
                                         @p("type") String type,
                                         @p("pageSize") String pageSize,
                                         @p("pageNumber") String pageNumber
    );

    /**
     * 获取用户收支记录详情
     * @param alias             用户账号
     * @param token             token
     * @param tradeRecordIds    收支记录id
     */
    @k("https://d-app-api.example/webox/tradeRecord/billDetail")
    a_2<RecordDetailBean> getBillDetail(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("tradeRecordIds") String tradeRecordIds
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
    @k("https://d-app-api.example/complain/addComplain")
    a_2<ApiResult> submitComplaint(@p("alias") String alias,
                                         @p("token") String token,
                                         @p("code") String code,
                                         @p("cause") String cause,
                                         @p("pic") String pic,
                                         @p("content") String content,
                                         @p("phone") String phone,
                                         @p("objId") String objId,
                                         @p("type") int type
    );

    /**
     * 获取投诉原因列表
     *
     * @param alias 用户账号
     * @param token token
     */
    @k("https://d-app-api.example/complain/getCauseList")
    a_2<ComplaintCauseListBean> getCauseList(@p("alias") String alias,
                                               @p("token") String token
    );

    /**
     * 撤回消息
     */
    @d_2
    @k("https://d-app-api.example/message/undoMessage")
    a_2<ApiResult> undoMessage(@c_2 Map<String,Object> params
    );

    /**
     * 发送用户消息
     */
    @d_2
    @k("https://d-app-api.example/message/sendMessageUser")
    a_2<ApiResult> sendUserMessage(@c_2 Map<String,Object> params
    );

    /**
     * 发送群消息
     */
    @d_2
    @k("https://d-app-api.example/message/sendMessageGroup")
    a_2<ApiResult> sendGroupMessage(@c_2 Map<String,Object> params
    );

    /**
     * 退出群
     * @param alias         用户账号
     * @param token         token
     * @param groupId       群id
     */
    @k("https://d-app-api.example/group/exitGroupByGroupId")
    a_2<ApiResult> exitGroup(@p("alias") String alias,
                             @p("token") String token,
                             @p("groupId") String groupId
    );

    /**
     * 添加收藏
     */
    @k("https://d-app-api.example/user/collection/save")
    a_2<ApiResult> saveCollection(@p("alias") String alias,
                                        @p("token") String token,
                                        @p("type") int type,
                                        @p("content") String content
    );

    /**
     * 获取收藏列表
     */
    @k("https://d-app-api.example/user/collection/list")
    a_2<CollectionBean> getCollectionList(@p("alias") String alias,
                                                @p("token") String token,
                                                @p("type") int type,
                                                @p("pageNumber") int pageNumber,
                                                @p("pageSize") int pageSize);

    /**
     * 删除收藏
     */
    @k("https://d-app-api.example/user/collection/deleteById")
    a_2<ApiResult> deleteCollection(@p("alias") String alias,
                                          @p("token") String token,
                                          @p("id") String id
    );

    /**
     * 获取群成员数量
     */
    @k("https://d-app-api.example/group/getGroupMembersSize")
    a_2<GroupNumberBean> getGroupMembersCount(@p("alias") String alias,
                                                    @p("token") String token,
                                                    @p("groupId") String groupId
    );

    /**
     * Clears the messages of the given group for the calling user, identified by alias and token.
     * The response is read as a plain ApiResult with no payload bean, so callers can only check
     * the result status, not what was removed.
     */
    @k("https://d-app-api.example/groupSet/clearMessageRightAway")
    a_2<ApiResult> clearGroupMessages(@p("alias") String alias,
                                            @p("token") String token,
                                            @p("groupId") String groupId
    );

    /**
     * 获取pin红包开关
     */
    @e_2("https://cdn-im.example/sys/wallet/swithh/pinRedpacketSwith.json")
    a_2<RedPacketSwitchBean> getPinRedPacketSwitch();

    /**
     * 获取代扣规则
     */
    @e_2("https://cdn-im.example/sys/wallet/rule/withhodingRule.json")
    a_2<List<String>> getWithholdingRules();

    /**
     * 获取充值规则
     */
    @e_2("https://cdn-im.example/sys/wallet/rule/rechargeRule.json")
    a_2<List<String>> getRechargeRules();

    /**
     * 查询审核状态
     * @param useVersion    版本
     * @param terminal      平台
     */
    @k("https://d-app-api.example/terminal/isAudit")
    a_2<AuditBean> checkAudit(@p("useVersion") String useVersion,
                                          @p("terminal") String terminal);

    /**
     * 获取关于我们
     */
    @k("https://d-app-api.example/terminal/aboutUs")
    a_2<AboutUsBean> getAboutUs();

    /**
     * 获取流水类型下拉框选项(拿账户流水上下拉菜单的列表)
     * @param alias     用户账号
     * @param token     token
     */
    @k("https://d-app-api.example/statistical/getAllStatisticalType")
    a_2<RecordTypeBean> getStatisticalType(@p("alias") String alias,
                                           @p("token") String token);


    // ==================商城相关==================

    /**
     * 获取商品分类
     *
     * @param level 分类级别
     */
    @k("https://d-mall-api.example/goods/category/list")
    a_2<GoodsCatsBean> getGoodsCategories(@p("level") int level);

    /**
     * 获取轮播图
     *
     * @param placeId banner位置
     * @param app     app端
     */
    @k("https://d-mall-api.example/system/banner/list")
    a_2<BannerListBean> getBanners(@p("placeId") int placeId, @p("app") int app);


    /**
     * 获取商品列表
     *
     * @param name 商品名称
     * @param page 页码
     */
    @k("https://d-mall-api.example/goods/goods/list")
    a_2<GoodsListBean> getGoodsList(@p("name") String name, @p("page") int page);

    /**
     * 获取商品列表(按类别)
     *
     * @param name       商品名称
     * @param categoryId 分类id
     * @param page       页码
     */
    @k("https://d-mall-api.example/goods/goods/list")
    a_2<GoodsListBean> getGoodsListByCategory(@p("name") String name, @p("categoryId") int categoryId, @p("page") int page);


    /**
     * 获取下载文件
     *
     * @param fileUrl 文件地址
     */
    @e_2
    @r
    a_2<z> getFileByUrl(@s String fileUrl);

    /**
     * 创建订单
     *
     * @param map 请求参数
     */
    @d_2
    @k("https://d-mall-api.example/order/pay")
    a_2<GoodsPayBean> createOrder(@c_2 Map<String, Object> map);

    /**
     * 获取我的订单列表
     *
     * @param status  订单状态
     * @param pageNum 页码
     */
    @k("https://d-mall-api.example/order/getUidOrderList")
    a_2<OrderListBean> getOrderList(@p("alias") String alias, @p("token") String token, @p("status") int status, @p("page") int pageNum);


    /**
     * 获取订单详情
     *
     * @param alias 用户账号
     * @param token token
     * @param id    订单id
     */
    @k("https://d-mall-api.example/order/orderDetail")
    a_2<OrderDetailBean> getOrderDetail(@p("alias") String alias, @p("token") String token, @p("order_id") String id);


    /**
     * 退货申请
     *
     * @param alias        用户账号
     * @param token        token
     * @param order_sn     订单号
     * @param order_status 订单状态
     * @param reason       申请原因
     */
    @k("https://d-mall-api.example/order/cancelApply")
    a_2<ApiResult> cancelOrderApply(@p("alias") String alias, @p("token") String token, @p("order_sn") String order_sn, @p("order_status") String order_status, @p("reason") String reason);


    /**
     * Cancels the order with the given order_sn. Unlike confirmReceipt, cancelOrderApply and
     * cancelOrderWithExpress, which return a plain ApiResult, this reads its response into
     * OrderDetailBean, so the cancelled order's details come back with the result. It uses its own
     * path, order/cancelOrder, distinct from order/cancelApply and order/cancel, so the three are
     * not interchangeable.
     */
    @k("https://d-mall-api.example/order/cancelOrder")
    a_2<OrderDetailBean> cancelOrder(@p("alias") String alias, @p("token") String token, @p("order_sn") String order_sn);

    /**
     * 确认收货
     *
     * @param alias    用户账号
     * @param token    token
     * @param order_sn 订单号
     */
    @k("https://d-mall-api.example/order/confirmReceipt")
    a_2<ApiResult> confirmReceipt(@p("alias") String alias, @p("token") String token, @p("order_sn") String order_sn);

    /**
     * 退货
     *
     * @param alias        用户账号
     * @param token        token
     * @param order_sn     订单号
     * @param express_name 快递名称
     * @param express_no   快递单号
     */
    @k("https://d-mall-api.example/order/cancel")
    a_2<ApiResult> cancelOrderWithExpress(@p("alias") String alias, @p("token") String token, @p("order_sn") String order_sn, @p("express_name") String express_name, @p("express_no") String express_no);


    /**
     * 删除地址
     *
     * @param map 请求参数
     */
    @d_2
    @k("https://d-mall-api.example/my/address/delete")
    a_2<ApiResult> deleteAddress(@c_2 Map<String, Object> map);

    /**
     * 获取收货地址
     *
     * @param map 请求参数
     */
    @d_2
    @k("https://d-mall-api.example/my/address/list")
    a_2<AddressListBean> getAddressList(@c_2 Map<String, Object> map);

    /**
     * 默认地址设置
     *
     * @param map 请求参数
     */
    @d_2
    @k("https://d-mall-api.example/my/address/default")
    a_2<ApiResult> setDefaultAddress(@c_2 Map<String, Object> map);

    /**
     * 保存地址
     *
     * @param map 请求参数
     */
    @d_2
    @k("https://d-mall-api.example/my/address/save")
    a_2<ApiResult> saveAddress(@c_2 Map<String, Object> map);

    // ==================商城相关==================

    /**
     * 获取群Api信息
     * @param alias         用户账号
     * @param token         token
     * @param groupId       群id
     */
    @k("https://d-app-api.example/group/getGroupApiInfo")
    a_2<GroupApiInfoBean> getGroupApiInfo(@p("alias") String alias,
                                                @p("token") String token,
                                                @p("groupId") String groupId
    );

    /**
     * 重置群Token
     */
    @k("https://d-app-api.example/group/resetGroupToken")
    a_2<GroupTokenBean> resetGroupToken(@p("alias") String alias,
                                              @p("token") String token,
                                              @p("groupId") String groupId
    );


}
