/*
 * Maps each named remote interface to the path string that a request for it uses. Every constant
 * passes one path literal to the constructor, which stores it in the final uri field. Callers read
 * the path through that field or through getUri. The constants share no other state and need no
 * call order. Paths fall into service groups by their first segment, such as /contentserver,
 * /poservice, /userservice and /behaviorservice. Some constants share one uri, for example
 * COMMENTS_ADD_COMMENT and COMMENT_ADD_COMMENT, or QUERY_TV_FAVORITE and GET_TV_FAVORITES, so a
 * uri alone does not identify a constant.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * 外设接口名，通讯时请使用此枚举
 */
public enum InterfaceEnum {
    /**
     * 我订购的产品
     */
    GET_USER_CONTRACTS("/poservice/getUserContracts"),

    /**
     * VIP 产品列表
     */
    VIP_PRODUCTUS_GET("/productservice/product/getVipProducts"),

    /**
     * 产品详情
     */
    GET_PRODUCT_INFO("/productservice/product/getProductInfo"),

    /**
     * 查询用户点播权限
     */
    GET_USER_T_VOD_RIGHT("/rightservice/userRights/getUserTvodRight"),

    /**
     * 查询单片权益列表
     */
    GET_USER_T_VODS("/rightservice/userRights/getUserTvods"),

    /**
     * 查询用户的SVOD权益
     */
    GET_USER_S_VOD_RIGHTS("/rightservice/userRights/getUserSvodRights"),

    /**
     * 获取产品栏目列表
     */
    GET_COLUMNS("/productservice/product/getColumns"),

    /**
     * 查询用户电子券信息
     */
    GET_USER_VOUCHERS("/voucherWallet/getUserVouchers"),

    /**
     * 发布用户反馈信息
     */
    ADD_FEEDBACK("/feedback/addFeedBack"),
    /**
     * 获取文件上传信息
     */
    UPLOAD_FILE("/feedback/uploadFileReq"),
    /**
     * 上报文件上传结果
     */
    UPLOAD_FILE_RESULT("/feedback/uploadFileResult"),

    /**
     * 激活电子券
     */
    ACTIVATE_VOUCHER("/poservice/activateVoucher"),

    /**
     * 添加订单
     */
    ORDER_ADD("/poservice/addorder.do"),

    /**
     * 确认订单
     */
    ORDER_CONFIRM("/poservice/confirmOrder"),

    /**
     * 查询订单
     */
    QUERY_ORDER_CLOUD("/poservice/queryorder.do"),

    /**
     * 查询订单列表
     */
    ORDER_LIST_QUERY("/poservice/queryorderlist.do"),

    /**
     * 获取BE信息
     */
    GET_BE_INFO("/sysserver/getBeInfo"),

    /**
     * TVOD 产品列表
     */
    GET_TVOD_PRODUCTS("/productservice/product/getTvodProducts"),

    /**
     * 查询生产区域接口
     */
    QUERY_PRODUCE_ZONE("/EPG/JSON/QueryProduceZone"),

    /**
     * 添加收藏
     */
    ADD_COLLECTION("/behaviorservice/collect/addCollection"),

    /**
     * 删除收藏
     */
    CANCEL_COLLECTION("/behaviorservice/collect/cancelCollection"),

    /**
     * 收藏列表
     */
    GET_COLLECTIONS("/behaviorservice/collect/getCollections"),

    /**
     * 设置通用属性
     */
    SET_COMMON_ATTRS("/behaviorservice/commonattr/setCommonAttrs"),

    /**
     * 设置分级
     */
    SET_CONTROL_LEVEL("/userservice/user/setControlLevel"),

    /**
     * 获取分级
     */
    GET_CONTROL_LEVEL("/userservice/user/getControlLevel"),
    /**
     * PIN码验证
     */
    PIN_CODE_AUTH("/userservice/user/pinCodeAuth"),

    /**
     * 上报历史记录
     *
     * @see #ADD_PLAYRECORD
     */
    PLAY_RECORD("/EPG/JSON/PlayRecord"),

    /**
     * 播放鉴权
     */
    PLAY_VOD("/playserver/vod/playVOD"),

    /**
     * H币支付
     */
    HCION_PAY("/poservice/hcoinpay.do"),

    /**
     * SNS活动列表
     */
    SNS_GET_CAMPLIST("/rest.root/campaign/getCampList"),

    /**
     * SNS活动鉴权接口
     */
    SNS_GET_AT("/rest.root/campaign/getAT"),

    /**
     * 获取任务活动
     */
    GET_TASK_CAMP("/taskcamp/getCampaigns"),

    /**
     * 获取活动参数
     */
    GET_ARGS("/rest.root/campaign/getArgs"),

    /**
     * 下载鉴权
     */
    AUTH_DOWNLOAD("/VSP/V3/DownloadVOD"),

    /**
     * 离线下载鉴权
     */
    DOWNLOAD_AUTH("/playserver/vod/downloadVOD"),

    /**
     * 添加协议签署记录
     */
    SIGN_PROTOCOL("/userservice/user/addSignRecord"),

    /**
     * 解约
     */
    UN_SIGN_CONTRACT("/poservice/unSignContract"),

    /**
     * 获取栏目列表
     */
    GET_CATALOG_LIST("/contentserver/vod/getCatalogList"),
    /**
     * This constant carries a CLOUD_ prefix, unlike its neighbours. Its path still sits in the
     * same /contentserver/vod group as GET_CATALOG_LIST and GET_VOD_BRIEF_LIST, and the prefix has
     * no effect on the string sent.
     */
    CLOUD_GET_VOD_DETAIL("/contentserver/vod/getVodDetail"),

    /**
     * 获取多个视频简介列表接口
     */
    GET_VOD_BRIEF_LIST("/contentserver/vod/getVodBriefList"),

    /**
     * This constant is also CLOUD_-prefixed. Its getDetailColumns path is distinct from the one in
     * GET_COLUMNS, which uses /productservice/product/getColumns, so the two constants are not
     * interchangeable even though both names mention columns.
     */
    CLOUD_GET_DETAIL_COLUMNS("/contentserver/vod/getDetailColumns"),

    /**
     * 获取栏目信息
     */
    GET_CATALOG_INFO("/contentserver/vod/getCatalogInfo"),

    /**
     * 获取专辑接口
     */
    GET_ALBUM("/contentserver/vod/getAlbum"),
    /**
     * 获取专辑内容接口
     */
    GET_ALBUM_CONTENT("/contentserver/vod/getAlbumContent"),
    /**
     * sp_volume_id转换为vod_id
     */
    TRANS_VOD_ID("/contentserver/vod/transVodId"),
    /**
     * 获取艺人信息
     */
    GET_ARTIST_INFO("/contentserver/vod/getArtistInfo"),
    /**
     * 获取搜索卡片视频列表
     */
    GET_SEARCH_CARD_VOD_LIST("/contentserver/search/getSearchCardVodList"),

    /**
     * 获取MV列表
     */
    GET_SEARCH_MV_VOD_LIST("/contentserver/vod/getMvList"),


    /**
     * 获取卡片列表接口
     */
    GET_CARD_LIST("/ccrecommend/ccrservice/getExtCon.do"),

    /**
     * 获取栏目点播列表
     */
    GET_COLUMN_VOD_LIST("/contentserver/vod/getColumnVodList"),

    /**
     * 推荐专题查询
     */
    QUERY_RECMSUBJECT("/contentserver/vod/queryRecmSubject"),
    /**
     * 推荐内容查询
     */
    QUERY_RECMCONTENT("/contentserver/vod/queryRecmContent"),
    /**
     * 查询榜单信息
     */
    GET_RANKING("/contentserver/vod/getRanking"),

    /**
     * 查询举报原因分类接口
     */
    GET_REPORT_REASON("/contentserver/vod/getReportReason"),
    /**
     * 上报举报数据接口
     */
    REPORT_CONTENT("/contentserver/vod/reportContent"),
    /**
     * 不感兴趣接口
     */
    UN_INTERESTED("/contentserver/vod/uninterested"),

    /**
     * Sp信息查询
     */
    GET_SPINFO("/contentserver/vod/getSpInfo"),

    /**
     * 获取热搜关键字
     */
    GET_HOTKEYS("/contentserver/search/getHotKeys"),

    /**
     * 关联词搜索关键字提示
     */
    GET_RELEVANCE("/contentserver/search/getRelevance"),

    /**
     * 搜索接口
     */
    GET_SEARCH("/contentserver/search/search"),

    /**
     * 搜索接口2
     */
    GET_SEARCH2("/contentserver/search/search2"),

    /**
     * 获取搜索页筛选条件
     */
    GET_SEARCH_PAGE_FILTERS("/contentserver/search/getSearchPageFilters"),

    /**
     * 获取筛选条件接口
     */
    GET_FILTER_CONDITION("/contentserver/vod/getSearchFilters"),


    /**
     * 按条件搜索内容
     */
    GET_FILTERED_CONTENT("/contentserver/search/conditionSearch"),

    /**
     * 上报历史记录
     */
    ADD_PLAYRECORD("/behaviorservice/record/addPlayRecord"),

    /**
     * 删除历史记录接口
     */
    DEL_PLAYRECORD("/behaviorservice/record/delPlayRecord"),

    /**
     * 获取tab列表接口
     */
    GET_TABBRIEF("/contentserver/vod/getTabList"),

    /**
     * 网关接口：获取栏目信息
     */

    GW_GET_CATALOG_INFO("/himovie/gwGetCatalogInfo"),

    /**
     * 网关接口：获取栏目列表
     */

    GW_GET_CATALOG_LIST("/himovie/gwGetCatalogList"),

    /**
     * 网关接口：获取首页
     */
    GW_GET_HOME_PAGE("/himovie/gwGetHomePage"),

    /**
     * 网关接口：转换SP分集ID
     */

    GW_TRANS_SP("/himovie/gwTransSpVolumeId"),

    /**
     * 获取历史记录接口
     */
    GET_PLAYRECORD_LIST("/behaviorservice/record/getPlayRecords"),

    /**
     * 获取短分享链接
     */
    GET_SHORT_SHARE_URL("/rest.root/share/shortUrl"),

    /**
     * 获取原始分享链接
     */
    GET_SECOND_SHARE_URL("/rest.root/share/getOriginalUrl"),

    /**
     * 检查停服状态
     */
    CHECK_STOP_SERVICE("/userservice/user/checkStopService"),

    /**
     * 获取广告
     */
    GET_ADVERT("/contentserver/vod/getAdvert"),

    /**
     * 获取视频评分
     */
    GET_VIDEO_RATING_EVENT("/contentserver/vod/getVideoRating"),

    /**
     * 获取直播频道详情
     */
    GET_LIVE_CHANNE_DETAIL("/contentserver/live/getLiveChannelDetail"),

    /**
     * 获取正在播放的频道
     */
    GET_PLAYING_CHANNEL("/contentserver/live/getPlayingChannel"),

    /**
     * 直播播放鉴权，获取播放地址
     */
    GET_LIVE_CHANNE_PLAY_URL("/playserver/live/playLiveChannel"),

    /**
     * 上报用户事件
     */
    ADD_USER_EVENTS("/behaviorservice/commonattr/addUserEvents"),

    /**
     * 协议服务
     */
    TERMS_SERVICES("/agreementservice/user"),

    /**
     * 用户同意服务
     */
    CONSENT_SERVICES("/consentservice/user/api"),

    /**
     * 上报播放事件
     */
    REPORT_PLAY_EVENT("/cloudservice/record/addPlayEvent"),

    /**
     * 查询余额
     */
    GET_BALANCE("/points/getBalance"),

    /**
     * 查询积分流水
     */
    GET_POINT_RECORDS("/points/pointRecords/getPointRecords"),

    /**
     * 获取用户任务
     */
    GET_USER_TASKS("/taskBox/getUserTasks"),

    /**
     * 完成用户任务
     */
    GET_COMPLETE_TASK("/taskBox/userTasks"),

    /**
     * 批量领取权益
     */
    BATCH_OBTAIN_RIGHTS("/taskBox/userTasks/batchObtainRights"),

    /**
     * 查询直播节目单列表
     */
    GET_LIVE_PLAYBILL_LIST("/contentserver/live/getPlayBillList"),
    /**
     * 用户地址信息查询
     */
    GET_USER_ADDRESS("/rest.root/campaign/getUserAddress"),
    /**
     * 用户地址信息修改
     */
    SET_USER_ADDRESS("/rest.root/campaign/setUserAddress"),
    /**
     * 用户地址信息清空
     */
    CLEAR_USER_ADDRESS("/rest.root/campaign/clearUserAddress"),
    /**
     * 添加评论
     */
    COMMENTS_ADD_COMMENT("/comments/addComment"),

    /**
     * 获取上传信息
     */
    GET_UPLOAD_INFO("/comments/getUploadInfo"),

    /**
     * 举报评论
     */
    COMMENTS_ADD_REPORT("/comments/addReport"),


    /**
     * 查询评论列表
     */
    COMMENTS_GET_COMMENTS("/comments/getComments"),

    /**
     * 用户鉴权接口
     */
    USER_AUTHENTICATE("/userservice/user/authenticate"),

    /**
     * 此接口用于生成授权码
     */
    GENERATE_AUTH_CODE("/userservice/user/generateAuthCode"),
    /**
     * 获取通用属性
     */
    GET_COMMON_ATTRS("/behaviorservice/commonattr/getCommonAttrs"),

    /**
     * 获取投屏信息
     */
    GET_APPLY_CAST_INFO("/playserver/vod/applyCastInfo"),

    /**
     * 获取分集信息
     */
    GET_VOLUME("/contentserver/vod/getVolume"),

    /**
     * 外部用户登录鉴权
     */
    LOGIN_AUTH_BY_EXT_USER("/userservice/user/loginAuthByExtUser"),

    /**
     * 获取用户信息
     */
    GET_USER_INFO("/userservice/user/getUserInfo"),

    /**
     * 生成验证码
     */
    GENERATE_VERIFY_CODE("/userservice/user/generateVerifyCode"),

    /**
     * 关注
     */
    UP_FOLLOW("/behaviorservice/userFollow/follow"),

    /**
     * AB策略获取
     */
    GET_AB_STRATEGY("/contentserver/vod/getABStrategy"),

    /**
     * 设置个性化推荐开关
     */
    SET_PERSONAL_REC_SWITCH("/userservice/user/setPersonalRecSwitch"),

    /**
     * 转换封面id
     */
    TRANS_COVER_ID("/contentserver/vod/transCoverId"),

    /**
     * GET_SUB_SVOD and GET_SUB_UPLOADER below are both /contentserver/vod paths that differ only
     * in their final segment. A caller must pick the constant whose segment matches the resource
     * it wants.
     */
    GET_SUB_SVOD("/contentserver/vod/getSubSvod"),

    /**
     * This constant shares the getSub stem and the /contentserver/vod group with GET_SUB_SVOD
     * above. Only the Uploader suffix separates the two uri strings.
     */
    GET_SUB_UPLOADER("/contentserver/vod/getSubUploader"),

    /**
     * 获取兴趣信息接口
     */
    GET_INTERESTINFO("/contentserver/vod/getInterestInfo"),

    /**
     * 获取活动信息
     */
    SNS_GET_CAMP_INFO("/rest.root/campaign/getCampInfo"),

    /**
     * 同意参加活动
     */
    SNS_AGREE_JOIN_CAMP("/rest.root/campaign/agreeJoinCamp"),

    /**
     * 添加评论
     */
    COMMENT_ADD_COMMENT("/comments/addComment"),

    /**
     * 查询评论列表
     */
    COMMENT_GET_COMMENTS("/comments/getComments"),

    /**
     * 删除评论
     */
    COMMENT_DELETE_COMMENT("/comments/deleteComment"),

    /**
     * 添加回复
     */
    COMMENT_ADD_REPLY("/comments/addReply"),

    /**
     * 查询回复列表
     */
    COMMENT_GET_REPLIES("/comments/getReplies"),

    /**
     * 删除回复
     */
    COMMENT_DELETE_REPLY("/comments/deleteReply"),

    /**
     * 添加举报
     */
    COMMENT_ADD_REPORT("/comments/addReport"),

    /**
     * 点赞
     */
    COMMENT_LIKE("/comments/like"),

    /**
     * 取消点赞
     */
    COMMENT_DELETE_LIKE("/comments/deleteLike"),
    /**
     * This constant sits after the comment constants, but its path is under /contentserver/vod,
     * not /comments. Grouping by position in this list does not match grouping by path.
     */
    DELETE_UNREAD("/contentserver/vod/deleteUnread"),

    /**
     * 检索词推荐接口
     */
    GET_RECOMMEND_KEYS("/contentserver/search/getRecommendKeys"),

    /**
     * 解绑SP用户
     */
    UNBIND_SP_USER("/userservice/user/unBindSpUser"),

    /**
     * 获取赛事比分
     */
    GET_MATCH_SCORE("/contentserver/live/getMatchScore"),

    /**
     * 赛事列表
     */
    GET_COMPETITION_LIST("/contentserver/live/getCompetitionList"),

    /**
     * 获取直播频道列表
     */
    GET_LIVE_CHANNEL_LIST("/contentserver/live/getLiveChannelList"),

    /**
     * 查询弹幕
     */
    QUERY_DANMU_LIST("/danmus/queryDanmuList"),

    /**
     * 添加弹幕
     */
    ADD_DANMU("/danmus/addDanmu"),

    /**
     * 添加直播弹幕
     */
    ADD_LIVE_DANMU("/livedanmus/addLiveDanmu"),

    /**
     * 点赞弹幕
     */
    LIKE_DANMU("/danmus/likeDanmu"),
    /**
     * 上报弹幕
     */
    REPORT_DANMU("/danmus/reportDanmu"),

    /**
     * 上报直播弹幕
     */
    REPORT_LIVE_DANMU("/livedanmus/reportLiveDanmu"),
    /**
     * 获取预约
     */
    GET_APPOINTMENT("/contentserver/vod/getAppointment"),

    /**
     * 通过兑换码兑换
     */
    EXCHANGE_BY_CODE("/poservice/exchangeByCode"),

    /**
     * 根据电子券获取产品
     */
    GET_PRODUCTS_BY_VOUCHER("/productservice/product/getProductsByVoucher"),

    /**
     * 设备签到
     */
    DEVICE_SIGN_IN("/userservice/device/deviceSignIn"),

    /**
     * 删除通用属性
     */
    DELETE_COMMON_ATTRS("/behaviorservice/commonattr/deleteCommonAttrs"),

    /**
     * 获取离线下载内容
     */
    GET_OFFLINE_VOD("/contentserver/vod/getOfflineVod"),

    /**
     * 同步SP记录
     */
    ADD_SP_RECORD("/behaviorservice/spRecord/sync"),

    /**
     * Path matching is case-sensitive, so this string must match the server path exactly,
     * including the capital S in getTvSp. It belongs to the /contentserver/vod group.
     */
    GET_TVSP("/contentserver/vod/getTvSp"),

    /**
     * 添加学生信息接口
     */
    ADD_STUDENT("/userservice/students/addStudent"),

    /**
     * 修改学生信息接口
     */
    MODIFY_STUDENT("/userservice/students/modifyStudent"),

    /**
     * 删除学生信息接口
     */
    DELETE_STUDENT("/userservice/students/deleteStudent"),

    /**
     * 获取学生信息接口
     */
    GET_STUDENTS("/userservice/students/getStudents"),

    /**
     * 添加二维码订单
     */
    ADD_QR_ORDER("/poservice/addQROrder"),

    /**
     * 查询二维码订单
     */
    QUERY_QR_ORDER("/poservice/queryQROrder"),

    /**
     * 获取未登录用户的SP AT
     */
    GET_GUEST_SP_AT("/userservice/user/getGuestSpAt"),

    /**
     * 播放心跳
     */
    PLAYBACK_HEART_BEAT("/playserver/heartbeat/playbackHeartbeat"),

    /**
     * 人脸图片识别
     */
    FACE_IMG_RECOG("/contentserver/vod/faceImgRecog"),

    /**
     * 获取课程年级信息
     */
    GET_COURSE_GRADE_INFO("/contentserver/vod/getCourseGradeInfo"),

    /**
     * 获取电视台分组信息
     */
    GET_TV_GROUP_INFO("/contentserver/live/getTvGroupInfo"),

    /**
     * 获取电视台分组详情
     */
    GET_TV_GROUP_DETAIL("/contentserver/live/getTvGroupDetail"),

    /**
     * 添加外部订单
     */
    ADD_EXT_ORDER("/poservice/addExtOrder"),

    /**
     * 获取配置信息
     */
    GET_CONFIG_INFO("/sysserver/getConfigInfo"),

    /**
     * 直播频道节目单查询
     */
    GET_PLAYBILL("/contentserver/live/getPlayBill"),
    /**
     * 转换SP分集ID
     */
    TRANS_SP_VOLUME_ID("/contentserver/vod/transSpVolumeId"),
    /**
     * 添加电视台收藏
     */
    ADD_TV_FAVORITE("/behaviorservice/tvfavorite/addTvFavorites"),
    /**
     * This is the delete counterpart of ADD_TV_FAVORITE. Both use plural path segments under
     * /behaviorservice/tvfavorite, while the read-side constants for TV favourites use
     * /contentserver/live.
     */
    CANCEL_TV_FAVORITE("/behaviorservice/tvfavorite/deleteTvFavorites"),
    /**
     * 获取电子券点播列表
     */
    GET_VOUCHER_VOD_LIST("/contentserver/vod/getVoucherVodList"),
    /**
     * This constant holds exactly the same uri as GET_TV_FAVORITES below. The two differ only by
     * name and ordinal, so enum equality tells them apart, but any code that compares uri strings
     * cannot.
     */
    QUERY_TV_FAVORITE("/contentserver/live/getTvFavorites"),
    /**
     * This is a live-channel path under /contentserver/live. It differs from GET_RANKING, whose
     * ranking path is in the /contentserver/vod group.
     */
    GET_USER_TV_RANKING("/contentserver/live/getUserTvRanking"),

    /**
     * 获取用户收藏的电视台列表
     */
    GET_TV_FAVORITES("/contentserver/live/getTvFavorites"),

    /**
     * 放映厅收藏与播放记录
     */
    ADD_VIDEOMALL_COLLECTS("/behaviorservice/videomallCollect/addVideomallCollects"),
    /**
     * This is the delete counterpart of ADD_VIDEOMALL_COLLECTS. It uses the same
     * /behaviorservice/videomallCollect group and differs only in the add/del prefix of the last
     * segment.
     */
    DEL_VIDEOMALL_COLLECTS("/behaviorservice/videomallCollect/delVideomallCollects"),
    /**
     * Videomall play records use the videomallRecord group, not videomallCollect. Mixing the two
     * groups gives a different path.
     */
    ADD_VIDEOMALL_PLAY_RECORDS("/behaviorservice/videomallRecord/addVideomallPlayRecords"),
    /**
     * This is the delete counterpart of ADD_VIDEOMALL_PLAY_RECORDS, in the same
     * /behaviorservice/videomallRecord group.
     */
    DEL_VIDEOMALL_PLAY_RECORDS("/behaviorservice/videomallRecord/delVideomallPlayRecords"),

    /**
     * 公共入口接口
     */
    GET_COMM_ENTRANCE("/contentserver/vod/getCommEntrance"),

    /**
     * 获取点播收藏列表
     */
    GET_VOD_FAVORITES("/contentserver/vod/getVodFavorites"),

    /**
     * 获取播放记录
     */
    GET_PLAY_RECORDS("/contentserver/vod/getPlayRecords"),

    /**
     * 取消订单
     */
    CANCEL_ORDER("/poservice/cancelOrder"),

    /**
     * GET_HOT_RANK and GET_HOT_DETAIL below share the /contentserver/vod group and differ only in
     * their final segment.
     */
    GET_HOT_RANK("/contentserver/vod/getHotRank"),
    /**
     * This constant pairs with GET_HOT_RANK above, with the same path prefix and a different final
     * segment.
     */
    GET_HOT_DETAIL("/contentserver/vod/getHotDetail"),

    /**
     * This path differs from the one in UN_INTERESTED only by the missing "un" prefix in its last
     * segment. Both live under /contentserver/vod, so a one-letter slip in the string switches
     * between the two interfaces.
     */
    INTERESTED("/contentserver/vod/interested"),

    /**
     * 获取微博话题帖子
     */
    GET_WEIBO_TOPIC_POST("/communityserver/weibo/getWeiboTopicPost"),

    /**
     * 获取微博话题广场
     */
    GET_WEIBO_TOPIC_SQUARE("/communityserver/weibo/getWeiboTopicSquare"),

    /**
     * This constant uses the /userpoint group. That is separate from GET_BALANCE and
     * GET_POINT_RECORDS, which both use the /points group, so these point-related paths do not
     * share a prefix.
     */
    GET_POINTS("/userpoint/getPoints"),

    /**
     * 网关接口：获取播放记录
     */
    GW_GET_PLAY_RECORDS("/himovie/gwGetPlayRecords"),

    /**
     * 网关接口：获取收藏记录
     */
    GW_GET_VOD_FAVORITES("/himovie/gwGetVodFavorites"),

    /**
     * 获取活动券策略信息
     */
    GET_CAMP_TICKET_POLICYS("/taskcamp/getCampTicketPolicys"),

    /**
     * 添加用户任务结果
     */
    ADD_USER_TASK_RESULT("/taskcamp/addUserTaskResult"),

    /**
     * This is one of several /taskcamp paths, together with GET_TASK_CAMP,
     * GET_CAMP_TICKET_POLICYS, ADD_USER_TASK_RESULT and GET_ORIGINAL_URL.
     */
    JOIN_CAMPAIGN("/taskcamp/joinCampaign"),

    /**
     * 获取原始链接地址
     */
    GET_ORIGINAL_URL("/taskcamp/getOriginalUrl"),

    /**
     * 获取课程地区
     */
    GET_COURSE_REGIONS("/contentserver/vod/getCourseRegions"),


    /**
     * GET_CAMP_DETAIL through RED_PKG_ADD_USER_TASK_RESULT all use the /redpkg group. This one
     * maps to getCampaign, even though its name says detail.
     */
    GET_CAMP_DETAIL("/redpkg/getCampaign"),
    /**
     * The constant name and the final path segment, batchJoinCampaign, do not match word for word,
     * so look up this constant by the path it holds rather than by its name.
     */
    GET_USER_AWARDS("/redpkg/batchJoinCampaign"),
    /**
     * This constant is in the /redpkg group, unlike the /taskcamp and /rest.root/campaign paths
     * that also deal with campaigns.
     */
    GET_USER_CAMP_RECORDS("/redpkg/getUserCampRecords"),
    /**
     * Its final segment, addUserTaskResult, is the same as in ADD_USER_TASK_RESULT, but it sits
     * under /redpkg instead of /taskcamp. The two uri strings therefore differ.
     */
    RED_PKG_ADD_USER_TASK_RESULT("/redpkg/addUserTaskResult"),

    /**
     * 等级查询
     */
    QUERY_GRADE("/userservice/user/queryGrade"),
    /**
     * This is the update counterpart of QUERY_GRADE, in the same /userservice/user group.
     */
    UPDATE_GRADE("/userservice/user/updateGrade"),


    /**
     * 获取更新的配置信息
     */
    UPDATE_CONFIG_INFOS("/sysserver/getUpdateConfigInfos"),

    /**
     * 用户群组匹配接口
     */
    MATCH_USER_GROUP("/contentserver/vod/matchUserGroup"),

    /**
     * 获取UP主信息
     */
    GET_UP_USER_PROFILE("/userservice/user/getUpUserProfile"),
    /**
     * 获取VIP特权
     */
    GET_VIP_PRIVILEGE("/vipcamp/getVipPrivileges"),
    /**
     * 获取用户VIP特权
     */
    GET_USER_VIP_PRIVILEGES("/vipcamp/getUserVipPrivileges"),

    /**
     * 实时赛事数据获取接口
     */
    GET_PP_MATCH_DATA("/communityserver/match/getRealTimeData"),
    /**
     * 获取流量计费签名
     */
    GET_SIGN_FOR_CMCC_TRAFFIC("/behaviorservice/getSignForCMCCTraffic"),

    /**
     * 上报SP会员
     */
    REPORT_SP_MEMBER("/rightservice/userRights/reportSpMember"),

    /**
     * 查询用户续费信息
     */
    GET_USER_CONTINUE_FEES("/poservice/getUserContinueFees"),
    /**
     * The semicolon ends the constant list, so new constants go above it. Constant order sets
     * ordinal() and the order of values(). Inserting a constant in the middle shifts the ordinal
     * of every later constant, which matters for anything that stores or compares ordinals.
     */
    ;

    /**
     * 接口uri（相对于域名）
     */
    public final String uri;

    /**
     * 构造函数
     *
     * @param uri uri
     */
    InterfaceEnum(String uri) {
        // The field is set once per constant while the enum class initializes, and because it is
        // final the path cannot be reassigned afterwards. There is no null check, but every
        // constant here passes a non-null string literal.
        this.uri = uri;
    }

    /**
     * This returns the same string as the public uri field, so callers get an identical value
     * whichever way they read it.
     */
    public String getUri() {
        return uri;
    }
}
