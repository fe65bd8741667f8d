package com.dormetia.android.lib;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int SpinKitViewStyle = 0x7f030000;
        public static final int SpinKit_Color = 0x7f030001;
        public static final int SpinKit_Style = 0x7f030002;
        public static final int numberProgressBarStyle = 0x7f0300f9;
        public static final int progress_current = 0x7f030109;
        public static final int progress_max = 0x7f03010a;
        public static final int progress_reached_bar_height = 0x7f03010b;
        public static final int progress_reached_color = 0x7f03010c;
        public static final int progress_text_color = 0x7f03010d;
        public static final int progress_text_offset = 0x7f03010e;
        public static final int progress_text_size = 0x7f03010f;
        public static final int progress_text_visibility = 0x7f030110;
        public static final int progress_unreached_bar_height = 0x7f030111;
        public static final int progress_unreached_color = 0x7f030112;
    }

    public static final class color {
        private color() {}

        public static final int allOrder_Number = 0x7f05001b;
        public static final int allOrder_beizhu = 0x7f05001c;
        public static final int allOrder_bg = 0x7f05001d;
        public static final int allOrder_edit_bg = 0x7f05001e;
        public static final int allOrder_food_bg = 0x7f05001f;
        public static final int allOrder_time = 0x7f050020;
        public static final int bg = 0x7f050027;
        public static final int bg_quick = 0x7f050028;
        public static final int black = 0x7f050029;
        public static final int blue = 0x7f05002c;
        public static final int caishu_text_number = 0x7f05007e;
        public static final int cheng = 0x7f050081;
        public static final int cheng1 = 0x7f050082;
        public static final int food_text_down = 0x7f05009d;
        public static final int jianpan_number = 0x7f0500b3;
        public static final int liushui_dialog_hui = 0x7f0500b5;
        public static final int liushui_text = 0x7f0500b6;
        public static final int liushui_text_down = 0x7f0500b7;
        public static final int login__yzm_text = 0x7f0500b8;
        public static final int login_edit_hei = 0x7f0500b9;
        public static final int login_edit_hit_hei = 0x7f0500ba;
        public static final int main = 0x7f0500bb;
        public static final int main_bg = 0x7f0500bc;
        public static final int main_bottom_pay_bg = 0x7f0500bd;
        public static final int main_text = 0x7f0500c0;
        public static final int main_text1 = 0x7f0500c1;
        public static final int main_top_color = 0x7f0500c2;
        public static final int main_top_text_not = 0x7f0500c3;
        public static final int main_view_left = 0x7f0500c4;
        public static final int main_weixin_bg_color = 0x7f0500c5;
        public static final int main_zhifubao_bg_color = 0x7f0500c6;
        public static final int order_dengdai = 0x7f0500d8;
        public static final int order_searcher_bg = 0x7f0500da;
        public static final int pay_weixin = 0x7f0500db;
        public static final int pay_xianjin = 0x7f0500dc;
        public static final int pay_yinhangka = 0x7f0500dd;
        public static final int pay_zhifubao = 0x7f0500de;
        public static final int red = 0x7f0500ea;
        public static final int text_not_zhizuo = 0x7f050100;
        public static final int text_shangcai = 0x7f050101;
        public static final int text_wancheng = 0x7f050102;
        public static final int text_zhizuo = 0x7f050103;
        public static final int white = 0x7f05010a;
        public static final int xian = 0x7f05010b;
        public static final int xian2 = 0x7f05010c;
        public static final int xian3 = 0x7f05010d;
        public static final int yellow = 0x7f05010e;
        public static final int zhanghu_shuzi_color = 0x7f05010f;
        public static final int zhanghu_yue_tixian_tixianzhong = 0x7f050110;
        public static final int zhanghu_yue_tixian_tixianzhong1 = 0x7f050111;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f06004b;
        public static final int activity_vertical_margin = 0x7f06004c;
    }

    public static final class drawable {
        private drawable() {}

        public static final int lib_blackz = 0x7f0700ca;


        public static final int lib_dialog_bg = 0x7f0700cb;
        public static final int lib_dialog_left = 0x7f0700cc;
        public static final int lib_dialog_left_down = 0x7f0700cd;
        public static final int lib_dialog_left_se = 0x7f0700ce;
        public static final int lib_dialog_one_btn = 0x7f0700cf;
        public static final int lib_dialog_right = 0x7f0700d0;
        public static final int lib_dialog_right_down = 0x7f0700d1;
        public static final int lib_dialog_right_se = 0x7f0700d2;
        public static final int lib_dialog_top = 0x7f0700d3;
        public static final int lib_icon_login = 0x7f0700d4;

    }

    public static final class id {
        private id() {}

        public static final int ChasingDots = 0x7f080002;
        public static final int Circle = 0x7f080003;
        public static final int CubeGrid = 0x7f080004;
        public static final int DoubleBounce = 0x7f080005;
        public static final int FadingCircle = 0x7f080007;
        public static final int FoldingCube = 0x7f080008;
        public static final int MultiplePulse = 0x7f08000a;
        public static final int MultiplePulseRing = 0x7f08000b;
        public static final int Pulse = 0x7f08000c;
        public static final int PulseRing = 0x7f08000d;
        public static final int RotatingCircle = 0x7f08000e;
        public static final int RotatingPlane = 0x7f08000f;
        public static final int ThreeBounce = 0x7f080012;
        public static final int WanderingCubes = 0x7f080013;
        public static final int Wave = 0x7f080014;
        public static final int close = 0x7f080056;
        public static final int id_tv_loadingmsg = 0x7f080099;
        public static final int invisible = 0x7f0800a5;
        public static final int number_progress_bar = 0x7f0800cc;
        public static final int queren = 0x7f0800ef;
        public static final int spin_kit = 0x7f08010e;
        public static final int text_content = 0x7f080129;
        public static final int text_size = 0x7f080130;
        public static final int text_time = 0x7f080133;
        public static final int text_updateContent = 0x7f080135;
        public static final int title = 0x7f08013a;
        public static final int visible = 0x7f08015c;
    }

    public static final class layout {
        private layout() {}

        public static final int customprogressdialog = 0x7f0a002e;
        public static final int update_dialog_activity = 0x7f0a005f;
        public static final int update_dialog_view = 0x7f0a0060;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f0d0027;
        public static final int app_name = 0x7f0d002a;
        public static final int hello_world = 0x7f0d0053;
    }

    public static final class style {
        private style() {}

        public static final int CustomDialog = 0x7f0e00ab;
        public static final int CustomProgressDialog = 0x7f0e00ac;
        public static final int NumberProgressBar_Beauty_Red = 0x7f0e00af;
        public static final int NumberProgressBar_Default = 0x7f0e00b0;
        public static final int NumberProgressBar_Funny_Orange = 0x7f0e00b1;
        public static final int NumberProgressBar_Grace_Yellow = 0x7f0e00b2;
        public static final int NumberProgressBar_Passing_Green = 0x7f0e00b3;
        public static final int NumberProgressBar_Relax_Blue = 0x7f0e00b4;
        public static final int NumberProgressBar_Twinkle_Night = 0x7f0e00b5;
        public static final int NumberProgressBar_Warning_Red = 0x7f0e00b6;
        public static final int SpinKitView = 0x7f0e00d2;
        public static final int SpinKitView_ChasingDots = 0x7f0e00d3;
        public static final int SpinKitView_Circle = 0x7f0e00d4;
        public static final int SpinKitView_CubeGrid = 0x7f0e00d5;
        public static final int SpinKitView_DoubleBounce = 0x7f0e00d6;
        public static final int SpinKitView_FadingCircle = 0x7f0e00d7;
        public static final int SpinKitView_FoldingCube = 0x7f0e00d8;
        public static final int SpinKitView_Large = 0x7f0e00d9;
        public static final int SpinKitView_Large_ChasingDots = 0x7f0e00da;
        public static final int SpinKitView_Large_Circle = 0x7f0e00db;
        public static final int SpinKitView_Large_CubeGrid = 0x7f0e00dc;
        public static final int SpinKitView_Large_DoubleBounce = 0x7f0e00dd;
        public static final int SpinKitView_Large_FadingCircle = 0x7f0e00de;
        public static final int SpinKitView_Large_FoldingCube = 0x7f0e00df;
        public static final int SpinKitView_Large_MultiplePulse = 0x7f0e00e0;
        public static final int SpinKitView_Large_MultiplePulseRing = 0x7f0e00e1;
        public static final int SpinKitView_Large_Pulse = 0x7f0e00e2;
        public static final int SpinKitView_Large_PulseRing = 0x7f0e00e3;
        public static final int SpinKitView_Large_RotatingCircle = 0x7f0e00e4;
        public static final int SpinKitView_Large_RotatingPlane = 0x7f0e00e5;
        public static final int SpinKitView_Large_ThreeBounce = 0x7f0e00e6;
        public static final int SpinKitView_Large_WanderingCubes = 0x7f0e00e7;
        public static final int SpinKitView_Large_Wave = 0x7f0e00e8;
        public static final int SpinKitView_MultiplePulse = 0x7f0e00e9;
        public static final int SpinKitView_MultiplePulseRing = 0x7f0e00ea;
        public static final int SpinKitView_Pulse = 0x7f0e00eb;
        public static final int SpinKitView_PulseRing = 0x7f0e00ec;
        public static final int SpinKitView_RotatingCircle = 0x7f0e00ed;
        public static final int SpinKitView_RotatingPlane = 0x7f0e00ee;
        public static final int SpinKitView_Small = 0x7f0e00ef;
        public static final int SpinKitView_Small_ChasingDots = 0x7f0e00f0;
        public static final int SpinKitView_Small_Circle = 0x7f0e00f1;
        public static final int SpinKitView_Small_CubeGrid = 0x7f0e00f2;
        public static final int SpinKitView_Small_DoubleBounce = 0x7f0e00f3;
        public static final int SpinKitView_Small_FadingCircle = 0x7f0e00f4;
        public static final int SpinKitView_Small_FoldingCube = 0x7f0e00f5;
        public static final int SpinKitView_Small_MultiplePulse = 0x7f0e00f6;
        public static final int SpinKitView_Small_MultiplePulseRing = 0x7f0e00f7;
        public static final int SpinKitView_Small_Pulse = 0x7f0e00f8;
        public static final int SpinKitView_Small_PulseRing = 0x7f0e00f9;
        public static final int SpinKitView_Small_RotatingCircle = 0x7f0e00fa;
        public static final int SpinKitView_Small_RotatingPlane = 0x7f0e00fb;
        public static final int SpinKitView_Small_ThreeBounce = 0x7f0e00fc;
        public static final int SpinKitView_Small_WanderingCubes = 0x7f0e00fd;
        public static final int SpinKitView_Small_Wave = 0x7f0e00fe;
        public static final int SpinKitView_ThreeBounce = 0x7f0e00ff;
        public static final int SpinKitView_WanderingCubes = 0x7f0e0100;
        public static final int SpinKitView_Wave = 0x7f0e0101;
        public static final int dialog = 0x7f0e01ae;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] NumberProgressBar = { 0x7f030109, 0x7f03010a, 0x7f03010b, 0x7f03010c, 0x7f03010d, 0x7f03010e, 0x7f03010f, 0x7f030110, 0x7f030111, 0x7f030112 };
        public static final int NumberProgressBar_progress_current = 0;
        public static final int NumberProgressBar_progress_max = 1;
        public static final int NumberProgressBar_progress_reached_bar_height = 2;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 4;
        public static final int NumberProgressBar_progress_text_offset = 5;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 7;
        public static final int NumberProgressBar_progress_unreached_bar_height = 8;
        public static final int NumberProgressBar_progress_unreached_color = 9;
        public static final int[] SpinKitView = { 0x7f030001, 0x7f030002 };
        public static final int SpinKitView_SpinKit_Color = 0;
        public static final int SpinKitView_SpinKit_Style = 1;
        public static final int[] Themes = { 0x7f0300f9 };
        public static final int Themes_numberProgressBarStyle = 0;
    }
}
