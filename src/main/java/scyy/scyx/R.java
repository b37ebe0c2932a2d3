package scyy.scyx;

/**
 * 资源引用。
 */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        /**
         * 从底部出现
         */
        public static int anim_bottom_in = 2130771980;
        /**
         * 从底部消失
         */
        public static int anim_bottom_out = 2130771981;
        public static int anim_left_in = 2130771982;
        public static int anim_left_out = 2130771983;
        public static int anim_right_in = 2130771984;
        public static int anim_right_out = 2130771985;
        public static int anim_top_in = 2130771986;
        public static int anim_top_out = 2130771987;
    }

    public static final class attr {
        private attr() {
        }

        public static int border = 2130903138;
        public static int border_color = 2130903142;
        public static int border_width = 2130903143;
        public static int circularImageViewDefault = 2130903228;
        public static int itemBGResNor = 2130903561;
        public static int itemBGResPre = 2130903562;
        public static int itemTextColorNor = 2130903590;
        public static int itemTextColorPre = 2130903591;
        public static int itemTextSize = 2130903592;
        public static int mvAnimDuration = 2130903790;
        public static int mvDirection = 2130903791;
        public static int mvFont = 2130903792;
        public static int mvGravity = 2130903793;
        public static int mvInterval = 2130903794;
        public static int mvSingleLine = 2130903795;
        public static int mvTextColor = 2130903796;
        public static int mvTextSize = 2130903797;
        public static int selector = 2130903900;
        public static int selector_color = 2130903902;
        public static int selector_stroke_color = 2130903903;
        public static int selector_stroke_width = 2130903904;
        public static int shadow = 2130903906;
        public static int shiftDuration = 2130903912;
        public static int shiftInterpolator = 2130903913;
        public static int stuckShadowDrawable = 2130903963;
        public static int stuckShadowHeight = 2130903964;
        public static int textModePadding = 2130904073;
        public static int textModePaddingV = 2130904074;
        public static int wrapShiftDrawable = 2130904180;
    }

    public static final class color {
        private color() {
        }

        /**
         * #000
         */
        public static int black = 2131034149;
        public static int color00AC1B = 2131034163;
        public static int color140d36 = 2131034164;
        public static int color1684FB = 2131034165;
        public static int color24C8AD = 2131034166;
        public static int color2CCF44 = 2131034167;
        /**
         * #333
         */
        public static int color333 = 2131034168;
        /**
         * #425360
         */
        public static int color425360 = 2131034169;
        public static int color5C794C = 2131034170;
        /**
         * #666
         */
        public static int color666 = 2131034171;
        /**
         * #707070
         */
        public static int color707070 = 2131034172;
        /**
         * #7b7b7b
         */
        public static int color7b = 2131034173;
        /**
         * #888
         */
        public static int color888 = 2131034174;
        /**
         * #917757
         */
        public static int color917757 = 2131034175;
        /**
         * #947A59
         */
        public static int color947A59 = 2131034176;
        /**
         * #999999
         */
        public static int color999 = 2131034177;
        /**
         * #9b9b9b
         */
        public static int color9b = 2131034178;
        public static int colorA19090 = 2131034179;
        /**
         * #bc6100
         */
        public static int colorBC6100 = 2131034181;
        /**
         * #bd6821
         */
        public static int colorBD6821 = 2131034182;
        public static int colorC5C6C8 = 2131034183;
        public static int colorF91D25 = 2131034184;
        /**
         * #FC432E
         */
        public static int colorFC432E = 2131034185;
        public static int colorFDE6CA = 2131034186;
        public static int colorFEF8EE = 2131034187;
        /**
         * #FF9B31
         */
        public static int colorFF9B31 = 2131034188;
        public static int colorFFF6EE = 2131034189;
        /**
         * 背景
         */
        public static int color_bg = 2131034192;
        public static int color_btn_login = 2131034193;
        public static int color_home_item1 = 2131034194;
        public static int color_home_item2 = 2131034195;
        public static int color_home_item3 = 2131034196;
        public static int color_home_item4 = 2131034197;
        public static int color_home_item5 = 2131034198;
        public static int color_home_item6 = 2131034199;
        public static int color_home_tab1 = 2131034200;
        public static int color_line = 2131034201;
        public static int color_line_h = 2131034202;
        public static int color_login = 2131034203;
        public static int colord4 = 2131034207;
        public static int colore6 = 2131034208;
        public static int colorf7 = 2131034209;
        public static int ic_launcher_background = 2131034258;
        public static int send_validate_color = 2131034795;
        public static int starcolor = 2131034799;
        public static int white = 2131034813;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int pd__20 = 2131100265;
        public static int pd_1 = 2131100230;
        public static int pd_10 = 2131100231;
        public static int pd_100 = 2131100232;
        public static int pd_101 = 2131100233;
        public static int pd_12 = 2131100234;
        public static int pd_124 = 2131100235;
        public static int pd_136 = 2131100236;
        public static int pd_15 = 2131100237;
        public static int pd_156 = 2131100238;
        public static int pd_169 = 2131100239;
        public static int pd_18 = 2131100240;
        public static int pd_2 = 2131100241;
        public static int pd_20 = 2131100242;
        public static int pd_24 = 2131100243;
        public static int pd_26 = 2131100244;
        public static int pd_270 = 2131100245;
        public static int pd_275 = 2131100246;
        public static int pd_30 = 2131100247;
        public static int pd_300 = 2131100248;
        public static int pd_32 = 2131100249;
        public static int pd_4 = 2131100250;
        public static int pd_40 = 2131100251;
        public static int pd_5 = 2131100252;
        public static int pd_50 = 2131100253;
        public static int pd_500 = 2131100254;
        public static int pd_52 = 2131100255;
        public static int pd_60 = 2131100256;
        public static int pd_64 = 2131100257;
        public static int pd_65 = 2131100258;
        public static int pd_7 = 2131100259;
        public static int pd_76 = 2131100260;
        public static int pd_8 = 2131100261;
        public static int pd_800 = 2131100262;
        public static int pd_86 = 2131100263;
        public static int pd_90 = 2131100264;
        /**
         * 登录页面
         */
        public static int login_head = 2131099824;
        // 公共
        /**
         * 输入框高度
         */
        public static int text_h = 2131100296;
        /**
         * 输入框宽度
         */
        public static int text_w = 2131100297;
        /**
         * 导航栏高度
         */
        public static int top_nav_h = 2131100307;
        /**
         * 展示图
         */
        public static int product_c_icon_image = 2131100266;
        /**
         * icon 图
         */
        public static int icon_image = 2131099818;
        /**
         * 输入框间隔高
         */
        public static int view_h = 2131100310;
        public static int empty_h = 2131099800;
        /**
         * 首页
         */
        public static int home_item_w_icon = 2131099817;
        public static int home_item_h = 2131099811;
        public static int home_item_s_h = 2131099812;
        public static int home_item_w = 2131099814;
        public static int home_item_s_w = 2131099813;
        public static int home_item_w1 = 2131099815;
        public static int home_item_w2 = 2131099816;
        public static int q_ll_h = 2131100268;
        public static int law_icon_w = 2131099823;
        public static int law_icon_h = 2131099822;
        /**
         * 商品规格
         */
        public static int spec_textsize = 2131100271;
        /**
         * 验证 倒计时
         */
        public static int send_validate_w = 2131100270;
        public static int send_validate_h = 2131100269;
        /**
         * 导航
         */
        public static int title_nav_textsize = 2131100298;
        /**
         * 弹框宽度
         */
        public static int dialog_w = 2131099797;
        /**
         * 升级app内容
         */
        public static int dialog_upapp_w = 2131099796;
        /**
         * 重试按钮
         */
        public static int tv_retry_w = 2131100309;
        public static int tv_retry_h = 2131100308;
        public static int online_ll_h = 2131100228;
        public static int pull_up_w = 2131100267;
        public static int cbox_w = 2131099737;
        /**
         * 进度条大小
         */
        public static int pbar_w = 2131100229;
        public static int text_10sp = 2131100287;
        public static int text_11sp = 2131100288;
        public static int text_12sp = 2131100289;
        public static int tetx_13sp = 2131100285;
        public static int text_14sp = 2131100290;
        public static int text_15sp = 2131100291;
        public static int text16sp = 2131100286;
        public static int text_16sp = 2131100292;
        public static int text_20sp = 2131100293;
        public static int text_24sp = 2131100294;
        public static int text_32sp = 2131100295;
        public static int btn_login_h = 2131099733;
    }

    /**
     * 图片
     */
    public static final class drawable {
        private drawable() {
        }

        public static int baseline_check_circle_outline_24 = 2131165273;
        public static int baseline_close_24 = 2131165274;
        public static int baseline_close_gray_24 = 2131165275;
        public static int baseline_keyboard_arrow_right_24 = 2131165276;
        public static int baseline_refresh_24 = 2131165277;
        public static int baseline_search_24 = 2131165278;
        public static int circle_gray_shape = 2131165291;
        public static int custom_radio_button_text_color = 2131165295;
        public static int goods_item_btn_normal = 2131165304;
        public static int ic_launcher_background = 2131165315;
        public static int ic_launcher_foreground = 2131165316;
        public static int pay_checkbox_select = 2131165366;
        public static int progressbar = 2131165367;
        public static int pull_up_progressbar = 2131165430;
        public static int select_on_off_icon = 2131165432;
        public static int select_open_close_icon = 2131165433;
        public static int shape_bank_item_bg = 2131165434;
        public static int shape_btn_blue_half_rect = 2131165435;
        public static int shape_btn_blue_rect = 2131165436;
        public static int shape_btn_community_rect = 2131165437;
        public static int shape_btn_first_buy_rect = 2131165438;
        public static int shape_btn_gold_90_rect = 2131165439;
        public static int shape_btn_gold_half_rect = 2131165440;
        public static int shape_btn_gold_rect = 2131165441;
        public static int shape_btn_gray_f7_rect = 2131165442;
        public static int shape_btn_gray_radio_top_rect = 2131165443;
        public static int shape_btn_gray_rect = 2131165444;
        public static int shape_btn_gray_rect_999 = 2131165445;
        public static int shape_btn_gray_rect_999_t = 2131165446;
        public static int shape_btn_green_rect = 2131165447;
        public static int shape_btn_lucky_award_rect = 2131165448;
        public static int shape_btn_optimal_selection_buy_rect = 2131165449;
        public static int shape_btn_orange_radiu = 2131165450;
        public static int shape_btn_orange_radiu_999 = 2131165451;
        public static int shape_btn_organge_add_rect = 2131165452;
        public static int shape_btn_radiu_rect = 2131165453;
        public static int shape_btn_red_rect_4 = 2131165454;
        public static int shape_btn_red_rect_999 = 2131165455;
        public static int shape_btn_white_left_half_rect = 2131165456;
        public static int shape_btn_white_radiu_999 = 2131165457;
        public static int shape_btn_white_rect = 2131165458;
        public static int shape_btn_white_rect_12 = 2131165459;
        public static int shape_btn_white_shadow_rect = 2131165460;
        public static int shape_btn_white_shadow_rect999 = 2131165461;
        public static int shape_btn_white_top_half_rect = 2131165462;
        public static int shape_cart_add_shape = 2131165463;
        public static int shape_cart_sub_shape = 2131165464;
        // 公共
        public static int shape_circle_white = 2131165465;
        public static int shape_dialog_bg = 2131165466;
        public static int shape_dialog_w_bg = 2131165467;
        public static int shape_gray_gray_black = 2131165468;
        public static int shape_gray_white_black = 2131165469;
        public static int shape_gray_white_black_999 = 2131165470;
        public static int shape_home_bg = 2131165471;
        /**
         * 首页
         */
        public static int shape_home_item1_rect = 2131165472;
        public static int shape_home_item_1_bg = 2131165473;
        public static int shape_home_item_2_bg = 2131165474;
        public static int shape_home_item_3_bg = 2131165475;
        public static int shape_home_item_4_bg = 2131165476;
        public static int shape_home_item_5_bg = 2131165477;
        public static int shape_home_item_6_bg = 2131165478;
        public static int shape_item_product = 2131165479;
        public static int shape_mine_first_rect = 2131165480;
        public static int shape_questionnaire_bg = 2131165481;
        public static int shape_recharge_brown = 2131165482;
        public static int shape_recharge_brown_black = 2131165483;
        public static int shape_recharge_rect = 2131165484;
        public static int shape_role_bg = 2131165485;
        public static int shape_transfar_green = 2131165486;
        public static int shape_withdrawable_white_black = 2131165487;
        public static int tab_classic_selector = 2131165489;
        /**
         * 底部菜单
         */
        public static int tab_home_selector = 2131165490;
        public static int tab_mine_selector = 2131165491;
        public static int tab_order_selector = 2131165492;
        public static int tab_text_selector = 2131165493;
    }

    /**
     * id
     */
    public static final class id {
        private id() {
        }

        public static int bottom_to_top = 2131230817;
        public static int btn_add = 2131230824;
        public static int btn_add_cart = 2131230825;
        public static int btn_agree = 2131230826;
        public static int btn_buy = 2131230827;
        public static int btn_create = 2131230830;
        public static int btn_determine = 2131230831;
        public static int btn_i_want_lottery = 2131230832;
        public static int btn_login = 2131230833;
        public static int btn_no_agree = 2131230834;
        public static int btn_recharge = 2131230835;
        public static int btn_record = 2131230836;
        public static int btn_release = 2131230837;
        public static int btn_reset_password = 2131230838;
        public static int btn_settle_accounts = 2131230839;
        public static int btn_step = 2131230840;
        public static int btn_submit = 2131230841;
        public static int btn_transfar = 2131230842;
        public static int btn_withdrawable = 2131230843;
        public static int cImageView = 2131230845;
        public static int cb_I_agree = 2131230851;
        public static int cb_alipay = 2131230852;
        public static int cb_all_select = 2131230853;
        public static int cb_remember = 2131230855;
        public static int cb_wechat = 2131230856;
        public static int cbox = 2131230857;
        public static int cbox_password = 2131230858;
        public static int center = 2131230859;
        public static int civ_imageView = 2131230880;
        public static int classic_tab = 2131230881;
        public static int cts_tv = 2131230901;
        public static int empty_view_message = 2131230945;
        public static int et_account = 2131230950;
        public static int et_bank_address = 2131230951;
        public static int et_bank_name = 2131230952;
        public static int et_bank_name1 = 2131230953;
        public static int et_bank_num = 2131230954;
        public static int et_code = 2131230955;
        public static int et_detail_address = 2131230956;
        public static int et_invitation_code = 2131230957;
        public static int et_name = 2131230958;
        public static int et_opinion = 2131230959;
        public static int et_password = 2131230960;
        public static int et_password_again = 2131230961;
        public static int et_phone = 2131230962;
        public static int et_search = 2131230963;
        public static int et_sl_invitation_code = 2131230964;
        public static int et_user_phone = 2131230965;
        public static int et_validate_code = 2131230966;
        public static int fl_error = 2131230978;
        public static int fragment_container = 2131230983;
        public static int gvg_tag = 2131230996;
        public static int home_tab = 2131231001;
        public static int imageView = 2131231013;
        public static int iv_back = 2131231031;
        public static int iv_bank_icon = 2131231032;
        public static int iv_clear = 2131231033;
        public static int iv_close = 2131231034;
        public static int iv_del = 2131231035;
        public static int iv_empty = 2131231036;
        public static int iv_icon = 2131231037;
        public static int iv_play = 2131231038;
        public static int iv_unlogin = 2131231042;
        public static int iview_del = 2131231043;
        public static int left = 2131231048;
        public static int left_to_right = 2131231050;
        public static int lineChartView1 = 2131231054;
        public static int lineChartView2 = 2131231055;
        public static int lineChartView3 = 2131231056;
        public static int ll_add_bank = 2131231060;
        public static int ll_add_num = 2131231061;
        public static int ll_address = 2131231062;
        public static int ll_alipay = 2131231063;
        public static int ll_balance = 2131231064;
        public static int ll_bank_name = 2131231065;
        public static int ll_btns = 2131231066;
        public static int ll_business = 2131231067;
        public static int ll_comment = 2131231068;
        public static int ll_community_store_owner = 2131231069;
        public static int ll_content = 2131231070;
        public static int ll_default_address = 2131231071;
        public static int ll_first_buy = 2131231072;
        public static int ll_freight = 2131231073;
        public static int ll_input_account = 2131231074;
        public static int ll_invitecode = 2131231075;
        public static int ll_item_1_layout = 2131231076;
        public static int ll_item_2_layout = 2131231077;
        public static int ll_item_3_layout = 2131231078;
        public static int ll_item_4_layout = 2131231079;
        public static int ll_item_5_layout = 2131231080;
        public static int ll_item_6_layout = 2131231081;
        public static int ll_logout = 2131231082;
        public static int ll_lucky_award = 2131231083;
        public static int ll_notify_password = 2131231084;
        public static int ll_optimal_selection = 2131231085;
        public static int ll_outlogin1 = 2131231086;
        public static int ll_pingtai = 2131231087;
        public static int ll_privacy_policy = 2131231089;
        public static int ll_recharge = 2131231090;
        public static int ll_select_address = 2131231091;
        public static int ll_select_sku = 2131231092;
        public static int ll_set_address = 2131231093;
        public static int ll_setting = 2131231094;
        public static int ll_share = 2131231095;
        public static int ll_teammangmanet = 2131231096;
        public static int ll_to_be_paid = 2131231099;
        public static int ll_to_be_submit = 2131231100;
        public static int ll_transfar = 2131231101;
        public static int ll_wait_pick = 2131231102;
        public static int ll_wait_send = 2131231103;
        public static int ll_wechat = 2131231104;
        public static int ll_withdrwable = 2131231105;
        public static int ll_xieyi = 2131231106;
        public static int mine_tab = 2131231135;
        public static int nSV_scrollView = 2131231169;
        public static int nestedScrollView = 2131231178;
        public static int np_bank_name = 2131231191;
        public static int order_tab = 2131231195;
        public static int pay_recyclerView = 2131231208;
        public static int pb_load = 2131231209;
        public static int pbar_up = 2131231210;
        public static int product_recyclerView = 2131231217;
        public static int pull_up_layout = 2131231238;
        public static int qr_imageview = 2131231239;
        public static int rBtn_csop = 2131231240;
        public static int rBtn_gcp = 2131231241;
        public static int rBtn_scp = 2131231242;
        public static int rGroup = 2131231243;
        public static int rImageView = 2131231244;
        public static int rb_num = 2131231247;
        public static int rbtn_no = 2131231248;
        public static int rbtn_ok = 2131231249;
        public static int recyclerView = 2131231252;
        public static int right = 2131231254;
        public static int right_to_left = 2131231258;
        public static int rl_nav_layout = 2131231259;
        public static int scrollView = 2131231275;
        public static int swipe_refresh = 2131231333;
        public static int tabs_rg = 2131231335;
        public static int title_RecyclerView = 2131231372;
        public static int title_tv = 2131231376;
        public static int top_to_bottom = 2131231382;
        public static int tv_1000 = 2131231395;
        public static int tv_2000 = 2131231396;
        public static int tv_3000 = 2131231397;
        public static int tv_500 = 2131231398;
        public static int tv_5000 = 2131231399;
        public static int tv_View = 2131231400;
        public static int tv_acceptstation = 2131231401;
        public static int tv_accounts_login = 2131231402;
        public static int tv_accumulated_withdrawal_amount = 2131231403;
        public static int tv_add = 2131231404;
        public static int tv_address = 2131231405;
        public static int tv_back_login = 2131231407;
        public static int tv_balance = 2131231408;
        public static int tv_bank = 2131231409;
        public static int tv_bank_name = 2131231410;
        public static int tv_bank_num = 2131231411;
        public static int tv_bind_phone = 2131231412;
        public static int tv_cancel = 2131231413;
        public static int tv_city = 2131231414;
        public static int tv_clientName = 2131231415;
        public static int tv_comfirm_receipt = 2131231416;
        public static int tv_commissionTotal = 2131231417;
        public static int tv_commission_achievement = 2131231418;
        public static int tv_commission_achievement_title = 2131231419;
        public static int tv_community_achievement = 2131231420;
        public static int tv_community_achievement_title = 2131231421;
        public static int tv_content = 2131231423;
        public static int tv_count = 2131231424;
        public static int tv_create_time = 2131231425;
        public static int tv_custom = 2131231428;
        public static int tv_del = 2131231430;
        public static int tv_detail = 2131231431;
        public static int tv_detailName = 2131231432;
        public static int tv_determine = 2131231433;
        public static int tv_direct_push = 2131231434;
        public static int tv_discountprice = 2131231435;
        public static int tv_dividendsTotal = 2131231436;
        public static int tv_edit = 2131231438;
        public static int tv_evaluate = 2131231439;
        public static int tv_filing_number = 2131231440;
        public static int tv_first_buy = 2131231441;
        public static int tv_forget_password = 2131231443;
        public static int tv_freight = 2131231444;
        public static int tv_frozen = 2131231445;
        public static int tv_handling_fee_rate = 2131231446;
        public static int tv_health = 2131231447;
        public static int tv_i_agree_read = 2131231448;
        public static int tv_imm_buy = 2131231449;
        public static int tv_input_invitecode = 2131231450;
        public static int tv_intermittent_push = 2131231451;
        public static int tv_invitation_code = 2131231452;
        public static int tv_linkName = 2131231453;
        public static int tv_load_dialog = 2131231454;
        public static int tv_login = 2131231455;
        public static int tv_merchantName = 2131231457;
        public static int tv_my_level = 2131231458;
        public static int tv_name = 2131231459;
        public static int tv_name_phone = 2131231460;
        public static int tv_network_message = 2131231461;
        public static int tv_notify_password = 2131231462;
        public static int tv_num = 2131231463;
        public static int tv_optimal_selection = 2131231464;
        public static int tv_order_id = 2131231465;
        public static int tv_pay_name = 2131231466;
        public static int tv_pay_out = 2131231467;
        public static int tv_pay_time = 2131231468;
        public static int tv_pay_type = 2131231469;
        public static int tv_phone = 2131231470;
        public static int tv_price = 2131231471;
        public static int tv_price_num = 2131231472;
        public static int tv_product_comment = 2131231473;
        public static int tv_pull_text = 2131231474;
        public static int tv_record = 2131231475;
        public static int tv_refresh = 2131231476;
        public static int tv_region_achievement = 2131231477;
        public static int tv_region_achievement_title = 2131231478;
        public static int tv_registration_now = 2131231479;
        public static int tv_remember_password = 2131231480;
        public static int tv_retry = 2131231481;
        public static int tv_right = 2131231482;
        public static int tv_role_name = 2131231483;
        public static int tv_save_tap = 2131231484;
        public static int tv_send_validate = 2131231486;
        public static int tv_share_to_firend = 2131231487;
        public static int tv_sku = 2131231488;
        public static int tv_source = 2131231489;
        public static int tv_status = 2131231490;
        public static int tv_stockBalance = 2131231491;
        public static int tv_store_ordery = 2131231492;
        public static int tv_sub = 2131231493;
        public static int tv_superior = 2131231494;
        public static int tv_teamNum = 2131231495;
        public static int tv_team_picture = 2131231496;
        public static int tv_time = 2131231497;
        public static int tv_title = 2131231498;
        public static int tv_title1 = 2131231499;
        public static int tv_to_be_paid = 2131231500;
        public static int tv_to_be_submit = 2131231501;
        public static int tv_today = 2131231502;
        public static int tv_total = 2131231503;
        public static int tv_totalRecharge = 2131231504;
        public static int tv_total_achievement = 2131231505;
        public static int tv_total_achievement_title = 2131231506;
        public static int tv_total_price = 2131231508;
        public static int tv_totalstocks_soldnum = 2131231509;
        public static int tv_validate_login = 2131231510;
        public static int tv_view_logistics = 2131231511;
        public static int tv_wait_pick = 2131231512;
        public static int tv_wait_send = 2131231513;
        public static int tv_week = 2131231514;
        public static int tv_withdrawable_amount = 2131231515;
        public static int tv_withdrawal_amount = 2131231516;
        public static int video_vv = 2131231524;
        public static int viewPager = 2131231526;
        public static int view_line = 2131231527;
        public static int viewpager = 2131231533;
        public static int wv_web = 2131231542;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_add_address_layout = 2131427356;
        public static int activity_add_bank_layout = 2131427357;
        public static int activity_balance_layout = 2131427358;
        public static int activity_cso_refresh_list_layout = 2131427361;
        public static int activity_detail_text_layout = 2131427362;
        public static int activity_evaluate_layout = 2131427363;
        public static int activity_firstbuy_layout = 2131427364;
        public static int activity_forget_layout = 2131427365;
        public static int activity_login_layout = 2131427366;
        public static int activity_lottery_layout = 2131427367;
        public static int activity_main = 2131427368;
        public static int activity_my_order_layout = 2131427369;
        public static int activity_op_layout = 2131427370;
        public static int activity_order_detail_layout = 2131427371;
        public static int activity_product_detail_layout = 2131427372;
        public static int activity_recharge_layout = 2131427373;
        public static int activity_recharge_record_layout = 2131427374;
        public static int activity_refresh_list_layout = 2131427375;
        public static int activity_registration_layout = 2131427376;
        public static int activity_setting_layout = 2131427377;
        public static int activity_share_layout = 2131427378;
        public static int activity_shipping_address_layout = 2131427379;
        public static int activity_store_detail_layout = 2131427380;
        public static int activity_submit_order_layout = 2131427381;
        public static int activity_teamlist_activity = 2131427382;
        public static int activity_teanmangmanet_layout = 2131427383;
        public static int activity_transfar_layout = 2131427384;
        public static int activity_view_logistics_layout = 2131427385;
        public static int activity_w_record_layout = 2131427386;
        public static int activity_web_layout = 2131427387;
        public static int activity_withdrawable_layout = 2131427388;
        public static int banner_page_layout = 2131427389;
        public static int dialog_bank_name_layout = 2131427408;
        public static int dialog_bind_invitecode_layout = 2131427409;
        public static int dialog_del_shopping_dialog_layout = 2131427410;
        public static int dialog_loading_layout = 2131427411;
        public static int dialog_outlogin_dialog_layout = 2131427412;
        public static int dialog_pay_type_layout = 2131427413;
        public static int dialog_piptips_layout = 2131427414;
        public static int dialog_sku_add_shopping_layout = 2131427415;
        public static int dialog_upapp_dialog_layout = 2131427416;
        public static int dialog_video_layout = 2131427417;
        public static int empty_view_tab = 2131427418;
        public static int error_layout = 2131427419;
        public static int fragment_classic_layout = 2131427420;
        public static int fragment_classic_second_layout = 2131427421;
        public static int fragment_home_layout = 2131427422;
        public static int fragment_list_layout = 2131427423;
        public static int fragment_load_more_list_layout = 2131427424;
        public static int fragment_mine_layout = 2131427425;
        public static int fragment_my_order_layout = 2131427426;
        public static int fragment_refresh_list_layout = 2131427427;
        public static int fragment_refresh_order_list_layout = 2131427428;
        public static int home_item_layout = 2131427429;
        public static int home_items_layout = 2131427430;
        public static int item_address_list_layout = 2131427431;
        public static int item_balance_record_layout = 2131427432;
        public static int item_bank_layout = 2131427433;
        public static int item_cart_item_layout = 2131427434;
        public static int item_home_product_layout = 2131427436;
        public static int item_logiatics_layout = 2131427437;
        public static int item_my_order_item = 2131427438;
        public static int item_my_order_product_layout = 2131427439;
        public static int item_order_product_layout = 2131427440;
        public static int item_pay_type_layout = 2131427441;
        public static int item_pull_up_layout = 2131427442;
        public static int item_r_record_layout = 2131427443;
        public static int item_store_layout = 2131427444;
        public static int item_team_item_layout = 2131427445;
        public static int item_title_layout = 2131427446;
        public static int item_title_s_layout = 2131427447;
        public static int item_title_store_c_layout = 2131427448;
        public static int item_w_record_layout = 2131427449;
        public static int nav_title_balance_layout = 2131427496;
        public static int nav_title_home_layout = 2131427497;
        public static int nav_title_layout = 2131427498;
        public static int no_data_layout = 2131427499;
        public static int no_nerwork_layout = 2131427500;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int address = 2131558400;
        public static int avatar = 2131558401;
        public static int balance_bg = 2131558402;
        public static int balancebgc = 2131558403;
        public static int business = 2131558404;
        public static int cart_ic = 2131558405;
        public static int check_questionnaire_ic = 2131558406;
        public static int check_questionnaire_un_ic = 2131558407;
        public static int classic_tab_nomal = 2131558408;
        public static int classic_tab_select = 2131558409;
        public static int clear = 2131558410;
        public static int content = 2131558411;
        public static int drawbg = 2131558412;
        public static int drawnow = 2131558413;
        public static int first = 2131558414;
        public static int getout = 2131558415;
        public static int health = 2131558416;
        public static int home_tab_nomal = 2131558417;
        public static int home_tab_select = 2131558418;
        public static int ic_launcher = 2131558419;
        public static int ic_launcher_foreground = 2131558420;
        public static int ic_launcher_round = 2131558421;
        public static int ic_nav_back = 2131558422;
        public static int ic_no_network = 2131558423;
        public static int ic_online_service = 2131558424;
        public static int ic_questionnaire_result = 2131558425;
        public static int left_arrow = 2131558426;
        public static int loading_bg = 2131558427;
        public static int location = 2131558428;
        public static int login_account_icon = 2131558429;
        public static int login_password_icon = 2131558430;
        public static int logo = 2131558431;
        public static int mine_tab_nomal = 2131558432;
        public static int mine_tab_select = 2131558433;
        public static int no_data_icon = 2131558434;
        public static int order_tab_nomal = 2131558435;
        public static int order_tab_select = 2131558436;
        public static int password_close = 2131558437;
        public static int password_open = 2131558438;
        public static int people_card = 2131558439;
        public static int pingtai = 2131558440;
        public static int preference = 2131558441;
        public static int pull_up_icon = 2131558442;
        public static int pull_up_more_icon = 2131558443;
        public static int raffle = 2131558444;
        public static int recharge = 2131558445;
        public static int rightarrow = 2131558446;
        public static int setting = 2131558447;
        public static int share = 2131558448;
        public static int share_bgc = 2131558449;
        public static int shop = 2131558450;
        public static int shopimg = 2131558451;
        public static int submit = 2131558452;
        public static int teammangmanet = 2131558453;
        public static int videoplay = 2131558454;
        public static int waitpay = 2131558455;
        public static int waitpick = 2131558456;
        public static int waitsend = 2131558457;
        public static int withdraw = 2131558458;
        public static int withdraw_black = 2131558459;
        public static int wxpay = 2131558460;
        public static int xieyi = 2131558461;
        public static int yepay = 2131558462;
        public static int zhifubao = 2131558463;
    }

    public static final class string {
        private string() {
        }

        /**
         * 关于我们
         */
        public static int about_us = 2131755035;
        public static int accounts_login = 2131755036;
        /**
         * 累计提现金额
         */
        public static int accumulated_withdrawal_amount = 2131755037;
        /**
         * 业绩
         */
        public static int achievement = 2131755038;
        /**
         * 添加地址
         */
        public static int add_address = 2131755039;
        public static int add_bank_id = 2131755040;
        public static int add_bank_id1 = 2131755041;
        /**
         * 添加购物车成功
         */
        public static int add_cart = 2131755042;
        /**
         * 继续添加队员
         */
        public static int add_team = 2131755043;
        /**
         * 收获地址
         */
        public static int address = 2131755044;
        /**
         * 代理
         */
        public static int agent = 2131755045;
        /**
         * 同意
         */
        public static int agree = 2131755046;
        public static int alipay = 2131755047;
        public static int alipay_pay = 2131755048;
        public static int alipay_sdk_version_is = 2131755049;
        public static int all = 2131755050;
        public static int all_select = 2131755051;
        public static int app_name = 2131755053;
        public static int auth_failed = 2131755055;
        public static int auth_success = 2131755056;
        public static int available_balance = 2131755057;
        public static int back_login = 2131755058;
        public static int balance = 2131755059;
        public static int balance_text = 2131755060;
        /**
         * 银行卡地址
         */
        public static int bank_address = 2131755061;
        /**
         * 银行卡编码
         */
        public static int bank_id = 2131755062;
        /**
         * 银行卡名称
         */
        public static int bank_name = 2131755063;
        /**
         * 银行名称
         */
        public static int bank_name1 = 2131755064;
        /**
         * 银行卡号
         */
        public static int bank_num = 2131755065;
        /**
         * 持卡人
         */
        public static int bank_person = 2131755066;
        /**
         * 持卡人
         */
        public static int bank_person_name = 2131755067;
        /**
         * 银行卡持卡人
         */
        public static int bank_person_self = 2131755068;
        /**
         * 绑定手机号
         */
        public static int bind_phone = 2131755069;
        /**
         * 提交手机号
         */
        public static int bind_phone_submit = 2131755070;
        /**
         * 绑定您自己的银行账户
         */
        public static int bind_yourself_bank = 2131755071;
        /**
         * 商务合作
         */
        public static int business_cooperation = 2131755074;
        /**
         * 购物车是空的
         */
        public static int cart_empty = 2131755075;
        public static int classic_tab = 2131755080;
        /**
         * 确认收货
         */
        public static int comfirm_receipt = 2131755082;
        public static int comfirm_receipt_h = 2131755083;
        public static int commissionTotal = 2131755084;
        public static int commission_achievement = 2131755085;
        /**
         * 专员
         */
        public static int commissioner = 2131755086;
        /**
         * 普通会员
         */
        public static int common_level = 2131755087;
        /**
         * 社区业绩
         */
        public static int community_achievement = 2131755088;
        /**
         * 您已加入社区店主
         */
        public static int community_store_owner = 2131755089;
        /**
         * 您可以购买其他礼包升级为社区店主
         */
        public static int community_store_owner_hint = 2131755090;
        public static int community_store_owner_package = 2131755091;
        /**
         * 确定
         */
        public static int confirm = 2131755092;
        /**
         * 内容
         */
        public static int content = 2131755093;
        /**
         * 创建
         */
        public static int create = 2131755094;
        /**
         * 创建时间
         */
        public static int create_time = 2131755095;
        /**
         * 自定义
         */
        public static int custom = 2131755096;
        /**
         * 借记卡
         */
        public static int debit_card = 2131755097;
        /**
         * 设为默认地址
         */
        public static int default_address = 2131755098;
        /**
         * 删除地址
         */
        public static int del_address = 2131755099;
        /**
         * 删除银行卡
         */
        public static int del_bank = 2131755100;
        /**
         * 从购物车中移除
         */
        public static int del_shopping_cart = 2131755101;
        /**
         * 删除
         */
        public static int delete = 2131755102;
        public static int determine = 2131755103;
        public static int direct_push = 2131755104;
        /**
         * 总监
         */
        public static int director = 2131755105;
        /**
         * 折扣券详情
         */
        public static int discount_info = 2131755106;
        /**
         * 折扣券
         */
        public static int discount_price = 2131755107;
        /**
         * 累计分红
         */
        public static int dividendsTotal = 2131755108;
        /**
         * 编辑地址
         */
        public static int edit_address = 2131755109;
        public static int editor = 2131755110;
        public static int error = 2131755111;
        /**
         * 评价
         */
        public static int evaluate = 2131755113;
        /**
         * 备案号
         */
        public static int filing_number = 2131755117;
        /**
         * 首次购买
         */
        public static int first_buy = 2131755118;
        /**
         * 忘记密码
         */
        public static int forget_password = 2131755119;
        /**
         * 包邮等
         */
        public static int free_shipping = 2131755120;
        public static int freight = 2131755121;
        /**
         * 冻结
         */
        public static int frozen = 2131755122;
        /**
         * 去评价
         */
        public static int go_evaluate = 2131755123;
        /**
         * 金卡等级
         */
        public static int gold_card_level = 2131755124;
        /**
         * 金卡礼包
         */
        public static int gold_card_package = 2131755125;
        /**
         * 手续费率
         */
        public static int handling_fee_rate = 2131755126;
        public static int health_text = 2131755127;
        /**
         * 首页主页
         */
        public static int home_tab = 2131755129;
        /**
         * 选择同意协议
         */
        public static int i_agree_check = 2131755130;
        /**
         * 我已经阅读并同意
         */
        public static int i_agree_read = 2131755131;
        /**
         * 我已经阅读并同意隐私协议
         */
        public static int i_agree_read_pinfo = 2131755132;
        /**
         * 我要抽获
         */
        public static int i_want_lottery = 2131755133;
        public static int imm_buy = 2131755135;
        /**
         * 立即支付
         */
        public static int imm_pay = 2131755136;
        /**
         * 请输入邀请码
         */
        public static int input_invitecode = 2131755137;
        /**
         * 请输入您的邀请码
         */
        public static int input_invitecode_p = 2131755138;
        /**
         * 请输入转账金额
         */
        public static int input_transfar_account = 2131755139;
        /**
         * 请输入提现金额
         */
        public static int input_w_account = 2131755140;
        public static int institutional_agency = 2131755141;
        /**
         * 间隔推送
         */
        public static int intermittent_push = 2131755142;
        /**
         * 邀请码
         */
        public static int invitation_code = 2131755143;
        /**
         * 邀请好友
         */
        public static int invite_friends = 2131755144;
        /**
         * 98VIP
         */
        public static int level_98 = 2131755146;
        /**
         * 正在加载中
         */
        public static int loading = 2131755147;
        /**
         * 用已有账号登录
         */
        public static int log_in_with_an_existing_account = 2131755148;
        /**
         * 登陆
         */
        public static int login = 2131755149;
        /**
         * 请输入账号
         */
        public static int login_user_account_hint = 2131755150;
        /**
         * 请输入您的手机号/账号
         */
        public static int login_user_name_hint_p = 2131755151;
        /**
         * 请再次输入您的密码
         */
        public static int login_user_passwork_again_hint = 2131755152;
        /**
         * 请输入密码
         */
        public static int login_user_passwork_hint = 2131755153;
        public static int login_user_passwork_new_hint = 2131755154;
        /**
         * 请输入您的验证码
         */
        public static int login_validate_code_hint_p = 2131755155;
        /**
         * 退出登陆
         */
        public static int logout = 2131755156;
        /**
         * 立即抽奖
         */
        public static int luck_award = 2131755157;
        public static int luck_award_info = 2131755158;
        /**
         * 会员中心
         */
        public static int mine_tab = 2131755204;
        /**
         * 本月
         */
        public static int month = 2131755205;
        /**
         * 更多分类
         */
        public static int more_cat = 2131755206;
        /**
         * 更多礼包选择
         */
        public static int more_package_select = 2131755207;
        /**
         * 当前等级
         */
        public static int my_level = 2131755244;
        /**
         * 我的订单
         */
        public static int my_order = 2131755245;
        /**
         * 我的团队
         */
        public static int my_team = 2131755246;
        /**
         * 我的工具
         */
        public static int my_tool = 2131755247;
        /**
         * 我的姓名
         */
        public static int name = 2131755248;
        public static int next = 2131755249;
        /**
         * 否
         */
        public static int no = 2131755250;
        public static int no_account = 2131755251;
        /**
         * 不同意
         */
        public static int no_agree = 2131755252;
        /**
         * 没有评论
         */
        public static int no_comment = 2131755253;
        /**
         * 暂无更多数据
         */
        public static int no_data = 2131755254;
        /**
         * 暂无业绩数据
         */
        public static int no_data_achievement = 2131755255;
        /**
         * 网络错误
         */
        public static int no_network_message = 2131755256;
        /**
         * 暂无订单
         */
        public static int no_order = 2131755257;
        public static int notify = 2131755258;
        /**
         * 通知密码
         */
        public static int notify_password = 2131755259;
        /**
         * 通知密码
         */
        public static int notify_password1 = 2131755260;
        /**
         * 数量加
         */
        public static int num_add = 2131755261;
        /**
         * 确认
         */
        public static int ok = 2131755262;
        /**
         * 在线
         */
        public static int online = 2131755263;
        public static int online_outline = 2131755264;
        /**
         * 在线客服
         */
        public static int online_service = 2131755265;
        /**
         * 优选商品
         */
        public static int optimal_selection = 2131755266;
        /**
         * 订单详情
         */
        public static int order_detail = 2131755267;
        /**
         * 订单号
         */
        public static int order_id = 2131755268;
        /**
         * 订单：
         */
        public static int order_id1 = 2131755269;
        /**
         * 我的订单
         */
        public static int order_tab = 2131755270;
        /**
         * 是否退出？
         */
        public static int out_login_p = 2131755271;
        /**
         * 下架
         */
        public static int outline = 2131755272;
        /**
         * 退出
         */
        public static int outlogin = 2131755273;
        public static int outlogin1 = 2131755274;
        /**
         * 确定要退出登陆吗？
         */
        public static int outlogin_title = 2131755275;
        /**
         * 银行卡地址
         */
        public static int p_bank_address = 2131755276;
        /**
         * 开户行
         */
        public static int p_bank_name = 2131755277;
        /**
         * 请输入持卡人姓名
         */
        public static int p_bank_person_name = 2131755278;
        /**
         * 前往绑定您自己的银行账户
         */
        public static int p_bank_person_self = 2131755279;
        /**
         * 请先前往绑定您的银行账户
         */
        public static int p_bank_select = 2131755280;
        /**
         * 请输入您的详细地址
         */
        public static int p_input_detail_address = 2131755281;
        /**
         * 请输入您的街道地址
         */
        public static int p_input_detail_address1 = 2131755282;
        public static int p_input_name = 2131755283;
        /**
         * 其他联系电话
         */
        public static int p_input_other_phone = 2131755284;
        public static int p_input_phone = 2131755285;
        public static int p_opinion = 2131755286;
        /**
         * 充值账户
         */
        public static int p_recharge_account = 2131755287;
        public static int p_recharge_account1 = 2131755288;
        /**
         * 请选择您的配送地址
         */
        public static int p_select_address = 2131755289;
        /**
         * 请选择区域
         */
        public static int p_select_city = 2131755290;
        public static int p_select_pru = 2131755291;
        /**
         * 通过
         */
        public static int passed = 2131755292;
        /**
         * 输入的密码有误
         */
        public static int password_input_error = 2131755293;
        public static int pay_failed = 2131755299;
        public static int pay_out = 2131755300;
        public static int pay_success = 2131755301;
        public static int pay_time = 2131755302;
        public static int pay_type = 2131755303;
        public static int pay_type1 = 2131755304;
        public static int pending_review = 2131755305;
        public static int person_num = 2131755316;
        public static int personal_info_p_content = 2131755317;
        /**
         * 提示
         */
        public static int personal_info_p_tips = 2131755318;
        /**
         * 手机号码
         */
        public static int phone = 2131755319;
        /**
         * 验证码
         */
        public static int phone_verification_code = 2131755320;
        /**
         * 平台简介
         */
        public static int platform_introduction = 2131755321;
        /**
         * 请输入您的邀请码
         */
        public static int please_enter_the_invitation_code = 2131755322;
        /**
         * 请输入一级上邀请码
         */
        public static int please_enter_the_second_level_invitation_code = 2131755323;
        /**
         * 优选推荐
         */
        public static int preferred_recommendation = 2131755324;
        /**
         * 价格
         */
        public static int price_info = 2131755325;
        /**
         * 隐私政策
         */
        public static int privacy_policy = 2131755326;
        public static int privacy_policy1 = 2131755327;
        /**
         * 商品评价
         */
        public static int product_comment = 2131755328;
        /**
         * 商品详情
         */
        public static int product_deail = 2131755329;
        /**
         * 商品价格
         */
        public static int product_price = 2131755330;
        /**
         * 产品专区
         */
        public static int product_zone = 2131755331;
        /**
         * 拉取完毕
         */
        public static int pull_complete = 2131755408;
        /**
         * 点击加载更多
         */
        public static int pull_up_more = 2131755409;
        /**
         * 正在加载
         */
        public static int pulling = 2131755410;
        /**
         * 问卷调查
         */
        public static int questionnaire_result = 2131755411;
        public static int questionnaire_result1 = 2131755412;
        /**
         * 重新获取
         */
        public static int re_get = 2131755413;
        /**
         * 收货地区
         */
        public static int receiving_region = 2131755414;
        public static int recharge = 2131755415;
        public static int recharge1 = 2131755416;
        /**
         * 充值到账号
         */
        public static int recharge_account = 2131755417;
        /**
         * 充值记录
         */
        public static int recharge_record = 2131755418;
        public static int region_achievement = 2131755419;
        /**
         * 注册
         */
        public static int registration = 2131755420;
        /**
         * 还没有账号？立即注册
         */
        public static int registration_now = 2131755421;
        /**
         * 未通过
         */
        public static int rejected = 2131755422;
        /**
         * 发布
         */
        public static int release = 2131755423;
        public static int remember_password = 2131755424;
        /**
         * 重置密码
         */
        public static int reset_password = 2131755425;
        /**
         * 重试
         */
        public static int retry = 2131755426;
        public static int save_success = 2131755427;
        public static int save_tap = 2131755428;
        public static int scoring = 2131755429;
        public static int second = 2131755431;
        public static int selected = 2131755432;
        /**
         * 获取短信验证码
         */
        public static int send_validate = 2131755433;
        /**
         * 服务器错误
         */
        public static int server_error = 2131755434;
        /**
         * 设为默认地址
         */
        public static int set_default_address = 2131755435;
        /**
         * 设置
         */
        public static int setting = 2131755436;
        public static int settle_accounts = 2131755437;
        public static int share = 2131755438;
        /**
         * 转发好友
         */
        public static int share_to_firend = 2131755439;
        /**
         * 股东
         */
        public static int shareholder = 2131755440;
        /**
         * 收商地址
         */
        public static int shipping_address = 2131755441;
        /**
         * 商品总数
         */
        public static int shopping_count_h = 2131755442;
        /**
         * 银卡礼包
         */
        public static int silver_card_package = 2131755443;
        public static int silver_level = 2131755444;
        /**
         * 请选择规格
         */
        public static int sku_hint = 2131755445;
        /**
         * 选择
         */
        public static int sku_select = 2131755446;
        /**
         * 已选 “
         */
        public static int sku_title = 2131755447;
        /**
         * 规格未选
         */
        public static int sku_title_no = 2131755448;
        /**
         * 来源
         */
        public static int source = 2131755449;
        public static int stockBalance = 2131755451;
        public static int store_order = 2131755454;
        public static int store_deail = 2131755452;
        public static int store_keeper = 2131755453;
        public static int submit = 2131755455;
        /**
         * 提交订单
         */
        public static int submit_order = 2131755456;
        /**
         * 提交人
         */
        public static int submit_person = 2131755457;
        /**
         * 上级
         */
        public static int superior = 2131755458;
        /**
         * 系统提示
         */
        public static int system_tip = 2131755459;
        /**
         * 团队
         */
        public static int teamNum = 2131755460;
        public static int team_list = 2131755461;
        public static int team_person = 2131755462;
        /**
         * 图片
         */
        public static int team_picture = 2131755463;
        public static int teammangmanet = 2131755464;
        public static int tell_me_your_opinion = 2131755465;
        /**
         * 转帐账号
         */
        public static int to_account = 2131755466;
        /**
         *待支付
         */
        public static int to_be_paid = 2131755467;
        /**
         * 待提交
         */
        public static int to_be_submit = 2131755468;
        /**
         * 今天
         */
        public static int today = 2131755469;
        /**
         * 总共
         */
        public static int total = 2131755470;
        /**
         * 累计充值
         */
        public static int totalRecharge = 2131755471;
        public static int total_achievement = 2131755472;
        /**
         * 总价
         */
        public static int total_price = 2131755473;
        /**
         * 共 1 件商品 合计
         */
        public static int total_price_num = 2131755474;
        /**
         * 股票总数／已售数量
         */
        public static int totalstocks_soldnum = 2131755475;
        public static int transfar = 2131755476;
        /**
         * 收款账号
         */
        public static int transfar_account = 2131755477;
        public static int transfar_account1 = 2131755478;
        public static int transfar_amount2 = 2131755479;
        /**
         * 未开通支付宝
         */
        public static int unopen_alipy = 2131755480;
        /**
         * 升级
         */
        public static int up_app = 2131755481;
        /**
         * App 升级
         */
        public static int upapp = 2131755482;
        /**
         * 用户协议
         */
        public static int user_agreement = 2131755483;
        /**
         * 空缺位
         */
        public static int vacancies_yet_to_filled = 2131755484;
        /**
         * 请尽快完成支付
         */
        public static int vacancies_yet_to_filled_pay = 2131755485;
        /**
         * 验证登陆
         */
        public static int validate_login = 2131755486;
        /**
         * 查看物流
         */
        public static int view_logistics = 2131755487;
        /**
         * VIP98
         */
        public static int vip98 = 2131755488;
        /**
         * VIP展示
         */
        public static int vip_show = 2131755489;
        /**
         * 拓展专员
         */
        public static int vo_charger = 2131755490;
        public static int wait_pick = 2131755491;
        /**
         * 待发送
         */
        public static int wait_send = 2131755492;
        public static int wechat_pay = 2131755493;
        public static int week = 2131755494;
        public static int with_bank_card = 2131755495;
        /**
         * 我要提现
         */
        public static int withdrawable = 2131755496;
        /**
         * 可提现金额
         */
        public static int withdrawable_amount = 2131755497;
        public static int withdrawable_amount1 = 2131755498;
        /**
         * 请输入要提取的资产
         */
        public static int withdrawable_amount2 = 2131755499;
        /**
         * 提现记录
         */
        public static int withdrawable_record = 2131755500;
    }

    /**
     * 风格
     */
    public static final class style {
        private style() {
        }

        // Base application theme.
        public static int Base_Theme_scyy_scyx = 2131820662;
        public static int Custom = 2131820824;
        public static int Custom_TabRadioButton = 2131820825;
        public static int CustomCheckboxTheme = 2131820826;
        public static int CustomDialog = 2131820827;
        public static int MyCheckBox = 2131820848;
        public static int MyDialogTheme = 2131820849;
        public static int RadioButton_Bold = 2131820873;
        public static int RatingBar_CustomColor = 2131820874;
        public static int Theme_scyy_scyx = 2131821138;
    }

    /**
     * 可设置样式
     */
    public static final class styleable {
        private styleable() {
        }
        /**
         * Attributes that can be used with a CircularImageView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table border="2" width="85%" align="center" cellpadding="5">
         * <tr>
         *     <th>Attribute</th>
         *     <th>Description</th>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_border R.styleable.CircularImageView_border}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_border_color R.styleable.CircularImageView_border_color}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_border_width R.styleable.CircularImageView_border_width}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_selector R.styleable.CircularImageView_selector}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_selector_color R.styleable.CircularImageView_selector_color}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_selector_stroke_color R.styleable.CircularImageView_selector_stroke_color}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_selector_stroke_width R.styleable.CircularImageView_selector_stroke_width}</code></td>
         *     <td></td>
         * </tr>
         * <tr>
         *     <td><code>{@link scyy.scyx.R.styleable#CircularImageView_shadow R.styleable.CircularImageView_shadow}</code></td>
         *     <td></td>
         * </tr>
         * </table>
         *
         * @see scyy.scyx.R.styleable#CircularImageView_border
         * @see scyy.scyx.R.styleable#CircularImageView_border_color
         * @see scyy.scyx.R.styleable#CircularImageView_border_width
         * @see scyy.scyx.R.styleable#CircularImageView_selector
         * @see scyy.scyx.R.styleable#CircularImageView_selector_color
         * @see scyy.scyx.R.styleable#CircularImageView_selector_stroke_color
         * @see scyy.scyx.R.styleable#CircularImageView_selector_stroke_width
         * @see scyy.scyx.R.styleable#CircularImageView_shadow
         */
        public static int[] CircularImageView = {
                R.attr.border,
                R.attr.border_color,
                R.attr.border_width,
                R.attr.selector,
                R.attr.selector_color,
                R.attr.selector_stroke_color,
                R.attr.selector_stroke_width,
                R.attr.shadow
        };

        /**
         * <p>This symbol is the offset where the {@link scyy.scyx.R.attr#circularImageViewDefault}
         * attribute's value can be found in the {@link #CircularImageViewStyle} array.
         *
         * @attr name scyy.scyx.R:circularImageViewDefault
         */
        public static int CircularImageViewStyle_circularImageViewDefault = 0;


        public static int CircularImageView_border = 0;
        public static int CircularImageView_border_color = 1;
        public static int CircularImageView_border_width = 2;
        public static int CircularImageView_selector = 3;
        public static int CircularImageView_selector_color = 4;
        public static int CircularImageView_selector_stroke_color = 5;
        public static int CircularImageView_selector_stroke_width = 6;
        public static int CircularImageView_shadow = 7;
        public static int[] CircularImageViewStyle = {
                R.attr.circularImageViewDefault
        };
        public static int[] CoolIndicator = {
                R.attr.shiftDuration, R.attr.shiftInterpolator, R.attr.wrapShiftDrawable
        };
        public static int[] GoodsViewGroup = {
                R.attr.itemBGResNor, R.attr.itemBGResPre, R.attr.itemTextColorNor, R.attr.itemTextColorPre, R.attr.itemTextSize, R.attr.textModePadding, R.attr.textModePaddingV
        };
        public static int[] MarqueeViewStyle  = {
                R.attr.mvAnimDuration, R.attr.mvDirection, R.attr.mvFont, R.attr.mvGravity, R.attr.mvInterval,
                R.attr.mvSingleLine, R.attr.mvTextColor, R.attr.mvTextSize
        };
        public static int MarqueeViewStyle_mvAnimDuration = 0;
        public static int MarqueeViewStyle_mvDirection = 1;
        public static int MarqueeViewStyle_mvFont = 2;
        public static int MarqueeViewStyle_mvGravity = 3;
        public static int MarqueeViewStyle_mvInterval = 4;
        public static int MarqueeViewStyle_mvSingleLine = 5;
        public static int MarqueeViewStyle_mvTextColor = 6;
        public static int MarqueeViewStyle_mvTextSize = 7;
        public static int[] StickyScrollView = {
                R.attr.stuckShadowDrawable, R.attr.stuckShadowHeight
        };

        public static int CoolIndicator_shiftDuration = 0;
        public static int CoolIndicator_shiftInterpolator = 1;
        public static int CoolIndicator_wrapShiftDrawable = 2;

        public static int GoodsViewGroup_itemBGResNor = 0;
        public static int GoodsViewGroup_itemBGResPre = 1;
        public static int GoodsViewGroup_itemTextColorNor = 2;
        public static int GoodsViewGroup_itemTextColorPre = 3;
        public static int GoodsViewGroup_itemTextSize = 4;
        public static int GoodsViewGroup_textModePadding = 5;
        public static int GoodsViewGroup_textModePaddingV = 6;

        public static int StickyScrollView_stuckShadowDrawable = 0;
        public static int StickyScrollView_stuckShadowHeight = 1;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int file_paths = 2131951618;
        public static int network_security_config = 2131951619;
    }
}
