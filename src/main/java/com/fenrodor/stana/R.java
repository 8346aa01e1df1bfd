package com.fenrodor.stana;

public final class R {
    private R() {}

    public static final class color {
        public static int bg_app = 0x7f050021;
        public static int black = 0x7f050022;
        public static int color_337eff = 0x7f05002b;
        public static int purple_200 = 0x7f050050;
        public static int purple_500 = 0x7f050051;
        public static int purple_700 = 0x7f050052;
        public static int tab_unselect = 0x7f05005f;
        public static int teal_200 = 0x7f050060;
        public static int teal_700 = 0x7f050061;
        public static int white = 0x7f050064;

        private color() {}
    }

    public static final class drawable {
        public static int drawable_progress = 0x7f070058;
        public static int ic_launcher_background = 0x7f070059;
        public static int ic_launcher_foreground = 0x7f07005a;
        public static int rectangle_white_reduce_bg = 0x7f07006c;

        private drawable() {}
    }

    public static final class id {
        public static int llMain = 0x7f080075;
        public static int progressBar = 0x7f08008a;
        public static int spin_kit = 0x7f0800a6;
        public static int tvContent = 0x7f0800c5;
        public static int tvMask = 0x7f0800c6;
        public static int tvTitle = 0x7f0800c7;
        public static int tv_cancel = 0x7f0800c8;
        public static int tv_confirm = 0x7f0800c9;
        public static int verticalLine = 0x7f0800ce;
        public static int webview = 0x7f0800d4;

        private id() {}
    }

    public static final class layout {
        public static int dialog_confirm = 0x7f0b001d;
        public static int dialog_loadinng = 0x7f0b001e;
        public static int mainact = 0x7f0b001f;

        private layout() {}
    }

    public static final class mipmap {
        public static int applogo = 0x7f0c0000;
        public static int ic_launcher = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0d001c;

        private string() {}
    }

    public static final class style {
        public static int Theme_Stana = 0x7f0e013c;
        public static int loadingDialog = 0x7f0e0191;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f100000;
        public static int data_extraction_rules = 0x7f100001;
        public static int network_security_config = 0x7f100002;

        private xml() {}
    }
}
