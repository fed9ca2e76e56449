/*
 * Holds the server base addresses, the request paths built on them, and the current token pair,
 * all as public static strings that the rest of the app reads. Each base is read once from a
 * system property, with a built-in default as fallback. Each endpoint string is joined from a
 * base, API_VERSION and a fixed path when the class is first initialized. The fields are plain
 * non-final statics set in declaration order, so the properties must be set before the class is
 * first touched, and reassigning a base later leaves the endpoints already built from it
 * unchanged. The token pair is separate state, filled in through setTokenInfo.
 */
package com.telrelix.huiproperty.http;

public class ApiHttpClient {
    /**
     * Base for most endpoints below. The system property is read once during class initialization
     * and its value is used exactly as given. Every path here starts with a slash, so a value
     * ending in a slash gives a double slash: base "B/" plus "/Manage/Login/login" becomes
     * "B//Manage/Login/login".
     */
    public static String API_URL = System.getProperty("huiproperty.api_url", "https://papi.propertycloud.example");//接口服务器地址
    /**
     * Second base, used only by PUSH_TO_MANAGE and the listing and district fields near the end.
     * Like API_URL, it is copied into those strings when the class initializes, so a later
     * assignment here does not reach them.
     */
    public static String API_URL_HOUSE = System.getProperty("huiproperty.api_url_house", "https://m.lifeservice.example");//提房源服务器地址
    /**
     * Empty, so every field that inserts it between base and path reduces to base plus path. A
     * non-empty value would need its own leading slash: "v2" would give "Bv2/manage/...". It would
     * also change only the fields that concatenate it, not LOGIN or the meter, fee-type and notice
     * fields that skip it.
     */
    public static String API_VERSION = "";
    /**
     * Image base. Unlike the API bases, its default ends with a slash, so a relative name can be
     * appended directly. A property value without a trailing slash does not get one added.
     */
    public static String IMG_URL = System.getProperty("huiproperty.img_url", "http://img.lifeservice.example/");//图片服务器地址
    /**
     * A fixed prefix string. No field in this class joins it to IMG_URL or any other base.
     */
    public static String THUMB__800_1280 = "thumb_800_1280_";
    /**
     * A complete address with its own property, not derived from API_URL. Overriding the API base
     * therefore leaves the update check pointing wherever this property or its default says.
     */
    public static String VERSION_UPDATE = System.getProperty("huiproperty.version_update", "https://commonapi.lifeservice.example/AppUpdateInfo/checkUpApp");//版本更新
    /**
     * Null until setTokenInfo runs. No endpoint string here includes it or TOKEN_SECRET, so the
     * token travels apart from the URLs.
     */
    public static String TOKEN;
    public static String TOKEN_SECRET;

    /**
     * Stores the pair exactly as given and replaces any earlier pair, with no check for null or
     * empty values. Passing two nulls returns both fields to their initial unset state. Nothing
     * else in the class reads these fields.
     */
    public static void setTokenInfo(String token, String secret) {
        TOKEN = token;
        TOKEN_SECRET = secret;
    }


    /**
     * Joins API_URL straight to the path with no API_VERSION, while LOGIN_OUT below inserts it.
     * The two agree only while API_VERSION stays empty.
     */
    public static String LOGIN = API_URL + "/Manage/Login/login";
    public static String LOGIN_OUT = API_URL + API_VERSION + "/manage/site/logout";
    //获取小区列表
    public static String GET_COMMUNITY_BYCITY = API_URL + API_VERSION + "/Manage/Community/getCommunity";


    /**
     * Each work-order field follows one pattern: base, then API_VERSION, then a fixed path. Letter
     * case in the paths is kept exactly as written ("/manage/property" sits next to
     * "/manage/Property"), so changing case yields a different path string.
     */
    public static String GET_PUBLIC_WORK_LIST = API_URL + API_VERSION + "/manage/property/get_public_work_list";//   获取公共的工单列表
    public static String GET_PERSON_WORK_LIST = API_URL + API_VERSION + "/manage/property/get_adminWork_list";//   获取个人的工单列表 已分配 已完成
    public static String GET_WORK_LIST = API_URL + API_VERSION + "/manage/property/get_work_list";//   获取工单列表
    public static String GET_WORK_DETAIL = API_URL + API_VERSION + "/manage/property/work_details";//   工单详情
    public static String GET_WORK_CANCEL = API_URL + API_VERSION + "/manage/property/work_cancel";//   取消工单
    public static String GET_WORK_SELECT_PERSON = API_URL + API_VERSION + "/manage/Property/selectPersonnel";//    获取工作人员列表
    public static String GET_WORK_REFUSE = API_URL + API_VERSION + "/manage/property/work_refuse";//    拒绝分配
    public static String GET_WORK_DISTRIBUTEDO = API_URL + API_VERSION + "/manage/Property/distributeDo";//    分配任务

    /**
     * Account and password paths sit under "/manage/site", as LOGIN_OUT does, not under the
     * "Login" path used by LOGIN.
     */
    public static String ACCOUNT = API_URL + API_VERSION + "/manage/site/account";// 获取用户信息
    public static String CHANGE_PASSWORD = API_URL + API_VERSION + "/manage/site/changePassword";// 修改密码
    public static String SBMMIT_WORK = API_URL + API_VERSION + "/manage/property/submit_work";//工单提交
    public static String GET_WORK_TYPE_LIST = API_URL + API_VERSION + "/manage/property/work_type";//获取工作类型

    /**
     * Uses the capitalized "/Manage/Property" prefix, like workSave below, while the other
     * work-order paths above mostly use lowercase.
     */
    public static String GET_House_USEINFO = API_URL + API_VERSION + "/Manage/Property/getRoomInfo";//获取房屋信息
    public static String SUBMIR_PERSON_WORK = API_URL + API_VERSION + "/Manage/Property/workSave";//个人提交

    //助手 仓库
    public static String GET_WAREHOUSE_LIST = API_URL + API_VERSION + "/manage/warehouse/get_warehouse_list";//获取物业下的仓库
    /**
     * The in, out and allocation paths come in parallel triples (list, details, add). The
     * allocation ones use "Warehouse" with a capital W and, for the add path, "Manage" as well.
     */
    public static String WAREHOUSE_IN_LIST = API_URL + API_VERSION + "/manage/warehouse/warehouse_in_list";//入库单列表
    public static String WAREHOUSE_OUT_LIST = API_URL + API_VERSION + "/manage/warehouse/warehouse_out_list";//出库单列表
    public static String WAREHOUSE_ALLOCTION_LIST = API_URL + API_VERSION + "/manage/Warehouse/goods_allocation_list";//调拔单列表
    public static String WAREHOUSE_IN_DETAIL = API_URL + API_VERSION + "/manage/warehouse/warehouse_in_details";//入库单详情
    public static String WAREHOUSE_OUT_DETAIL = API_URL + API_VERSION + "/manage/warehouse/warehouse_out_details";//出库单详情
    public static String WAREHOUSE_ALLOCTION_DETAIL = API_URL + API_VERSION + "/manage/Warehouse/warehouse_allocation_details";//调拔单详情
    public static String WAREHOUSE_IN_ADD = API_URL + API_VERSION + "/manage/warehouse/warehouse_in_add";//提交入库单
    public static String WAREHOUSE_OUT_ADD = API_URL + API_VERSION + "/manage/warehouse/warehouse_out_add";//提交出库单
    public static String WAREHOUSE_ALLOCTION_ADD = API_URL + API_VERSION + "/Manage/Warehouse/warehouse_allocation_add";//提交调拔单
    /**
     * The type, warehouse and role lookups are plain paths with no parameters. Any ids are not
     * part of these strings.
     */
    public static String WAREHOUSE_IN_OUT_TYPE = API_URL + API_VERSION + "/Manage/Warehouse/getType";//获取仓库出入库类型
    public static String WAREHOUSE_DB_IN_LIST = API_URL + API_VERSION + "/Manage/Warehouse/getWarehouse";//获取调入仓库列表
    public static String WAREHOUSE_USER_ROLE = API_URL + API_VERSION + "/manage/warehouse/user_role";//判断用户角色
    public static String WAREHOUSE_GET_DOODS_DETAILS = API_URL + API_VERSION + "/manage/warehouse/get_goods_details";//获取已选商品详情
    public static String WAREHOUSE_GET_DOODS_LIST = API_URL + API_VERSION + "/Manage/Warehouse/warehouse_goods_list";//商品列表
    public static String WAREHOUSE_GET_DOODS_CATEGORY = API_URL + API_VERSION + "/manage/warehouse/get_goods_category";//列表分类
    /**
     * Same path as WAREHOUSE_GET_DOODS_LIST except for the case of "manage" and "warehouse". The
     * two are independent fields, so editing one leaves the other as it is.
     */
    public static String WAREHOUSE_GOODS_LIST = API_URL + API_VERSION + "/manage/warehouse/warehouse_goods_list";//获取入库单列表商品列表
    public static String WAREHOUSE_GOODS_IN_LIST = API_URL + API_VERSION + "/manage/warehouse/goods_in_list";//获取商品入库明细
    public static String WAREHOUSE_GOODS_OUT_LIST = API_URL + API_VERSION + "/manage/warehouse/goods_out_list";//获取商品出库明细
    /**
     * Lives among the warehouse fields but points at the "/manage/charge" path, the same
     * controller family as GET_FEE_ORDER and GET_FEE_DETAILS.
     */
    public static String PAY_TYPE = API_URL + API_VERSION + "/manage/charge/getPayType";//支付方式

    /**
     * Quality-check paths share the "/manage/quality" prefix and pair a list, a detail and a score
     * submission.
     */
    public static String GET_TASK_LIST = API_URL + API_VERSION + "/manage/quality/get_task_list";//获取任务区域列表
    public static String TASK_DETAILS = API_URL + API_VERSION + "/manage/quality/task_details";//任务列表
    public static String SET_TASK_SCORE = API_URL + API_VERSION + "/manage/quality/set_task_score";//提交评分

    /**
     * This group, the meter group and the notice group below skip API_VERSION and join API_URL
     * directly to the path. A non-empty API_VERSION would not reach them.
     */
    public static String GET_CHAOBIAOTYPE = API_URL + "/Manage/Meter/meterType";//获取抄表类型
    public static String GET_FEETYPE = API_URL + "/Manage/PublicBooth/getFeeType";//获取公摊费用类型
    public static String GET_FEETYPECOM = API_URL + "/Manage/PublicBooth/getFeeTypeCom";//获取费用类型

    //抄表
    public static String GET_FLOOR = API_URL + "/Manage/Community/getBuildsing";//获取楼栋
    public static String GET_UNIT = API_URL + "/Manage/Community/getUnit";//获取单元
    public static String GET_ROOM = API_URL + "/Manage/Community/getRoom";//获取房间
    public static String GET_SHOPS = API_URL + "/Manage/Community/getShop";//获取商铺
    public static String GET_FEE_ORDER = API_URL + "/Manage/Charge/getFeeOrder";//根据房间id查找订单列表
    public static String GET_FEE_DETAILS = API_URL + "/Manage/Charge/getFeeDetails";//查找房间订单详情
    public static String GET_LAST_METER = API_URL + "/Manage/Meter/lastMeter";//最近抄表参数
    public static String ROOM_LIST = API_URL + "/Manage/Meter/roomList";
    public static String METER_HISTORY = API_URL + "/Manage/Meter/meterHistory";//抄表历史
    public static String METER_METERDO = API_URL + "/Manage/Meter/meterDo";//抄表提交
    /**
     * Shares its "getFeeTypeCom" action with CHAOBIAO_STANDARD, which writes "meter" in lowercase
     * and inserts API_VERSION. While API_VERSION is empty, the two strings differ only in that
     * letter case.
     */
    public static String METER_FEE_TYPE = API_URL + "/Manage/Meter/getFeeTypeCom";//抄表收费类型
    public static String COMMIT_METER_FEE_TYPE = API_URL + "/Manage/Meter/createFeeDo";//抄表收费提交
    public static String METER_NEXT = API_URL + "/Manage/Meter/getNextDoor";//抄表下一户
    public static String METER_TIPS = API_URL + "/Manage/Meter/meterTips";//过期提示
    public static String METER_NAME = API_URL + "/Manage/Meter/getMeterName";//获取表名称

    //社区公告
    public static String NOTICE_SAVE = API_URL + "/manage/social/signSave";//公告发布
    /**
     * The notice paths use the lowercase "/manage/social" prefix. SEND_NOTICE_MESSAGE further down
     * uses "/Manage/Social" with API_VERSION instead.
     */
    public static String NOTICE_SIGNLIST = API_URL + "/manage/social/signList";//物业社区公告列表
    public static String NOTICE_MY_SIGNLIST = API_URL + "/manage/social/userSignList";/* 获取社区联络用户列表 */
    public static String NOTICE_SIGNDEL = API_URL + "/manage/social/signDel";/* 公告删除 */
    public static String NOTICE_DETAIL = API_URL + "/manage/social/signDetails";/* 公告详情 */
    public static String NOTICE_REPLY_DEL = API_URL + "/manage/social/replyDel";/* 删除评论 */
    public static String NOTICE_COMMUNITTY = API_URL + "/manage/social/community";/* 获取物业下社区 */
    public static String NOTICE_REPLY = API_URL + "/manage/social/social_reply";/* 回复重新编辑 */

    /*提建议*/
    public static String FEED_BACK_LIST = API_URL + API_VERSION + "/manage/feedback/feedback_list";/*意见反馈列表*/
    public static String FEED_BACK_DETAIL = API_URL + API_VERSION + "/manage/Feedback/feedbackSee";/* 意见反馈详情 */
    public static String FEED_BACK_STATUS = API_URL + API_VERSION + "/manage/Feedback/fueedbackStatus";/* 更改意见反馈状态*/
    public static String FEED_BACK_REPLY = API_URL + API_VERSION + "/manage/feedback/feedbackReply";/* 意见反馈回复*/

    /**
     * Submits through API_URL, while the listing fields near the end use API_URL_HOUSE. Changing
     * one base moves only the fields built on it.
     */
    public static String HOUSESADDDO = API_URL + API_VERSION + "/Manage/SecondHouse/housesAddDo";//提交二手房

    //提房源
    public static String SECONDHOUSE_GETLABEL = API_URL + API_VERSION + "/Manage/SecondHouse/getLabel";//获取标签
    /**
     * These "SecondHouse" fields all insert API_VERSION and build on API_URL.
     */
    public static String GET_STASTUS_LIST = API_URL + API_VERSION + "/Manage/SecondHouse/getHousesdList";//获取状态列表
    public static String SECONDHOUSE_GETDETAILS = API_URL + API_VERSION + "/Manage/SecondHouse/getDetails";//房源详情
    public static String HOUSE_IMG_DEL = API_URL + API_VERSION + "/Manage/SecondHouse/house_img_del";//删除图片
    public static String DUOUPLOADS = API_URL + API_VERSION + "/Manage/SecondHouse/duoUploads";//提交图片
    public static String HOUSESSAVEDO = API_URL + API_VERSION + "/Manage/SecondHouse/housesSaveDo";//保存修改
    public static String GET_USER_LIST = API_URL + API_VERSION + "/Manage/SecondHouse/getUserList";//获取人员
    public static String ADD_HOUSE_INFO = API_URL + API_VERSION + "/Manage/SecondHouse/housesInfoDo";//添加信息

    //抄表统计和抄表记录
    public static String GET_METER_LIST = API_URL + API_VERSION + "/manage/consumption/get_meter_list";//二次抄表记录列表
    public static String GET_METER_DETAIL = API_URL + API_VERSION + "/manage/consumption/meter_details";//抄表详情-抄表/收费
    public static String SET_RECORD = API_URL + API_VERSION + "/manage/consumption/set_record";//抄表提交
    public static String WORK_COUNT = API_URL + API_VERSION + "/manage/count/workCount";//工单统计
    public static String CONSUME_COUNT = API_URL + API_VERSION + "/manage/count/consumeCount";//抄表统计
    /**
     * The two "PublicBooth" fields here insert API_VERSION, while GET_FEETYPE and GET_FEETYPECOM
     * above reach the same "PublicBooth" controller without it.
     */
    public static String DONGTAN_LASTMETER = API_URL + API_VERSION + "/Manage/PublicBooth/getLastMeter";//公摊 最近抄表参数
    public static String PUBLIC_BOORH_DO = API_URL + API_VERSION + "/Manage/PublicBooth/publicBoothDo";//公摊提交

    //派单
    public static String JPUSH_PAIDAN_MANGER = API_URL + API_VERSION + "/manage/Jpush/manage_worker_paidan";//小区派到小区
    public static String JPUSH_PAIDAN_HUI = API_URL + API_VERSION + "/manage/Jpush/manage_hui_paidan";//小区派到客户
    public static String JPUSH_PAIDAN_ZENGPAI = API_URL + API_VERSION + "/manage/Jpush/manage_jpush_zengpai";//小区派到客户 再次指派
    public static String JPUSH_WODER_CANCEL = API_URL + API_VERSION + "/Manage/Jpush/manage_worker_quxiao";//订单取消 小区
    public static String JPUSH_HUI_CANCEL = API_URL + API_VERSION + "/Manage/Jpush/manage_hui_quxiao";//订单取消 客户
    /**
     * The only field in the push group built on API_URL_HOUSE rather than API_URL, and it leaves
     * out API_VERSION.
     */
    public static String PUSH_TO_MANAGE = API_URL_HOUSE + "/Jpush/hui_jpush_guanli";

    //设备 质检 巡更巡检 报修 投诉
    public static String QUALITY_COUNT = API_URL + API_VERSION + "/manage/count/qualityCount";//质检统计
    public static String EQUIPMENT_COUNT = API_URL + API_VERSION + "/manage/count/equipmentCount";//设备统计
    public static String MAINTAIN_COUNT = API_URL + API_VERSION + "/manage/count/maintainCount";//报修统计
    public static String PATROL_COUNT = API_URL + API_VERSION + "/manage/count/patrolCount";//巡更统计
    public static String FEEDBACK_COUNT = API_URL + API_VERSION + "/manage/count/feedbackCount";//投诉咨询统计

    /**
     * Billing statistics move from "/manage/count" to "ChargeCount", in both "/manage" and
     * "/Manage" spellings.
     */
    public static String BILL_COUNT = API_URL + API_VERSION + "/manage/ChargeCount/billCount";//收费账单统计
    public static String FEETYPE_COUNT = API_URL + API_VERSION + "/manage/ChargeCount/feeTypeCount";//类型收费情况
    public static String FEETYPE_COUNT_NEW = API_URL + API_VERSION + "/Manage/ChargeCount/feetypeYearCountQuery";//类型收费情况
    public static String FEETYPE_COUNT_YEAR_LIST = API_URL + API_VERSION + "/Manage/ChargeCount/feetypeYearCount_infoQuery";//类型收费情况明细
    public static String HOUSE_COUNT = API_URL + API_VERSION + "/manage/count/housesCount";//二手房源统计
    /**
     * Same action as FEETYPE_COUNT except that the leading "Manage" is capitalized. Both exist as
     * separate fields built from the same base at initialization.
     */
    public static String FEE_TYPE_COUNT = API_URL + API_VERSION + "/Manage/ChargeCount/feeTypeCount";//各类表具抄表统计
    public static String FEE_TYPE_COUNT_DETAIL = API_URL + API_VERSION + "/Manage/ChargeCount/feeTypeCountInfo";//各类表具抄表统计(每月)

    //抄表
    public static String CHAOBIAO_STANDARD = API_URL + API_VERSION + "/Manage/meter/getFeeTypeCom";//抄表收费

    //消息
    public static String MESSAGE_NUMBER = API_URL + API_VERSION + "/Manage/message/get_unread_message_quantity";//未读消息数量
    /**
     * MESSAGE_NUMBER above and the following message paths mix "message" and "Message" cases, and
     * each is kept as written.
     */
    public static String MESSAGE_LIST = API_URL + API_VERSION + "/Manage/Message/messageList";//消息列表
    public static String MESSAGE_SEE = API_URL + API_VERSION + "/manage/message/messageSee";/* 查看信息 */
    public static String SOCIAL_SEE = API_URL + API_VERSION + "/manage/message/socialSee";/* 查看公告 */
    /**
     * The inspection and patrol detail, agree and refuse fields point at "Equipment" and "Patrol"
     * controllers even though they sit in the message group.
     */
    public static String MESSAGE_XUNJIAN_DETAIL = API_URL + API_VERSION + "/Manage/Equipment/taskDetails";/* 巡检完成通知 */
    public static String MESSAGE_XUNGENG_DETAIL = API_URL + API_VERSION + "/Manage/Patrol/taskDetails";/* 巡更完成通知 */
    public static String MESSAGE_XUNJIAN_AGREE = API_URL + API_VERSION + "/Manage/Equipment/agree";/* 巡检完成通过 */
    public static String MESSAGE_XUNJIAN_REFUND = API_URL + API_VERSION + "/Manage/Equipment/refuse";/* 巡检完成拒绝 */
    public static String MESSAGE_XUNGENG_AGREE = API_URL + API_VERSION + "/Manage/Patrol/agree";/* 巡更完成通过 */
    public static String MESSAGE_XUNGENG_REFUND = API_URL + API_VERSION + "/Manage/Patrol/refuse";/* 巡更完成拒绝 */
    /**
     * Each of these four push paths pairs with one agree or refuse field above it, one per outcome
     * for inspection and patrol.
     */
    public static String PUSH_XUNJIAN_REFUND = API_URL + API_VERSION + "/Manage/Jpush/manage_worker_xunjian_refuse";/* 巡检完成拒绝推送 */
    public static String PUSH_XUNJIAN_AGREE = API_URL + API_VERSION + "/Manage/Jpush/manage_worker_xunjian_agree";/* 巡检完成通过推送 */
    public static String PUSH_XUNGENG_REFUND = API_URL + API_VERSION + "/Manage/Jpush/manage_worker_xungeng_refuse";/* 巡更完成拒绝推送 */
    public static String PUSH_XUNGENG_AGREE = API_URL + API_VERSION + "/Manage/Jpush/manage_worker_xungeng_agree";/* 巡更完成通过推送 */

    /**
     * Uses the capitalized "Social" controller with API_VERSION, unlike the notice fields above,
     * which use lowercase "social" and skip it.
     */
    public static String SEND_NOTICE_MESSAGE = API_URL + API_VERSION + "/Manage/Social/asynchronization";//发短信

    //首页圈子
    public static String INDEX_INDEX = API_URL + API_VERSION + "/manage/index/index";//首页
    /**
     * Front-page and article paths all insert API_VERSION and share the lowercase "/manage"
     * prefix.
     */
    public static String SITE_INDEX = API_URL + API_VERSION + "/manage/site/index";//物业收益
    public static String CIRCLE_LIST = API_URL + API_VERSION + "/manage/article/articleList"; /* 动态列表 */
    public static String COLLECTION_LIST = API_URL + API_VERSION + "/manage/article/articleCollectionList"; /* 收藏列表 */
    public static String CIRCLE_DETAILS = API_URL + API_VERSION + "/manage/article/articleDetails"; /* 动态详情 */
    public static String CIRCLE_COLLECTION = API_URL + API_VERSION + "/manage/article/articleCollection"; /* 动态收藏 */
    public static String CIRCLE_COLLECTION_CANCEL = API_URL + API_VERSION + "/manage/article/articleCollectionCancel"; /* 取消收藏 */

    /**
     * These two billing paths sit under "ChargeCount", beside BILL_COUNT and FEETYPE_COUNT, and
     * are built the same way.
     */
    public static String FEETYPECOUNT_LIST = API_URL + API_VERSION + "/manage/ChargeCount/feeTypeCountList"; /* 收费账单统计列表 */
    public static String FEETYPECOUNT_DETAILS = API_URL + API_VERSION + "/manage/ChargeCount/feeTypeCountDetails"; /* 收费账单统计详情 */

    /* 抄表小区列表 */
    public static String CHAOBIAO_GET_COMMUNITY = API_URL + API_VERSION + "/Manage/Meter/getMeterCommunity";

    /**
     * Built on API_URL with API_VERSION inserted, like the other "Charge" fields that include it.
     */
    public static String GET_FEE_COUNT = API_URL + API_VERSION + "/Manage/Charge/getFeeCount"; //物管收费 背景数据的获取

    /* 获取出库入库权限 */
    public static String GET_USER_IN_OUT_AUTH = API_URL + API_VERSION + "/Manage/Warehouse/getUserAuth";
    /* 获取出库入库权限 通过小区id*/
    public static String GET_WAREHOUSE_AUTH_LIST = API_URL + API_VERSION + "/manage/Warehouse/get_warehouse_auth_list";

    /*设备保障*/
    public static String GET_DEVICE_MANGE = API_URL + API_VERSION + "/manage/Equipment/deviceManagement";//设备管理
    /**
     * Device and inspection paths all sit under "/manage/Equipment", including the patrol-task
     * count and list fields named for patrol.
     */
    public static String GET_DEVICE_DETAIL = API_URL + API_VERSION + "/manage/Equipment/deviceDetails";//管理设备详情
    public static String GET_DEVICE_WX = API_URL + API_VERSION + "/manage/Equipment/deviceDetailsmaintain";//维修保养列表
    public static String GET_DEVICE_BY = API_URL + API_VERSION + "/manage/Equipment/deviceDetailsservice";//故障保修列表
    public static String XUNJIAN_NUM = API_URL + API_VERSION + "/manage/Equipment/patrolTask_count";//巡检任务数量
    public static String XUNJIAN_List = API_URL + API_VERSION + "/manage/Equipment/patrolTask";//巡检任务列表
    public static String XUNJIAN_PERSON = API_URL + API_VERSION + "/manage/Equipment/get_inspector";//巡检工作人员
    public static String XUNJIAN_MANGE_DETAIL = API_URL + API_VERSION + "/manage/Equipment/planSee";//巡检详情
    public static String XUNJIAN_MANGE_APPLY = API_URL + API_VERSION + "/manage/Equipment/inspectionCancel";//取消申请
    public static String XUNJIAN_DEVICE_DETAIL = API_URL + API_VERSION + "/manage/Equipment/planSeet";//巡检设备详情
    /**
     * The patrol counts and lists also use the "Equipment" controller, while
     * MESSAGE_XUNGENG_DETAIL uses a separate "Patrol" controller.
     */
    public static String XUNGENG_NUM = API_URL + API_VERSION + "/manage/Equipment/patrol_list_count";//巡更安保任务数量
    public static String XUNGENG_LIST = API_URL + API_VERSION + "/manage/Equipment/patrol_list";//巡更安保任务列表
    public static String XUNGENG_MANGE_DETAIL = API_URL + API_VERSION + "/manage/Equipment/taskSee";//巡更详情
    public static String XUNGENG_MANGE_APPLY = API_URL + API_VERSION + "/manage/Equipment/patrolcancel";//取消申请

//提房源
    public static String GET_HOUST_LIST = API_URL_HOUSE + "/House/House/get_house_list";//房源列表
    /**
     * This group joins API_URL_HOUSE directly to the path with no API_VERSION. Overriding only
     * huiproperty.api_url leaves all of it unchanged.
     */
    public static String GET_HOUST_DETAIL = API_URL_HOUSE + "/House/House/get_house_info";//房源详情
    public static String ADD_HOUST = API_URL_HOUSE + "/House/House/add_house";//新增房源
    /**
     * The "apk49" segment is part of the fixed path string and is joined to API_URL_HOUSE the same
     * way as the house paths above.
     */
    public static String GET_MY_DISTRICT = API_URL_HOUSE + "/apk49/site/myDistrict";//获取绑定小区
    public static String GET_COMMUNITY_ID = API_URL_HOUSE + "/apk49/site/siteCommunityId";//获取当前小区
    public static String SELECT_COMMUNITY = API_URL_HOUSE + "/apk49/site/select_community";//选择小区

    //装修管理
    public static String GET_APPLY_COUNT = API_URL + API_VERSION + "/Manage/Renovation/applyCount";//申请统计
    /**
     * Renovation paths all sit under "/Manage/Renovation" on API_URL with API_VERSION inserted.
     */
    public static String GET_APPLY_LIST = API_URL + API_VERSION + "/Manage/Renovation/applyList";//办理进度
    public static String GET_APPLY_DETAIL = API_URL + API_VERSION + "/Manage/Renovation/fitApplyVerify";//新增审核
    public static String GET_APPLY_STATUS = API_URL + API_VERSION + "/Manage/Renovation/applyVerifyDone";//申请状态详情
    public static String GET_ACCEP_TCOUNT = API_URL + API_VERSION + "/Manage/Renovation/acceptCount";//验收统计
    public static String GET_ACCEP_LIST = API_URL + API_VERSION + "/Manage/Renovation/acceptList";//验收列表
    public static String GET_ACCEP_RESULT = API_URL + API_VERSION + "/Manage/Renovation/viewResult";//验收结果
    public static String GET_ACCEP_DETAIL = API_URL + API_VERSION + "/Manage/Renovation/seeDoneResult";//最新验收结果
    public static String GET_ACCEP_ADD = API_URL + API_VERSION + "/Manage/Renovation/doAddVerify";//新增验收
    /**
     * These renovation push paths share the "manage_hui" naming with JPUSH_PAIDAN_HUI and
     * JPUSH_HUI_CANCEL above, and are built from the same base.
     */
    public static String JPUSH_FIT_NO = API_URL + API_VERSION + "/Manage/Jpush/manage_hui_fit_no";//申请审核拒绝
    public static String JPUSH_FIT_OK = API_URL + API_VERSION + "/Manage/Jpush/manage_hui_fit_ok";//申请审核通过
    public static String JPUSH_JIEGOU_OK = API_URL + API_VERSION + "/Manage/Jpush/manage_hui_jiegou_ok";//结构验收通过
    public static String JPUSH_JUNGONG_OK = API_URL + API_VERSION + "/Manage/Jpush/manage_hui_jungong_ok";//竣工验收通过

    //装修申请相关
    public static String GET_CATE_LIST = API_URL + API_VERSION + "/Manage/Renovation/getCateList";//搜索单位

}
