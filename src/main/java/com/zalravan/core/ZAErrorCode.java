/*
 * Central table of integer return codes shared by the response types. 0 means success, matching
 * AbstractResultDto.testSuccess and the RESTResponse default, while other values identify
 * failures.
 */
package com.zalravan.core;

/**
 * @description: Response返回码含义
 */
public class ZAErrorCode {
    public static final int ZA_ERC_SUCCESS = 0;            // 成功
    public static final int ZA_ERROR = 1;                // 失败
    public static final int ZA_VALID_FAILED = 1001;      // 验证码无效
    public static final int ZA_VALID_PASSWORD_SIMPLE = 2101; // 密码过于简单
    public static final int ZA_VALID_QUEST_FREQUENTLY = 2102; // 请求得太快了
    public static final int ZA_ERC_MEMBER_INVALID = 2100;       //用户上报会员数量超限
    public static final int ZA_ERC_AUTHENTICATION = 1000;            //签权异常
    public static final int ZA_ERC_IP_LIMIT = 1003;       //IP限制访问
    public static final int ZA_ERC_PARAM_ERROR = 1002;       //错误的参数
    public static final int ZA_ERC_NO_MEMBER = 2103;       //所属用户不存在
    /**
     * Codes from -2000 to -2012 cover order and payment states; they are declared out of numeric
     * order.
     */
    public static final int ZA_ERC_NOORDER_STATE = -2000;      //订单不存在
    public static final int ZA_ERC_NOPAYOUT_STATE = -2001;      //订单未支付
    public static final int ZA_ERC_FAILCONFIRM_STATE = -2004;      //后台确认失败
    public static final int ZA_ERC_SUCCESSCONFIRM_STATE = -2003;      //后台确认成功
    public static final int ZA_ERC_FINISHPAYOUT_STATE = -2002;      //订单支付完成
    public static final int ZA_ERC_END_STATE = -2005;      //订单已过期
    public static final int ZA_ERC_TIMEOUTPAY_STATE = -2006;      //支付超时
    public static final int ZA_ERC_NO_STATE = -2007;      //不存在该状态
    public static final int ZA_ERC_PAYMENTRECORD_MEMBERMONEY_STATE = -2010;      //会员余额变动失败
    public static final int ZA_ERC_PAYMENTRECORD_MEMBERUPDATEFAIL_STATE = -2011;      //会员余额变动成功但是会员信息修改失败
    public static final int ZA_ERC_PAYMENTRECORD_UPDATEFAIL_STATE = -2012;      //订单变动失败

    /**
     * ExceptionFilter.FindCode returns four of these: unknown, index out of range, SQL and invalid
     * pointer.
     */
    public static final int ZA_ERC_UNKNOWN = -1;
    public static final int ZA_ERC_INDEX_OUT_OF_RANGE = -12;
    public static final int ZA_ERC_SQL = -6;
    public static final int ZA_ERC_INVALID_POINTER = -43;
    public static final int ZA_ERC_3RD = -7;
    public static final int ZA_ERC_INVALID_PARAMETER = -9;

    /**
     * Login-timeout code, kept with a ready message saying the login has timed out and asking the
     * user to try again later.
     */
    public static final int ZA_ERC_INVALID_STATUS = 10001;
    public static final String ZA_ERC_INVALID_STATUS_MSG = "登录超时，请稍后再试";

    /**
     * A separate code from the positive 2100 member-limit code above; the two differ only in sign.
     */
    public static final int ZA_ERC_LIMIT_COUNT = -2100;
}
